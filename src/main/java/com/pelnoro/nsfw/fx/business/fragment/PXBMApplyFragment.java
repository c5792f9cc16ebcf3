/*
 * Booking form for one PXBMModel entry. viewDidLoad prefills the enterprise name from the
 * logged-in user's info. On the confirm button, the three fields are trimmed and checked in order
 * (name, student count, phone presence, phone format); the first failure shows a prompt and ends
 * the click. Valid values are written into the shared model, and a confirmation dialog with id -2
 * is shown. The request is sent from onClick_YwConfirmDialog. Its result returns through the task
 * callbacks: success refreshes the caller's list and closes the screen, and every failure dialog
 * uses id -1, whose dismissal finishes the activity.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.model.PXBMModel;
import com.pelnoro.nsfw.task.PXBMApplyTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;

import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;
import wyp.library.tools.WypRegularTool;
import wyp.library.tools.WypStringTool;

public class PXBMApplyFragment extends BaseFragment implements View.OnClickListener, WypHttpTask.TaskDelegate,
		YwConfirmDialog.YwConfirmDialogDelegate {

	private EditText enterprise_name;
	private EditText number_of_student;
	private EditText phonenumber;
	private Button determineBtn;
	private YwDragListViewController.RefreshDelegate refreshDelegate;
	/**
	 * The caller's model object itself, not a copy. The setters in onClick change it for whoever
	 * else holds it, and setPxbmModel can swap it.
	 */
	private PXBMModel pxbmModel;

	public PXBMApplyFragment(PXBMModel model, YwDragListViewController.RefreshDelegate _refreshDelegate) {
		this.pxbmModel = model;
		this.refreshDelegate = _refreshDelegate;
	}

	@Override
	public Object loadView() {
		return R.layout.fragment_apply_pxmb;
	}

	@Override
	public void viewDidLoad() {
		setNavTitle("我要预约");
		enterprise_name = (EditText) findViewById(R.id.enterprise_name);
		number_of_student = (EditText) findViewById(R.id.number_of_student);
		phonenumber = (EditText) findViewById(R.id.phonenumber);
		determineBtn = (Button) findViewById(R.id.determineBtn);

		/** 设置输入类型为电话号码键盘 */
		number_of_student.setInputType(InputType.TYPE_CLASS_PHONE);
		phonenumber.setInputType(InputType.TYPE_CLASS_PHONE);
		// Only a prefill; the user may edit it, and the trimmed value must still be non-empty.
		enterprise_name.setText(UserInfoManager.getInstance().getUSERINFO().getNsrmc());

		determineBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.determineBtn:
			WypLog.e(getClass().getSimpleName(), "onClick 确认预约");
			String mNameEtStr = enterprise_name.getText().toString().trim();
			// Each failed check leaves the switch with break, so only one message appears per tap.
			if (WypStringTool.isEmpty(mNameEtStr)) {
				// Validation prompts use id 1 with no delegate, so dismissing them just returns to
				// the form.
				YwConfirmDialog.share(activity, 1, null);
				YwConfirmDialog.showDialog("提示", "企业名称不能为空", "确定");
				break;
			}
			String number_of_studentStr = number_of_student.getText().toString().trim();
			if (WypStringTool.isEmpty(number_of_studentStr)) {
				YwConfirmDialog.share(activity, 1, null);
				YwConfirmDialog.showDialog("提示", "听课人数不能为空", "确定");
				break;
			}
			String phonenumberStr = phonenumber.getText().toString().trim();
			if (WypStringTool.isEmpty(phonenumberStr)) {
				YwConfirmDialog.share(activity, 1, null);
				YwConfirmDialog.showDialog("提示", "联系方式不能为空", "确定");
				break;
			}

			// The student count gets no numeric check here beyond the phone-style keyboard.
			if (!WypRegularTool.isPhone(phonenumberStr)) {
				YwConfirmDialog.share(activity, 1, null);
				YwConfirmDialog.showDialog("提示", "联系方式格式错误，请输入正确的手机号", "确定");
				break;
			}

			// The values are stored before the user confirms, so the model keeps them even if the
			// booking is then declined.
			pxbmModel.setEnterprise_name(mNameEtStr);
			pxbmModel.setStudent_number(number_of_studentStr);
			pxbmModel.setContact_phone(phonenumberStr);
			// Id -2 routes the answer to onClick_YwConfirmDialog, which sends the request only for
			// position 0.
			YwConfirmDialog.share(activity, -2, this);
			YwConfirmDialog.showDialog("预约提醒", "您确定要预约[" + pxbmModel.getTeacher_name() + "]吗? 每个月您只能取消预约2次", "确认", "取消");
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {
		// Id -1 comes from the failure dialogs below, so acknowledging an error leaves the screen.
		if (id == -1) {
			activity.finish();
		} else if (id == -2 && position == 0) {
			Map data = new HashMap();
			data.put("id", pxbmModel.getId());
			data.put("enterprise_name", pxbmModel.getEnterprise_name());
			data.put("student_number", pxbmModel.getStudent_number());
			data.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());
			data.put("appoint_phone", pxbmModel.getContact_phone());
			PXBMApplyTask yyTask = (PXBMApplyTask) new PXBMApplyTask(102, this).execute(data);
			// The loading dialog is bound to the task just started.
			LoadingProgressDialog.startProgressDialog(activity, yyTask, "正在预约...", true);
		}
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// The success result must be a Boolean; a null value would fail on unboxing.
		boolean appointOK = (Boolean) _object;
		if (appointOK) {// 预约成功
			// Static flag set to true; nothing in this class resets it.
			ComParams.ISAPPOINT = true;
			Utils.toastMessage(activity, "预约成功");
			// refreshDelegate must be non-null here; the constructor does not check it.
			refreshDelegate.starRefreshFirstPage();
			finish();
		} else {
			Utils.toastMessage(activity, "预约失败");
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// YwNoDataException is tested first, so it always gets its fixed message even if it would
		// also pass the YwException test.
		if (_object instanceof YwNoDataException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "目前无法预约,抱歉", "确定");
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(), "确定");
		} else {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	public void setPxbmModel(PXBMModel pxbmModel) {
		this.pxbmModel = pxbmModel;
	}

}
