/*
 * Shows the launch screen while startup work runs, then opens the guide page on first use or the
 * main screen on later launches. init records the start time, restores or creates the device id,
 * restarts the network-state service, offers network settings when offline and staggers six
 * loading animations. A background loop polls every 300 ms. When the network is up it sends
 * message 131, and when taskFinish is set it holds the screen until at least 2000 ms have passed
 * and sends 118. Messages 121, 122 and 166 chain an optional update check into the news-count
 * request, and that request's success or failure callback sets taskFinish.
 */
package com.pelnoro.nsfw.fx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.AddRecoderGZBTask;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.GetAllCategoryTask;
import com.pelnoro.nsfw.fx.old.NetStateService;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.model.AppUpdateInfoModel;
import com.pelnoro.nsfw.model.NewsNumModel;
import com.pelnoro.nsfw.task.AppUpdateCheckTask;
import com.pelnoro.nsfw.task.NewsNumTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;

/**
 * 
 * 类描述：闪屏界面
 *
 */
public class SplashActivity extends Activity implements WypHttpTask.TaskDelegate{

	private final static String TAG = "SplashActivity";
	// 开始时间
	private long startTime = 0;
	// 结束时间
	private long endTime = 0;
	// 任务执行时长
	private long taskTime = 0;
	// 子线程运行标识
	private boolean threadFlag = false;
	// 任务完成标识
	private boolean taskFinish = false;
	
	/**
	 * Set once checkNetworkTask has run, so init offers the settings dialog at most once per
	 * instance.
	 */
	private boolean networkChecked = false;
	/**
	 * Previous launch time, read in init before the stored value is overwritten with the current
	 * time, and passed to GetAllCategoryTask.
	 */
	private String lastloginTime;
	
	/**
	 * Guards message 131, which the polling loop may send every 300 ms while the network is up, so
	 * the category load starts only once.
	 */
	private boolean canLoadingNetData = false;
	
