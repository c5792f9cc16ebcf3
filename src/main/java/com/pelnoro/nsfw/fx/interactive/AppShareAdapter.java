/*
 * Lists share targets as icon-and-label rows and runs a share when a row is clicked. appNames and
 * appIcons are parallel lists read by position, so appIcons needs at least as many entries as
 * appNames. Each click first sends empty message 151 to the given handler. Then the last row opens
 * the system chooser through shareAll, while any other row goes to shareToOtherApp, which picks
 * WeChat chat, WeChat Timeline or Weibo by matching its label. The text shared in every case is
 * the msg passed to the constructor.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.fx.old.WypLog;

import java.util.List;

public class AppShareAdapter extends BaseAdapter {

	private Context context;
	private List<String> appNames;
	private List<Integer> appIcons;
	private String msg;
	private static final String TAG = "AppShareAdapter";
	private Handler handler;
	private android.net.Uri uri;

	public AppShareAdapter(Context context, List<String> appNames,
			List<Integer> appIcons, String msg, Handler handler) {
		this.context = context;
		this.appNames = appNames;
		this.appIcons = appIcons;
		this.msg = msg;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// The row count follows appNames only.
		return appNames.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads the lists directly, so rows are never looked up through getItem or
		// getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; its two child views are cached
		// in a ViewHolder tag so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.share_app_item, null);
			holder.appIcon = (ImageView) convertView
					.findViewById(R.id.app_share_img);
			holder.appName = (TextView) convertView
					.findViewById(R.id.app_share_app_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.appName.setText(appNames.get(position));
		holder.appIcon.setImageResource(appIcons.get(position));
		// The listener is reset on every bind, so a recycled row acts on the position it now
		// shows.
		convertView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(151);
				// The last position is kept for the share-everything row, whatever its label says.
				if (position == appNames.size() - 1) {
					shareAll(uri, msg);
				} else {
					shareToOtherApp(msg, appNames.get(position), context);
				}

			}
		});
		return convertView;
	}

	/**
	 * appName is the display label. Only the three literal labels below do anything, and any
	 * other label is silently ignored.
	 */
	private void shareToOtherApp(String media, String appName,
			Context context) {

		// The WeChat API is created and registered on every call, including for the Weibo label,
		// which never uses it.
		IWXAPI api = WXAPIFactory.createWXAPI(context, ComParams.WX_AppID,
				true);
		api.registerApp(ComParams.WX_AppID);
		if (appName.equals("微信")) {

			if (api.isWXAppInstalled()) {
				WypLog.e(TAG, "正在分享到微信。。。");
				Utils.toastMessage(context, "正在分享到微信。。。");
				WXTextObject textObj = new WXTextObject();
				textObj.text = media;

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = textObj;
				msg.description = media;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The current time in milliseconds serves as the transaction string that
				// identifies this request.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// No scene is set here, so the request keeps the SDK's default scene, unlike the
				// Timeline branch below.
				api.sendReq(req);
			} else {
				Utils.toastMessage(context, "没有找到" + appName + "，请先安装");
			}
		} else if (appName.equals("朋友圈")) {
			if (api.isWXAppInstalled()) {

				WypLog.e(TAG, "正在分享到朋友圈。。。");
				Utils.toastMessage(context, "正在分享到朋友圈。。。");
				WXTextObject textObj = new WXTextObject();
				textObj.text = media;

				WXMediaMessage msg = new WXMediaMessage(textObj);
				msg.mediaObject = textObj;
				msg.description = media;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// WXSceneTimeline posts to the Timeline instead of a chat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			} else {
				Utils.toastMessage(context, "没有找到微信朋友圈，请先安装");
			}

		} else if (appName.equals("微博")) {
			// Weibo is checked by package name and then launched with an explicit class, so this
			// plain-text SEND intent skips the chooser.
			if (Utils.hasInstallSoftware(context, ComParams.sinapackage)) {
				Utils.toastMessage(context, "正在分享到新浪微博。。。");
				Intent it = new Intent(Intent.ACTION_SEND);
				it.setType("text/plain");
				it.putExtra(Intent.EXTRA_TEXT, media);
				it.setClassName(ComParams.sinapackage, ComParams.sinaclassname);
				context.startActivity(it);
			} else {
				Utils.toastMessage(context, "没有找到新浪微博，请先安装");
			}
		}
	}

	/**
	 * Text is attached only when non-empty. Without a picture the share is plain text.
	 */
	private void shareAll(Uri picUri, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(picUri != null ? "image/*" : "text/plain");
		if (!TextUtils.isEmpty(text)) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		if (picUri != null) {
			intent.putExtra(Intent.EXTRA_STREAM, picUri);
		}
		// Wrapping the intent in a chooser lets the user pick any app that handles the SEND
		// intent.
		Intent it = Intent.createChooser(intent, "分享");
		context.startActivity(it);
	}

	private class ViewHolder {
		private ImageView appIcon;
		private TextView appName;
	}
}
