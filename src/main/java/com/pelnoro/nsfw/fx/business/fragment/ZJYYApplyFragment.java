/*
 * Collects a name, a phone number and a time for booking an expert, then submits them. viewDidLoad
 * fills in the date from zjyyModel and opens a 24-hour time picker on the time field. The confirm
 * button validates the input, stores it in the model and asks for confirmation with dialog id -2.
 * Confirming sends ZjyyTask with the model fields and the taxpayer details; a true result sets
 * ComParams.ISAPPOINT, asks the ZJYYFragment delegate to refresh its first page and closes this
 * screen. The model must be supplied through the two-argument constructor before the view loads.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.app.TimePickerDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.business.ZJYYFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.model.ZJYYModel;
import com.pelnoro.nsfw.task.ZjyyTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypRegularTool;
import wyp.library.tools.WypStringTool;

/**
 * 专家预约
 */
public class ZJYYApplyFragment extends BaseFragment implements View.OnClickListener,YwConfirmDialog.YwConfirmDialogDelegate,WypHttpTask.TaskDelegate {
	private ZJYYFragment _delegate;
	public ZJYYModel zjyyModel;
	
	/**
	 * With this constructor, _delegate and zjyyModel stay null, and viewDidLoad reads the model.
	 */
	public ZJYYApplyFragment() {
    }
	
	/**
	 * Keeps the list fragment to refresh after a successful booking, along with the expert model
	 * that the form fills in.
	 */
	public ZJYYApplyFragment(ZJYYFragment _delegate,ZJYYModel zjyyModel) {
		super();
		this._delegate = _delegate;
		this.zjyyModel=zjyyModel;
	}

	@Override
	public Object loadView() {
		return R.layout.zjyy_apply_fragment;
	}

