/*
 * Shows a modal confirmation dialog with a title, an indented message and a row of one or more
 * buttons, and reports which button was pressed. Callers first get the single shared instance from
 * share(), passing an id and a delegate, then call showDialog() with the texts. The dialog's views
 * are built from those fields in onCreate. A button press hands the id and the button's index to
 * the delegate, then closes the dialog. Closing clears the shared instance, so the next share()
 * builds a new one. Colours, sizes and backgrounds come from the mutable static values in $_Style.
 */
package com.pelnoro.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.tools.WypSizeTool;
import wyp.library.ui.activity.WypActivity;

public class YwConfirmDialog extends Dialog implements android.view.View.OnClickListener{

	public static final String TAG = YwConfirmDialog.class.getSimpleName();
	/**
	 * This single shared instance is reused by share() until closeDialog() clears it or another
	 * activity asks for it, so calls in between only change the id and the delegate.
	 */
	private static YwConfirmDialog share;
	/**
	 * Value chosen by the caller and passed back unchanged to the delegate, so one delegate can
	 * tell several dialogs apart.
	 */
	private int mId;
	private YwConfirmDialogDelegate mDelegate;
	private String mTitle;
	private String mContent;
	/**
	 * Button labels in display order; the position of a label is the index reported to the
	 * delegate.
	 */
	private String[] mStrArrs;

	/**
	 * Creates the dialog with this activity on the first call, and again whenever the activity
	 * differs from the dialog's. Later calls from the same activity only replace the id and
	 * delegate. Call this before showDialog, which does nothing while no instance exists.
	 */
	public static YwConfirmDialog share(WypActivity __activity, int __id, YwConfirmDialogDelegate __delegate)
	{
		if (share == null || share.getOwnerActivity() != __activity) {
			share = new YwConfirmDialog(__activity);
		}
		share.mId = __id;
		share.mDelegate = __delegate;
		return share;
	}

	private YwConfirmDialog(WypActivity __activity)
	{
		super(__activity,R.style.custom_dialog);
		setOwnerActivity(__activity);
		// Neither outside touches nor the back key close the dialog, so it goes away only through
		// a button or closeDialog().
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	public static void showDialog(String __title,String __content,String... __strArr)
	{
		if (share != null)
		{
			try {
				share.mTitle = __title;
				// Four leading spaces indent the message's first line; by Java string
				// concatenation a null content becomes the text "    null".
				share.mContent = "    "+__content;
				share.mStrArrs = __strArr;
				share.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 关闭对话框
	 */
	public static void closeDialog()
	{
		if (share != null)
		{
			try {
				share.dismiss();
				// Clearing the field makes the next share() create a fresh dialog instead of
				// reusing this one.
				share = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yw_confirm_dialog);

		//设置背景
		View main_layout = super.findViewById(R.id.main_layout);
		// $_Style values are read here, when the dialog is first shown, so later changes to them
		// only reach dialogs built afterwards.
		main_layout.setBackgroundResource($_Style.LAYOUT_BG);

		TextView title_tv = (TextView) super.findViewById(R.id.title_tv);
		title_tv.setText(mTitle);
		title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, $_Style.TITLE_TEXT_SIZE);
		title_tv.setBackgroundResource($_Style.TITLE_BG_RESOURCE);
		title_tv.setTextColor($_Style.TITLE_TEXT_COLOR);
		
		TextView content_tv = (TextView) super.findViewById(R.id.content_tv);
		content_tv.setText(mContent);
		content_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, $_Style.CONTENT_TEXT_SIZE);
		content_tv.setTextColor($_Style.CONTENT_TEXT_COLOR);
		

		LinearLayout bottom_layout = (LinearLayout) super.findViewById(R.id.bottom_layout);

		// An empty label array adds no buttons; since the dialog is not cancelable, it can then
		// only be closed with closeDialog().
		int __size = mStrArrs.length;
		if (__size == 1)
		{
			// 1个按钮的样式
			Button __btn = createSingleBtn(mStrArrs[0]);
			__btn.setTag(0);
			bottom_layout.addView(__btn);
			__btn.setOnClickListener(this);
		}
		else if (__size > 1)
		{
			// With three labels the row becomes left (tag 0), divider, center (tag 1), divider,
			// right (tag 2); with two labels there is no center button.
			for (int i = 0; i < __size; i++)
			{
				String __text = mStrArrs[i];
				Button __btn;
				if (i == 0)
				{
					// 第一个按钮:Left按钮
					__btn = createLeftBtn(__text);
				}
				else if (i == (__size - 1))
				{
					// 最后一个按钮:Right按钮
					__btn = createRightBtn(__text);
				}
				else
				{
					// 中按钮:Center按钮
					__btn = createCenterBtn(__text);
				}
				bottom_layout.addView(__btn);
				// The tag carries the label index that onClick reads back and hands to the
				// delegate.
				__btn.setTag(i);
				__btn.setOnClickListener(this);
				if (i < (__size - 1))// 按钮间添加分割线
				{
					bottom_layout.addView(createLine());
				}
			}
		}
	}

	@Override
	public void onClick(View __v)
	{
		if (mDelegate != null)
		{
			// Every button built in onCreate has an Integer tag, so this cast holds for each of
			// them.
			mDelegate.onClick_YwConfirmDialog(mId, (Integer) __v.getTag());
		}
		// Only the shared instance resets the static field; an instance already replaced by a
		// later share() is just dismissed, which leaves the newer shared dialog in place.
		if (this == share)
			closeDialog();
		else
			dismiss();
	}

	/**
	 * 按钮间添加分割线
	 */
	protected View createLine()
	{
		// A divider one pixel wide and as tall as the button row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//
				1, WypSizeTool.MATCH_PARENT);
		View __view = new View(getContext());
		__view.setLayoutParams(params);
		__view.setBackgroundColor($_Style.BUTTON_SPLIT_LINE_COLOR);
		return __view;
	}

	protected Button createSingleBtn(String __text)
	{
		// Zero width with weight 1 gives every button an equal share of the row's width, whatever
		// the length of its label.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//
				0, WypSizeTool.MATCH_PARENT, 1);
		Button __btn = new Button(getContext());
		__btn.setLayoutParams(params);
		__btn.setText(__text);
		__btn.setTextColor($_Style.BUTTON_TEXT_COLOR);
		__btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, $_Style.BUTTON_TEXT_SIZE);
		__btn.setBackgroundResource($_Style.SINGLE_BUTTON_BG_RESOURCE);
		return __btn;
	}

