/*
 * Exercises the person centre, the about screen, and the map reached from an organisation's
 * detail, all starting from MainActivity. Before each test, loggedOut resets the login flag held
 * in the UserInfoManager instance and the static ComParams.ISNETWORKOK, so state from one test
 * does not reach the next. openCentre and openMap navigate by clicking a view and following the
 * activity it starts; openMap also waits for tasks after each row tap. The map checks read the geo
 * intent that a tap on the map view starts.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.ui.YwNavigationBar;

/** 个人中心 (PersonCenterFragmenet), 关于我们 (SettingAboutFragment) and the map (MapFragment/YwMapFragment). */
public class LoginCentreTest extends AppTestCase {

	@Before
	public void loggedOut() {
		UserInfoManager.getInstance().setLogin(false);
		ComParams.ISNETWORKOK = true;
	}

	/** Logged out, then logged in; 切换用户 opens the login; 清除缓存 removes the keys and cached pictures; 退出 asks first. */
	@Test
	public void personCentre() throws Exception {
		MainActivity main = start(MainActivity.class);
		Activity centre = openCentre(main);
		TextView name = (TextView) centre.findViewById(R.id.login);
		assertEquals("登陆", name.getText().toString());
		assertEquals(View.GONE, centre.findViewById(R.id.login_play).getVisibility());

		// Seeds the three keys the cache clear must remove, plus a file under the picture cache
		// directory. Storage is marked as mounted before the clear runs.
		LoginTest.prefs(main).edit().putString("LOGIN_NAME", "310120000000001").putString("LOGIN_TYPE", "1")
				.putString("YWBL", "1-1-1").commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File pictures = new File(ComParams.downloadParentFile, ComParams.compPicTempFileName);
		pictures.mkdirs();
		// createNewFile returning true proves the file is new, so the later exists() check shows
		// the clear removed the directory itself.
		assertTrue(new File(pictures, "a.png").createNewFile());
		click(centre.findViewById(R.id.change_data));
		assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginTest.prefs(main).contains("LOGIN_NAME"));
		assertFalse(LoginTest.prefs(main).contains("LOGIN_TYPE"));
		assertFalse(LoginTest.prefs(main).contains("YWBL"));
		assertFalse(pictures.exists());

		click(centre.findViewById(R.id.exit_app));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// Cancel must only close the dialog.
		click(exit.findViewById(R.id.dialog_btn_exit_cancle));
		assertFalse(exit.isShowing());
		click(centre.findViewById(R.id.to_back));

		// The centre is opened again after the login, so the name and login_play are read from a
		// screen built in the logged-in state.
		loginAs(main, "310120000000001", "abc123");
		centre = openCentre(main);
		name = (TextView) centre.findViewById(R.id.login);
		assertEquals("上海示例贸易有限公司", name.getText().toString());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.login_play).getVisibility());
		click(centre.findViewById(R.id.change_user));
		assertTrue(followStarted(centre).findViewById(R.id.btn_login_login).isShown());
	}

	/** 关于我们: version, website (the office's home page), phone, the office on the map (a tap on its marker hands geo:lat,lng), update check. */
	@Test
	public void about() throws Exception {
		MainActivity main = start(MainActivity.class);
		Activity centre = openCentre(main);
		click(centre.findViewById(R.id.about_us));
		Activity about = followStarted(centre);
		assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

		click(about.findViewById(R.id.web));
		Activity web = followStarted(about);
		String site = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertEquals(ComParams.OFFICIAL_WEB, site);

		click(about.findViewById(R.id.phone));
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:969988", dial.getDataString());

		click(about.findViewById(R.id.address));
		Activity map = followStarted(about);
		assertEquals("上海奉贤税务局", ((YwNavigationBar) map.findViewById(R.id.navigation_bar)).navTitle.getText().toString());
		click(map.findViewById(R.id.bmapsView));
		Intent geo = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// In the geo URI, latitude 30.924815 comes first and longitude 121.481742 second, with the
		// office name as the query.
		assertEquals("geo:30.924815,121.481742?q=上海奉贤税务局", geo.getData().toString());

		click(about.findViewById(R.id.update));
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A service company whose address is "lng,lat": its marker is there without geocoding; an
	 * office whose address has a comma in its words is geocoded; an office whose address is unknown.
	 */
	@Test
	public void mapOfCoordinatesAndOfAnUnknownAddress() {
		MainActivity main = start(MainActivity.class);
		// This address is written as longitude,latitude (121.47,30.92). The expected URI swaps the
		// two to geo:30.92,121.47 and keeps the raw text as its query.
		Activity map = openMap(main, 3, 1, "地址：121.47,30.92");
		click(map.findViewById(R.id.bmapsView));
		Intent geo = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		assertEquals("geo:30.92,121.47?q=121.47,30.92", geo.getData().toString());

		map = openMap(main, 2, 1, "联系地址：奉贤区南桥镇示例一路1号，二楼");
		click(map.findViewById(R.id.bmapsView));
		assertEquals("geo:30.915127,121.469305?q=奉贤区南桥镇示例一路1号，二楼", shadowOf(map).getNextStartedActivity().getData().toString());

		map = openMap(main, 2, 2, "联系地址：奉贤区海湾镇示例四路8号");
		// The toast is already shown when the map opens, and the later tap on the map view starts
		// no activity.
		assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
		click(map.findViewById(R.id.bmapsView));
		assertNull(shadowOf(map).getNextStartedActivity());
	}

	/** From the main screen: the organisation list of the cell, its row, then the detail's address row (the fourth). */
	private static Activity openMap(MainActivity main, int cell, int row, String address) {
		Activity list = openCell(main, 3, cell);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// The list's head view takes position 0, so row n is at adapter position n + 1; for
		// example, row 1 is position 2.
		listView.performItemClick(listView.getAdapter().getView(row + 1, null, listView), row + 1, row + 1);
		waitForTasks();
		Activity detail = followStarted(list);
		ListView rows = (ListView) detail.findViewById(R.id.listview);
		// Position 3 is the fourth row. Its label check makes sure the address row of the intended
		// organisation is the one tapped before following to the map.
		View addressRow = rows.getAdapter().getView(3, null, rows);
		assertEquals(address, ((TextView) addressRow.findViewById(R.id.title_tv)).getText().toString());
		rows.performItemClick(addressRow, 3, 3);
		waitForTasks();
		return followStarted(detail);
	}

	static Activity openCentre(MainActivity main) {
		click(main.findViewById(R.id.main_add_btn));
		return followStarted(main);
	}
}
