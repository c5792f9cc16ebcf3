/*
 * Shows tax-service appointment booking. On load it requests the taxpayer's appointment list (task
 * 101), then fills in the date, the button state and any held number, and builds three spinners
 * whose listeners share state. The institute listener starts a fresh YYBSModel and records its
 * position. The business listener finds the matching server model, loads its time slots into the
 * time spinner and stamps a business code, and the time listener picks the slot. The booking
 * button passes that model and slot to YYBSApplyFragment, while cancelling goes through a
 * confirmation dialog and task 102. Whether a booking exists is read from static fields on
 * Constant, which this class reads but, apart from blanking the number and time, never sets.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.fx.IRefreshFragment;
import com.pelnoro.nsfw.fx.business.adapter.YYBSTimeListAdapter;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.model.YYBSModel;
import com.pelnoro.nsfw.model.YYBSTimeItemModel;
import com.pelnoro.nsfw.task.YYBSCancelTask;
import com.pelnoro.nsfw.task.YYBSListTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwHttpDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;

/**
 * 涉税预约
 */
public class YYBSFragment extends BaseFragment implements WypHttpTask.TaskDelegate,YwConfirmDialog.YwConfirmDialogDelegate,IRefreshFragment,View.OnClickListener {

	
	@Override
	public Object loadView() {
		return R.layout.fragment_yybs;
	}

	@Override
	public void viewDidLoad() {
		linearLayout_yyjm = (LinearLayout) findViewById(R.id.linearLayout_yyjm);//预约界面
		linearLayout_yyhm = (RelativeLayout) findViewById(R.id.linearLayout_yyhm);//预约号码
		date = (TextView) findViewById(R.id.date);//当前日期
		tax_institute = (Spinner) findViewById(R.id.tax_institute);//选择办税服务厅
		business = (Spinner) findViewById(R.id.business);//选择业务
		time_list = (Spinner) findViewById(R.id.time_list);//选择时间段
		determineBtn = (Button) findViewById(R.id.determineBtn);//确认按钮
		cancelBtn = (Button) findViewById(R.id.cancelBtn);//取消预约按钮
		myCode = (Button) findViewById(R.id.myCode);//我的预约号码
		codeNum = (TextView) findViewById(R.id.codeNum);
		returnTime = (TextView) findViewById(R.id.returnTime);
		
		// Runs only after every view above is bound, because success_TaskDelegate writes into
		// date, codeNum, returnTime and the spinners.
		refreshFragment();//获取服务器数据
		
		determineBtn.setOnClickListener(this);//预约按钮
		cancelBtn.setOnClickListener(this);//取消预约按钮
		myCode.setOnClickListener(this);//我的预约号码
	}
	
	/**
	 * Sends the taxpayer id (NSRSBH) as yyUserID with task id 101, whose result
	 * success_TaskDelegate handles. Dialog id 0 also calls this, so the whole screen is rebuilt
	 * after a cancel or after the no-slots notice.
	 */
	@Override
	public void refreshFragment() {
		//根据纳税人识别号获取预约列表
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());

