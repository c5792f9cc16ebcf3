package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the loopj SmartImageView library (an ImageView that loads its picture from a URL),
 * which no registry serves. Only what the app calls: setImageUrl fetches the image over HTTP off
 * the main thread and shows it; a failed load leaves the view as it was.
 */
public class SmartImageView extends ImageView {

	private AsyncTask<String, Void, Bitmap> loading;

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		if (loading != null) {
			loading.cancel(false);
		}
		loading = new AsyncTask<String, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(String... urls) {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(urls[0]).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
					InputStream in = connection.getInputStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					return null;
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					setImageBitmap(bitmap);
				}
			}
		};
		loading.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
	}
}
