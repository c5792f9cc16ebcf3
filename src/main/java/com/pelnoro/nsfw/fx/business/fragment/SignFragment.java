/*
 * Offers a button that opens the scanner screen, then signs the user in with the scanned QR code
 * id. The scanner returns the id through getScanId. That method picks ZjyySignTask or PXBMSignTask
 * by the runtime type of the refresh delegate given at construction. On success, a dialog's button
 * reloads that list's first page and closes the activity. On failure, the server message appears
 * in a dialog that leaves the screen open.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.view.View;
import android.widget.Button;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.BaseScanFragment;
import com.pelnoro.nsfw.fx.business.ZJYYFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.task.PXBMSignTask;
import com.pelnoro.nsfw.task.ZjyySignTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;
import com.pelnoro.ui.YwHttpDialog;

import java.util.HashMap;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;

public class SignFragment extends BaseFragment implements View.OnClickListener,
		YwConfirmDialog.YwConfirmDialogDelegate, WypHttpTask.TaskDelegate, BaseScanFragment.GetScanId {

	private Button scanCodebtn;

	private String mContactWayStr;
	private SignFragment signFragment;
	private YwDragListViewController.RefreshDelegate refreshDelegate;

	public SignFragment(YwDragListViewController.RefreshDelegate _delegate) {
		refreshDelegate = _delegate;
	}

	@Override
	public Object loadView() {
		return R.layout.fragment_sign;
	}

	@Override
	public void viewDidLoad() {
		signFragment = this;
		setNavTitle("我要签到");
		scanCodebtn = (Button) findViewById(R.id.scanCodebtn);
		scanCodebtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This fragment is the scanner's listener, so the scanned id comes back into getScanId
		// below.
		ScannerFragment scannerFragment = new ScannerFragment(signFragment);
		activity.startActivity(BaseActivity.instance(activity, scannerFragment));

	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

		// Only the success dialog uses id -1. The failure dialog's id -2 falls through, so the
		// user stays here and can scan again.
		if (id == -1) {
			refreshDelegate.starRefreshFirstPage();
			activity.finish();
		}
	}

	@Override
	public void getScanId(String id) {
		// A null id sends nothing. The user id and the scanned id go into the request.
		if (id != null) {
			WypLog.e(getClass().getSimpleName(), id);
			HashMap<String, Object> _param = new HashMap<String, Object>();
			_param.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());
			_param.put("qrcode_id", id);

			// The two checks are independent ifs. A delegate that is neither a ZJYYFragment nor a
			// PXBMFragment sends no request, and both tasks run with id -1.
			if (refreshDelegate instanceof ZJYYFragment) {
				ZjyySignTask _task = new ZjyySignTask(-1, this);
				_task.execute(_param);
				YwHttpDialog.showDialog(activity, -1, _task);
			}

			if (refreshDelegate instanceof PXBMFragment) {
				// 签到
				PXBMSignTask _task = new PXBMSignTask(-1, this);
				_task.execute(_param);

				YwHttpDialog.showDialog(activity, -1, _task);

			}
		}

	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		WypLog.e(getClass().getSimpleName(), "faild_TaskDelegate");
		YwHttpDialog.closeDialog();
		YwConfirmDialog.share(activity, -2, this);
		YwConfirmDialog.showDialog("提示", (((YwException) _object).getMessage()
				.toString()), "确定");

	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		WypLog.e(getClass().getSimpleName(), "success_TaskDelegate");
		YwHttpDialog.closeDialog();
		YwConfirmDialog.share(activity, -1, this);
		YwConfirmDialog.showDialog("^_^", "已成功签到！", "确定");
	}

}