		YYBSListTask _task = new YYBSListTask(101, this);
		_task.execute(params);
	}
	
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		if(_taskId==101) {
			// Task 101 delivers the rows as an ArrayList of YYBSModel. The first row supplies the
			// date and the initial slots, so the list must hold at least one entry.
			yybsModels=(ArrayList<YYBSModel>) _object;
			
			date.setText(yybsModels.get(0).getDate());//显示当前日期
			
			if(Constant.YYBS_isAppoint)//改变按钮状态
			{
				determineBtn.setText(R.string.str_isappointment);
				determineBtn.setTextColor(Color.RED);
			}
			else
			{
				determineBtn.setText(R.string.str_appointment);
				determineBtn.setTextColor(Color.WHITE);
			}
			
			//显示预约号码与返回时间
			if(Constant.YYBS_isAppoint)
			{
				codeNum.setText(Constant.YYBS_CODENUM);
				returnTime.setText(Constant.YYBS_CODETIME);
			}
			else
			{
				// With no booking, the static number and time are reset to empty as well as shown
				// empty, so no earlier booking's values stay in Constant.
				Constant.YYBS_CODENUM="";
				codeNum.setText(Constant.YYBS_CODENUM);
				
				Constant.YYBS_CODETIME="";
				returnTime.setText(Constant.YYBS_CODETIME);
			}
			
    		// The institute listener creates yybsModel and the business listener writes into it,
    		// so an institute selection must be handled before a business one. Set before the
    		// selections below, which a spinner reports only to a listener it already has.
    		tax_institute.setOnItemSelectedListener(new TaxInstituteSelectedListener());
    		business.setOnItemSelectedListener(new BusinessSelectedListener());
    		time_list.setOnItemSelectedListener(new TimeListSelectedListener());
    		// The institute and business spinners list fixed name arrays from YYBSModel, so a
    		// spinner position indexes those arrays directly, as the business listener does.
    		tax_institute_Adapter = new ArrayAdapter<String>(activity, R.layout.spinner_tax_institute_item,YYBSModel.TAX_INSTITUTE);
    		tax_institute.setAdapter(tax_institute_Adapter);
    		tax_institute.setSelection(0, true);
    		
    		business_Adapter = new ArrayAdapter<String>(activity,android.R.layout.simple_spinner_item,YYBSModel.BUSINESS_LIST_STRINGS);
    		business.setAdapter(business_Adapter);
    		business.setSelection(0, true);
    		
    		if(yybsModels!=null)
    		{
    			// Created after the business selection above. BusinessSelectedListener swaps this
    			// adapter's data with setData only once it exists, and leaves the slots alone
    			// while it is null.
    			time_list_Adapter = new YYBSTimeListAdapter(activity, yybsModels.get(0).getyYBSTimeItemModel());
        		time_list.setAdapter(time_list_Adapter);
        		business.setSelection(0, true);
    		}
    		
		}else if(_taskId==102) {
			// The cancel succeeded. Dialog id 0 makes the dialog's button call refreshFragment,
			// which rebuilds the screen.
			YwHttpDialog.closeDialog();
			YwConfirmDialog.share(activity, 0, this);
            YwConfirmDialog.showDialog("^_^", "已成功取消预约！", "确定");
		}
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// Closes the progress dialog of a cancel request, if one is open.
		YwHttpDialog.closeDialog();
		// Every failure dialog uses id -1, so its button finishes the hosting activity.
		// YwNoDataException gets a fixed no-appointments message, other YwExceptions show their
		// own message, and anything else gets a generic one.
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
	
	/**
	 * Dispatches dialog clicks by the id given to share: 0 reloads, -1 closes the activity, and -2
	 * is the cancel confirmation. For -2, position 0 sends the cancel request with the taxpayer id
	 * and any other position does nothing. Other ids, such as 1, are not handled here.
	 */
	@Override
	public void onClick_YwConfirmDialog(int id, int position) {
		if(id==0) {
			refreshFragment();
		}else if(id==-1) {
			activity.finish();
		}else if(id==-2) {
			if(position==0) {
				HashMap<String, Object> map=new HashMap<String, Object>();
				
				map.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());
				
				YYBSCancelTask _task = new YYBSCancelTask(102, this);
				_task.execute(map);
				// The progress dialog is bound to the task and closed in the 102 success branch or in
				// faild_TaskDelegate.
				YwHttpDialog.showDialog(activity, -1, _task);
			}
		}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.determineBtn:		//预约
			WypLog.e(getClass().getSimpleName(), "onClick 预约");

			// Booking is refused while the static flag says one is held; otherwise the selected
			// slot's remaining count decides.
			if(Constant.YYBS_isAppoint)
			{
				Toast.makeText(getActivity(), "您已经预约，不可重复预约", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// rest_count is parsed as a decimal integer, and zero or less blocks booking, as
				// does no slot selected.
				if(yybsTimeItemModel==null || Integer.parseInt(yybsTimeItemModel.getRest_count())<=0)
				{

					// Dialog id 0, so its button reloads the list.
					YwConfirmDialog.share(activity, 0, this);
	            	YwConfirmDialog.showDialog("提示", "已经没有剩余的预约号码了，谢谢您的支持", "确定");
					
				}
				else
				{
					// Hands this fragment, the model built by the spinner listeners (institute
					// code and business code) and the chosen slot to the apply screen, which opens
					// in a new activity through BaseActivity.instance.
					YYBSApplyFragment yybsApplyFragment=new YYBSApplyFragment(this,yybsModel,yybsTimeItemModel);
					activity.startActivity( BaseActivity.instance(activity, yybsApplyFragment) );
				}
			}
			
			break;
				
		case R.id.cancelBtn:		//取消预约
			
			// Cancelling needs a held booking. The -2 dialog defers the request to
			// onClick_YwConfirmDialog.
			if(Constant.YYBS_isAppoint)
			{
				WypLog.e(getClass().getSimpleName(), "onClick 取消预约");
				
				YwConfirmDialog.share(activity, -2, this);
				YwConfirmDialog.showDialog("提示", "您确定要取消预约吗?", "确定", "取消");
			}
			else
			{
				Toast.makeText(getActivity(), "您还没有预约记录,不能取消预约", Toast.LENGTH_SHORT).show();
			}
			
			
			break;
			
		case R.id.myCode:		//我的预约号码
			if(Constant.YYBS_isAppoint)
			{
				// Swaps the booking panel for the number panel, and a tap on the number panel
				// swaps them back. The tap listener is set anew on each press, replacing the
				// previous one.
				linearLayout_yyjm.setVisibility(RelativeLayout.GONE);
				linearLayout_yyhm.setVisibility(RelativeLayout.VISIBLE);
				codeNum.setVisibility(TextView.VISIBLE);
				codeNum.setText(Constant.YYBS_CODENUM);
				
				linearLayout_yyhm.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						linearLayout_yyhm.setVisibility(RelativeLayout.GONE);
						codeNum.setVisibility(TextView.GONE);
						linearLayout_yyjm.setVisibility(LinearLayout.VISIBLE);
					}
				});
				
			}
			else
			{
				// Id 1 with no delegate, so no handler in this class runs on its button.
				YwConfirmDialog.share(activity, 1, null);
            	YwConfirmDialog.showDialog("提示", "您还没有预约，无法查询预约信息", "确定");
			}
			
			break;


		default:
			break;
		}
		
	}
	
	/**
	 * Institute spinner position, kept so the business listener can look up the institute name.
	 */
	private int tax_institute_position;
	private int business_position;
	/**
	 * Created by the institute listener with an institute code, completed by the business listener
	 * with a business code, then passed to YYBSApplyFragment.
	 */
	private YYBSModel yybsModel;
	/**
	 * Slot handed to the apply screen; while it is null, booking is blocked.
	 */
	private YYBSTimeItemModel yybsTimeItemModel;
	/**
	 * Rows from task 101; null until the first list arrives.
	 */
	private ArrayList<YYBSModel> yybsModels;
	/**
	 * Slots of the model matched most recently; TimeListSelectedListener indexes it by spinner
	 * position.
	 */
	private ArrayList<YYBSTimeItemModel> yybsTimeItemModels;
	private LinearLayout linearLayout_yyjm;
	private RelativeLayout linearLayout_yyhm;
	private TextView date,codeNum,returnTime;
	private Spinner tax_institute,business,time_list;
	private Button determineBtn,cancelBtn,myCode;
	private ArrayAdapter<String> tax_institute_Adapter;
	private YYBSTimeListAdapter time_list_Adapter;
	private ArrayAdapter<String> business_Adapter;
	/**
	 * Finds the model whose institute and business names both match the spinners. The last match
	 * wins. With no match, an empty YYBSModel with no slots is used.
	 */
	class BusinessSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
        	business_position=position;
            WypLog.e("BusinessSelectedListener ", business_position + "+  long" + id);
            // Both names come from the fixed arrays by position. For example, institute position 1
            // and business position 2 are compared against TAX_INSTITUTE[1] and
            // BUSINESS_LIST_STRINGS[2].
            String taxString=YYBSModel.TAX_INSTITUTE[tax_institute_position];
            String busineString=YYBSModel.BUSINESS_LIST_STRINGS[business_position];
            
            if(yybsModels != null)
            {
            	int length=yybsModels.size();
            	YYBSModel _yybsModel;
            	YYBSModel tempyybsModel=new YYBSModel();
            	tempyybsModel.setyYBSTimeItemModel(new ArrayList<YYBSTimeItemModel>());
            	for (int i = 0; i < length; i++) {
            		_yybsModel=yybsModels.get(i);
					if(_yybsModel.getTax_institute().equals(taxString)&&_yybsModel.getBusiness().equals(busineString)){
						tempyybsModel=_yybsModel;
					}
				}
            	
            	if(tempyybsModel!=null)
            	{
            		if(time_list_Adapter!=null)
                	{
            			time_list_Adapter.setData(tempyybsModel.getyYBSTimeItemModel());
            			yybsTimeItemModels =new ArrayList<YYBSTimeItemModel>();
            			yybsTimeItemModels=tempyybsModel.getyYBSTimeItemModel();
            			// Preselects the first slot so booking has a slot even before the time
            			// spinner reports a selection. With no slot there is none to book.
            			yybsTimeItemModel=yybsTimeItemModels.isEmpty() ? null : yybsTimeItemModels.get(0);
                	}
            	}
            }
            
    		// Stamps the business code as the position plus one, as a string: position 2 gives
    		// "3". Positions above 3 leave the code unchanged. The code is written into the
    		// yybsModel that the institute listener created.
    		if(business_position==0)
            {
            	yybsModel.setBusiness("1");
            }
            else if(business_position==1)
            {
            	yybsModel.setBusiness("2");
            }
            else if(business_position==2)
            {
            	yybsModel.setBusiness("3");
            }
            else if(business_position==3)
            {
            	yybsModel.setBusiness("4");
            }

        }

        @Override
		public void onNothingSelected(AdapterView<?> parent) {

        }

    }
	

    /**
     * Records the position and replaces yybsModel, so a business code set earlier is dropped until
     * the business listener runs again. Position 0 stores institute code "1" and position 1 stores
     * "2"; other positions leave the code unset.
     */
    class TaxInstituteSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
        	tax_institute_position=position;
            WypLog.e("TaxInstituteSelectedListener ", tax_institute_position + "+  long" + id);
            yybsModel=new YYBSModel();
            if(tax_institute_position==0)
            {
            	yybsModel.setTax_institute("1");
            }
            if(tax_institute_position==1)
            {
            	yybsModel.setTax_institute("2");
            }
            
        }

        @Override
		public void onNothingSelected(AdapterView<?> parent) {

        }

    }
    
    /**
     * Chooses the slot at the spinner position from the list the business listener loaded last.
     * Before any list has been loaded, the selection is ignored.
     */
    class TimeListSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
            WypLog.e("TimeListSelectedListener ", position + "+  long" + id);
            
            if(yybsTimeItemModels != null)
            {
            	yybsTimeItemModel=new YYBSTimeItemModel();
            	yybsTimeItemModel=yybsTimeItemModels.get(position);
            }
            
        }

        @Override
		public void onNothingSelected(AdapterView<?> parent) {

        }

    }
    
    
	
}
