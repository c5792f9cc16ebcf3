/*
 * Builds a questionnaire form from a WjdcModel and submits the answers with WjdcApplyTask.
 * viewDidLoad adds one cell view per question and sorts the cells into four lists by question
 * type; onClick reads those lists back to build the answer array. A comma-separated list of
 * submitted questionnaire ids, kept in the APP_DATA_INFO preferences, blocks resubmission: onClick
 * checks it and success_TaskDelegate appends to it.
 */
package com.pelnoro.nsfw.fx.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.model.WjdcModel;
import com.pelnoro.nsfw.task.WjdcApplyTask;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;
import wyp.library.tools.WypStringTool;

@SuppressLint("ValidFragment")
public class QuestDetailsFragment extends BaseFragment
		implements View.OnClickListener, WypHttpTask.TaskDelegate {
	private Button commit;
	private TextView wjTile_tv;
	private LinearLayout mLinearLayout;
	/**
	 * Each of these holds only the last cell of its type that was created; the lists below hold
	 * all of them.
	 */
	private WjdcCellFour textField;
	private WjdcCellTwo multiple;
	private WjdcCellThree trueFalse;
	private WjdcCellOne single;
	List<WjdcCellOne> mSingleList = new ArrayList<WjdcCellOne>();
	List<WjdcCellTwo> mMultipleList = new ArrayList<WjdcCellTwo>();
	List<WjdcCellThree> mTrueFalseList = new ArrayList<WjdcCellThree>();
	List<WjdcCellFour> mTextFieldList = new ArrayList<WjdcCellFour>();
	/**
	 * Set only by the two-argument constructor, so the one-argument one leaves it 0; a value of
	 * 100402 adds the user's NSRSBH to the submission.
	 */
	int titlelistmodel_id;

	private WjdcModel mModel;

	public QuestDetailsFragment(int id, WjdcModel _model) {
		titlelistmodel_id = id;
		mModel = _model;
	}
	public QuestDetailsFragment(WjdcModel _model) {
		mModel = _model;
	}

	@Override
	public Object loadView() {
		return R.layout.wjdc_questiondetails_fragment;
	}
	@Override
	public void viewDidLoad() {

		// The preferences must be opened here, since onClick and success_TaskDelegate both read
		// them.
		sharedPreferences = activity.getSharedPreferences("APP_DATA_INFO",
				Context.MODE_PRIVATE);
		commit = (Button) findViewById(R.id.apply);
		commit.setOnClickListener(this);
		mLinearLayout = (LinearLayout) findViewById(R.id.add_question);
		wjTile_tv = (TextView) findViewById(R.id.wjTitle);
		wjTile_tv.setText(mModel.wjTitle);

		// The question-detail header cell is added first, so it sits above the questions.
		WjdcCellQuesDetail questionDetail = new WjdcCellQuesDetail(activity, mModel);
		mLinearLayout.addView(questionDetail);

		for (int i = 0; i < mModel.quesLists.size(); i++) {
			WypLog.e(getTag(), mModel.quesLists.get(i).toString());
			// Types match ignoring case; a question of any other type gets no cell and is left out
			// of the submission.
			if ("single".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				single = new WjdcCellOne(activity, mModel.quesLists.get(i));
				mSingleList.add(single);
				mLinearLayout.addView(single);
			} else if ("multiple".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				multiple = new WjdcCellTwo(activity, mModel.quesLists.get(i));
				mMultipleList.add(multiple);
				mLinearLayout.addView(multiple);
			} else if ("true_false".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				trueFalse = new WjdcCellThree(activity, mModel.quesLists.get(i));
				mTrueFalseList.add(trueFalse);
				mLinearLayout.addView(trueFalse);
			} else if ("text_field".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				textField = new WjdcCellFour(activity, mModel.quesLists.get(i));
				mTextFieldList.add(textField);
				mLinearLayout.addView(textField);
			}
		}
		View view = new View(activity);
		// A spacer 80 pixels tall at the bottom of the form.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
		view.setBackgroundResource(R.color.huibai);
		mLinearLayout.addView(view);
	}
	private SharedPreferences sharedPreferences;
	@Override
	public void onClick(View v) {
		int i;
		// Stored ids are compared exactly against wjId; a match shows a toast and nothing is sent.
		String[] WJDCS = sharedPreferences.getString("WJDC", "").split(",");
		boolean flag = false;
		for (i = 0; i < WJDCS.length; i++) {
			if (WJDCS[i].equals(mModel.wjId)) {
				Toast.makeText(activity, "您已经提交过该问卷", Toast.LENGTH_SHORT).show();
				flag = true;
				break;
			}
		}
		if (flag == false) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("questionnaire_id", mModel.wjId);
			JSONArray jsonArr = new JSONArray();
			JSONObject answer;
			try {
				// Answers are grouped by type, not by screen order: a form with one multiple
				// question followed by one single question sends the single answer first.
				for (i = 0; i < mSingleList.size(); i++) {
					answer = new JSONObject();
					answer.put("id", mSingleList.get(i).getQuestion().quesId);
					answer.put("type", "single");
					// The first empty single or text answer, or a multiple question with nothing
					// selected, shows a toast and returns before any request is made; true/false
					// answers are not checked.
					if(WypStringTool.isEmpty(mSingleList.get(i).getValue()))
					{
						Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
						return;
					}
					answer.put("value", mSingleList.get(i).getValue());
					jsonArr.put(answer);
				}
				for (i = 0; i < mMultipleList.size(); i++) {
					answer = new JSONObject();
					answer.put("id", mMultipleList.get(i).getQuestion().quesId);
					answer.put("type", "multiple");
					if(mMultipleList.get(i).getValue().size()==0)
					{
						Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
						return;
					}
					// The selected values are sent as the List's toString() text.
					answer.put("value", mMultipleList.get(i).getValue().toString());
					jsonArr.put(answer);
				}
				for (i = 0; i < mTrueFalseList.size(); i++) {
					answer = new JSONObject();
					answer.put("id", mTrueFalseList.get(i).getQuestion().quesId);
					answer.put("type", "true_false");
					answer.put("value", mTrueFalseList.get(i).getValue());
					jsonArr.put(answer);
				}
				for (i = 0; i < mTextFieldList.size(); i++) {
					answer = new JSONObject();
					answer.put("id", mTextFieldList.get(i).getQuestion().quesId);
					answer.put("type", "text_field");
					if(WypStringTool.isEmpty(mTextFieldList.get(i).getValue()))
					{
						Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
						return;
					}
					answer.put("value", mTextFieldList.get(i).getValue());
					jsonArr.put(answer);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("question_list", jsonArr);
			if (titlelistmodel_id == 100402) {
				params.put("userID", UserInfoManager.getInstance().getNSRSBH());
			}

			// The progress dialog is tied to the submit task.
			LoadingProgressDialog.startProgressDialog(activity,
					new WjdcApplyTask(-1, this).execute(params), "正在提交...", true);
			WypLog.e(getTag(), "提交的参数有：" + params.toString());
		}
	}
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// A failure only shows a toast, so the id is not recorded and the form can be sent again.
		Toast.makeText(activity, "提交失败或您已提交过该问卷", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
		StringBuilder WJDC = new StringBuilder(sharedPreferences.getString("WJDC", ""));
		// Appends wjId with a leading comma unless the list is empty, e.g. "7" plus id 9 gives
		// "7,9"; commit writes it synchronously before the fragment closes.
		if(WJDC.length() == 0)
		WJDC.append(mModel.wjId);
		else
			WJDC.append("," + mModel.wjId);
		
		sharedPreferences.edit().putString("WJDC", WJDC.toString()).commit();
		finish();
	}
}
