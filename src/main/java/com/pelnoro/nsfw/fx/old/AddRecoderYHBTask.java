/*
 * Sends a user visit record in the background. execute needs two arguments, read as params[0] and
 * params[1].
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 添加用户访问记录(纳税人识别号、纳税人名称)
 */
public class AddRecoderYHBTask extends AsyncTask<String, Void, String> {

	private Context context;

	public AddRecoderYHBTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// Fewer than two arguments throws ArrayIndexOutOfBoundsException. An OWNException
			// yields null.
			return new HttpActions(context).add_recoder_yhb(params[0], params[1]);
		} catch (OWNException e) {
			return null;
		}
	}
}
