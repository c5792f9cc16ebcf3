/*
 * Static helpers used across the app's screens. They launch activities with fixed transitions,
 * check package, service and network state, and build custom dialogs whose buttons report back to
 * a caller-supplied Handler with integer message codes. They also cache downloaded images on
 * external storage or in private app storage, and format dates and durations. Several dialogs
 * share mutable state with other classes through static fields of ComParams and through the
 * UserInfoManager singleton, such as the SMS countdown, the menu flags and the download service
 * intent. The image cache stays consistent because saving, reading, path building and clearing all
 * derive file names from getCacheDecodeString and pick storage from the same mounted check.
 */
package com.pelnoro.nsfw.fx.old;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.interactive.AppShareAdapter;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.model.AppUpdateInfoModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Utils {

	/**
	 * 获取版本号
	 * 
	 * @return
	 * @throws Exception
	 */
	public static String getVersionName(Context context) throws Exception {
		// Flag 0 asks for no extra package details because only versionName is read; a lookup
		// failure goes straight to the caller through the declared throws clause.
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				context.getPackageName(), 0);
		return packInfo.versionName;
	}

	/*
	 * 判断一个服务是否启动
	 */
	public static boolean isServiceRunning(Context ctx, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Full class names, such as DownLoadService.class.getName(), are matched against at most
		// 100 running-service entries, so a service past that cap is reported as not running.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(100);
		// An empty list returns false early; the loop below would give the same result.
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (className.equals(serviceList.get(i).service.getClassName()) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 页面跳转
	 * 
	 * @param context
	 * @param newClass
	 */
	public static void startActivity(Context context, Class<?> newClass) {
		// The context must be an Activity or the cast throws ClassCastException; the transition
		// override must follow startActivity so it applies to this launch.
		context.startActivity(new Intent(context, newClass));
		((Activity) context).overridePendingTransition(
				R.anim.activity_zoom_in, R.anim.activity_zoom_out);
	}

	/**
	 * The title goes under the extra key "title", the same key the other launch helpers use.
	 */
	public static void startActivityHasParams(Context context,
			Class<?> newClass, String title) {
		context.startActivity(new Intent(context, newClass).putExtra("title",
				title));
		((Activity) context).overridePendingTransition(
				R.anim.activity_zoom_in, R.anim.activity_zoom_out);
	}
	
	/**
	 * Same as the two-argument variant, plus the num value under the extra key "newsNum".
	 */
	public static void startActivityHasParams(Context context,
			Class<?> newClass, String title,String num) {
		context.startActivity(new Intent(context, newClass).putExtra("title",
				title).putExtra("newsNum", num));
		((Activity) context).overridePendingTransition(
				R.anim.activity_zoom_in, R.anim.activity_zoom_out);
	}

	/**
	 * The caller is finished right after the launch, so Back from the new screen does not return
	 * to it; the transition is overridden after both calls.
	 */
	public static void startActivityHasParamsFinish(Context context,
			Class<?> newClass, String title) {
		context.startActivity(new Intent(context, newClass).putExtra("title",
				title));
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(
				R.anim.activity_zoom_in, R.anim.activity_zoom_out);
	}

	/**
	 * Uses the fade/hold animation pair instead of the zoom pair used by the other launch helpers.
	 */
	public static void startActivityFinish(Context context, Class<?> newClass) {
		context.startActivity(new Intent(context, newClass));
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(R.anim.fade, R.anim.hold);

	}

	/**
	 * No transition override here; the result comes back to the calling Activity's
	 * onActivityResult with the given requestCode.
	 */
	public static void startActivityForResult(Context context,
			Class<?> newClass, int requestCode) {
		((Activity) context).startActivityForResult(new Intent().setClass(
				context, newClass), requestCode);
	}

	/**
	 * 判断第三方软件是否安装
	 */

	public static boolean hasInstallSoftware(Context context,
			String packageName) {
		// True only when the package manager resolves the name; NameNotFoundException is logged
		// and yields false.
		boolean haveInstalled = false;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
			if (pInfo != null) {
				haveInstalled = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			WypLog.e("提示", "没有安装" + packageName);
		}
		return haveInstalled;
	}

	/**
	 * 弹出提示
	 */
	public static void toastMessage(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void toastMessageLongTime(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * 判断网络连接状态
	 */

	public static boolean checkNet(Context context) {

		boolean isWifi = isWIFIConnection(context);
		boolean isMobile = isMobileConnection(context);
		// True when either Wi-Fi or mobile data reports connected; other network types are not
		// consulted.
		return isMobile || isWifi ? true : false;
	}

	public static boolean isWIFIConnection(Context context) {

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getNetworkInfo returns null on a device without this network type, which is treated as
		// not connected.
		NetworkInfo mobNetInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return mobNetInfo != null ? mobNetInfo.isConnected() : false;
	}

	public static boolean isMobileConnection(Context context) {

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobNetInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		return mobNetInfo != null ? mobNetInfo.isConnected() : false;
	}

	/**
	 * 设置网络对话框
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog showNetSettingDialog(final Context context,
			final Handler handler) {
		// The custom layout is set on the window only after show(), so it replaces the alert's
		// default content; the findViewById calls below then find the buttons in that layout.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_network_setting);
		// Touching outside does not close the dialog, but the Back key still cancels it and runs
		// the listener below.
		dialog.setCanceledOnTouchOutside(false);
		Button ok = (Button) dialog.findViewById(R.id.dialog_btn_setting_ok);
		Button cancle = (Button) dialog
				.findViewById(R.id.dialog_btn_setting_cancle);

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the dialog, for example with Back, ends the whole app process instead
				// of returning to the screen.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Message 121 tells the caller's handler that the user chose to go on without a
				// network; this happens after the dialog is dismissed.
				handler.sendEmptyMessage(121);
				WypLog.e("", "网络状态：离线");
				Utils.toastMessage(context, "无网络连接");
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// SDK_INT above 10, that is API 11 and later, opens the general settings screen,
				// and older releases open wireless settings. The dialog is left open, so it is
				// still showing when the user comes back.
				if (Build.VERSION.SDK_INT > 10) {
					context.startActivity(new Intent(
							android.provider.Settings.ACTION_SETTINGS));// 设置网络
				} else {
					context.startActivity(new Intent(
							android.provider.Settings.ACTION_WIRELESS_SETTINGS));// 设置网络
				}
			}
		});
		return dialog;
	}

	/**
	 * 分享
	 */

	public static void showShareDialog(final Context context, Bitmap bitmap,
			final String msg) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		// Gravity and window animation are set before show() so they apply to the first
		// appearance, sliding the sheet in at the bottom.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.dialogStyle); // 添加动画
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_share);

		GridView apps = (GridView) dialog.findViewById(R.id.share_app);

		Button cancle = (Button) dialog.findViewById(R.id.share_app_cancle);

		// The name and icon lists are parallel: entry i of one pairs with entry i of the other, so
		// any added or removed share target must change both at the same position.
		List<String> appNames = new ArrayList<String>();
		List<Integer> appIcons = new ArrayList<Integer>();

		appNames.add("微信");

		appNames.add("朋友圈");

		appNames.add("微博");

		appNames.add("更多");

		appIcons.add(R.drawable.draw_share_weixin);

		appIcons.add(R.drawable.draw_share_friends);

		appIcons.add(R.drawable.draw_share_weibo);

		appIcons.add(R.drawable.draw_share_more);

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (dialog != null) {
					dialog.dismiss();
				}

			}
		});

		// Built on the calling thread's looper, so this method must run on a thread with a looper,
		// normally the UI thread. The adapter gets this handler and sends 151 to close the sheet.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 151) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}
		};

		AppShareAdapter adapter = new AppShareAdapter(context, appNames,
				appIcons, msg, handler);

		apps.setAdapter(adapter);
	}

	/**
	 * 更新选项对话框
	 * 
	 * @param context
	 */
	public static void showAppUpdateDialogChoice(final Context context,
			final AppUpdateInfoModel data, final Handler handler) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_new_version);
		Button ok = (Button) dialog.findViewById(R.id.dialog_btn_update_ok);
		Button cancle = (Button) dialog
				.findViewById(R.id.dialog_btn_update_cancle);
		TextView textView = (TextView) dialog.findViewById(R.id.update_content);
		textView.setText(data.getUpdateContent());
		// Cancelling with Back sends the same 122 as the cancel button, so the caller sees one
		// "update declined" code for both.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (dialog != null) {
					dialog.dismiss();
				}
				handler.sendEmptyMessage(122);
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The intent is stored in UserInfoManager so that showExitDialog can later stop
				// the same download service.
				Intent intent = new Intent(context, DownLoadService.class);
				UserInfoManager.getInstance().setmDownloadService(intent);
				// Any running download service is stopped first, so the service starts over with
				// this update's data.
				if (Utils.isServiceRunning(context,
						DownLoadService.class.getName())) {
					WypLog.e("close app", "关闭服务--DownLoadService");
					context.stopService(intent);
				}
				// The model is passed as an intent extra; this compiles only if AppUpdateInfoModel
				// is Serializable or Parcelable.
				intent.putExtra("updateData", data);
				context.startService(intent);
				// Message 125 tells the caller that the download has started, before the dialog
				// closes.
				handler.sendEmptyMessage(125);
				Utils.toastMessage(context, "正在下载最新版本，请稍后");
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				handler.sendEmptyMessage(122);
			}
		});
	}

	/**
	 * 退出对话框
	 * 
	 * @param context
	 */
	public static void showExitDialog(final Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_exit_show);

		Button ok = (Button) dialog.findViewById(R.id.dialog_btn_exit_ok);
		Button cancle = (Button) dialog.findViewById(R.id.dialog_btn_exit_cancle);

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exit order: the download and network-check services are stopped through their
				// stored intents, then every tracked activity is finished, then the process is
				// killed.
				if (Utils.isServiceRunning(context,
						DownLoadService.class.getName())) {
					WypLog.e("close app", "关闭服务--DownLoadService");
					context.stopService(UserInfoManager.getInstance()
							.getmDownloadService());
				}
				if (Utils.isServiceRunning(context,
						NetStateService.class.getName())) {
					WypLog.e("close app", "关闭服务--NetStateService");
					context.stopService(UserInfoManager.getInstance()
							.getmNetCheckService());
				}
				// Pops until the stack reports size 0 and finishes each activity, so the newest
				// activity is finished first.
				while (ActivityStackManager.getInstance().size() > 0) {
					ActivityStackManager.getInstance().pop()
							.finish();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * 主界面添加框
	 * 
	 * @param context
	 */
	public static void showAddMenuDialog(final Activity context,
			final Handler handler, final List<GridViewItemBean> beans,
			final String titleName) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_add_menu);

		TextView menu_name = (TextView) dialog.findViewById(R.id.menu_name);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		Button cancle = (Button) dialog.findViewById(R.id.cancle);
		ListView listview = (ListView) dialog.findViewById(R.id.listview);
		// The list shows every bean except the last, but the OK handler encodes all of them. beans
		// must hold at least one item, or subList(0, -1) throws. Because the sublist starts at 0,
		// adapter positions equal indexes in beans.
		final AddMenuListAdapter adapter = new AddMenuListAdapter(context, beans.subList(0, beans.size()-1));
		listview.setAdapter(adapter);
		menu_name.setText(titleName);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Users who are not logged in are blocked by title and row: under YWBL_CN only row
				// 0, under XXCX_CN every row except 6, and under XXGK_CN only row 6. A blocked tap
				// shows a toast and changes nothing.
				if (!UserInfoManager.getInstance().isLogin()) {
					if (titleName.equals(ComParams.YWBL_CN) && position == 0) {
						Utils.toastMessage(context, "请切换至用户版再使用此功能，更多精彩尽在用户版。");
						return;
					}
					if (titleName.equals(ComParams.XXCX_CN) && position != 6) {
						Utils.toastMessage(context, "请切换至用户版再使用此功能，更多精彩尽在用户版。");
						return;
					}
					if (titleName.equals(ComParams.XXGK_CN) && position == 6) {
						Utils.toastMessage(context, "请切换至用户版再使用此功能，更多精彩尽在用户版。");
						return;
					}
				}
				// Toggles the bean in place; the adapter's sublist views the same objects, so
				// notifyDataSetChanged redraws the new state.
				if (beans.get(position).isShowing()) {
					beans.get(position).setShowing(false);
				} else {
					beans.get(position).setShowing(true);
				}
				adapter.notifyDataSetChanged();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 150;
				// One character per bean in list order, 1 for showing and 0 for hidden. For
				// example, showing, hidden, showing gives "101". The string is stored as
				// MENU_FLAG, and message 150 carries the list itself.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < beans.size(); i++) {
					if (beans.get(i).isShowing()) {
						sb = sb.append("1");
					} else {
						sb = sb.append("0");
					}
				}
				UserInfoManager.getInstance().setMENU_FLAG(sb.toString());
				msg.obj = beans;
				handler.sendMessage(msg);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * 短信验证对话框
	 * @param context
	 * @param handler
	 */
	public static void showSMSVerifyDialog(final Context context,final Handler handler) {
		// One Timer per dialog. The success path, the cancel button and the cancel listener all
		// cancel it, which ends its background thread.
		Timer timer = new Timer();
		
		final Dialog dialog=new Dialog(context,R.style.add_dialog);
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_sms_verify, null);
		
		dialog.setContentView(view);
		
		dialog.show();
		
		Button ok=(Button) dialog.findViewById(R.id.dialog_btn_code_ok);
		Button cancle=(Button) dialog.findViewById(R.id.dialog_btn_code_cancle);
		final EditText code=(EditText) dialog.findViewById(R.id.et_verify_code);
		final Button get_code=(Button) dialog.findViewById(R.id.btn_get_verify_code);
		
		// Receives tick 132 from the TimerTask, 101 on a correct code and 102 for a wrong code, so
		// all view changes happen on this handler's thread.
		final Handler dialog_handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==132){
					// Each tick shows the current value and then decrements it; for example, 60
					// shows "60秒" and leaves 59. At 0 the button is enabled again, the count
					// resets to 60 and COUNTDOWN goes false, so the task stops posting ticks while
					// the timer keeps running.
					if(ComParams.SMS_VERIFY_TIME<=0){
						get_code.setClickable(true);
						ComParams.COUNTDOWN=false;
						ComParams.SMS_VERIFY_TIME=60;
						get_code.setText("重新获取");
					}else{
						get_code.setText((ComParams.SMS_VERIFY_TIME--)+"秒");
					}
				}else if(msg.what==101){
					// On success the caller gets 133, the generated code is reset to 0, the
					// countdown is restored to 60 and the dialog closes.
					handler.sendEmptyMessage(133);
					ComParams.SMS_VERIFY_RANDOM_NUM=0;
					timer.cancel();
					ComParams.SMS_VERIFY_TIME=60;
					dialog.dismiss();
				}
				else if(msg.what==102){
					Utils.toastMessage(context, "验证码错误");
					code.setText("");
				}
			}
		};
		// run() executes on the Timer's background thread, so it only posts message 132; the
		// handler does the UI work.
		final TimerTask task = new TimerTask() {  
            @Override  
            public void run() {   
            		if(ComParams.COUNTDOWN){
            			dialog_handler.sendEmptyMessage(132);  
            		}
            } 
          
        };
        
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in order: empty input, then mismatch with SMS_VERIFY_RANDOM_NUM, then
				// the literal "0", then success. An input of "0" matches whenever the stored code
				// is 0, as after a success resets it; the third branch makes that input do
				// nothing.
				if(TextUtils.isEmpty(code.getText().toString())){
					Utils.toastMessage(context, "验证码不能为空");
				}else if(!String.valueOf(ComParams.SMS_VERIFY_RANDOM_NUM).equals(code.getText().toString())){
					Utils.toastMessage(context, "验证码错误");
				}else if(code.getText().toString().equals("0")){
					
				}else{
					dialog_handler.sendEmptyMessage(101);
				}
			}
		});
		
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dismiss() does not fire the OnCancelListener, so this button closes the dialog
				// without sending 1002 to the caller.
				if (dialog != null) {
					timer.cancel();
					dialog.dismiss();
				}
			}
		});
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				timer.cancel();
				// Runs only when the dialog is cancelled, such as by Back; the caller gets 1002.
				handler.sendEmptyMessage(1002);
			}
		});
		
		get_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A TimerTask can be scheduled only once, and a second schedule call throws
				// IllegalStateException. The static TIMER_FLAG keeps later taps from scheduling it
				// again while only COUNTDOWN restarts the ticks.
				ComParams.COUNTDOWN=true;
				if(!ComParams.TIMER_FLAG){
					timer.schedule(task, 0, 1000);
					ComParams.TIMER_FLAG=true;
				}
				get_code.setClickable(false);
				if(TextUtils.isEmpty(ComParams.SMS_VERIFY_PHONE)){
					Utils.toastMessageLongTime(context, "您未预留手机号码，验证码发送失败，如有疑问，请致电555123。");
				}else{
					SecureRandom random=new SecureRandom();
					// For a non-negative draw the result is in 100000 to 999999. For example,
					// 1234567 % 900000 is 334567, plus 100000 gives 434567. The code is only
					// stored in ComParams for the OK check.
					ComParams.SMS_VERIFY_RANDOM_NUM = Math.abs(random.nextInt())%900000+100000;
					if(!TextUtils.isEmpty(ComParams.SMS_VERIFY_PHONE)){
						// Shows the last four characters of the stored phone number, so the number
						// must be at least four characters long or substring throws.
						Utils.toastMessageLongTime(context,"验证码已发送至尾号为"+
								ComParams.SMS_VERIFY_PHONE.substring(ComParams.SMS_VERIFY_PHONE.length()-4, ComParams.SMS_VERIFY_PHONE.length())
								+"的手机，请注意查收。");
					}
				}
			}
		});
	}
	
	/**
	 * 通用对话框
	 */
	public static void showTextSureDialog(final Context context,String text,final Handler handler){
		final Dialog dialog=new Dialog(context,R.style.add_dialog);
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_zjyy, null);
		
		
		dialog.setContentView(view);
		dialog.show();
		
		final RadioButton am=(RadioButton) dialog.findViewById(R.id.am);
		final EditText wtms=(EditText) dialog.findViewById(R.id.wtms);
		Button ok=(Button) dialog.findViewById(R.id.ok_btn);
		Button cancle=(Button) dialog.findViewById(R.id.cancle_btn);
		TextView text_tv=(TextView) dialog.findViewById(R.id.text);
		text_tv.setText(text);
		// The am option starts checked. On OK, message 142 carries the trimmed text in obj, with
		// arg1 set to 0 when am is checked and 1 otherwise.
		am.setChecked(true);
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg=new Message();
				msg.what=142;
				msg.obj=wtms.getText().toString().trim();
				if(am.isChecked()){
					msg.arg1=0;
				}else{
					msg.arg1=1;
				}
				handler.sendMessage(msg);
				if(dialog!=null){
					dialog.dismiss();
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog!=null){
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * 本地保存网络上图片
	 * */
	public static void savePicture(Drawable drawable, int imgId, String imgName,
			Context context) {
		// The drawable must be a BitmapDrawable or the cast throws ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		String filename;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File rootFile = ComParams.downloadParentFile;
			File dir = new File(rootFile.getPath(),
					ComParams.compPicFileName);
			if (!dir.exists())
				dir.mkdirs();
			// Saved as imgName plus ".jpg" under downloadParentFile/compPicFileName; an existing
			// file with that name is overwritten. The success toast appears before the stream is
			// flushed and closed.
			filename = dir.getPath() + File.separator + imgName + ".jpg";
			try {
				FileOutputStream out = new FileOutputStream(filename);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				Toast.makeText(context, "保存路径为：" + filename, Toast.LENGTH_LONG)
						.show();
				out.flush();
				out.close();
			} catch (Exception e) {
				Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "保存图片失败,SD卡不存在", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 调用网页
	 */
	public static void openNetUri(Context context, String uri) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url;
		if (!uri.contains("http://") && !uri.contains("https://")) {
			content_url = Uri.parse("http://" + uri);
		} else {
			content_url = Uri.parse(uri);
		}

		intent.setData(content_url);
		context.startActivity(intent);
	}

	/**
	 * 调用拨号界面
	 * 
	 * @param context
	 * @param number
	 */
	public static void callPhone(Context context, String number) {
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call
		// itself.
		Uri telUri = Uri.parse("tel:" + number);
		Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
		context.startActivity(intent);
	}

	/**
	 * 选择分享
	 * 
	 * @param context
	 * @param text
	 */
	public static void shareAll(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "选择分享方式");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Wraps the send intent in a system chooser, so the user picks the target app every time.
		context.startActivity(Intent.createChooser(intent, "选择分享方式"));
	}

	public static List<TextView> handlerBody(Context context,
			LinearLayout parent, String msg) {
		TextView text;
		List<TextView> texts = new ArrayList<TextView>();
		// Splits on a colon followed by a newline. "Title:\nbody1\nHead2:\nbody2" gives ["Title",
		// "body1\nHead2", "body2"]: the first part is bold, and the last is linkified. Each middle
		// part is cut at its last newline into content "body1\n" and bold title "Head2", added
		// content first.
		String regex = "\\:\n";
		String[] strs = msg.split(regex);
		for (int i = 0; i < strs.length; i++) {
			String str = strs[i];
			if (i == 0) {
				text = new TextView(context);
				text.setText(str);
				text.getPaint().setFakeBoldText(true);
				parent.addView(text);
				texts.add(text);
			} else if (i == strs.length - 1) {
				text = new TextView(context);
				text.setText(str);
				text.setAutoLinkMask(Linkify.WEB_URLS);
				text.setMovementMethod(LinkMovementMethod.getInstance());
				parent.addView(text);
				texts.add(text);
			} else {
				// With no newline in a middle part, index is -1, so content is empty and the whole
				// part becomes the bold title.
				int index = str.lastIndexOf("\n");
				String content = str.substring(0, index + 1);
				String title = str.substring(index + 1, str.length());
				TextView titleText = new TextView(context);
				TextView contentText = new TextView(context);
				titleText.setText(title);
				contentText.setText(content);
				titleText.getPaint().setFakeBoldText(true);
				contentText.setAutoLinkMask(Linkify.WEB_URLS);
				contentText.setMovementMethod(LinkMovementMethod.getInstance());
				parent.addView(contentText);
				parent.addView(titleText);
				texts.add(contentText);
				texts.add(titleText);
			}
		}
		return texts;
	}

	/**
	 * Adds the whole message as one linkified TextView, without the heading split done by
	 * handlerBody.
	 */
	public static List<TextView> handlerBodySingle(Context context,
			LinearLayout parent, String msg) {
		List<TextView> texts = new ArrayList<TextView>();
		TextView text;
		text = new TextView(context);
		text.setText(msg);
		text.setAutoLinkMask(Linkify.WEB_URLS);
		text.setMovementMethod(LinkMovementMethod.getInstance());
		parent.addView(text);
		texts.add(text);
		return texts;
	}

	public static void saveNetWorkImage(final Drawable drawable,
			final String imgUri, final Context context) {

		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		String filename;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File rootFile = ComParams.downloadParentFile;
			File dir = new File(rootFile.getPath(),
					ComParams.compPicTempFileName);
			if (!dir.exists())
				dir.mkdirs();
			// The name comes from getCacheDecodeString, the same derivation readFromFile and
			// getTempPicPath use, so later reads find the file.
			filename = dir.getPath() + File.separator
					+ getCacheDecodeString(imgUri);

			// getFolderSize truncates to whole mebibytes, so the clear runs once the folder holds
			// at least 10 × 1048576 bytes; it deletes the whole cache folder before this image is
			// written.
			try {
				// 判断文件总大小是否达到10M
				if (getFolderSize(dir) >= 10) {
					clearCacheFile(context);
					WypLog.e("提示", "清除缓存成功!");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				FileOutputStream out = new FileOutputStream(filename);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				// Without mounted storage the image goes to private app storage under the bare
				// name. getCacheDecodeString has already replaced every '/', which matters because
				// openFileOutput rejects names with path separators.
				filename = getCacheDecodeString(imgUri);
				FileOutputStream outStream = context.openFileOutput(filename,
						Context.MODE_PRIVATE);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				outStream.write(baos.toByteArray());
				WypLog.e("保存内存中的文件：", filename);
				outStream.flush();
				outStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static Bitmap readFromFile(String imgUri, Context context) {
		String fileName;
		Bitmap bitmap = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			byte[] buffer;
			// Storage is mounted here, so getTempPicPath returns the full external path.
			fileName = getTempPicPath(imgUri);
			try {
				FileInputStream inStream = new FileInputStream(fileName);
				/* 取得文件大小 */
				int size = inStream.available();
				buffer = new byte[size];
				inStream.read(buffer);
				Bitmap sdBitmap = BitmapFactory.decodeByteArray(buffer, 0, size);
				inStream.close();
				// A null decode falls through to private storage below, but an exception on the
				// external file returns null at once without trying private storage.
				if (sdBitmap != null) {
					return sdBitmap;
				}
			} catch (Exception e) {
				return bitmap;
			}
		}
		try {
			// 内存中的文件名不带路径, 与 saveNetWorkImage 写入时相同
			fileName = getCacheDecodeString(imgUri);
			byte[] buffer;
			// 从内存中读取
			FileInputStream inStream = context.openFileInput(fileName);
			/* 取得文件大小 */
			int size = inStream.available();
			buffer = new byte[size];
			inStream.read(buffer);
			Bitmap localBitmap = BitmapFactory.decodeByteArray(buffer, 0, size);
			inStream.close();
			WypLog.i("读取本地图片名：", fileName);
			bitmap = localBitmap;
		} catch (FileNotFoundException e) {
			// A missing private file yields null, which callers treat as not cached.
			return bitmap;
		} catch (IOException e) {
			return bitmap;
		}

		return bitmap;
	}

	/**
	 * 计算目录内包含的MB大小
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static long getFolderSize(File file) throws Exception {
		// Adds file lengths recursively and returns whole mebibytes, truncating; for example,
		// 15,000,000 bytes gives 14. listFiles returns null when the path is not a readable
		// directory, and the loop then throws NullPointerException.
		long size = 0;
		File[] fileList = file.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getFolderSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size / (1024 * 1024);
	}

	/**
	 * 删除图片缓存文件
	 */
	public static void clearCacheFile(Context context) {
		WypLog.e("提示", "正在清除缓存图片...");
		// With mounted storage only the temporary image folder is deleted; otherwise every file in
		// the app's private files directory is deleted, not only cached images.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File rootFile = ComParams.downloadParentFile;
			File dir = new File(rootFile.getPath(),
					ComParams.compPicTempFileName);
			if (dir.exists()) {
				deleteFile(dir.getAbsolutePath());
			}
		} else {
			String[] paths = context.fileList();
			for (String path : paths) {
				context.deleteFile(path);
			}
		}
	}

	/**
	 * 删除文件或者文件夹
	 */
	public static boolean deleteFile(String path) {
		WypLog.i("", "删除文件：" + path);
		// Returns true for an empty or nonexistent path, and false when the path exists but is
		// neither a file nor a directory. For a directory, children are deleted one by one and the
		// result is the deletion of the directory itself, which fails if any child remains.
		boolean result = true;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				if (file.isFile()) {
					return file.delete();
				} else if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (File f : files) {
						if (f.isFile()) {
							f.delete();
						} else if (f.isDirectory()) {
							deleteFile(f.getAbsolutePath());
						}
					}
					return file.delete();
				} else {
					return false;
				}
			}
		}
		return result;
	}

	/**
	 * @描述 拼凑图片名字
	 * @param imgUri
	 * @return
	 */
	public static String getTempPicPath(String imgUri) {
		String fileName;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File rootFile = ComParams.downloadParentFile;
			File dir = new File(rootFile.getPath(),
					ComParams.compPicTempFileName);
			fileName = dir.getPath() + File.separator
					+ getCacheDecodeString(imgUri);
		} else {
			fileName = getCacheDecodeString(imgUri);
		}
		return fileName;
	}

	public static String getCacheDecodeString(String url) {
		return url != null ? url.replaceAll("[.:/,%?&=]", "+").replaceAll(
				"[+]+", "+") : null;
	}

	public static int getWindowWidth(Context context) {
		// The context must be an Activity; the size is read in pixels from the window manager's
		// default display.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getWindowHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.heightPixels;
	}

	public static String getSpecifiedDayBefore(String specifiedDay, int before) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			// "MM-dd" has no year, so parsing yields 1970, and the arithmetic uses that year.
			// "03-01" minus 1 sets day 0, which the lenient Calendar rolls to "02-28". An
			// unparseable string leaves date null, and setTime then throws NullPointerException.
			date = new SimpleDateFormat("MM-dd").parse(specifiedDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day - before);

		return new SimpleDateFormat("MM-dd").format(c.getTime());
	}
	
	public static String getSpecifiedYearDayBefore(String specifiedDay, int before) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			// Same day arithmetic with the year kept; for example, "20200301" minus 1 gives
			// "20200229".
			date = new SimpleDateFormat("yyyyMMdd").parse(specifiedDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day - before);

		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	public static String getSpecifiedDayAfter(String specifiedDay, int before) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			date = new SimpleDateFormat("MM-dd").parse(specifiedDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Adding days rolls over through the lenient Calendar; for example, "12-31" plus 1 gives
		// "01-01" because the formatted result has no year.
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day + before);

		return new SimpleDateFormat("MM-dd").format(c.getTime());
	}
	
	public static String getSpecifiedYearDayAfter(String specifiedDay, int before) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyyMMdd").parse(specifiedDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day + before);

		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	public static void SendSMS(Context context, String messageInfo) {
		// The "smsto:" URI has no recipient, so the messaging app opens with only the body filled
		// in.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", messageInfo);
		context.startActivity(intent);
	}

	/**
	 * 秒转时
	 * */
	public static String formatSecond(int num) {
		int second = 0;
		int min = 0;
		int hour = 0;
		String time = null;
		// For example, 5 gives "00:05", 75 gives "01:15" and 3725 gives "01:02:05". A negative
		// input gives null, and hours above 99 print with more than two digits.
		if (num < 60 && num >= 0) {
			second = num;
			time = "00:" + String.format("%02d", second);
		} else if (num >= 60 && num < 3600) {
			min = num / 60;
			second = num % 60;
			time = String.format("%02d", min) + ":"
					+ String.format("%02d", second);
		} else if (num >= 3600) {
			hour = num / 3600;
			min = (num % 3600) / 60;
			second = (num % 3600) % 60;
			time = String.format("%02d", hour) + ":"
					+ String.format("%02d", min) + ":"
					+ String.format("%02d", second);
		}
		return time;
	}

	public static String getTwoWorkDate() {
		// 获取日历
		Calendar cal = Calendar.getInstance();
		// 资讯格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// 两天后
		cal.add(Calendar.DAY_OF_YEAR, 2);
		// DAY_OF_WEEK is 1 for Sunday and 7 for Saturday. A weekend target is pushed two more
		// days, so Thursday plus 2 is Saturday, which becomes Monday, and Friday plus 2 is Sunday,
		// which becomes Tuesday.
		int week = cal.get(Calendar.DAY_OF_WEEK);
		String date;
		if (week == 1) {// 星期日
			cal.add(Calendar.DAY_OF_YEAR, 2);
			date = sdf.format(cal.getTime());
		} else if (week == 7) {// 星期六
			cal.add(Calendar.DAY_OF_YEAR, 2);
			date = sdf.format(cal.getTime());
		} else {
			date = sdf.format(cal.getTime());
		}
		return date;
	}

	public static long twoDateDistance(long todayDate, long playDate) {
		// Whole minutes from the first time to the second, truncated; for example, 150000 ms gives
		// 2. Zero or negative gaps give 0.
		long timeLong = playDate - todayDate;
		if (timeLong <= 0) {
			return 0;
		}
		return timeLong / 1000 / 60;
	}

	/**
	 * The first parameter is dateB, so the result is true when the second argument is later than
	 * the first. Either string failing to parse gives false.
	 */
	public static boolean DateAisAfterDateB(String dateB, String dateA) {
		boolean flag = false;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date A = null;
		Date B = null;
		try {
			A = formatter.parse(dateA);
			B = formatter.parse(dateB);
			flag = A.after(B);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 资讯发布时间显示规则
	 * @param notify 发布时间（秒）
	 * @return
	 * @throws ParseException
	 */
	public static String lastTimeDistance(long notify) throws ParseException {
		String time = "";
		long aKINOUR = 1000 * 3600 * 24;
		long anHUR = 1000 * 60 * 60;
		long aMIN = 1000 * 60;
		long aSec = 1000;
		long now = System.currentTimeMillis(); // 取得系统当前时间
		// notify is in seconds and is multiplied by 1000 to compare with the millisecond clock. A
		// notify time in the future makes the difference negative, and the method returns an empty
		// string.
		long timeLong = now - notify * aSec;
		if (timeLong >= 0) {
			if (timeLong < aMIN) {
				time = timeLong / aSec + "秒前";
			} else if (timeLong < anHUR) {
				// Integer division truncates; for example, 3,599,000 ms gives 59 minutes.
				timeLong = timeLong / aSec / 60; // 转换成分钟
				time = timeLong + "分钟前";
			} else if (timeLong < aKINOUR) {
				// For example, 7,200,000 ms divided by 60, 1000 and 60 gives 2 hours.
				timeLong = timeLong / 60 / aSec / 60;
				time = timeLong + "小时前";
			} else if (timeLong < aKINOUR * 7) {
				// For example, 3 days and 5 hours in milliseconds divides down to 3.
				timeLong = timeLong / aSec / 60 / 60 / 24;
				time = timeLong + "天前";
			// 以下三个阈值为负数，超过一周时直接显示完整日期
			} else if (timeLong < -1875767296L) {
				timeLong = timeLong / aSec / 60 / 60 / 24 / 7;
				time = timeLong + "周前";
			} else if (timeLong < -1034371072L) {
				timeLong = timeLong / aSec / 60 / 60 / 24 / 7 / 4;
				time = timeLong + "月前";
			} else if (timeLong < -357892096L) {
				timeLong = timeLong / aSec / 60 / 60 / 24 / 7 / 4 / 12;
				time = timeLong + "年前";
			} else {
				// Formats the full publish time from the same milliseconds value used in the
				// difference above.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(notify * aSec);
				time = sdf.format(date);
			}
		}
		
		return time;
	}
	
	/**
	 * 首页消息红点
	 */
	public static void newsRedPoint(int style,boolean margin_toRight) {
	}
}
