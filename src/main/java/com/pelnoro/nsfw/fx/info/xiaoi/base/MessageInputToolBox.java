/*
 * Chat input bar with a text box, a send button and a bottom area that holds either a face panel
 * or a function panel. The constructor inflates the bar's layout into this view, and
 * onFinishInflate then looks up its children and wires the buttons. setFaceData and
 * setFunctionData build ViewPager pages of GridViews from caller data. Sending text, picking a
 * face and picking a function are all reported through the single OnOperationListener; when it is
 * null, only the view itself changes.
 */
package com.pelnoro.nsfw.fx.info.xiaoi.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天输入工具条: 输入框与发送按钮，表情面板（每个分类一页）和“更多”功能面板（每页 8 项）。
 * 发送、选表情、选功能都通过 OnOperationListener 通知调用者。
 */
public class MessageInputToolBox extends RelativeLayout {

	/**
	 * Page size for the function pager; the index arithmetic in setFunctionData's click handler
	 * depends on it.
	 */
	private static final int FUNCTIONS_PER_PAGE = 8;

	private OnOperationListener onOperationListener;

	private EditText messageEditText;
	private Button sendButton;
	private Button faceButton;
	private Button moreTypeButton;
	private RelativeLayout bottomHideLayout;
	private RelativeLayout faceLayout;
	private ViewPager faceCategroyViewPager;
	private LinearLayout moreTypeLayout;
	private ViewPager fuctionViewPager;

