/*
 * Keeps update details in a lazily created singleton and classifies the installed version against
 * them; callers fill the public fields, then call getUpdateType.
 */
package com.pelnoro.nsfw.update;

import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.tools.WypSystemTool;

public class UpdateManager {
	private static UpdateManager instance;

	public static UpdateManager share(){
		if (instance == null)
			instance = new UpdateManager();
		return instance;
	}
	
	private UpdateManager(){
		
	}

	public int versionCode;
	
	public int updateTag;

	// 更新信息
	public String updateInfo;

	// 下载地址
	public String updateUrl;

	// 安装包名称
	public String appNmae;
	
	public UpdateType getUpdateType(){
		UpdateType updateType = UpdateType.UPDATE_TYPE_NONE;
		// Needs NsfwApplication.onCreate to have run first, since share stays null until then.
		int currentVersion = WypSystemTool.getAppVersionCode(NsfwApplication.share.getApplicationContext());
		// A nonzero updateTag makes a newer version required, and zero makes it optional.
		if(currentVersion < instance.versionCode){
			if(instance.updateTag !=  0){
				updateType = UpdateType.UPDATE_TYPE_REQUEST;
			}else{
				updateType = UpdateType.UPDATE_TYPE_OPTION;
			}
		}
		return updateType;
	}
}
