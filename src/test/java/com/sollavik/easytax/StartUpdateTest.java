/*
 * Lowers the installed version name to 0.9 before each case so the server's release counts as
 * newer, then follows the update dialog. OK shows a toast, lets the splash go on to the guide and
 * starts DownLoadService. Once that service runs, an archive in the app's external files directory
 * is opened with a VIEW intent for the package type. Cancel goes on to the guide with no service
 * started. A third case calls YwAppUpdateHelper.downAppFile directly for three paths and records
 * each delegate callback in call order. updateDialog runs the main looper until a showing dialog
 * holds update_content.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.common.YwAppUpdateHelper;
import com.pelnoro.nsfw.fx.YDActivity;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.DownLoadService;

import standin.StandInServer.Reply;
import wyp.library.http.WypHttpTask;

/** Job 5: the server has a newer version than the one installed. */
public class StartUpdateTest extends StartFixture {

	@Before
	public void olderVersionInstalled() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The app reads this mutable package info for its version, so the start sees 0.9 as
		// installed.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
	}

	@Test
	public void okDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
		Activity splash = launch();
		Dialog dialog = updateDialog(splash);
		String offered = server().data.getAsJsonObject("start").getAsJsonObject("release").get("updateContent").getAsString();
		assertEquals(offered, ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());

		click(dialog.findViewById(R.id.dialog_btn_update_ok));
		assertEquals("正在下载最新版本，请稍后", ShadowToast.getTextOfLatestToast());
		assertEquals(YDActivity.class.getName(), waitForStarted(splash, 5000).getComponent().getClassName());
		// Taking the guide's intent off the queue makes the installer's intent the next started
		// activity read later.
		shadowOf(splash).getNextStartedActivity();

		Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
		// The download runs only once started services are run, so the file and the installer
		// intent exist only after this call.
		runStartedServices();
		File apk = ComParams.downloadFile;
		assertTrue(apk.isFile());
		assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(null), apk.getParentFile());
		// ZipFile opens only a readable archive, and finding release.txt shows the saved file is
		// the served package; try-with-resources closes it.
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("release.txt"));
		}
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
	}

	@Test
	public void cancelGoesOnWithTheStart() throws Exception {
		Activity splash = launch();
		click(updateDialog(splash).findViewById(R.id.dialog_btn_update_cancle));
		assertEquals(YDActivity.class.getName(), waitForStarted(splash, 20000).getComponent().getClassName());
		// With cancel, no service was started at all, so the queue is empty.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	/**
	 * The update helper's download (no screen calls it): the package arrives; an error status or an
	 * empty answer is reported as a failure, not saved as the package.
	 */
	@Test
	public void updateHelperReportsAFailedDownload() throws Exception {
		// A 204 answer with an empty body covers the empty-answer case.
		server().route("/download/empty.apk", request -> new Reply(204, "application/vnd.android.package-archive", new byte[0]));
		String file = server().data.getAsJsonObject("start").getAsJsonObject("release").get("file").getAsString();
		final List<String> results = new ArrayList<String>();
		WypHttpTask.TaskDelegate delegate = new WypHttpTask.TaskDelegate() {
			@Override
			public void success_TaskDelegate(int taskId, Object object) {
				results.add(taskId + " success");
			}

			@Override
			public void faild_TaskDelegate(int taskId, Object object) {
				results.add(taskId + " failed");
			}
		};
		YwAppUpdateHelper helper = new YwAppUpdateHelper(RuntimeEnvironment.getApplication());
		// The first path is the release file the server lists, the second has no route, and the
		// third is the empty reply set up above.
		String[] paths = {"/download/" + file, "/download/no-such.apk", "/download/empty.apk"};
		for (int i = 0; i < paths.length; i++) {
			helper.downAppFile(i, delegate, server().address() + paths[i], "update.apk");
			long end = System.currentTimeMillis() + 10000;
			// Each call waits up to 10 s until a callback adds its result, so results stay in call
			// order before the next download starts.
			while (results.size() == i && System.currentTimeMillis() < end) {
				runFor(100);
			}
		}
		// An existing file succeeds; a missing path and an empty 204 answer are both reported as
		// failures. A callback that arrives late or twice shifts the list, and the comparison
		// catches it.
		assertEquals(Arrays.asList("0 success", "1 failed", "2 failed"), results);
	}

	/** Runs the start until the update dialog shows. */
	private static Dialog updateDialog(Activity splash) {
		runStartedServices();
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Requiring update_content tells the update dialog apart from any other dialog, such
			// as the network-settings one.
			if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.update_content) != null) {
				return dialog;
			}
			runFor(100);
		}
		// After 20 s without the update dialog, the case fails here instead of hanging.
		throw new AssertionError("no update offered");
	}
}
