/*
 * Shows one web address in a WebView under a navigation bar, set up by intent extras for the url,
 * title, landscape mode and hiding the bar. Page events from the WebViewClient are posted to a
 * Handler on this activity. It shows a progress overlay for the first page start, hides it on
 * finish and shows a toast on errors. Back walks the web history before closing, and download
 * links are handed to another app.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelnoro.ui.YwNavigationBar;

import wyp.library.tools.WypLog;
import wyp.library.tools.WypSizeTool;

public abstract class YwWebActivity extends BaseActivity implements Handler.Callback, DownloadListener
{
	private static final int WEB_START = 1001;

	private static final int WEB_END = 1002;

	private static final int WEB_ERROR = 1003;

	private boolean mIsLanscape = false;

	/**
	 * True from onCreate until the first WEB_START is handled, so the overlay appears only for the
	 * first page load, not for later links.
	 */
	private boolean isFirstCallWeb = false;

	public static String TAG = YwWebActivity.class.getSimpleName();

	protected WebView webView;

	private Handler mHandler;

	public RelativeLayout mLayout;
	private RelativeLayout mLoadProgressView;

	protected YwNavigationBar navigationBar;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Intent i = getIntent();
		String address = i.getStringExtra("address");
		String navTitle = i.getStringExtra("navTitle");
		mIsLanscape = i.getBooleanExtra("isLanscape", false);
		boolean hideNav = i.getBooleanExtra("hideNav", false);

		isFirstCallWeb = true;

		if (mIsLanscape)
		{
			super.setContentView(loadView_Lanscape());

		}
		else
		{
			super.setContentView(loadView());

		}

		// The subclass layout is now set. initView must assign webView and navigationBar, because
		// the lines after it use both.
		initView();
		if (hideNav)
		{
			navigationBar.setVisibility(View.GONE);
		}

		navigationBar.navTitle.setText(navTitle);

		// Created before loadUrl, so WebViewClient callbacks always find the handler set. It runs
		// handleMessage on the thread that created it.
		mHandler = new Handler(this);

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Network images are held back until onPageFinished lifts the block.
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

		webView.setWebViewClient(mWebViewClient);
		webView.setDownloadListener(this);

		webView.loadUrl(address);

	}

	public abstract int loadView_Lanscape();

	@Override
	protected void onResume()
	{
		if (mIsLanscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		super.onResume();
		webView.onResume();
	}

	public void showProgressView()
	{
		try
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WypSizeTool.MATCH_PARENT, WypSizeTool.MATCH_PARENT);
			// Positioned below the navigation bar's id. The rule has effect only when the content
			// view is a RelativeLayout.
			params.addRule(RelativeLayout.BELOW, navigationBar.getId());
			mLoadProgressView = new RelativeLayout(this);
			mLoadProgressView.setLayoutParams(params);
			mLoadProgressView.setBackgroundColor(Color.WHITE);
			RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(WypSizeTool.WRAP_CONTENT, WypSizeTool.WRAP_CONTENT);
			progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
			progressBar.setLayoutParams(progressBarParams);
			mLoadProgressView.addView(progressBar);
			((ViewGroup) super.getContentView()).addView(mLoadProgressView);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			mLoadProgressView = null;
		}
	}

	/**
	 * Called on every page finish. After the first, the overlay is already gone, and if it was
	 * never made, the null access is caught.
	 */
	public void hideProgressView()
	{
		try
		{
			mLoadProgressView.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mLoadProgressView = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// A message arriving on an interrupted thread is reported as unhandled and ignored.
		if (Thread.currentThread().isInterrupted())
		{
			return false;
		}

		switch (msg.what)
		{
			case WEB_START:
				isFirstCallWeb = false;
				showProgressView();
				break;
			case WEB_END:
				hideProgressView();
				break;
			case WEB_ERROR:
				Toast.makeText(this, "加载网页出错", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

		return true;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{

		// The download is not done here. The url goes to whatever app handles ACTION_VIEW for it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		webView.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Back first steps through the WebView history and closes the activity only when none is
		// left. Other keys are left unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			webView.goBack();
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		else
		{
			return false;
		}
		return true;
	}

	private WebViewClient mWebViewClient = new WebViewClient()
	{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Later page starts are ignored entirely, including the superclass call and the log.
			if (isFirstCallWeb)
			{
				super.onPageStarted(view, url, favicon);
				WypLog.e(TAG, "onPageStarted=" + url);
				mHandler.sendEmptyMessage(WEB_START);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			WypLog.e(TAG, "onPageFinished=" + url);
			// Lifts the image block set in onCreate once the first page, or any later one,
			// finishes.
			webView.getSettings().setBlockNetworkImage(false);
			mHandler.sendEmptyMessage(WEB_END);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			WypLog.e(TAG, "onReceivedError");
			mHandler.sendEmptyMessage(WEB_ERROR);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Every link is loaded inside this WebView rather than handed to a browser.
			view.loadUrl(url);
			WypLog.e(TAG, "网页链接网址-------->>" + url);
			return true;
		}
	};

	/**
	 * Layout for portrait use; loadView_Lanscape serves landscape.
	 */
	public abstract int loadView();

	public abstract void initView();

}