	@Override
	public void viewDidLoad() {		
		setNavTitle("我要预约");
		
		mNameEt=(EditText) findViewById(R.id.name);
		mContactWayEt=(EditText) findViewById(R.id.contactWay);
		mAppointmentDate=(EditText) findViewById(R.id.appointmentDate);
		mAppointmentTimePeriod=(TextView) findViewById(R.id.appointmentTimePeriod);
		determineBtn=(Button) findViewById(R.id.determineBtn);
		
		// Shows a phone keypad for the contact field; the value is still checked with
		// WypRegularTool.isPhone on submit.
		mContactWayEt.setInputType(InputType.TYPE_CLASS_PHONE);
		mAppointmentDate.setText(zjyyModel.getDate());
		// Default time shown until the picker is used.
		mAppointmentTimePeriod.setText("9:00");
		
		c = Calendar.getInstance();
		
		mAppointmentTimePeriod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at the current clock time, not at the time already shown in the
				// field.
				c.setTimeInMillis(System.currentTimeMillis());
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				new TimePickerDialog(activity,new TimePickerDialog.OnTimeSetListener(){
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// Minutes are zero-padded to two digits but hours are not: hour 9 with
						// minute 5 gives "9:05", and hour 14 with minute 30 gives "14:30".
						String myTime;
						if(minute==0){
							myTime=hourOfDay+":00";
						}else if(minute>=1&&minute<=9){
							myTime=hourOfDay+":0"+minute;
						}else{
							myTime=hourOfDay+":"+minute;
						}
						mAppointmentTimePeriod.setText(myTime);
					}
				}, hour, minute, true).show();
			}
		});
		
		determineBtn.setOnClickListener(this);//预约按钮
	}
	
	private HashMap<String, Object> applyInfoMap;
	private static final int ZXS_APPLY = 0x3E9;//专家预约标志符
	private EditText mNameEt,mContactWayEt,mAppointmentDate;
	private TextView mAppointmentTimePeriod;
	private Calendar c=null;
	private Button determineBtn;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		case R.id.determineBtn:		//预约
			// The checks run in order and stop at the first failure: empty name, then empty phone,
			// then phone format. Each uses dialog id 1 with no delegate, so no handler here runs
			// on its button.
			String mNameEtStr = mNameEt.getText().toString().trim();
			if(WypStringTool.isEmpty(mNameEtStr)){
				YwConfirmDialog.share(activity, 1, null);
            	YwConfirmDialog.showDialog("提示", "姓名不能为空", "确定");
				return;
			}
			
			String mContactWayEtStr = mContactWayEt.getText().toString().trim();
			if(WypStringTool.isEmpty(mContactWayEtStr)){
				YwConfirmDialog.share(activity, 1, null);
            	YwConfirmDialog.showDialog("提示", "联系方式不能为空", "确定");
				return;
			}
			if(!WypRegularTool.isPhone(mContactWayEtStr)) {
				YwConfirmDialog.share(activity, 1, null);
            	YwConfirmDialog.showDialog("提示", "联系方式格式错误，请输入正确的手机号", "确定");
				return;
			}
			
			// The model is updated before confirmation, so cancelling the dialog still leaves
			// these values in zjyyModel.
			zjyyModel.setAppoint_name(mNameEtStr);
			zjyyModel.setAppoint_phone(mContactWayEtStr);
			// Date text and time text are joined with a space between them.
			zjyyModel.setAppoint_date(mAppointmentDate.getText().toString().trim()+" "+mAppointmentTimePeriod.getText().toString().trim());
			
			YwConfirmDialog.share(this.activity, -2, this);
            YwConfirmDialog.showDialog("预约提醒", "您确定要预约["+zjyyModel.name+"]吗? 每个月您只能取消预约2次", "确认", "取消");
			break;
		default:
			break;
		}		
	}

	@Override
	public void onClick_YwConfirmDialog(int id, int position) {
		// Id -1 comes from the failure dialogs and closes the activity. For id -2, position 0
		// submits the booking and any other position leaves the form open.
		if(id==-1) {
			activity.finish();
		}else if(id==-2) {
			if(position==0) {
				Map<String, Object> params = new HashMap<String, Object>();
				
				params.put("appoint_name", zjyyModel.getAppoint_name());
				params.put("appoint_phone", zjyyModel.getAppoint_phone());
				params.put("appoint_date", zjyyModel.getAppoint_date());
				params.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());
				params.put("yyUserName", UserInfoManager.getInstance().getUSERINFO().getNsrmc());
				// The combined date and time go out as appoint_date and the model's own date as
				// date, with time and content sent empty.
				params.put("phone", ComParams.SMS_VERIFY_PHONE);
				params.put("content", "");
				
				params.put("date", zjyyModel.getDate());
				params.put("time", "");
				
				params.put("zjID", zjyyModel.getId());
				params.put("zjName", zjyyModel.name);
				
				ZjyyTask zjyyTask = new ZjyyTask(102, this);						
				zjyyTask.execute(params);
				// Starts the loading dialog with the task that was just executed.
				LoadingProgressDialog.startProgressDialog(activity, zjyyTask, "正在预约...", true);
			}
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// Every failure dialog uses id -1, so its button finishes the activity and the entered
		// data is not kept.
		if(_object instanceof YwNoDataException) {
        	YwConfirmDialog.share(this.activity, -1, this);
        	YwConfirmDialog.showDialog("提示", "目前暂无预约信息", "确定");
        }else if(_object instanceof YwException) {
        	YwConfirmDialog.share(this.activity, -1, this);
        	YwConfirmDialog.showDialog("提示", ((YwException) _object).getMessage(), "确定");
        }else {
        	YwConfirmDialog.share(this.activity, -1, this);
        	YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
        }	
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		// Reads the task result as a Boolean; false only shows a toast and keeps the form open for
		// another try.
		Boolean appointOK = (Boolean) _object;
		if(appointOK){
			ComParams.ISAPPOINT = true;
			Utils.toastMessage(activity, "预约成功");
			_delegate.starRefreshFirstPage();
			this.finish();
		}else{
			Utils.toastMessage(activity, "预约失败");
		}
	}	
}
