/*
 * Keeps the signed-in user's state for the whole process: a login flag, the user info model, a
 * category list, a menu flag, the old password, NSRSBH, bsylxdh, and two service Intents.
 * getInstance creates the one shared instance lazily with double-checked locking. The accessors
 * take no lock, and the values stay until a setter overwrites them, since nothing here clears
 * them.
 */
package com.pelnoro.nsfw.fx.login;

import android.content.Intent;

import com.pelnoro.nsfw.fx.old.DataInputInfoBean;
import com.pelnoro.nsfw.fx.old.LoginTaxInfoModel;

import java.util.List;

/**
 * 管理登录信息的类
 */
public class UserInfoManager {
	/**
	 * volatile means a thread that sees a non-null reference also sees a fully constructed object.
	 */
	private static volatile UserInfoManager userInfoManger;
	private LoginTaxInfoModel USERINFO;
	private List<DataInputInfoBean> ALLCATEGORY;
	private String MENU_FLAG;
	private String USER_OLD_PWD;
	private String NSRSBH;
	private boolean isLogin;
	
	private String bsylxdh;

	private Intent mDownloadService;
	private Intent mNetCheckService;

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private UserInfoManager() {
	}

	/**
	 * 单例 获取UserInfoManager对象
	 */
	public static UserInfoManager getInstance() {
		if (null == userInfoManger) {
			synchronized (UserInfoManager.class) {

				// The second check stops two threads that both saw null from each creating an
				// instance.
				if (null == userInfoManger) {
					userInfoManger = new UserInfoManager();
				}
			}
		}
		return userInfoManger;
	}

	public LoginTaxInfoModel getUSERINFO() {
		return USERINFO;
	}

	public void setUSERINFO(LoginTaxInfoModel uSERINFO) {
		USERINFO = uSERINFO;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public List<DataInputInfoBean> getALLCATEGORY() {
		return ALLCATEGORY;
	}

	public void setALLCATEGORY(List<DataInputInfoBean> allCategory) {
		ALLCATEGORY = allCategory;
	}

	public String getUSER_OLD_PWD() {
		return USER_OLD_PWD;
	}

	public void setUSER_OLD_PWD(String USER_OLD_PWD) {
		this.USER_OLD_PWD = USER_OLD_PWD;
	}

	public String getNSRSBH() {
		return NSRSBH;
	}

	public void setNSRSBH(String nSRSBH) {
		NSRSBH = nSRSBH;
	}

	public String getMENU_FLAG() {
		return MENU_FLAG;
	}

	public void setMENU_FLAG(String mENU_FLAG) {
		MENU_FLAG = mENU_FLAG;
	}

	public String getBsylxdh() {
		return bsylxdh;
	}

	public void setBsylxdh(String bsylxdh) {
		this.bsylxdh = bsylxdh;
	}

	public Intent getmDownloadService() {
		return mDownloadService;
	}

	public void setmDownloadService(Intent mDownloadService) {
		this.mDownloadService = mDownloadService;
	}

	public Intent getmNetCheckService() {
		return mNetCheckService;
	}

	public void setmNetCheckService(Intent mNetCheckService) {
		this.mNetCheckService = mNetCheckService;
	}

}
