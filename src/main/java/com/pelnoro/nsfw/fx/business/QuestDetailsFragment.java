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
	private WjdcCellFour file;
	private WjdcCellTwo mutiple;
	private WjdcCellThree switc;
	private WjdcCellOne single;
	List<WjdcCellOne> mSingleList = new ArrayList<WjdcCellOne>();
	List<WjdcCellTwo> mMutipleList = new ArrayList<WjdcCellTwo>();
	List<WjdcCellThree> mSwitcList = new ArrayList<WjdcCellThree>();
	List<WjdcCellFour> mFileList = new ArrayList<WjdcCellFour>();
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

		sharedPreferences = activity.getSharedPreferences("APP_DATA_INFO",
				Context.MODE_PRIVATE);
		commit = (Button) findViewById(R.id.apply);
		commit.setOnClickListener(this);
		mLinearLayout = (LinearLayout) findViewById(R.id.add_question);
		wjTile_tv = (TextView) findViewById(R.id.wjTitle);
		wjTile_tv.setText(mModel.wjTitle);

		WjdcCellQuesDetail questionDetail = new WjdcCellQuesDetail(activity, mModel);
		mLinearLayout.addView(questionDetail);

		for (int i = 0; i < mModel.quesLists.size(); i++) {
			WypLog.e(getTag(), mModel.quesLists.get(i).toString());
			if ("single".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				single = new WjdcCellOne(activity, mModel.quesLists.get(i));
				mSingleList.add(single);
				mLinearLayout.addView(single);
			} else if ("multiple".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				mutiple = new WjdcCellTwo(activity, mModel.quesLists.get(i));
				mMutipleList.add(mutiple);
				mLinearLayout.addView(mutiple);
			} else if ("true_false".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				switc = new WjdcCellThree(activity, mModel.quesLists.get(i));
				mSwitcList.add(switc);
				mLinearLayout.addView(switc);
			} else if ("text_field".equalsIgnoreCase(mModel.quesLists.get(i).quesType)) {
				file = new WjdcCellFour(activity, mModel.quesLists.get(i));
				mFileList.add(file);
				mLinearLayout.addView(file);
			}
		}
		View view = new View(activity);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
		view.setBackgroundResource(R.color.huibai);
		mLinearLayout.addView(view);
	}
	private SharedPreferences sharedPreferences;
	@Override
	public void onClick(View v) {
		int i;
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
			JSONObject json2;
			try {
				for (i = 0; i < mSingleList.size(); i++) {
					json2 = new JSONObject();
					json2.put("id", mSingleList.get(i).getValues().quesId);
					json2.put("type", "single");
					if(WypStringTool.isEmpty(mSingleList.get(i).getValue()))
					{
						Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
						return;
					}
					json2.put("value", mSingleList.get(i).getValue());
					jsonArr.put(json2);
				}
				for (i = 0; i < mMutipleList.size(); i++) {
					json2 = new JSONObject();
					json2.put("id", mMutipleList.get(i).getValues().quesId);
					json2.put("type", "multiple");
					if(mMutipleList.get(i).getValue().size()==0)
					{
						Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
						return;
					}
					json2.put("value", mMutipleList.get(i).getValue().toString());
					jsonArr.put(json2);
				}
				for (i = 0; i < mSwitcList.size(); i++) {
					json2 = new JSONObject();
					json2.put("id", mSwitcList.get(i).getValues().quesId);
					json2.put("type", "true_false");
					json2.put("value", mSwitcList.get(i).getValue());
					jsonArr.put(json2);
				}
				for (i = 0; i < mFileList.size(); i++) {
					json2 = new JSONObject();
					json2.put("id", mFileList.get(i).getValues().quesId);
					json2.put("type", "text_field");
					if(WypStringTool.isEmpty(mFileList.get(i).getValue()))
					{
						Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
						return;
					}
					json2.put("value", mFileList.get(i).getValue());
					jsonArr.put(json2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("question_list", jsonArr);
			if (titlelistmodel_id == 100402) {
				params.put("userID", UserInfoManager.getInstance().getNSRSBH());
			}

			LoadingProgressDialog.startProgressDialog(activity,
					new WjdcApplyTask(-1, this).execute(params), "正在提交...", true);
			WypLog.e(getTag(), "提交的参数有：" + params.toString());
		}
	}
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		Toast.makeText(activity, "提交失败或您已提交过该问卷", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
		StringBuilder WJDC = new StringBuilder(sharedPreferences.getString("WJDC", ""));
		if(WJDC.length() == 0)
		WJDC.append(mModel.wjId);
		else
			WJDC.append("," + mModel.wjId);
		
		sharedPreferences.edit().putString("WJDC", WJDC.toString()).commit();
		finish();
	}
}
