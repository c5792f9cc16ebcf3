/*
 * Keeps ComParams.ISNETWORKOK current while the service runs: it checks connectivity once in
 * onCreate and again on every connectivity-change broadcast. The receiver is registered in
 * onCreate and unregistered in onDestroy, so the flag keeps its last value once the service is
 * gone. Binding is not offered, and onBind returns null.
 */
package com.pelnoro.nsfw.fx.old;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

/**
 * 网络状态监听服务: 网络是否可用保存在ComParams.ISNETWORKOK
 */
public class NetStateService extends Service {

	private static final String TAG = "NetStateService";

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			ComParams.ISNETWORKOK = Utils.checkNet(context);
			WypLog.i(TAG, "网络状态：" + ComParams.ISNETWORKOK);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		ComParams.ISNETWORKOK = Utils.checkNet(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
