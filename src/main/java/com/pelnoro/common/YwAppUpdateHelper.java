/*
 * Checks whether a newer app version is needed, downloads the new package on a background thread
 * and hands it to the system installer. downAppFile stores the delegate, task id and file name.
 * Its worker thread then writes the file into the app's external files directory and posts message
 * 1 on success or 2 on failure to mHandler, which handleMessage turns into the delegate's success
 * or failure call. installNewApk reads the same static file name, so it must run after downAppFile
 * has set it.
 */
package com.pelnoro.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypSystemTool;

public class YwAppUpdateHelper implements Handler.Callback
{
	private Context						mContext;
	private Handler						mHandler;
	private WypHttpTask.TaskDelegate	mTaskDalegate;
	private int							mTaskId;
	private static String				newAppName;

	public YwAppUpdateHelper(Context context)
	{
		mContext = context;
		// A Handler built with this as its callback binds to the constructing thread's looper, so
		// delegate callbacks run on that thread rather than on the download thread, and the
		// constructor needs a thread with a looper, such as the main thread.
		mHandler = new Handler(this);
	}

	/**
	 * 判断是否需要升级应用，如果需要升级应用，是否强制升级
	 * 
	 * @param context
	 * @param isMustUPDATE
	 * @param newVercode
	 * @return 1、必须升级，0、非必须升级，-1、版本号相同无需升级
	 */
	public Integer isUpdate(Context context, Boolean isMustUPDATE, Integer newVercode)
	{
		// Example: with installed version 5 and newVercode 7 the result is 1 or 0 depending on
		// isMustUPDATE, while installed 7 or 8 gives -1. A null isMustUPDATE or newVercode throws
		// on unboxing.
		int versionCode = WypSystemTool.getAppVersionCode(context);
		if (versionCode >= newVercode.intValue())
		{
			return -1;
		}
		else
		{
			return isMustUPDATE ? 1 : 0;
		}
	}

	public void downAppFile(int taskId, WypHttpTask.TaskDelegate taskDalegate, String updateAddress, String newAppName)
	{
		mTaskDalegate = taskDalegate;
		mTaskId = taskId;
		YwAppUpdateHelper.newAppName = newAppName;

		new Thread()
		{
			@Override
			public void run()
			{
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(updateAddress);
				HttpResponse response;
				try
				{
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || entity == null)
					{
						throw new IOException("status " + response.getStatusLine().getStatusCode());
					}
					InputStream isStream = entity.getContent();
					if (isStream == null)
					{
						throw new IOException("isStream is null");
					}
					File file = new File(mContext.getExternalFilesDir(null), YwAppUpdateHelper.newAppName);
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buf = new byte[1024];
					int num = -1;
					// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
					while ((num = isStream.read(buf)) > 0)
					{
						fos.write(buf, 0, num);
					}
					isStream.close();
					fos.close();

					// Sent only after the whole body is written and both streams are closed; a
					// non-200 status, a missing entity or content, or any I/O error posts 2
					// instead.
					mHandler.sendEmptyMessage(1);
				}
				catch (ClientProtocolException e)
				{
					mHandler.sendEmptyMessage(2);
					e.printStackTrace();
				}
				catch (IOException e)
				{
					mHandler.sendEmptyMessage(2);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 安装新应用
	 */
	public void installNewApk()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(mContext.getExternalFilesDir(null), newAppName)), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		boolean handle = false;
		if (mTaskDalegate != null)
		{
			handle = true;
			// Returns true only for what 1 or 2 with a delegate set; both callbacks pass null
			// data, so the delegate learns only the task id.
			switch (msg.what)
			{
				case 1:
					mTaskDalegate.success_TaskDelegate(mTaskId, null);
					break;

				case 2:
					mTaskDalegate.faild_TaskDelegate(mTaskId, null);
					break;
				default:
					handle = false;
					break;
			}
		}
		return handle;
	}

}
