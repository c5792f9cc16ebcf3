package wyp.library.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * 外部程序打开程序工具类
 * 
 * 
 */
public class WypExternalAppTool {

	/**
	 * 打开新浪微博
	 * 
	 * @param __activity
	 * @param __url
	 *            要用浏览器打开的新浪微博地址
	 */
	public static void openSinaWeibo(Activity __activity, String __url) {
		// Only opens the address in a browser; it never targets the Weibo app.
		WypHttpTool.openUrl4Browser(__activity, __url);
	}

	/**
	 * 打开微信
	 * 
	 * @param __activity
	 * @param __url
	 *            交给微信打开的地址
	 */
	public static void openWeiXin(Activity __activity, String __url) {
		try {
			Intent __intent = new Intent(Intent.ACTION_VIEW);
			// Limits the intent to the WeChat package. If that app is missing, the address opens
			// in a browser.
			__intent.setPackage("com.tencent.mm");
			// 此处可以替换为任何你想分享的内容
			__intent.putExtra(Intent.EXTRA_SUBJECT, "share");
			// NEW_TASK lets the target start in its own task.
			__intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			__intent.setData(Uri.parse(__url));
			__activity.startActivity(__intent);
		} catch (ActivityNotFoundException e) {
			WypHttpTool.openUrl4Browser(__activity, __url);
		} catch (SecurityException e) {
			// 无权直接打开时，启动微信主界面
			Intent __intent = new Intent();
			// The fallback opens the app's launcher screen and drops __url, so the address is not
			// passed on.
			ComponentName __cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			__intent.setAction(Intent.ACTION_MAIN);
			__intent.addCategory(Intent.CATEGORY_LAUNCHER);
			__intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			__intent.setComponent(__cmp);
			__activity.startActivity(__intent);
		}
	}
}
