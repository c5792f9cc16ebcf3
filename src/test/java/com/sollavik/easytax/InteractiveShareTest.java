/*
 * Drives the hotline and share cells of MainActivity's grid under Robolectric, then checks the
 * intents, toasts, clipboard and views they produce. Each grid choice closes the share dialog. For
 * that reason every tap is preceded by openShareDialog, which reopens the dialog and checks that
 * it has four items. The expected share body comes from shareText, so both the direct send and the
 * chooser must carry exactly that text. Installing a package in the shadow package manager partway
 * through changes what grid position 2 does.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.old.ComParams;

/** 402 热线电话 and 406 咨询共享 (the share dialog, the account name, the QR code). */
public class InteractiveShareTest extends AppTestCase {

	/**
	 * Built again on each call, so the text follows whatever address server() reports: the
	 * download path, a newline, then the account name that the copy button and the QR label also
	 * use.
	 */
	static String shareText() throws Exception {
		return "我正在使用示例机构手机客户端，安卓版免费下载地址：" + server().address() + "/public/client/app.apk"
				+ "\n欢迎关注微信公众号：sampleofficial";
	}

	@Test
	public void hotlineDialsTheOfficialNumber() {
		MainActivity main = start(MainActivity.class);
		// openCell gives null here, and the dial intent is taken instead from the main activity's
		// queue of started activities.
		assertNull(openCell(main, 3, 1));
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + ComParams.OFFICIAL_PHONE, dial.getDataString());
	}

	@Test
	public void shareDialogCopyAndQrCode() throws Exception {
		MainActivity main = start(MainActivity.class);
		Activity share = openCell(main, 3, 5);
		assertTrue(findByText(share.getWindow().getDecorView(), "咨询共享") != null);

		// 微信 and 朋友圈: the phone has no WeChat app
		GridView apps = openShareDialog(share);
		// With no matching package installed, position 0 yields only a toast, and the dialog still
		// closes.
		tap(apps, 0);
		assertEquals("没有找到微信，请先安装", ShadowToast.getTextOfLatestToast());
		assertFalse("the dialog closes on a choice", ShadowDialog.getLatestDialog().isShowing());
		apps = openShareDialog(share);
		tap(apps, 1);
		assertEquals("没有找到微信朋友圈，请先安装", ShadowToast.getTextOfLatestToast());

		// 微博 without and with the app
		apps = openShareDialog(share);
		tap(apps, 2);
		assertEquals("没有找到新浪微博，请先安装", ShadowToast.getTextOfLatestToast());
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = ComParams.sinapackage;
		// The package is registered only in the shadow package manager. After that, position 2
		// stops toasting and starts ACTION_SEND aimed at ComParams.sinaclassname, so the order of
		// these two blocks matters.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
		apps = openShareDialog(share);
		tap(apps, 2);
		Intent sent = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(ComParams.sinaclassname, sent.getComponent().getClassName());
		assertEquals(shareText(), sent.getStringExtra(Intent.EXTRA_TEXT));

		// 更多: the system chooser with the share text
		apps = openShareDialog(share);
		tap(apps, 3);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(shareText(), inner.getStringExtra(Intent.EXTRA_TEXT));
		// no picture to attach: a plain-text share, so text apps are offered
		assertEquals("text/plain", inner.getType());
		assertFalse(inner.hasExtra(Intent.EXTRA_STREAM));

		// the account name to the clipboard
		click(share.findViewById(R.id.copy));
		ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("sampleofficial", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("微信公众号已经复制到剪贴板", ShadowToast.getTextOfLatestToast());

		// the QR code shows and hides
		View qr = share.findViewById(R.id.qr_code);
		TextView look = (TextView) share.findViewById(R.id.code_look);
		// The QR view starts hidden. Tapping the label shows it, tapping the code hides it, and
		// each toggle rewrites the label's last line.
		assertEquals(View.GONE, qr.getVisibility());
		click(look);
		assertEquals(View.VISIBLE, qr.getVisibility());
		assertEquals("微信公众号：sampleofficial\n（点击隐藏二维码）", look.getText().toString());
		click(qr);
		assertEquals(View.GONE, qr.getVisibility());
		assertEquals("微信公众号：sampleofficial\n（点击查看二维码）", look.getText().toString());
	}

	private static GridView openShareDialog(Activity share) {
		click(share.findViewById(R.id.share));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView apps = (GridView) dialog.findViewById(R.id.share_app);
		// The positions tapped above, 0 to 3, rely on the grid holding exactly these four items.
		assertEquals(4, apps.getAdapter().getCount());
		return apps;
	}

	/** Taps the grid's item (its own click listener, as the adapter sets it). */
	private static void tap(GridView apps, int position) {
		// A fresh item view is built with no recycled view. Clicking it works only because the
		// listener sits on the item view, not on the grid's item-click callback.
		View item = apps.getAdapter().getView(position, null, apps);
		click(item);
	}
}
