/*
 * Sends one work-package visit record in the background through HttpActions, taking the record
 * value as the first execute argument.
 */
package com.pelnoro.nsfw.fx.old;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 添加工作包记录(客户端访问记录)
 */
public class AddRecoderGZBTask extends AsyncTask<String, Void, String> {

	private Context context;

	public AddRecoderGZBTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// An OWNException becomes a null result. There is no onPostExecute, so the result can
			// only be read through get().
			return new HttpActions(context).add_recoder_gzb(params[0]);
		} catch (OWNException e) {
			return null;
		}
	}
}
