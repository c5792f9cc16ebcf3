/*
 * Builds a menu tab from an inflated icon-and-label layout that switches between a normal and a
 * highlighted look and can show an unread badge. instance stores both icon resources and applies
 * setNormal, whereas the constructor alone leaves the icon unset. The item registers itself as its
 * own click and touch listener, so WypGroupView supplies that handling.
 */
package com.pelnoro.nsfwlib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.tools.WypStringTool;
import wyp.library.ui.view.WypGroupView;

public class YwMainMenuItem extends WypGroupView {
	public static final String TAG = YwMainMenuItem.class.getSimpleName();

	public int imageResourceNormal;
	public int imageResourceHighlighted;

	public ImageView imageView;
	public TextView textView;
	
	protected TextView messageNumTv;

	public YwMainMenuItem(Context context, String  text) {
		super(context);

		// widgetView
		LayoutInflater.from(context).inflate(R.layout.yw_main_menu_item, this, true);
		imageView = (ImageView) super.findViewById(R.id.imageView);
		textView = (TextView) super.findViewById(R.id.textView);
		textView.setText(text);

		messageNumTv = (TextView) super.findViewById(R.id.message_num_tv);

		/** 给控件设置 监听事件 */
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
	}
	
    /**添加消息数字(作废)*/
	@Deprecated
	public void setMessageNum(int msgNumInt) {
		// Counts below 1, including 0 and negatives, hide the badge.
		if (msgNumInt < 1) {
			messageNumTv.setVisibility(View.GONE);
			messageNumTv.setText("");
		} else {
			messageNumTv.setVisibility(View.VISIBLE);
			messageNumTv.setText(String.valueOf(msgNumInt));
		}
	}

	public static YwMainMenuItem instance(Context context, int imageResourceNormal, int imageResourceHighlight, String text) {

		YwMainMenuItem self = new YwMainMenuItem(context, text);

		self.imageResourceNormal = imageResourceNormal;
		self.imageResourceHighlighted = imageResourceHighlight;

		self.setNormal();

		return self;
	}

	@Override
	public void setHighlight(Object... params) {
		// HIGHLIGHT_BG_COLOR is a color resource id, so it is resolved through getColor. The text
		// color matches setNormal, so only the background and icon differ between the two states.
		super.setBackgroundColor(getContext().getResources().getColor($_Style.HIGHLIGHT_BG_COLOR));
		imageView.setImageResource(imageResourceHighlighted);
		textView.setTextColor(0xFF444444);
	}

	@Override
	public void setNormal(Object... params) {
		this.setBackgroundColor(0);
		imageView.setImageResource(imageResourceNormal);
		textView.setTextColor(0xFF444444);
	}
	
	/**添加消息数字
	 * 未读消息数字格式说明
	 * 1.每个图标 未读消息数量为 N(> 0)	时格式为： N
	 * 2.每个图标 未读消息数量为 -1		时格式为： 红点
	 * */
	public void setMessage(String msgNum) {
		if(WypStringTool.isEmpty(msgNum)) {
			messageNumTv.setVisibility(View.GONE);
			messageNumTv.setText("");
		}else {
			// "-1" means a red dot: the badge gets the dot background and a single space as text.
			// Any other nonempty text is shown as given, without being parsed.
			if("-1".equals(msgNum)) {//小红点
				messageNumTv.setVisibility(View.VISIBLE);
				messageNumTv.setBackgroundResource(R.drawable.red_dian);
				messageNumTv.setText(String.valueOf(" "));
			}else {
				messageNumTv.setVisibility(View.VISIBLE);
				messageNumTv.setText(String.valueOf(msgNum));
			}
		}
	}

	// ============================ Style ============================

	public static final class $_Style {

		/**
		 * Holds a color resource id, not an ARGB value.
		 */
		public static int HIGHLIGHT_BG_COLOR = R.color.yw_main_menu_item_highlight_bg_color;
	}

}
