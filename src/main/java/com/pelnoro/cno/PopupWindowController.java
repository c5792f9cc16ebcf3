/*
 * Shows a PopupWindowAdapter's menu in a popup near the top of an activity and reports showing,
 * item choice and dismissal to a delegate. The popup and its list wiring are built on the first
 * showPopupWindow call and reused after that. Dismissal is reported through the same item-click
 * callback with position -1.
 */
package com.pelnoro.cno;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelnoro.nsfwlib.R;

import wyp.library.tools.WypSizeTool;

public class PopupWindowController implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
	public final static String TAG = PopupWindowController.class.getSimpleName();

	private Activity mActivity;
	private PopupWindow mPopupWindow;
	private View mPopupView;
	private PopupWindowAdapter mPopupAdapter;
	private PopupWindowControllerDelegate mDelegate;

	public PopupWindowController(Activity _activity, PopupWindowAdapter _adapter,
			PopupWindowControllerDelegate _delegate) {
		mActivity = _activity;
		mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popu_window_layout, null);
		mPopupAdapter = _adapter;
		mDelegate = _delegate;
	}
	
	public void setSelectionPosition(int _position){
		mPopupAdapter.selectionPosition = _position;
	}

	public void showPopupWindow(View parent) {
		if (mPopupWindow == null) {
			((ListView) mPopupView.findViewById(R.id.listview)).setAdapter(mPopupAdapter);
			((ListView) mPopupView.findViewById(R.id.listview)).setOnItemClickListener(this);

			// Size is fixed when the popup is created: 220dp wide and 40dp per item plus 35dp
			// high, so 5 items give 235dp. Items added later do not resize it.
			mPopupWindow = new PopupWindow(mPopupView, WypSizeTool.dp2px(mActivity, 220),
					WypSizeTool.dp2px(mActivity, mPopupAdapter.getCount() * 40 + 35));
			mPopupWindow.setOnDismissListener(this);
		}
		int margin = 75;
		// Focusable, with a background and outside touch enabled, so a tap outside the popup
		// dismisses it.
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				WypSizeTool.dp2px(mActivity, margin));

		if (mDelegate != null) {
			mDelegate.onShow_PopupWindowControllerDelegate(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (mPopupWindow != null) {
			// Dismissing first triggers onDismiss, so the delegate receives -1 before the clicked
			// position.
			mPopupWindow.dismiss();
		}

		if (mDelegate != null) {
			mDelegate.onItemClick_PopupWindowControllerDelegate(this, position);
		}
	}

	@Override
	public void onDismiss() {
		if (mDelegate != null) {
			mDelegate.onItemClick_PopupWindowControllerDelegate(this, -1);
		}
	}

	public interface PopupWindowControllerDelegate {
		public void onShow_PopupWindowControllerDelegate(PopupWindowController controller);

		public void onItemClick_PopupWindowControllerDelegate(PopupWindowController controller,
				int position);
	}
}