	/**
	 * Differs from createSingleBtn only in its background resource; the right and center builders
	 * below follow the same pattern.
	 */
	protected Button createLeftBtn(String __text)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//
				0, WypSizeTool.MATCH_PARENT, 1);
		Button __btn = new Button(getContext());
		__btn.setLayoutParams(params);
		__btn.setText(__text);
		__btn.setTextColor($_Style.BUTTON_TEXT_COLOR);
		__btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, $_Style.BUTTON_TEXT_SIZE);
		__btn.setBackgroundResource($_Style.LEFT_BUTTON_BG_RESOURCE);
		return __btn;
	}

	protected Button createRightBtn(String __text)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//
				0, WypSizeTool.MATCH_PARENT, 1);
		Button __btn = new Button(getContext());
		__btn.setLayoutParams(params);
		__btn.setText(__text);
		__btn.setTextColor($_Style.BUTTON_TEXT_COLOR);
		__btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, $_Style.BUTTON_TEXT_SIZE);
		__btn.setBackgroundResource($_Style.RIGHT_BUTTON_BG_RESOURCE);
		return __btn;
	}

	protected Button createCenterBtn(String __text)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(//
				0, WypSizeTool.MATCH_PARENT, 1);
		Button __btn = new Button(getContext());
		__btn.setLayoutParams(params);
		__btn.setText(__text);
		__btn.setTextColor($_Style.BUTTON_TEXT_COLOR);
		__btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, $_Style.BUTTON_TEXT_SIZE);
		__btn.setBackgroundResource($_Style.CENTER_BUTTON_BG_RESOURCE);
		return __btn;
	}

	
	public static interface YwConfirmDialogDelegate
	{
		/**
		 * __id is the value given to share(); __index is the pressed button's position in the
		 * labels passed to showDialog().
		 */
		public abstract void onClick_YwConfirmDialog(int __id, int __index);
	}
	
	
	/**
	 * Public static fields shared by every dialog; assigning them before a dialog is first shown
	 * changes how it looks.
	 */
	public static final class $_Style {

		public static int TITLE_TEXT_SIZE = 24;
		/**
		 * Zero passed to setBackgroundResource leaves the title without a background.
		 */
		public static int TITLE_BG_RESOURCE = 0;
		public static int TITLE_TEXT_COLOR = Color.DKGRAY;
		
		public static int CONTENT_TEXT_SIZE = 20;
		public static int CONTENT_TEXT_COLOR = Color.DKGRAY;

		public static int BUTTON_TEXT_SIZE = 20;
		public static int LAYOUT_BG = R.drawable.yw_confirm_dialog_bg;
		
		public static int BUTTON_SPLIT_LINE_COLOR = Color.WHITE;
		public static int BUTTON_TEXT_COLOR = Color.DKGRAY;
		public static int SINGLE_BUTTON_BG_RESOURCE = R.drawable.yw_confirm_dialog_single_btn;
		public static int LEFT_BUTTON_BG_RESOURCE = R.drawable.yw_confirm_dialog_left_btn;
		public static int RIGHT_BUTTON_BG_RESOURCE = R.drawable.yw_confirm_dialog_right_btn;
		public static int CENTER_BUTTON_BG_RESOURCE = R.drawable.yw_confirm_dialog_center_btn;

	}

}
