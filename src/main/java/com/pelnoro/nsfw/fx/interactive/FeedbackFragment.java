/*
 * Shows a list of FeedbackInfoModel entries fetched for the logged-in user's id and name, and
 * submits new questions or follow-ups to an entry. init loads the list through GetFeedbackTask
 * (task id 101). The submit button runs commit, which checks the input, the network and login
 * before FeedbackTask (id 102) posts the text. Both tasks report back through success_TaskDelegate
 * and faild_TaskDelegate, which tell them apart by task id. flg and answerBean are shared state:
 * the list adapter calls toNextScence to pick an entry and set flg to 1, so the next submit
 * carries that entry's adviceId until the new-question button sets flg back to 0.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.model.FeedbackGoOnModel;
import com.pelnoro.nsfw.model.FeedbackInfoModel;
import com.pelnoro.nsfw.task.FeedbackTask;
import com.pelnoro.nsfw.task.GetFeedbackTask;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wyp.library.http.WypHttpTask;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener,WypHttpTask.TaskDelegate,YwOnDetailDelegate {

	private Activity context;
	private List<FeedbackInfoModel> beans;
	private EditText feedback_info_et;
	private TextView tip;
	private ListView listView;
	private FeedbackGroupAdapter adapter;
	/**
	 * This is the adapter's own list; it is refilled in place so the same object stays bound to
	 * the adapter.
	 */
	private List<FeedbackInfoModel> adapterBeans=new ArrayList<FeedbackInfoModel>();
	private Button refresh,commit_btn,new_question;
	private String message;
	private FeedbackInfoModel answerBean;
	private int flg=0;//区分答复和咨询 0为咨询，1为答复
	
	@Override
	public Object loadView() {
		return R.layout.fragment_feedback;
	}
	
	@Override
	public void viewDidLoad() {
		setNavTitle("建议与咨询");
		init();
	}
	
	
	private void init() {
		context=activity;
		feedback_info_et=(EditText) findViewById(R.id.input);
		tip=(TextView) findViewById(R.id.tip);
		commit_btn=(Button) findViewById(R.id.btn_submit);
		refresh=(Button) findViewById(R.id.refresh);
		new_question=(Button) findViewById(R.id.new_question);
		listView=(ListView) findViewById(R.id.listview);
		
		refresh.setOnClickListener(this);
		new_question.setOnClickListener(this);
		commit_btn.setOnClickListener(this);
		getFeedbackInfo(true);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.new_question:
			// Only the hint and flg change; answerBean keeps its old value but is no longer sent.
			feedback_info_et.setHint("请输入您想咨询的问题：");
			flg=0;
			break;
		case R.id.refresh:
			getFeedbackInfo(true);
			break;
		case R.id.btn_submit:
			// commit reads the text into message before this line clears the box, so the order
			// matters.
			commit();
			feedback_info_et.setText("");
			break;
		default:
			break;
		}
	}
	
	private void commit() {
		// Hides the keyboard on every submit attempt, even when a check then fails.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(feedback_info_et.getWindowToken(),0);
		message=feedback_info_et.getText().toString();
		if(TextUtils.isEmpty(message)){
			Toast.makeText(activity, "请先输入", Toast.LENGTH_LONG).show();
		}else{
			// Checks run in order: empty text, then the ComParams.ISNETWORKOK flag, then login.
			// The first failure shows its toast and nothing is sent.
			if(!ComParams.ISNETWORKOK){
				Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG).show();
			}else if(!UserInfoManager.getInstance().isLogin()){
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
			}else{
				feedbackInfo();
			}
		}
	}
	
	/**
	 * 
	 * @param showDialog 是否显示LoadingDialog
	 */
	protected void getFeedbackInfo(boolean showDialog){
		Map<String, Object> data = new HashMap<String, Object>();
		// User id and name come from the UserInfoManager singleton; getUSERINFO() is dereferenced,
		// so it must return a non-null value here.
		data.put("userID", UserInfoManager.getInstance().getNSRSBH());
		data.put("userName", UserInfoManager.getInstance().getUSERINFO().getNsrmc());
		if(showDialog){
			// The dialog is handed the running task. With showDialog false the reload runs with no
			// dialog, as it does after a successful submit.
			LoadingProgressDialog.startProgressDialog(activity, 
					new GetFeedbackTask(101, this).execute(data),  "正在加载...", true);
		}else{
			new GetFeedbackTask(101, this).execute(data);
		}
	}
	
	protected void feedbackInfo() {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("userID", UserInfoManager.getInstance().getNSRSBH());
		data.put("userName", UserInfoManager.getInstance().getUSERINFO().getNsrmc());
		data.put("message", message);
		// flg 1 marks a follow-up, so the chosen entry's adviceId is attached; toNextScence sets
		// answerBean before it sets flg to 1.
		if(flg==1){
			data.put("adviceId", answerBean.getAdviceId());
		}
		new FeedbackTask(102, this).execute(data);
	}
	
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// A no-data failure shows the empty tip instead of a toast, and it is tested before
		// YwException.
		if (_object instanceof YwNoDataException) {
			tip.setVisibility(View.VISIBLE);
		} else if (_object instanceof YwException) {
			Toast.makeText(activity, ((YwException) _object).getMessage(), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "发现一个异常", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// Any success hides the tip, including a submit.
		tip.setVisibility(View.GONE);
		if(_taskId==101){
			beans=(List<FeedbackInfoModel>) _object;
			// The list contents are replaced rather than the list object, which keeps the
			// reference the adapter holds; the adapter itself is built once, on the first load.
			if(adapterBeans.size()>0){
				adapterBeans.clear();
			}
			adapterBeans.addAll(beans);
			if(adapter==null){
				adapter=new FeedbackGroupAdapter(context, adapterBeans, this);
				listView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}else if(_taskId==102){
			// Task 102 reports a Boolean; on true the box is cleared and the list reloads without
			// a dialog.
			boolean ok=(Boolean) _object;
			if(ok){
				Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_LONG).show();
				feedback_info_et.setText("");
				getFeedbackInfo(false);
			}else{
				Toast.makeText(activity, "反馈失败，请稍后再试！", Toast.LENGTH_LONG).show();
			}
		}
	}
	@Override
	public void toNextScence(BaseFragment fragment, Object object) {
		// Called by the adapter with a FeedbackGoOnModel; the hint shows its position, and flg
		// makes the next submit a follow-up.
		FeedbackGoOnModel goOnBean=(FeedbackGoOnModel) object;
		answerBean=goOnBean.getBean();
		feedback_info_et.setHint("咨询问题："+goOnBean.getPosition());
		flg=1;
	}
	
	
}
