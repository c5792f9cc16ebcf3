/*
 * Runs a chat screen where typed questions become XiaoIRequstTask requests and answers come back
 * through the task delegate as delayed bot messages. The toolbox's send callback adds the user's
 * message to the MessageAdapter list and starts a request. success_TaskDelegate formats the reply
 * and hands it to createReplayMsg, which adds it on the UI thread after a short pause. lastReply
 * is the state shared between the two: when it holds related questions, the next send is read as a
 * 1-based pick from that numbered list. The toolbox is wired first, and its send callback only
 * works once initListView has set adapter and listView, which viewDidLoad does straight after.
 */
package com.pelnoro.nsfw.fx.info.xiaoi;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.info.xiaoi.base.Message;
import com.pelnoro.nsfw.fx.info.xiaoi.base.MessageAdapter;
import com.pelnoro.nsfw.fx.info.xiaoi.base.MessageInputToolBox;
import com.pelnoro.nsfw.fx.info.xiaoi.base.OnOperationListener;
import com.pelnoro.nsfw.fx.info.xiaoi.base.Option;
import com.pelnoro.nsfw.model.XiaoIRequstModel;
import com.pelnoro.nsfw.model.XiaoIRsponseModel;
import com.pelnoro.nsfw.task.XiaoIRequstTask;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import wyp.library.http.WypHttpTask;