	/**
	 * 子线程
	 */
	private Thread thread = new Thread(new Runnable() {

		@Override
		public void run() {
			// Runs until onDestroy clears threadFlag; since each pass sleeps 300 ms, the loop ends
			// within one tick after that, or after any remaining minimum-time sleep.
			while (threadFlag) {
				if(taskFinish){
					// 获取结束时间
					endTime = System.currentTimeMillis();
					WypLog.i(TAG,"初始化加载完成");
					// 计算任务执行时长
					taskTime = endTime-startTime;
					try {
						// Keeps the splash up for at least 2000 ms: if the work took 700 ms it
						// sleeps 1300 ms before sending 118, and after 2000 ms or more it sends at
						// once.
						if(taskTime<2000){
							Thread.sleep(2000-taskTime);
						}
						handler.sendEmptyMessage(118);
						// Cleared so 118 is sent once per completion rather than on every pass.
						taskFinish = false;
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				// Sent on every pass while the network is up; the handler's canLoadingNetData flag
				// turns the repeats into no-ops.
				if(ComParams.ISNETWORKOK) {
					handler.sendEmptyMessage(131); 	
				}
				// Closes the network-settings dialog opened by checkNetworkTask once connectivity
				// is reported back, and drops the reference so this runs only once.
				if(dialog != null) {
					if(ComParams.ISNETWORKOK){
						WypLog.i(TAG, "恢复网络，关闭dialog");
						dialog.dismiss();
						dialog = null;
					}
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	
	});
	
	/**
	 * Runs the startup steps on the main thread by message code. Codes 121, 122, 145 and 166 form
	 * the chain from the update check to the news count; 123, 124, 125, 127 and 128 are not sent
	 * within this class.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 118:
				// First launch: FIRST_USER is still 0, so it is set to 2 and the guide page opens;
				// the news-count callback has already read the 0, because 118 only follows it.
				if(sharedPreferences.getInt("FIRST_USER", 0) == 0){
					sharedPreferences.edit().putInt("FIRST_USER", 2).commit();
					Utils.startActivityFinish(context, YDActivity.class);
				}else{
					// 设置未登录状态
					UserInfoManager.getInstance().setUSERINFO(null);
					UserInfoManager.getInstance().setLogin(false);
					// 添加工作包记录
					new AddRecoderGZBTask(context).execute(new String[] {ComParams.phoneid}); 	
					Utils.startActivityFinish(context, MainActivity.class);
				}
				break;
			case 121:
				// 网络正常且允许升级时检查客户端升级
				if(ComParams.ISNETWORKOK && ComParams.APPCANUPDATE){
					Map<String, Object> data = new HashMap<String, Object>();
					data.put("version", app_version);
					new AppUpdateCheckTask(-2, SplashActivity.this).execute(data);
				}else{
					handler.sendEmptyMessage(122);
				}
				break;
			case 122:
				// Update handling is done, so the news-count request follows.
				handler.sendEmptyMessage(166);
				break;
			case 123:
				installapk(ComParams.downloadFile);
				break;
			case 124:
				Utils.toastMessage(context, "升级下载文件失败，请稍后再试!");
				// A failed download does not stop startup; it continues with the news count.
				handler.sendEmptyMessage(166);
				break;
			case 125:
				WypLog.e(TAG, "后台下载");
				// A background download sends startup straight to the next screen, skipping the
				// news count.
				handler.sendEmptyMessage(118);
				break;
			case 127:
			case 128:	
				// Both codes restart the chain at the update check.
				handler.sendEmptyMessage(121);
				break;
			case 131:
				if(!canLoadingNetData) {
					canLoadingNetData = true;
					new GetAllCategoryTask(context, handler).execute(new String[]{lastloginTime});  // 加载网络数据
				}
				break;
			case 145:
				WypLog.e(TAG,"检查客户端升级失败");
				handler.sendEmptyMessage(122);
				break;
			case 166:
				new NewsNumTask(-1, SplashActivity.this).execute();
				break;
			default:
				break;
			}
		}
	};
	
	private Activity context;
	private SharedPreferences sharedPreferences;
	private String app_version;
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WypLog.e(TAG, "onCreate");
		setContentView(R.layout.activity_splash);
		init();
	}

	/**
	 * Shows the network-settings dialog when Utils.checkNet reports no connection, storing it so
	 * the polling loop can dismiss it later.
	 */
	protected void checkNetworkTask() {
		if(!Utils.checkNet(context)){
			dialog = Utils.showNetSettingDialog(context, handler);
			WypLog.i(TAG, "检查网络,弹出网络设置");
		}
		networkChecked = true;
	}

	/**
	 * 安装APK
	 * @param downloadFile
	 */
	private void installapk(File downloadFile) {
		// Opens the downloaded file with the package-archive MIME type so the system installer
		// handles it; NEW_TASK lets it start from this context, and finishing the splash ends the
		// startup flow here.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(downloadFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}
	
	/**
	 * Messages posted by the polling loop are handled on the main thread only after onCreate
	 * returns, so fields set after thread.start, such as sharedPreferences, are in place by then.
	 */
	private void init(){
		// 记录闪屏开始显示时间
		startTime = System.currentTimeMillis();
		context = this;
		
		threadFlag = true;
		thread.start();
		sharedPreferences = getSharedPreferences("APP_DATA_INFO", Activity.MODE_PRIVATE);
		try {
			app_version = Utils.getVersionName(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 获得客户端ID
		String uuid = sharedPreferences.getString("PHONEID", null);
		// The device id is made once as a random UUID and kept in preferences, so later launches
		// reuse it.
		if(TextUtils.isEmpty(uuid)){
			UUID deviceUuid = UUID.randomUUID();
			ComParams.phoneid = deviceUuid.toString();
			sharedPreferences.edit().putString("PHONEID", ComParams.phoneid).commit();
		}else{
			ComParams.phoneid = uuid;
		}
		
		// Reads the previous launch time, falling back to a fixed default when none is stored,
		// then stores the current time for the next launch.
		lastloginTime = sharedPreferences.getString("LASTLOGINTIME", "1396281600000");
		sharedPreferences.edit().putString("LASTLOGINTIME", String.valueOf(System.currentTimeMillis())).commit();
		
		// 启动服务
		Intent intent = new Intent(context,NetStateService.class);
		// 判断该服务是否已经存在，先关闭
		if(Utils.isServiceRunning(context, NetStateService.class.getName())) {
			WypLog.i(TAG, "stopService");
			stopService(intent);
		}
		// The intent is kept in UserInfoManager, and any running instance was stopped above, so
		// this start begins the service anew.
		UserInfoManager.getInstance().setmNetCheckService(intent);
		startService(intent);
		WypLog.i(TAG, "startService--NetStateService");
		
		// 检查网络情况，提供网络设置
		if(!networkChecked)
			checkNetworkTask();

		// 载入闪屏
		loading();
		
	}
	
	private ImageView aimageview1;
	private AnimationDrawable animation1;
	private ImageView aimageview2;
	private AnimationDrawable animation2;
	private ImageView aimageview3;
	private AnimationDrawable animation3;
	private ImageView aimageview4;
	private AnimationDrawable animation4;
	private ImageView aimageview5;
	private AnimationDrawable animation5;
	private ImageView aimageview6;
	private AnimationDrawable animation6;
	
	/**
	 * Gives all six images the same animation background, then schedules runAutoSwitch to start
	 * them one by one from 100 ms on.
	 */
	private void loading(){
		aimageview1 = (ImageView) findViewById(R.id.iv_splash01);
		aimageview1.setBackgroundResource(R.anim.loadanimation);
		aimageview2 = (ImageView) findViewById(R.id.iv_splash02);
		aimageview2.setBackgroundResource(R.anim.loadanimation);
		aimageview3 = (ImageView) findViewById(R.id.iv_splash03);
		aimageview3.setBackgroundResource(R.anim.loadanimation);
		aimageview4 = (ImageView) findViewById(R.id.iv_splash04);
		aimageview4.setBackgroundResource(R.anim.loadanimation);
		aimageview5 = (ImageView) findViewById(R.id.iv_splash05);
		aimageview5.setBackgroundResource(R.anim.loadanimation);
		aimageview6 = (ImageView) findViewById(R.id.iv_splash06);
		aimageview6.setBackgroundResource(R.anim.loadanimation);
		
		handler.postDelayed(runAutoSwitch, 100);
	}

	/**
	 * Which image runAutoSwitch starts next; values above 6 mean all have started.
	 */
	private int count = 1;
	/**
	 * Each run starts one image's animation and reschedules itself 400 ms later. Starts fall at
	 * about 100, 500, 900, 1300, 1700 and 2100 ms, and the seventh run at 2500 ms removes the
	 * callback instead of rescheduling. The cast requires the background set in loading to be an
	 * AnimationDrawable.
	 */
	Runnable runAutoSwitch = new Runnable(){
		public void run(){
            switch(count){ 
            case 1:
            	animation1 = (AnimationDrawable)aimageview1.getBackground();
                animation1.start();
                handler.postDelayed(runAutoSwitch, 400);
                count++;
                break;
            case 2:
            	animation2 = (AnimationDrawable)aimageview2.getBackground();
                animation2.start();
                handler.postDelayed(runAutoSwitch, 400);
                count++;
                break;
            case 3:
            	animation3 = (AnimationDrawable)aimageview3.getBackground();
                animation3.start();
                handler.postDelayed(runAutoSwitch, 400);
                count++;
                break;
            case 4:
            	animation4 = (AnimationDrawable)aimageview4.getBackground();
                animation4.start();
                handler.postDelayed(runAutoSwitch, 400);
                count++;
                break;
            case 5:
            	animation5 = (AnimationDrawable)aimageview5.getBackground();
                animation5.start();
                handler.postDelayed(runAutoSwitch, 400);
                count++;
                break;
            case 6:
            	animation6 = (AnimationDrawable)aimageview6.getBackground();
                animation6.start();
                handler.postDelayed(runAutoSwitch, 400);
                count++;
                break;
            default:
            	handler.removeCallbacks(runAutoSwitch);
            	count++;
            	break;
            }
		}
	};
	
	/**
	 * Stops whichever animations were started; the null checks cover a destroy that comes before
	 * runAutoSwitch reached every image.
	 */
	private void closeAnim(){
		if(animation1!=null){
			if(animation1.isRunning()){
				animation1.stop();
			}
		}
		if(animation2!=null){
			if(animation2.isRunning()){
				animation2.stop();
			}
		}
		if(animation3!=null){
			if(animation3.isRunning()){
				animation3.stop();
			}
		}
		if(animation4!=null){
			if(animation4.isRunning()){
				animation4.stop();
			}
		}
		if(animation5!=null){
			if(animation5.isRunning()){
				animation5.stop();
			}
		}
		if(animation6!=null){
			if(animation6.isRunning()){
				animation6.stop();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing threadFlag ends the polling loop after its current pass.
		this.threadFlag = false;
		closeAnim();
		super.onDestroy();
	}

	/**
	 * If task -1 (news count) fails, taskFinish is still set, so the splash proceeds after a
	 * toast; if task -2 (update check) fails, startup goes through 145 to the news count.
	 */
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// 新闻数获取失败
		if(_taskId == -1) {
			// Toast显示
			Toast.makeText(SplashActivity.this, "初始化失败：新闻信息获取失败", Toast.LENGTH_LONG).show();
			taskFinish = true;
			
		} else if(_taskId == -2) {
			// 检查客户端升级失败, 继续启动
			handler.sendEmptyMessage(145);
		}
	}

	/**
	 * Task -1 works out per-item counts for seven categories and sets taskFinish; task -2 shows
	 * the update dialog when isUpdate is "1", and otherwise moves on to the news count.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		if(_taskId == -1) {
			
			boolean first_flag = false;
			NewsNumModel models = (NewsNumModel) _object;
			// FIRST_USER is still 0 on the first launch, because 118, which sets it, only follows
			// taskFinish.
			if(sharedPreferences.getInt("FIRST_USER", 0) == 0) {
				first_flag = true;
			}
			
			// Each category arrives as numbers joined by '-', one per item, and is compared with
			// two stored strings: the running local counts (_l) and the server values from the
			// previous run (_old).
			String ywblArray_new[] = models.getYwbl().split("-"); // 从网络获取的
			String xxcxArray_new[] = models.getXxcx().split("-");
			String zcfgArray_new[] = models.getZcfg().split("-");
			String xxgkArray_new[] = models.getXxgk().split("-");
			String bsznArray_new[] = models.getBszn().split("-");
			String fcszlArray_new[] = models.getFcszl().split("-");
			String tzggArray_new[] = models.getTzgg().split("-");
			
			String ywblArray_new_l[] = sharedPreferences.getString("ywbl_new_l", "").split("-"); // 本地保存的
			String xxcxArray_new_l[] = sharedPreferences.getString("xxcx_new_l", "").split("-");
			String zcfgArray_new_l[] = sharedPreferences.getString("zcfg_new_l", "").split("-");
			String xxgkArray_new_l[] = sharedPreferences.getString("xxgk_new_l", "").split("-");
			String bsznArray_new_l[] = sharedPreferences.getString("bszn_new_l", "").split("-");
			String fcszlArray_new_l[] = sharedPreferences.getString("fcszl_new_l", "").split("-");
			String tzggArray_new_l[] = sharedPreferences.getString("tzgg_new_l", "").split("-");
			
			// 本地保存的上次获取值
			String ywblArray_new_old[] = null;
			String xxcxArray_new_old[] = null;
			String zcfgArray_new_old[] = null;
			String xxgkArray_new_old[] = null;
			String bsznArray_new_old[] = null;
			String fcszlArray_new_old[] = null;
			String tzggArray_new_old[] = null;
			if(!first_flag) {
				ywblArray_new_old = sharedPreferences.getString("ywbl_new_old", "").split("-");
				xxcxArray_new_old = sharedPreferences.getString("xxcx_new_old", "").split("-");
				zcfgArray_new_old = sharedPreferences.getString("zcfg_new_old", "").split("-");
				xxgkArray_new_old = sharedPreferences.getString("xxgk_new_old", "").split("-");
				bsznArray_new_old = sharedPreferences.getString("bszn_new_old", "").split("-");
				fcszlArray_new_old = sharedPreferences.getString("fcszl_new_old", "").split("-");
				tzggArray_new_old = sharedPreferences.getString("tzgg_new_old", "").split("-");
				
				// On later runs, item 4 of xxcx and item 6 of xxgk drop their local carry-over, so
				// they show only the server change; this needs those stored strings to hold at
				// least five and seven parts.
				xxcxArray_new_l[4] = "0";
				
				xxgkArray_new_l[6] = "0";
			}

			// 把本次获取的保存到上次获取中
			sharedPreferences.edit().putString("ywbl_new_old", models.getYwbl()).commit();
			sharedPreferences.edit().putString("xxcx_new_old", models.getXxcx()).commit();
			sharedPreferences.edit().putString("zcfg_new_old", models.getZcfg()).commit();
			sharedPreferences.edit().putString("xxgk_new_old", models.getXxgk()).commit();
			sharedPreferences.edit().putString("bszn_new_old", models.getBszn()).commit();
			sharedPreferences.edit().putString("fcszl_new_old", models.getFcszl()).commit();
			sharedPreferences.edit().putString("tzgg_new_old", models.getTzgg()).commit();

			// Handles up to ten items per category. On the first run each item takes the server
			// value as is; later runs use local + new - old, so local 3, server 10 and previous 7
			// give 6. Only ywbl, xxcx, zcfg and xxgk add into a *_news_num total, and += adds onto
			// whatever those statics already hold. Every part must parse as an int.
			for(int i=0;i<10;i++) {
				if(ywblArray_new.length>i) {
					ComParams.ywbl_new[i] = first_flag ? ywblArray_new[i] 
												: String.valueOf(Integer.parseInt(ywblArray_new_l[i])+Integer.parseInt(ywblArray_new[i])-Integer.parseInt(ywblArray_new_old[i]));
					ComParams.ywbl_news_num += Integer.parseInt(ComParams.ywbl_new[i]);
				}
				
				if(xxcxArray_new.length>i) {
					ComParams.xxcx_new[i] = first_flag ? xxcxArray_new[i] 
											: String.valueOf(Integer.parseInt(xxcxArray_new_l[i])+Integer.parseInt(xxcxArray_new[i])-Integer.parseInt(xxcxArray_new_old[i]));
					ComParams.xxcx_news_num += Integer.parseInt(ComParams.xxcx_new[i]);
				}
				
				if(zcfgArray_new.length>i) {
					ComParams.zcfg_new[i] = first_flag ? zcfgArray_new[i] 
										    : String.valueOf(Integer.parseInt(zcfgArray_new_l[i])+Integer.parseInt(zcfgArray_new[i])-Integer.parseInt(zcfgArray_new_old[i]));
					ComParams.zcfg_news_num += Integer.parseInt(ComParams.zcfg_new[i]);
				}
				
				if(xxgkArray_new.length>i) {
					ComParams.xxgk_new[i] = first_flag ? xxgkArray_new[i] 
											: String.valueOf(Integer.parseInt(xxgkArray_new_l[i])+Integer.parseInt(xxgkArray_new[i])-Integer.parseInt(xxgkArray_new_old[i]));
					ComParams.xxgk_news_num += Integer.parseInt(ComParams.xxgk_new[i]);
				}
				
				if(bsznArray_new.length>i) {
					ComParams.bszn_new[i] = first_flag ? bsznArray_new[i]
										    : String.valueOf(Integer.parseInt(bsznArray_new_l[i])+Integer.parseInt(bsznArray_new[i])-Integer.parseInt(bsznArray_new_old[i]));
				}
				
				if(fcszlArray_new.length>i) {
					ComParams.fcszl_new[i] = first_flag ? fcszlArray_new[i]
										     : String.valueOf(Integer.parseInt(fcszlArray_new_l[i])+Integer.parseInt(fcszlArray_new[i])-Integer.parseInt(fcszlArray_new_old[i]));
				}
				
				if(tzggArray_new.length>i) {
					ComParams.tzgg_new[i] = first_flag ? tzggArray_new[i]
											: String.valueOf(Integer.parseInt(tzggArray_new_l[i])+Integer.parseInt(tzggArray_new[i])-Integer.parseInt(tzggArray_new_old[i]));
				}
				
			}
			
			taskFinish = true;
		}else if(_taskId == -2) {
			AppUpdateInfoModel bean = (AppUpdateInfoModel)_object;
			// Only the exact string "1" means an update is offered; the dialog is given the
			// handler.
			if(bean.getIsUpdate().equals("1")) {
				WypLog.i(TAG, "客户端需要升级");
				// 客户端需要升级,提示弹出框
				Utils.showAppUpdateDialogChoice(context, bean, handler);
			} else {
				WypLog.i(TAG, "客户端不需要升级");
				handler.sendEmptyMessage(122);
			}
		}
	}
}