	public MessageInputToolBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is attached to this view so that onFinishInflate can find the children by id.
		LayoutInflater.from(context).inflate(R.layout.message_input_tool_box, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		messageEditText = (EditText) findViewById(R.id.messageEditText);
		sendButton = (Button) findViewById(R.id.sendButton);
		faceButton = (Button) findViewById(R.id.faceButton);
		moreTypeButton = (Button) findViewById(R.id.moreTypeButton);
		bottomHideLayout = (RelativeLayout) findViewById(R.id.bottomHideLayout);
		faceLayout = (RelativeLayout) findViewById(R.id.faceLayout);
		faceCategroyViewPager = (ViewPager) findViewById(R.id.faceCategroyViewPager);
		moreTypeLayout = (LinearLayout) findViewById(R.id.moreTypeLayout);
		fuctionViewPager = (ViewPager) findViewById(R.id.fuctionViewPager);

		messageEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the text box closes the bottom panel area.
				bottomHideLayout.setVisibility(View.GONE);
			}
		});
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is handed over as typed, whether empty or not. The box is cleared
				// afterwards even when no listener is set.
				String content = messageEditText.getText().toString();
				if (onOperationListener != null) {
					onOperationListener.send(content);
				}
				messageEditText.setText("");
			}
		});
		faceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel(faceLayout);
			}
		});
		moreTypeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel(moreTypeLayout);
			}
		});
	}

	/** 打开下方的表情或功能面板（再点一次同一按钮则收起），同时收起软键盘 */
	private void showPanel(View panel) {
		// A second tap on the button of the panel that is already open closes the area. The inner
		// panel stays VISIBLE, but the outer area is now GONE, so the next tap opens it again. For
		// example, face then face opens and then closes; face then more switches straight to the
		// function panel.
		if (bottomHideLayout.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE) {
			bottomHideLayout.setVisibility(View.GONE);
			return;
		}
		hideKeyboard();
		// Exactly one of the two panels is visible while the area is open.
		faceLayout.setVisibility(panel == faceLayout ? View.VISIBLE : View.GONE);
		moreTypeLayout.setVisibility(panel == moreTypeLayout ? View.VISIBLE : View.GONE);
		bottomHideLayout.setVisibility(View.VISIBLE);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the text box's window token. Flags 0 sets no HIDE_IMPLICIT_ONLY restriction, so
			// the keyboard is hidden however it was shown.
			imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
		}
	}

	/** 收起下方面板和软键盘 */
	public void hide() {
		bottomHideLayout.setVisibility(View.GONE);
		hideKeyboard();
	}

	public void setOnOperationListener(OnOperationListener onOperationListener) {
		this.onOperationListener = onOperationListener;
	}

	/**
	 * 表情数据: key 为分类图标（drawable id），value 为该分类的表情 drawable 名。
	 */
	public void setFaceData(Map<Integer, ArrayList<String>> faceData) {
		final List<View> pages = new ArrayList<View>();
		// Builds one 7-column grid page per map entry; page order follows the map's iteration
		// order.
		for (Map.Entry<Integer, ArrayList<String>> entry : faceData.entrySet()) {
			final List<String> names = entry.getValue();
			GridView grid = new GridView(getContext());
			grid.setNumColumns(7);
			grid.setAdapter(new FaceAdapter(names));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (onOperationListener != null) {
						// Reports the drawable name of the tapped face, taken from the name list
						// captured for this page.
						onOperationListener.selectedFace(names.get(position));
					}
				}
			});
			pages.add(grid);
		}
		faceCategroyViewPager.setAdapter(new ViewListPagerAdapter(pages));
	}

	/** 功能数据: 每页 8 项，点击时回调该项在整个列表中的序号 */
	public void setFunctionData(final List<Option> functionData) {
		List<View> pages = new ArrayList<View>();
		// Splits the list into pages of FUNCTIONS_PER_PAGE. With 10 options the pages cover
		// indices 0–7 and 8–9; an empty list gives no pages.
		for (int start = 0; start < functionData.size(); start += FUNCTIONS_PER_PAGE) {
			final int first = start;
			// subList is a view over functionData, so each page reads the caller's list rather
			// than a copy.
			List<Option> options = functionData.subList(start, Math.min(start + FUNCTIONS_PER_PAGE, functionData.size()));
			GridView grid = new GridView(getContext());
			grid.setNumColumns(4);
			grid.setAdapter(new FunctionAdapter(options));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (onOperationListener != null) {
						// Converts the page-local position to an index in the whole list: tapping
						// the second cell of page two reports 8 + 1 = 9.
						onOperationListener.selectedFuncation(first + position);
					}
				}
			});
			pages.add(grid);
		}
		fuctionViewPager.setAdapter(new ViewListPagerAdapter(pages));
	}

	/** 以现成视图为页的 PagerAdapter */
	private static class ViewListPagerAdapter extends PagerAdapter {
		/**
		 * The pages are prebuilt views kept for the adapter's lifetime, so the same instance is
		 * shown each time a page returns.
		 */
		private List<View> pages;

		ViewListPagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the page view itself, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view here lets instantiateItem add the same instance again later,
			// because a view that still has a parent cannot be added.
			container.removeView((View) object);
		}
	}

	/** 表情格子 */
	private class FaceAdapter extends BaseAdapter {
		/**
		 * Drawable names for one face category; positions are local to this page.
		 */
		private List<String> names;

		FaceAdapter(List<String> names) {
			this.names = names;
		}

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.face_item, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.itemImage);
			// Looks up the drawable by name in this app's package, so each face name must match a
			// drawable resource name.
			image.setImageResource(getResources().getIdentifier(names.get(position), "drawable",
					getContext().getPackageName()));
			return convertView;
		}
	}

	/** 功能格子 */
	private class FunctionAdapter extends BaseAdapter {
		/**
		 * Holds this page's slice of options, so position is page-local here.
		 */
		private List<Option> options;

		FunctionAdapter(List<Option> options) {
			this.options = options;
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			return options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.function_item, parent, false);
			}
			((ImageView) convertView.findViewById(R.id.iconImageView)).setImageDrawable(options.get(position).getIconDrawable());
			((TextView) convertView.findViewById(R.id.nameTextView)).setText(options.get(position).getName());
			return convertView;
		}
	}
}
