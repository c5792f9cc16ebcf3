/*
 * Base Application that, in onCreate, publishes itself through the static share field and loads
 * its preferences. It then starts the Baidu map SDK and copies the subclass's debug and test-data
 * flags into the logging and HTTP settings before opening the Session. Subclasses supply the host
 * path, area code and those flags.
 */
package com.pelnoro.nsfwlib;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.baidu.mapapi.SDKInitializer;
import com.pelnoro.db.Session;
import com.pelnoro.nsfwlib.update.WypHttpUtilsSubclas;

import java.util.List;

import wyp.library.tools.WypLog;

public abstract class NsfwApplication extends Application {
	public static final String TAG = NsfwApplication.class.getSimpleName();
	public static  NsfwApplication share = null;
	public Session session;
	public static final String LATEST_TIME = "latest_time";
	public static final String READ_ME = "标记";
	public SharedPreferences sharePreferences;
	public boolean isFirstLaunch = false;

	@Deprecated
	public final String getPath() {
		return getHostPath() + "nsfwPhone/";
	}
	
	@Deprecated
	public final String getImagePath() {
		return getHostPath();
	}
	
	public abstract String getAreaCode();

	@Override
	public void onCreate() {
		super.onCreate();
		share = this;
		// The preferences file is named after the concrete subclass, so each subclass gets its own
		// store; isFirstLaunch defaults to true when the key is absent.
		sharePreferences	=  super.getSharedPreferences(getClass().getName(),MODE_PRIVATE);
		isFirstLaunch = sharePreferences.getBoolean("isFirstLaunch", true);
		initBaiduMap();
		WypLog.isShow	= isDebug();
		WypHttpUtilsSubclas.IS_TEST	= useTestData();
		session = Session.share();
	}
	
	public abstract boolean isDebug();
	
	public abstract String getHostPath();
	
	// 是否使用测试数据
	public abstract boolean useTestData();
	
	/**
	 * 判断是否安装米宝
	 */
	public boolean isInstalledMibao(){
		boolean installed = false;
		// Scans every installed package for an exact package-name match and stops at the first
		// hit.
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);  
		for (int i = 0; i < packages.size(); i++) {  
			PackageInfo info = packages.get(i);
			if("com.pelnoro.kl".equals(info.packageName)){
				installed = true;
				break;
			}
		}
		return installed;
	}
	
	public void initBaiduMap(){
		SDKInitializer.initialize(this);
	}
}
