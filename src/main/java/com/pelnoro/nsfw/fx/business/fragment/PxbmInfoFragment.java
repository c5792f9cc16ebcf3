/*
 * Shows one training course's details and lets the user go on to apply, sign in, evaluate, or
 * cancel the booking. The caller must set courseInfo, and normally _delegate, before the view
 * loads. viewDidLoad fills the text views from courseInfo and enables each action button from the
 * course's appointment, sign-in and review flags. Apply, sign-in and evaluation each open a new
 * screen that carries _delegate, then close this one. Cancel asks for confirmation and runs
 * PXBMCancelTask with task id 102; on success it reloads the list's first page through _delegate
 * and closes this screen.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.model.PXBMModel;
import com.pelnoro.nsfw.task.PXBMCancelTask;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwHttpDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import wyp.library.http.WypHttpTask;

public class PxbmInfoFragment extends BaseFragment implements View.OnClickListener,
		YwConfirmDialog.YwConfirmDialogDelegate, WypHttpTask.TaskDelegate {

	/**
	 * Source of every value shown on this screen. viewDidLoad reads it without a null check, so it
	 * has to be assigned before the view loads.
	 */
	public PXBMModel courseInfo;

	private Button cancelBtn;
	private Button pingjiaBtn;
	private Button signUpBtn;
	private Button signInBtn;
	/**
	 * List screen passed on to the apply, sign-in and evaluation screens. It is told to reload its
	 * first page after a cancel succeeds.
	 */
	public PXBMFragment _delegate;

	public YwOnDetailDelegate delegate;

	private static final String PATH = "ggfw/ggfw_course_cancel.do";

	@Override
	public Object loadView() {
		return R.layout.fragment_info_pxbm;
	}

	@Override
	public void viewDidLoad() {
		setNavTitle("培训报名");
		TextView courseNameTV = (TextView) findViewById(R.id.courseNameValue);
		courseNameTV.setText(courseInfo.getCourse_name());

		TextView teachingTimeTV = (TextView) findViewById(R.id.teachingTimeValue);
		String teachingTimeStr = courseInfo.getTeaching_time();

		// teaching_time is parsed as yyyy-MM-dd and shown as month and day only, in the form
		// MM月dd日 with two digits each. Text that does not parse is shown as it is.
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(teachingTimeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
		SimpleDateFormat sdfDay = new SimpleDateFormat("dd");

		String mMonth = date == null ? null : sdfMonth.format(date);
		String mDay = date == null ? null : sdfDay.format(date);
		teachingTimeTV.setText(date == null ? teachingTimeStr : mMonth + "月" + mDay + "日");

		TextView durationTV = (TextView) findViewById(R.id.teachingTimeLengthValue);
		String durationStr = courseInfo.getTime_of_duration();
		durationTV.setText(durationStr);

		TextView TeachingAddressValue = (TextView) findViewById(R.id.TeachingAddressValue);
		String addressStr = courseInfo.getTeaching_locations();
		TeachingAddressValue.setText(addressStr);

		TextView shouKeRenIntroductionValue = (TextView) findViewById(R.id.shouKeRenIntroductionValue);
		String teacherNameStr = courseInfo.getTeacher_name();
		shouKeRenIntroductionValue.setText(teacherNameStr);

		TextView courseDescriptionValue = (TextView) findViewById(R.id.courseDescriptionValue);
		String descriptionStr = courseInfo.getCourse_description();
		courseDescriptionValue.setText(descriptionStr);

		signUpBtn = (Button) findViewById(R.id.applyBtn);
		signInBtn = (Button) findViewById(R.id.markBtn);
		pingjiaBtn = (Button) findViewById(R.id.pingjiaBtn);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);

		// 已预约则报名按钮置灰，否则可用
		if (courseInfo.isAppoint()) {
			signUpBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_gray_color));
		} else {
			signUpBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_main_color));
			// Only an enabled button gets this fragment as its click listener, so taps on a gray
			// button do nothing.
			signUpBtn.setOnClickListener(this);
		}

		// 已预约且已签到则签到按钮置灰，否则可用
		if (courseInfo.isAppoint() && courseInfo.isSignIn()) {
			signInBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_gray_color));
		} else {
			signInBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_main_color));
			// Sign-in stays enabled whenever the course is not booked, even if isSignIn is true:
			// appoint=false with signIn=true still gives an active sign-in button.
			signInBtn.setOnClickListener(this);
		}

		// 已预约、已签到且已评价则评价按钮置灰，否则可用
		if (courseInfo.isAppoint() && courseInfo.isSignIn()
				&& courseInfo.isReviews()) {
			pingjiaBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_gray_color));
		} else {
			pingjiaBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_main_color));
			pingjiaBtn.setOnClickListener(this);
		}

		// 已签到则取消按钮置灰，否则可用
		if (courseInfo.isSignIn()) {
			cancelBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_gray_color));
		} else {
			cancelBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_main_color));
			// Taken together, a booked course not yet signed in shows sign-up in gray and sign-in,
			// evaluation and cancel active. After sign-in, only evaluation stays active, and only
			// until a review is recorded.
			cancelBtn.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		// The apply, sign-in and evaluation branches each start a new activity that wraps the next
		// fragment. Each passes _delegate on and then calls finish.
		if (v.getId() == R.id.applyBtn) {
			PXBMApplyFragment fragment = new PXBMApplyFragment(courseInfo,
					_delegate);
			activity.startActivity(BaseActivity.instance(activity, fragment));
			finish();
		} else if (v.getId() == R.id.markBtn) {
			SignFragment fragment = new SignFragment(_delegate);
			activity.startActivity(BaseActivity.instance(activity, fragment));
			finish();
		} else if (v.getId() == R.id.pingjiaBtn) {
			EvaluationFragment fragment = new EvaluationFragment(
					courseInfo.getId() + "", _delegate);
			activity.startActivity(BaseActivity.instance(activity, fragment));
			finish();

		} else if (v.getId() == R.id.cancelBtn) {
			//取消预约
			YwConfirmDialog.share(activity, -2, this);
			YwConfirmDialog
					.showDialog("提示", "您确定要取消预约吗?", "确定", "取消");
		}
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {

		// Position 0 is the first button, 确定. The failure dialogs use id -1, so dismissing them
		// does nothing here.
		if (id == -2 && position == 0) {
			HashMap<String, Object> _param = new HashMap<String, Object>();
			_param.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());

			// Task id 102 is the case success_TaskDelegate handles. The request carries the user's
			// NSRSBH under yyUserID.
			PXBMCancelTask _task = new PXBMCancelTask(102, this);
			_task.execute(_param);

			// The progress dialog stays up until one of the task callbacks closes it.
			YwHttpDialog.showDialog(activity, -1, _task);
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// Closes the progress dialog first, then reports the failure. A YwNoDataException gets a
		// fixed no-booking message, any other YwException shows its own message, and anything else
		// gets a generic message.
		YwHttpDialog.closeDialog();
		if (_object instanceof YwNoDataException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "目前暂无预约信息", "确定");
		} else if (_object instanceof YwException) {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(),
					"确定");
		} else {
			YwConfirmDialog.share(activity, -1, this);
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}

	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {

		switch (_taskId) {
		case 102:

			YwHttpDialog.closeDialog();
			Utils.toastMessage(activity, "已成功取消预约！");
		
			// Reloads the first page of the list screen, then closes this one.
			_delegate.starRefreshFirstPage();
			finish();
			break;

		// Other task ids are ignored.
		default:
			break;
		}

	}

}
