/*
 * Lets a logged-in user change their password: onClick reads the three fields, check_input
 * validates them locally, and requestFromServer sends the new password with the user name from
 * UserInfoManager and the login mark to ChangePasswordTask. The task answers through
 * success_TaskDelegate, which caches the new password as the current one and closes the screen, or
 * faild_TaskDelegate, which only shows a toast. Cancel closes the screen without any request.
 */
package com.pelnoro.nsfw.fx.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.task.ChangePasswordTask;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;

/*
 * 修改密码
 */
public class ChangePasswordFragment extends BaseFragment implements
		View.OnClickListener, WypHttpTask.TaskDelegate {

	private Button ok_btn;
	private Button cancle_btn;
	private EditText old_pswd_et;
	private EditText new_pswd_et;
	private EditText confirm_new_et;
	private String old_pwd;
	private String new_pwd01;
	private String new_pwd02;
	private Activity context;

	@Override
	public Object loadView() {
		return R.layout.fragment_change_pswd;
	}

	@Override
	public void viewDidLoad() {
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		ok_btn = (Button) findViewById(R.id.btn_change_ok);
		cancle_btn = (Button) findViewById(R.id.btn_change_cancle);
		old_pswd_et = (EditText) findViewById(R.id.et_change_old);
		new_pswd_et = (EditText) findViewById(R.id.et_change_new);
		confirm_new_et = (EditText) findViewById(R.id.et_change_confirm_pswd);
		ok_btn.setOnClickListener(this);
		cancle_btn.setOnClickListener(this);
		context= activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change_ok:
			old_pwd = old_pswd_et.getText().toString();
			new_pwd01 = new_pswd_et.getText().toString();
			new_pwd02 = confirm_new_et.getText().toString();
			// The fields are copied into members first because check_input and the success
			// callback both read these copies.
			if (check_input())
				// 网络请求
				requestFromServer();
			break;
		case R.id.btn_change_cancle:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 密码校验
	 */
	private boolean check_input() {
		// Checks run in order and return at the first failure, so each tap shows at most one
		// toast.
		if (TextUtils.isEmpty(old_pwd) || TextUtils.isEmpty(new_pwd01)
				|| TextUtils.isEmpty(new_pwd02)) {
			Utils.toastMessage(context, "密码不能为空");
			return false;
		}
		// The old password is compared with the value cached in UserInfoManager, not checked by
		// the server.
		if (!old_pwd.equals(UserInfoManager.getInstance().getUSER_OLD_PWD())) {
			Utils.toastMessage(context, "密码错误");
			return false;
		}
		// Length must be 6 to 10 and the pattern allows only ASCII digits and letters: "abc123"
		// passes, "abc12" fails on length and "abc_123" on the underscore.
		if (new_pwd01.length() < 6 || new_pwd01.length() > 10|| !new_pwd01.matches("^[\\da-zA-Z]*$")) {
			// 要求6-10位字母或数字组成
			Utils.toastMessage(context, "新密格式不正确");
			return false;
		}
		if (!TextUtils.equals(new_pwd01, new_pwd02)) {
			Utils.toastMessage(context, "您两次输入的新密码不一致，请确认");
			return false;
		}
		if (old_pwd.equals(new_pwd01)) {
			Utils.toastMessage(context, "新旧密码不能相同");
			return false;
		}
		return true;
	}

	/*
	 * 提交修改请求
	 */
	private void requestFromServer() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", UserInfoManager.getInstance().getNSRSBH());
		params.put("newpassword", new_pwd01);
		// bsylxdh is sent only when it is non-null; the other keys are always sent.
		if (UserInfoManager.getInstance().getBsylxdh() != null) {
			params.put("bsylxdh", UserInfoManager.getInstance().getBsylxdh());
		}
		params.put("loginMark", ComParams.loginMark);
		LoadingProgressDialog.startProgressDialog(activity,
				new ChangePasswordTask(-1, this)
						.execute(params), "正在提交...", true);
	}

	// 密码修改失败
	@Override
	public void faild_TaskDelegate(int taskId, Object object) {
		// The error object is not shown, and the fields keep their input so the user can try
		// again.
		Toast.makeText(context, "密码修改失败", Toast.LENGTH_LONG).show();
	}

	// 密码修改成功
	@Override
	public void success_TaskDelegate(int taskId, Object object) {
		// Caching the new password means the next change's old-password check compares against it.
		if (!TextUtils.isEmpty(this.new_pwd01))
			UserInfoManager.getInstance().setUSER_OLD_PWD(this.new_pwd01);

		Toast.makeText(context, "密码修改成功", Toast.LENGTH_LONG).show();
		finish();
	}
}
