/*
 * Shows one shared loading dialog with a message and an animated image, tied to an AsyncTask;
 * stopProgressDialog dismisses it and clears the reference.
 */
package com.pelnoro.nsfw.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;

/**
 * 加载对话框: one at a time; backing out of it cancels the task it was shown for.
 */
public class LoadingProgressDialog {

	/**
	 * Static, so one dialog exists across the app, and each start replaces the previous one.
	 */
	private static Dialog dialog;

	public static void startProgressDialog(Context context, final AsyncTask<?, ?, ?> task, String message,
			boolean cancelable) {
		stopProgressDialog();
		try {
			dialog = new Dialog(context, R.style.LoadingProgressDialog);
			dialog.setContentView(R.layout.progress_dialog);
			((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText(message);
			ImageView image = (ImageView) dialog.findViewById(R.id.loadingImageView);
			((AnimationDrawable) image.getBackground()).start();
			// Only a cancelable dialog can be dismissed with back, and taps outside are ignored
			// either way.
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					// Cancels with interruption, and skips a null task or one that is already
					// cancelled.
					if (task != null && !task.isCancelled()) {
						task.cancel(true);
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopProgressDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog = null;
		}
	}
}
