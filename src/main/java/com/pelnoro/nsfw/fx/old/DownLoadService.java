/*
 * Downloads an update package in the background and, on success, opens the system installer for
 * it. onStartCommand reads the update data from the intent and starts one DownloadTask. The task
 * writes the file and records its location in ComParams.downloadFile. onPostExecute then either
 * opens the install screen or shows a failure toast, and stops the service in both cases.
 */
package com.pelnoro.nsfw.fx.old;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;

import com.pelnoro.nsfw.model.AppUpdateInfoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载新版本服务: 下载到ComParams.downloadFile, 完成后打开安装界面
 */
public class DownLoadService extends Service {

	private static final String TAG = "DownLoadService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent carries an AppUpdateInfoModel under updateData, and its URL is what gets
		// downloaded.
		AppUpdateInfoModel data = (AppUpdateInfoModel) intent.getSerializableExtra("updateData");
		new DownloadTask().execute(data.getUrl());
		// With START_NOT_STICKY the service is not recreated after its process is killed, so an
		// unfinished download is not resumed.
		return START_NOT_STICKY;
	}

	class DownloadTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HttpResponse response = new DefaultHttpClient().execute(new HttpGet(params[0]));
				// Any status other than 200 counts as failure, and no file is created.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return false;
				}
				// 存入本应用自己的目录, 不放在共享的外部存储
				ComParams.downloadFile = new File(getExternalFilesDir(null),
						Uri.parse(params[0]).getLastPathSegment());
				// The file is named after the URL's last path segment: a path ending in
				// /apk/easytax.apk gives easytax.apk.
				InputStream in = response.getEntity().getContent();
				FileOutputStream out = new FileOutputStream(ComParams.downloadFile);
				byte[] buf = new byte[1024];
				int num;
				// Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends
				// the loop.
				while ((num = in.read(buf)) > 0) {
					out.write(buf, 0, num);
				}
				in.close();
				out.close();
				return true;
			} catch (Exception e) {
				// Any exception, whether from the network or the file, is logged and reported as
				// failure.
				WypLog.e(TAG, "下载失败：" + e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// 安装APK
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Needed because the activity is started from a service context, which has no task
				// of its own.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(ComParams.downloadFile),
						"application/vnd.android.package-archive");
				startActivity(intent);
			} else {
				Utils.toastMessage(DownLoadService.this, "升级下载文件失败，请稍后再试!");
			}
			// Runs on both the success and failure paths, so the service stops after every
			// download attempt.
			stopSelf();
		}
	}
}
