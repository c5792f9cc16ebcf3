/*
 * Reads device, app and display facts from Android system services and builds dialing intents.
 * Each accessor queries its service on every call and keeps no state. The network and package
 * lookups turn failures into false, -1 or null. The telephony getters return whatever
 * TelephonyManager gives and pass on its exceptions, such as a missing permission.
 */
package wyp.library.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 手机系统对象工具类
 * 
 * 
 */
public class WypSystemTool {

	public static final String TAG = WypSystemTool.class.getSimpleName();

	/**
	 * 获得当前手机api
	 * 
	 * @return
	 */
	public static int getSdkVersion() {
		// Returns the SDK level of the running device; WypSizeTool compares it against version
		// codes.
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * 检测是否连接网络
	 */
	public static boolean isNetworkAvailable(Context context) {

		boolean connected = false;

		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
			// No active network gives a null NetworkInfo, which counts as not connected; a missing
			// service ends in the catch with the same result.
			if (netWorkInfo != null && netWorkInfo.isAvailable()) {
				connected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return connected;
	}

	/**
	 * 获得App的VersionCode
	 * 
	 * @param __context
	 * @return
	 */
	public static int getAppVersionCode(Context __context) {
		// -1 stays as the result when the lookup of the app's own package fails.
		int versionCode = -1;
		try {
			PackageManager __packageManager = __context.getPackageManager();
			PackageInfo __packInfo = __packageManager.getPackageInfo(__context.getPackageName(), 0);
			versionCode = __packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * 获得App的版本号
	 * 
	 * @param __context
	 * @return
	 */
	public static String getAppVersionName(Context __context) {
		String versionName = null;
		try {
			PackageManager __packageManager = __context.getPackageManager();
			PackageInfo __packInfo = __packageManager.getPackageInfo(__context.getPackageName(), 0);
			versionName = __packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**
	 * 获取手机号码
	 * 
	 * @param _context
	 * @return
	 */
	public static String getPhoneNum(Context _context) {
		// getLine1Number returns null when the number is unavailable.
		TelephonyManager phoneMgr = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		return phoneMgr.getLine1Number();
	}

	/**
	 * 获取IMEI串号，唯一识别码(IMEI:国际移动设备标识)，类型为String
	 * 
	 * @param _context
	 * @return
	 */
	public static String getIMEI(Context _context) {
		TelephonyManager _manager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		return _manager.getDeviceId();
	}

	/**
	 * 获取ICCID，这个对应着机器里SIM卡的"硬件"（或"固件"）序列号（即SIM卡内集成电路的IC卡号），类型为String
	 * 
	 * @param _context
	 * @return
	 */
	public static String getICCID(Context _context) {
		TelephonyManager _manager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		return _manager.getSimSerialNumber();
	}

	/**
	 * 获取IMSI，唯一识别码(IMSI:国际移动用户识别码)，类型为String
	 * 
	 * @param _context
	 * @return
	 */
	public static String getIMSI(Context _context) {
		TelephonyManager _manager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		return _manager.getSubscriberId();
	}

	/**
	 * 判断当前设备是手机 还是 平板
	 * 
	 * @param _context
	 *            :Context
	 * @return 平板返回 True，手机返回 False
	 */
	public static boolean isPad(Context _context) {
		// Below HONEYCOMB the method answers false without checking the screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 测试屏幕尺寸
			Configuration con = _context.getResources().getConfiguration();
			try {
				// 如果不存在 isLayoutSizeAtLeast 方法,则会抛出异常
				Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
				// Only an XLARGE layout or bigger returns true; a LARGE layout returns false.
				return (Boolean) mIsLayoutSizeAtLeast.invoke(con, Configuration.SCREENLAYOUT_SIZE_XLARGE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * 生成按下通话键的Intent（进入通话程序）
	 * 
	 * @param _phoneNum
	 * @return
	 */
	public static Intent call_1(String _phoneNum) {
		// Both call helpers put the number after a tel: prefix and start nothing; the caller must
		// pass the intent to startActivity.
		return new Intent(Intent.ACTION_CALL_BUTTON, Uri.parse("tel:" + _phoneNum));
	}

	/**
	 * 先进入拨号界面
	 * 
	 * @param _phoneNum
	 * @return
	 */
	public static Intent call_2(String _phoneNum) {
		// ACTION_DIAL shows the number in the dialer without placing a call.
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _phoneNum));
	}

	/**
	 * 读取硬件序列号
	 * 
	 * @return 读取硬件序列号
	 */
	public static String getInstallationId() {
		// Returns Build.SERIAL, a device-level value rather than one generated per install.
		return Build.SERIAL;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		// Reads the pixel width from DisplayMetrics, unlike WypSizeTool.getScreenWidth, which asks
		// the window's Display.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 获取手机密度
	 * 
	 * @param context
	 * @return
	 */
	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {

		// Rounds the same way as WypSizeTool.dp2px, with the density read through
		// getScreenDensity.
		final float scale = getScreenDensity(context);

		// Adding 0.5 rounds non-negative results half up.
		return (int) (dpValue * scale + 0.5);
	}

}
