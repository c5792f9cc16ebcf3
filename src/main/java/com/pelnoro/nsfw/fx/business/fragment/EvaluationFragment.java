/*
 * Collects a star score and a written review for one item and sends them to the server. The
 * refresh delegate handed to the constructor does two jobs: its runtime type decides which request
 * is sent, and after a successful submit it is asked to reload its first page. viewDidLoad must
 * run before any click, since it binds the widgets and seeds the score from the rating bar's
 * current value. The listener then keeps that score current. The task reports back through the
 * TaskDelegate callbacks, which close the HTTP progress dialog before showing a result dialog.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.business.ZJYYFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.task.PXBMEvaluationTask;
import com.pelnoro.nsfw.task.ZjyyEvaluationTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwDragListViewController;
import com.pelnoro.ui.YwHttpDialog;

import java.util.HashMap;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;
import wyp.library.tools.WypStringTool;

public class EvaluationFragment extends BaseFragment implements View.OnClickListener, WypHttpTask.TaskDelegate {

	private String id;
	/**
	 * Must be non-null for the submit button to do anything; a null delegate makes the button
	 * silently ignore taps.
	 */
	private YwDragListViewController.RefreshDelegate mRefreshDelegate;

	private RatingBar ratingbar_evaluation;
	/**
	 * Score as the string of the rating's integer part; it is sent as evaluation_star.
	 */
	private String str_ratingbar_evaluation;
	private CheckBox checkbox_evaluation;
	private EditText edt_evaluation;
	private Button btn_evaluation;

	public EvaluationFragment(String id, YwDragListViewController.RefreshDelegate refreshDelegate) {
		this.id = id;
		this.mRefreshDelegate = refreshDelegate;
	}

	@Override
	public Object loadView() {
		return R.layout.evaluation_ratingbar;
	}

	@Override
	public void viewDidLoad() {
		setNavTitle(this.getActivity().getString(R.string.str_evaluation));
		edt_evaluation = (EditText) findViewById(R.id.edt_evaluation);
		ratingbar_evaluation = (RatingBar) findViewById(R.id.ratingbar_evaluation);
		checkbox_evaluation = (CheckBox) findViewById(R.id.checkbox_evaluation);
		btn_evaluation = (Button) findViewById(R.id.btn_evaluation);
		btn_evaluation.setOnClickListener(this);
		ratingbar_evaluation.setOnRatingBarChangeListener(new RatingBarChangeListener());
		// 未点星时提交评分条自己的分数
		str_ratingbar_evaluation = String.valueOf((int) ratingbar_evaluation.getRating());

	}

	/**
	 * Keeps str_ratingbar_evaluation in step with the bar; for example, a rating of 4.5 is cast to
	 * 4 and stored as "4".
	 */
	class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			// Score is kept as a whole number
			str_ratingbar_evaluation = String.valueOf((int) rating);
			WypLog.v("EvaluationFragment---", "当前分数=" + str_ratingbar_evaluation);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_evaluation:
			if (mRefreshDelegate != null) {
				// An empty review stops here with a prompt dialog and no request.
				if (WypStringTool.isEmpty(edt_evaluation.getText().toString())) {
					YwConfirmDialog.share(activity, -1, null);
					YwConfirmDialog.showDialog("提示", "评价不能为空，随便写点什么吧", "确定");
				} else {
					HashMap<String, Object> descriptionMap = new HashMap<String, Object>();
					descriptionMap.put("id", id);
					descriptionMap.put("evaluation_str", edt_evaluation.getText().toString());
					descriptionMap.put("evaluation_star", str_ratingbar_evaluation);
					descriptionMap.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());

					// Both type checks run independently. If the delegate is neither a
					// ZJYYFragment nor a PXBMFragment, valid input still sends no request.
					if (mRefreshDelegate instanceof ZJYYFragment) {
						ZjyyEvaluationTask _task = new ZjyyEvaluationTask(-1, this);
						_task.execute(descriptionMap);
						// The progress dialog is given the running task.
						YwHttpDialog.showDialog(activity, -1, _task);
					}

					if (mRefreshDelegate instanceof PXBMFragment) {
						PXBMEvaluationTask _task = new PXBMEvaluationTask(-1, this);
						_task.execute(descriptionMap);
						YwHttpDialog.showDialog(activity, -1, _task);
					}
				}
			}
			break;
		case R.id.ratingbar_evaluation:
			ratingbar_evaluation.setRating(ratingbar_evaluation.getRating() + 1);
			break;
		default:
			break;
		}

	}

	/**
	 * The failure object is cast to YwException, so a task must report failures with that type.
	 */
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		YwHttpDialog.closeDialog();
		YwConfirmDialog.share(activity, -1, null);
		YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage().toString(), "确定");
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		YwHttpDialog.closeDialog();
		// The refresh and the activity finish wait until the user dismisses the success dialog.
		YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

			@Override
			public void onClick_YwConfirmDialog(int id, int position) {
				// mRefreshDelegate is non-null here, because a request is only sent when it was
				// non-null.
				mRefreshDelegate.starRefreshFirstPage();
				EvaluationFragment.this.activity.finish();
			}
		});

		YwConfirmDialog.showDialog("^_^", "已成功评价，谢谢您的真心评价！", "确定");
	}

}