public class XiaoIChatFragment extends BaseFragment implements
		WypHttpTask.TaskDelegate {
	

	@Override
	public Object loadView() {
		return R.layout.fragment_xiaoi_chat;
	}
	@Override
	public void viewDidLoad() {
		initMessageInputToolBox();
		initListView();
	}

	private MessageInputToolBox box;
	private MessageAdapter adapter;
	private ListView listView;

	@SuppressLint("ShowToast")
	private void initMessageInputToolBox() {
		box = (MessageInputToolBox) findViewById(R.id.messageInputToolBox);
		box.setOnOperationListener(new OnOperationListener() {

			@Override
			public void send(String content) {
				// 发送消息
				if (content == null) {
					return;
				}
				System.out.println("===============" + content);
				// Only null input is dropped; an empty string still becomes a message and a
				// request.
				Message message = new Message(0, 1, "小贤", "avatar", "Jerry",
						"avatar", content, true, true, new Date());
				adapter.getData().add(message);
				listView.setSelection(listView.getBottom());
				// While the last reply offered related questions, the text is matched against
				// "1".."n". For example, with two questions, "2" sends the second question's text.
				// Any other text sends no request in this mode.
				if(lastReply!=null&&lastReply.getRelatedQuestions()!=null&&lastReply.getRelatedQuestions().size()>0){
					int length=lastReply.getRelatedQuestions().size();
					for(int i=0;i<length;i++){
						if(((i+1)+"").equals(content)){
							XiaoIRequstModel xiaoIRequstModel=new XiaoIRequstModel();
							xiaoIRequstModel.setQuestion(lastReply.getRelatedQuestions().get(i));
							// Every request uses _taskId 1001, and success_TaskDelegate does not
							// check the id.
							XiaoIRequstTask	task=new XiaoIRequstTask(_taskId, XiaoIChatFragment.this);
							task.setXiaoIRequstModel(xiaoIRequstModel);
							task.execute();
						}
					}
				}else{
					// No numbered list is pending, so the raw text is sent as the question.
					XiaoIRequstModel xiaoIRequstModel=new XiaoIRequstModel();
					xiaoIRequstModel.setQuestion(content);
					XiaoIRequstTask	task=new XiaoIRequstTask(_taskId, XiaoIChatFragment.this);
					task.setXiaoIRequstModel(xiaoIRequstModel);
					task.execute();
				}
				
			}

			@Override
			public void selectedFuncation(int index) {
				System.out.println("===============" + index);
				// Every function index falls to the default branch and only shows a toast.
				switch (index) {
				default:
					Toast.makeText(activity,
							"Do some thing here, index :" + index,
							1000).show();
					break;
				}
			}

			@Override
			public void selectedFace(String content) {
			}

		});

		// 构造一个表情数据源，包含三个分类的共计51个表情
		ArrayList<String> faceNameList = new ArrayList<String>();
		for (int i = 1; i <= 10; i++) {
			String name = "big" + i;
			faceNameList.add(name);
		}
		for (int i = 1; i <= 10; i++) {
			String name = "big" + i;
			faceNameList.add(name);
		}

		ArrayList<String> faceNameList2 = new ArrayList<String>();
		for (int i = 1; i <= 7; i++) {
			String name = "cig" + i;
			faceNameList2.add(name);
		}

		ArrayList<String> faceNameList3 = new ArrayList<String>();
		for (int i = 1; i <= 24; i++) {
			String name = "dig" + i;
			faceNameList3.add(name);
		}

		// Keys are category icon drawables, each mapped to its list of face names; a HashMap keeps
		// no category order.
		Map<Integer, ArrayList<String>> faceData = new HashMap<Integer, ArrayList<String>>();
		faceData.put(R.drawable.em_cate_magic, faceNameList3);
		faceData.put(R.drawable.em_cate_rib, faceNameList2);
		faceData.put(R.drawable.em_cate_duck, faceNameList);

		box.setFaceData(faceData);

		// 放入功能菜单数据
		List<Option> functionData = new ArrayList<Option>();
		// Five rounds of Gallery then Take give ten options that alternate.
		for (int i = 0; i < 5; i++) {
			Option takePhotoOption = new Option(activity, "Take", R.drawable.take_photo);
			Option galleryOption = new Option(activity, "Gallery", R.drawable.gallery);
			functionData.add(galleryOption);
			functionData.add(takePhotoOption);
		}

		box.setFunctionData(functionData);

	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.messageListview);
		// This greeting seeds the list that the adapter wraps.
		Message message = new Message(0, 1, "小贤", "avatar", "Jerry",
				"avatar", "Hi，欢迎使用奉贤税务局智能咨询平台", false, true, new Date());
		List<Message> messages = new ArrayList<Message>();
		messages.add(message);
		adapter = new MessageAdapter(activity, messages);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the list collapses the toolbox; returning false still lets the ListView
				// handle the touch for scrolling.
				box.hide();
				return false;
			}
		});
	}
	/**
	 * Copies the message into a reply with a fresh date. Type 0 gets a "Re:" prefix, which applies
	 * to every reply from success_TaskDelegate because both of its messages use type 0.
	 */
	private void createReplayMsg(Message message){
		final Message reMessage = new Message(message.getType(), 1, "小贤",
		"avatar", "Jerry", "avatar", message.getType() == 0 ? "Re:"
		+ message.getContent() : message.getContent(), false, true,
		new Date());
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// nextInt(3) gives 0..2, so this thread pauses for 1, 2 or 3 seconds off the
					// UI thread.
					Thread.sleep((new Random().nextInt(3) + 1) * 1000);
					// The adapter list and the ListView are view state, so the append is posted
					// back to the UI thread.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							adapter.getData().add(reMessage);
							listView.setSelection(listView.getBottom());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	private int _taskId=1001;
	/**
	 * Failures leave lastReply unchanged and show nothing.
	 */
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		
	}
	XiaoIRsponseModel lastReply;
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// Cleared first, so a null result also ends numbered-pick mode for the next send.
		lastReply=null;
		if(_object!=null){
			lastReply=(XiaoIRsponseModel) _object;
			if(lastReply.getRelatedQuestions()!=null&&lastReply.getRelatedQuestions().size()>0){
				ArrayList<String> quesList=lastReply.getRelatedQuestions();
				// Example: content "X" with questions [A, B] gives X, a blank line, the prompt,
				// then "1, A" and "2, B", each on its own line.
				String content=lastReply.getContent()+"\n"+"\n"+"您可以回复序号进行查询：";
				for(int i=0;i<quesList.size();i++){
					String temp=(i+1)+", "+quesList.get(i);
					content+= "\n"+temp;
				}
				Message message = new Message(0, 1, "小贤", "avatar", "Jerry",
						"avatar", content, true, true, new Date());
				createReplayMsg(message);
			}else{
				Message message = new Message(0, 1, "小贤", "avatar", "Jerry",
						"avatar", lastReply.getContent(), true, true, new Date());
				createReplayMsg(message);
			}
			
			
			
			
		}
	}
}
