/*
 * Collects a free-text answer and hands it back to whoever created the screen. The confirm button
 * sends the trimmed text through the Handler given to the constructor, then closes the screen. The
 * receiver reads the message with what 0 and takes the string from obj.
 */
package com.pelnoro.nsfw.fx.business;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.base.BaseFragment;

@SuppressLint("ValidFragment")
public class WjdcAdviseFragment extends BaseFragment implements View.OnClickListener {
	private Handler mHandler;
	private EditText mContentEt;
	private Button mConfirmBtn;

	public WjdcAdviseFragment(Handler _handler) {
		this.mHandler = _handler;
	}

	@Override
	public Object loadView() {
		return R.layout.sz_yjfk_fragment;
	}

	@Override
	public void viewDidLoad() {
		mContentEt = (EditText) super.findViewById(R.id.content_et);
		mConfirmBtn = (Button) super.findViewById(R.id.confirm_button);
		mConfirmBtn.setOnClickListener(this);
		mConfirmBtn.setText("确定");
	}

	@Override
	public void onClick(View v) {
		if (mConfirmBtn == v) {
			String content = mContentEt.getText().toString().trim();
			Message msg = new Message();
			msg.what = 0;
			msg.obj = content;
			// Sent before finish, so the reply is queued even as this screen closes. An empty
			// field sends an empty string, never null.
			mHandler.sendMessage(msg);

			finish();
		}
	}
}
