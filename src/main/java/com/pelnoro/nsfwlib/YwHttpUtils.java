/*
 * Sends POST requests to the server after adding app and device parameters, and logs the request
 * and response when logging is on; an overload with a Boolean third argument answers from bundled
 * asset files instead. Path calls prepend the host path and go through the URL method, which adds
 * the default parameters to the caller's map before handing it to WypHttpUtils.
 */
package com.pelnoro.nsfwlib;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

import wyp.library.http.WypHttpUtils;
import wyp.library.tools.WypLog;
import wyp.library.tools.WypSystemTool;

public class YwHttpUtils {

	/**
	 * 日志标签
	 */
	public static final String TAG = YwHttpUtils.class.getSimpleName();

	/**
	 * Builds the full address by appending the path to the application's host path, then posts to
	 * it.
	 */
	public static String sendPostMethod4Path(String __path,
			Map<String, Object> __params, String __encoding)
			throws ClientProtocolException, IOException {
		String __url = new StringBuilder(String.valueOf(NsfwApplication.share.getHostPath()))
				.append(__path).toString();
		return sendPostMethod4Url(__url, __params, __encoding);
	}

	public static String sendPostMethod4Url(String __url,
			Map<String, Object> __params, String __encoding)
			throws ClientProtocolException, IOException {

		// The defaults are written into the caller's map, so the map must be mutable, and any
		// caller values under areaCode, appName, phoneType or phone_id are overwritten.
		__addDefaultParams(__params);

		// 判断日志是否显示
		if (WypLog.isShow) {
			StringBuilder __sb = new StringBuilder();
			String url = __url;
			// The query string built here is only for the log, and the request itself still posts
			// the parameters to the bare URL. The first entry gets "?" and each later one "&",
			// e.g. a?x=1&y=2.
			int i = 0;
			for (Map.Entry<String, Object> _entry : __params.entrySet()) {
				int next = i + 1;
				if (i == 0) {
					url = new StringBuilder(String.valueOf(url)).append("?")
							.append(_entry.getKey()).append("=")
							.append(_entry.getValue().toString()).toString();
					i = next;
					continue;
				}
				url = new StringBuilder(String.valueOf(url)).append("&")
						.append(_entry.getKey()).append("=")
						.append(_entry.getValue().toString()).toString();
				i = next;
			}
			__sb.append("---url-->>" + url + "\n");

			WypLog.e(TAG, __sb.toString());

		}

		String __return = WypHttpUtils.sendPostMethod(__url, __params,
				__encoding);

		if (WypLog.isShow) {
			String logText = "----->>返回结果= " + __return
					+ "\n------------------------------------\n";

			WypLog.e(TAG, "" + logText);

			// pageNum must be an Integer when present, or the cast fails.
			if(__params.get("pageNum") != null){
				int __pageNum = (Integer) __params.get("pageNum");
				__url = new StringBuilder(String.valueOf(__url)).append("_").append(__pageNum).toString();
			}
			__url.replace(".do", "").replace(".", "");

		}

		return __return;
	}

	private static void __addDefaultParams(Map<String, Object> __params) {

		// 地区
		__params.put("areaCode", NsfwApplication.share.getAreaCode());

		// App名称，SDK的版本
		__params.put("appName", new StringBuilder(String.valueOf(NsfwApplication.share
				.getApplicationContext().getPackageName())).append("_")
				.append(WypSystemTool.getAppVersionCode(NsfwApplication.share
								.getApplicationContext())).toString());
		__params.put("phoneType", "android" + "_" + WypSystemTool.getSdkVersion());

		// The phone id is generated on the first call, stored under phone_id and reused on later
		// calls; commit writes it synchronously.
		String __phoneId = NsfwApplication.share.sharePreferences.getString(
				"phone_id", null);
		if (__phoneId == null) {
			__phoneId = WypSystemTool.getInstallationId();
			SharedPreferences.Editor __editor = NsfwApplication.share.sharePreferences.edit();
			__editor.putString("phone_id", __phoneId);
			__editor.commit();
		}

		__params.put("phone_id", __phoneId);

	}

	/**
	 * Chosen over the network overload by its Boolean third argument; it reads the named asset
	 * file and never uses the network.
	 */
	public static String sendPostMethod4Url(String __fileName,
			Map<String, Object> __params, Boolean __isThrowException)
			throws IOException, ClientProtocolException {

		return YwHttpUtils_Asset.getJson(__fileName, __params,
				__isThrowException);
	}

}
