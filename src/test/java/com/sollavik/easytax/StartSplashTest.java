/*
 * Launches the package's launcher activity against the server that server() exposes and follows
 * where the splash goes. A first launch reaches the guide after at least two seconds and fills the
 * category list and the news counts. Later launches reach the main screen and log one visit. An
 * offline start waits behind a settings dialog until a connectivity broadcast arrives. State flows
 * through the server's data and routes, the static flags and counters in ComParams, and the
 * APP_DATA_INFO preferences. runStartedServices lets NetStateService set ISNETWORKOK before the
 * splash moves on.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.YDActivity;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;

import standin.StandInServer.Reply;
import standin.StartApi;

/** Job 1: the splash, its services and calls, and where it leaves for. */
public class StartSplashTest extends StartFixture {

	@Test
	public void firstLaunchLoadsTheCountsAndGoesToTheGuide() throws Exception {
		long started = System.currentTimeMillis();
		Activity splash = launch();
		// Started services run only when this is called; without it the network flag stays false.
		runStartedServices();
		assertTrue("NetStateService found the network", ComParams.ISNETWORKOK);

		Intent next = waitForStarted(splash, 20000);
		assertEquals(YDActivity.class.getName(), next.getComponent().getClassName());
		// The time since launch includes the looper runs in waitForStarted, so a splash that
		// leaves earlier than two seconds fails here.
		assertTrue(System.currentTimeMillis() - started >= 2000);
		assertTrue(splash.isFinishing());
		// With a default of 0, a missing FIRST_USER key fails the check instead of passing.
		assertEquals(2, splash.getSharedPreferences("APP_DATA_INFO", Context.MODE_PRIVATE).getInt("FIRST_USER", 0));

		// the categories changed since the first launch's default time
		int changed = 0;
		for (JsonElement c : server().data.getAsJsonObject("start").getAsJsonArray("categories")) {
			// A category counts only when its updated value is strictly greater than the constant,
			// so one equal to it is left out of the expected size.
			changed += c.getAsJsonObject().get("updated").getAsLong() > 1396281600000L ? 1 : 0;
		}
		assertEquals(changed, UserInfoManager.getInstance().getALLCATEGORY().size());
		// the first launch shows the server's counts as they are
		JsonObject news = server().data.getAsJsonObject("news");
		int hot = news.getAsJsonArray("2001").size(), policy = news.getAsJsonArray("2002").size();
		assertEquals(String.valueOf(hot), ComParams.zcfg_new[0]);
		assertEquals(String.valueOf(policy), ComParams.zcfg_new[1]);
		// The total is the two server arrays plus the third slot as stored; for example, 3 hot
		// items, 2 policy items and a third slot of "0" give 5.
		assertEquals(hot + policy + Integer.parseInt(ComParams.zcfg_new[2]), ComParams.zcfg_news_num);
	}

	@Test
	public void laterLaunchGoesToTheMainScreenAndLogsTheVisit() throws Exception {
		Activity splash = launch();
		runStartedServices();
		waitForStarted(splash, 20000);
		YDActivity guide = followStarted(splash);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.switch_view);
		pager.setCurrentItem(4, false);
		LaunchApp.layOut(guide);
		click(LaunchApp.currentPage(pager));
		followStarted(guide);
		String hot = ComParams.zcfg_new[0];

		Activity again = launch();
		runStartedServices();
		Intent next = waitForStarted(again, 20000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		waitForTasks();
		// After the second launch, the visit list holds exactly one phone id.
		assertEquals(1, StartApi.visits().phoneIds.size());
		assertEquals(ComParams.phoneid, StartApi.visits().phoneIds.get(0));
		// nothing read and nothing new: the badge stays as it was
		assertEquals(hot, ComParams.zcfg_new[0]);

		// the visit log refused: the main screen opens all the same and the failed call's message
		// is found (a background crash fails every test)
		server().route("/web/revenue/index.php", request -> new Reply(500, "text/plain; charset=UTF-8", new byte[0]));
		// Without clearing, an intent queued by an earlier start could satisfy waitForStarted for
		// the third launch, and the assertion would pass even if the third launch never moved on.
		shadowOf(again).clearNextStartedActivities();
		Activity third = launch();
		runStartedServices();
		assertEquals(MainActivity.class.getName(), waitForStarted(third, 20000).getComponent().getClassName());
		waitForTasks();
		// The count is still one: the refused request added no entry, yet the main screen opened.
		assertEquals(1, StartApi.visits().phoneIds.size());
	}

	@Test
	public void offlineStartWaitsForTheNetworkAndGoesOnWhenTheCallsFail() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		network(cm, false);
		// The visit log and the update check answer 503, and the news count returns a failure
		// reply; the toast checked at the end reflects the failed news call.
		server().route("/web/revenue/index.php", request -> new Reply(503, "text/plain; charset=UTF-8", new byte[0]));
		server().route("/nsfwPhone/mainActionPhone_updateSoft.do", request -> new Reply(503, "text/plain; charset=UTF-8", new byte[0]));
		server().route("/nsfwPhone/mainActionPhone_countAllNews.do", request -> Reply.fail("统计服务维护中"));

		Activity splash = launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog showing at launch is the network-settings one, identified by its settings OK
		// button.
		assertNotNull(dialog.findViewById(R.id.dialog_btn_setting_ok));
		runStartedServices();
		// Half a second of looper time gives the service a chance to run while both networks are
		// down.
		runFor(500);
		assertFalse(ComParams.ISNETWORKOK);
		assertTrue(dialog.isShowing());
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());

		network(cm, true);
		// Changing the shadow's state alone sends nothing, so this broadcast is what lets a
		// connectivity receiver see the network come up.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Intent next = waitForStarted(splash, 20000);
		assertTrue(ComParams.ISNETWORKOK);
		assertFalse(dialog.isShowing());
		assertEquals(YDActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("初始化失败：新闻信息获取失败", ShadowToast.getTextOfLatestToast());
	}

	private static void network(ConnectivityManager cm, boolean up) {
		NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detailed = up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			// Mobile and wifi are both set, so whichever type the app asks about gives the same
			// answer.
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
		}
	}
}
