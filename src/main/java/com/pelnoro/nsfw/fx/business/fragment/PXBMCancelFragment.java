/*
 * Cancels a booking identified by the contact phone number the user enters. onClick trims the
 * input and checks it for presence and then phone format. Only valid input sends a PXBMCancelTask
 * carrying the phone and the current user's NSRSBH. A progress dialog stays open until the task
 * answers. On success, the confirmation dialog's button reloads the caller's list and finishes the
 * activity. Failures only show a message, leaving the form open for another attempt.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.task.PXBMCancelTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;
import com.pelnoro.ui.YwHttpDialog;

import java.util.HashMap;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypRegularTool;
import wyp.library.tools.WypStringTool;

public class PXBMCancelFragment extends BaseFragment implements View.OnClickListener, WypHttpTask.TaskDelegate {

	private YwDragListViewController.RefreshDelegate refreshDelegate;
	private EditText mContactWayEdt;
	/**
	 * Refreshed from the field on every click, so it always holds the latest trimmed input.
	 */
	private String mContactWayStr;
	private Button mCommit;

	public PXBMCancelFragment(YwDragListViewController.RefreshDelegate _refreshDelegate) {
		this.refreshDelegate = _refreshDelegate;
	}

	@Override
	public Object loadView() {
		return R.layout.fragment_zjyy_cancel;
	}

	@Override
	public void viewDidLoad() {

		setNavTitle("取消预约");
		mContactWayEdt = (EditText) findViewById(R.id.editText);
		mContactWayEdt.setInputType(InputType.TYPE_CLASS_PHONE);
		mCommit = (Button) findViewById(R.id.commitBtn);
		mCommit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The view id is not examined, so any view given this listener submits; only mCommit is
		// registered.
		mContactWayStr = mContactWayEdt.getText().toString().trim();

		if (WypStringTool.isEmpty(mContactWayStr)) {
			// Prompts here and in the failure path pass no delegate, so dismissing them keeps the
			// form on screen.
			YwConfirmDialog.share(activity, -1, null);
			YwConfirmDialog.showDialog("提示", "联系方式不能为空", "确定");
		} else if (!WypRegularTool.isPhone(mContactWayStr)) {
			YwConfirmDialog.share(activity, -1, null);
			YwConfirmDialog.showDialog("提示", "联系方式格式错误，请输入正确的手机号", "确定");
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("appoint_phone", mContactWayStr);
			map.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());
			// The task id -1 is not read by either callback.
			PXBMCancelTask _task = new PXBMCancelTask(-1, this);
			_task.execute(map);
			YwHttpDialog.showDialog(activity, -1, _task);
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// The progress dialog is closed before any result dialog in both callbacks.
		YwHttpDialog.closeDialog();

		if (_object instanceof YwNoDataException) {
			YwConfirmDialog.share(activity, -1, null);
			YwConfirmDialog.showDialog("提示", "目前无法预约,抱歉", "确定");
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(activity, -1, null);
			YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(), "确定");
		} else {
			YwConfirmDialog.share(activity, -1, null);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}

	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		YwHttpDialog.closeDialog();
		YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

			@Override
			public void onClick_YwConfirmDialog(int id, int position) {
				// refreshDelegate must be non-null, since the constructor accepts any value.
				PXBMCancelFragment.this.refreshDelegate.starRefreshFirstPage();
				PXBMCancelFragment.this.activity.finish();
			}
		});

		YwConfirmDialog.showDialog("^_^", "已成功取消预约！", "确定");
	}
}
