/*
 * Tests the organisation lists in cells 2, 3 and 4 of tab 3 against the test server's data, and
 * what a tap on each row does. An office row opens a detail screen with a picture and labelled
 * rows; its phone row starts ACTION_DIAL, and its address row opens a map whose marker hands a geo
 * intent to a map app. When no app can take that intent, the tap shows a dialog instead.
 * Service-company details list one phone row per number. A rights row dials straight from the
 * list. A detail fragment built directly from a model is checked for its own row labels. Dialogs
 * are closed after each test.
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
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.loopj.android.image.SmartImageView;
import com.pelnoro.nsfw.common.OrganizationDetailFragment;
import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseAutoActivity;
import com.pelnoro.nsfwlib.model.OrganizationModel;
import com.pelnoro.nsfwlib.model.OrganizationMxModel;
import com.pelnoro.ui.YwConfirmDialog;

/** 403 机构一览, 404 服务单位 and 405 权益维护: the organisations from the stand-in and what a tap does. */
public class InteractiveOrganizationsTest extends AppTestCase {

	@After
	public void closeDialog() {
		// The map test leaves its dialog showing; closing it here keeps it out of the next test's
		// ShadowDialog.getLatestDialog().
		YwConfirmDialog.closeDialog();
	}

	/**
	 * The xhdpi qualifier makes scaledDensity larger than 1, so the 2sp size check below differs
	 * from a plain 2-pixel gap.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void officesListDetailPictureDialAndMap() {
		MainActivity main = start(MainActivity.class);
		Activity list = openCell(main, 3, 2);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		ListAdapter adapter = wrapped(listView);
		assertEquals(3, adapter.getCount());
		View row = adapter.getView(0, null, listView);
		assertEquals("奉贤区税务局", text(row, R.id.title_tv));
		assertEquals("奉贤区南桥宏伟路52号", text(row, R.id.address));

		// Position 1 is adapter row 0, since the list's header takes position 0.
		listView.performItemClick(row, 1, 1);
		waitForTasks();
		Activity detail = followStarted(list);
		View screen = detail.getWindow().getDecorView();
		SmartImageView picture = (SmartImageView) detail.findViewById(R.id.image);
		assertEquals(View.VISIBLE, picture.getVisibility());
		// A set drawable shows that the picture was fetched during waitForTasks.
		assertNotNull("the picture was not loaded", picture.getDrawable());
		ListView rows = (ListView) detail.findViewById(R.id.listview);
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("奉贤区税务局", text(rows.getAdapter().getView(0, null, rows), R.id.title_tv));
		assertEquals("工作职责：负责全区税收征收管理、纳税服务和税收宣传。", text(rows.getAdapter().getView(1, null, rows), R.id.title_tv));
		assertEquals("联系电话：021-57100001", text(rows.getAdapter().getView(2, null, rows), R.id.title_tv));
		assertEquals("联系地址：奉贤区南桥宏伟路52号", text(rows.getAdapter().getView(3, null, rows), R.id.title_tv));
		// the name row is 2sp larger than the others, on a high-density screen too
		float plain = ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title_tv)).getTextSize();
		// At xhdpi, scaledDensity is 2 at the default font scale, so the name row must be the
		// plain size + 4 px, within 0.01.
		assertEquals(plain + 2 * detail.getResources().getDisplayMetrics().scaledDensity,
				((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.title_tv)).getTextSize(), 0.01f);
		assertNotNull(findByText(screen, "奉贤区税务局"));

		// the phone row dials, the address row shows the place on the map
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-57100001", dial.getDataString());
		rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
		// The address is geocoded before the map screen starts with its marker, so the tasks must
		// finish first.
		waitForTasks();
		Activity map = followStarted(detail);
		assertNotNull(findByText(map.getWindow().getDecorView(), "奉贤区税务局"));
		// the marker on the geocoded place: a tap hands it to a map app
		click(map.findViewById(R.id.bmapsView));
		Intent geo = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The geo URI carries latitude,longitude and then the address as the q query.
		assertEquals("geo:30.924815,121.481742?q=奉贤区南桥宏伟路52号", geo.getData().toString());
		// on a phone with no map app the tap tells so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(map.findViewById(R.id.bmapsView));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(findByText(dialog.getWindow().getDecorView(), "    您没有百度地图")); // the dialog indents its text
	}

	@Test
	public void serviceCompanyShowsOnePhoneRowPerNumber() {
		MainActivity main = start(MainActivity.class);
		Activity list = openCell(main, 3, 3);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		ListAdapter adapter = wrapped(listView);
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, listView);
		assertEquals("示例申报软件服务有限公司", text(row, R.id.title_tv));
		assertEquals("网上申报软件的安装、培训和维护。", text(row, R.id.simple_title_tv));

		listView.performItemClick(row, 1, 1);
		waitForTasks();
		Activity detail = followStarted(list);
		assertEquals(View.GONE, detail.findViewById(R.id.image).getVisibility());
		ListView rows = (ListView) detail.findViewById(R.id.listview);
		// The detail has no picture and six rows: name, service content, one row for each of the
		// three numbers, and the address.
		assertEquals(6, rows.getAdapter().getCount());
		assertEquals("服务内容：网上申报软件的安装、培训和维护。", text(rows.getAdapter().getView(1, null, rows), R.id.title_tv));
		assertEquals("联系电话：021-57101001", text(rows.getAdapter().getView(2, null, rows), R.id.title_tv));
		assertEquals("联系电话：021-57101002", text(rows.getAdapter().getView(3, null, rows), R.id.title_tv));
		assertEquals("联系电话：021-57101003", text(rows.getAdapter().getView(4, null, rows), R.id.title_tv));
		assertEquals("地址：奉贤区南桥镇示例三路88号", text(rows.getAdapter().getView(5, null, rows), R.id.title_tv));
		// The third phone row dials its own number, not the first one.
		rows.performItemClick(rows.getAdapter().getView(4, null, rows), 4, 4);
		assertEquals("tel:021-57101003", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void rightsProtectionRowDialsItsNumber() {
		MainActivity main = start(MainActivity.class);
		Activity list = openCell(main, 3, 4);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		ListAdapter adapter = wrapped(listView);
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(1, null, listView);
		assertEquals("奉贤区税务局纪检监察室", text(row, R.id.title_tv));
		// A rights row shows its phone directly in the list row.
		assertEquals("021-57108888", text(row, R.id.simple_pone));
		assertEquals("工作职责：受理对税务人员违法违纪行为的举报。", text(row, R.id.simple_title_tv));

		// Adapter row 1 is list position 2 because of the header. The tap dials at once, and the
		// null that follows shows it started nothing else.
		listView.performItemClick(row, 2, 2);
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-57108888", dial.getDataString());
		assertNull("no detail screen", shadowOf(main).getNextStartedActivity());
	}

	/** A detail page that builds its own rows from the organisation: its phone row dials too. */
	@Test
	public void detailOfItsOwnRowsDials() {
		// An office with a name, a phone and an empty detail list, so the fragment builds its own
		// rows, labelling the phone 电话 where the other screens use 联系电话.
		OrganizationModel office = new OrganizationModel("1", "", "奉贤区税务局", "", "021-57100001", "", "", "", new ArrayList<OrganizationMxModel>());
		// BaseActivity.instance supplies the Intent that carries the fragment, and setup() takes
		// the activity through create, start and resume.
		Activity detail = Robolectric.buildActivity(BaseAutoActivity.class,
				BaseActivity.instance(RuntimeEnvironment.getApplication(), new OrganizationDetailFragment(office))).setup().get();
		ListView rows = (ListView) detail.findViewById(R.id.listview);
		assertEquals("电话：021-57100001", text(rows.getAdapter().getView(1, null, rows), R.id.title_tv));
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-57100001", dial.getDataString());
	}

	private static ListAdapter wrapped(ListView listView) {
		return ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
