/*
 * Static fields shared across the app: network and update flags, the current tab, contact
 * constants, per-menu new-item counters, login and SMS verification state, and download file
 * locations. Any class can read and write them; only ISNETWORKOK is volatile.
 */
package com.pelnoro.nsfw.fx.old;

import java.io.File;

import android.os.Environment;

import com.pelnoro.nsfw.Constant;
import com.sollavik.easytax.R;

/** 全局参数: the app's shared state and constants. */
public class ComParams {

	/** 网络是否可用, kept by NetStateService */
	public static volatile boolean ISNETWORKOK;
	public static boolean APPCANUPDATE = true;
	public static String APP_VERSION = "1.0";
	public static boolean ISCHANGEUSER;
	public static boolean ISHASWSB;
	public static boolean ISAPPOINT;
	/** 当前显示的页 (tab id) */
	public static int PAGE_VIEW_ID = R.id.main_rb_business;

	public static String OFFICIAL_PHONE = "969988";
	public static String OFFICIAL_WEB = Constant.HOST_PATH;
	public static String WX_AppID = "wx_easytax";
	public static String sinapackage = "com.sina.weibo";
	public static String sinaclassname = "com.sina.weibo.EditActivity";

	public static final String YWBL_CN = "业务办理";
	public static final String XXCX_CN = "信息查询";
	public static final String ZCFG_CN = "政策法规";
	public static final String XXGK_CN = "交互中心";

	/** 各菜单的新消息数 */
	public static String[] ywbl_new = zeros();
	/**
	 * Each menu gets its own array from zeros(), so writing one menu's count leaves the others
	 * unchanged.
	 */
	public static String[] xxcx_new = zeros();
	public static String[] zcfg_new = zeros();
	public static String[] xxgk_new = zeros();
	public static String[] bszn_new = zeros();
	public static String[] fcszl_new = zeros();
	public static String[] tzgg_new = zeros();

	public static int ywbl_news_num, xxcx_news_num, zcfg_news_num, xxgk_news_num;
	public static int jyzx_new, jyzx_new_old, wsb_new, wsb_new_old;
	/** 列表前几条显示新标记 */
	public static int number_new;

	public static String phoneid;
	/** 登录类型: 1 法人, 2 办税员, 4 财务负责人 */
	public static String loginMark = "1";

	public static boolean COUNTDOWN, TIMER_FLAG;
	public static int SMS_VERIFY_TIME = 60;
	public static int SMS_VERIFY_RANDOM_NUM;
	public static String SMS_VERIFY_PHONE;

	/**
	 * Resolved once, when the class loads, under the external storage root.
	 */
	public static File downloadParentFile = new File(Environment.getExternalStorageDirectory(), "easytax");
	public static File downloadFile;
	public static String compPicFileName = "pic";
	public static String compPicTempFileName = "pic_temp";

	/**
	 * Builds a new array of 10 entries, each the string "0", so counters start at zero as text.
	 */
	private static String[] zeros() {
		String[] news = new String[10];
		java.util.Arrays.fill(news, "0");
		return news;
	}
}
