/*
 * Shows a sharing screen with four tappable views: a share button that opens a share dialog with a
 * download message, a copy button that puts the public account name on the clipboard, and a label
 * and QR image that together toggle the QR code's visibility. viewDidLoad sets the title and calls
 * init, which binds the views and sends every click to onClick, where the view id picks the
 * action.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * 分享页面
 * 
 */
public class ShareFragment extends BaseFragment implements View.OnClickListener{
	@Override
	public Object loadView() {
		return R.layout.fragment_share;
	}

	@Override
	public void viewDidLoad() {
		setNavTitle("咨询共享");
		init();
	}

	private static final String TAG = "WeixinShareActivity";

	private TextView code_look;

	private ImageView copy;

	private ImageView qr_code;

	private ImageView share;

	private Activity context;

	/**
	 * 初始化控件
	 */
	private void init() {
		qr_code = (ImageView) findViewById(R.id.qr_code);
		share = (ImageView) findViewById(R.id.share);
		copy = (ImageView) findViewById(R.id.copy);
		code_look = (TextView) findViewById(R.id.code_look);
		share.setOnClickListener(this);
		qr_code.setOnClickListener(this);
		copy.setOnClickListener(this);
		code_look.setOnClickListener(this);
		// context is only set here, so onClick depends on init having run before any tap, since
		// share and copy both use it.
		context= activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			String message = "我正在使用示例机构手机客户端，安卓版免费下载地址：" + Constant.server("http://203.0.113.10:8001/public/client/app.apk")
					+ "\n" + "欢迎关注微信公众号：sampleofficial";
			Utils.showShareDialog(context, null, message);
			break;
		case R.id.copy:
			// 复制公众号
			ClipboardManager cmb = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Uses the older text-only clipboard API, so only plain text is copied.
			cmb.setText("sampleofficial");
			Utils.toastMessage(context, "微信公众号已经复制到剪贴板");
			break;
		case R.id.code_look:
			// isShown is false when the image or any ancestor is not visible; the label is
			// rewritten in both branches so its hint always matches the new state.
			if (qr_code.isShown()) {
				qr_code.setVisibility(View.GONE);
				code_look.setText("微信公众号：sampleofficial\n（点击查看二维码）");
			} else {
				qr_code.setVisibility(View.VISIBLE);
				code_look.setText("微信公众号：sampleofficial\n（点击隐藏二维码）");
			}
			break;
		case R.id.qr_code:
			// Tapping the shown QR image hides it and restores the "tap to view" label, the same
			// result as the hide branch above.
			qr_code.setVisibility(View.GONE);
			code_look.setText("微信公众号：sampleofficial\n（点击查看二维码）");
			break;
		default:
			break;
		}

	}

}
