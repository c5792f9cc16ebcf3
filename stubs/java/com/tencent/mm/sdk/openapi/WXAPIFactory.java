package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat open SDK's factory (see IWXAPI). The API it makes looks for the WeChat
 * app through the package manager; a request is handed to that app as a plain text share.
 */
public class WXAPIFactory {

	/** The WeChat app's package. */
	static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {

			private String registered;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0) != null;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (!isWXAppInstalled() || req == null || req.message == null) {
					return false;
				}
				String text = req.message.mediaObject != null ? req.message.mediaObject.text : req.message.description;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(WECHAT_PACKAGE);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, text);
				intent.putExtra("appId", registered != null ? registered : appId);
				intent.putExtra("transaction", req.transaction);
				intent.putExtra("scene", req.scene);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
