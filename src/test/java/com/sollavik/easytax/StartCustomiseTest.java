/*
 * Drives the main screen's add cell: the edit dialog and its seven rows, the toast when a tap is
 * refused while nobody is logged in, the check images that taps toggle, and what OK saves and
 * leaves on the page. tapRow and check each build a row's view afresh from the adapter, so every
 * tap or read sees the adapter's current state rather than a view kept from earlier. The saved
 * choice is read back both from the APP_DATA_INFO preferences and by a second start of the main
 * screen.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.business.CalendarFragment;

/** Job 4: the grid's add cell, the edit dialog and what OK leaves on the page. */
public class StartCustomiseTest extends StartFixture {

	@Test
	public void addCellHidesItemsRefusesLockedOnesAndCellsKeepTheirItem() {
		MainActivity main = start(MainActivity.class);
		click(gridCell(main, "添加"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("业务办理", ((TextView) dialog.findViewById(R.id.menu_name)).getText().toString());
		ListView list = (ListView) dialog.findViewById(R.id.listview);
		assertEquals(7, list.getAdapter().getCount());

		// 专家预约 is for taxpayers only while nobody is logged in
		tapRow(list, 0);
		assertEquals("请切换至用户版再使用此功能，更多精彩尽在用户版。", ShadowToast.getTextOfLatestToast());
		// The refused tap leaves the first row checked, while the tap on the third row clears its
		// check.
		assertEquals(R.drawable.draw_check_select, check(list, 0));
		tapRow(list, 2);
		assertEquals(R.drawable.draw_check_unselect, check(list, 2));
		click(dialog.findViewById(R.id.ok));

		assertFalse(dialog.isShowing());
		// The string saved under YWBL is the choice that the second start reads back.
		assertEquals("11011111", main.getSharedPreferences("APP_DATA_INFO", Context.MODE_PRIVATE).getString("YWBL", null));
		assertNull("排队查询 is hidden", gridCell(main, "排队查询"));
		// the cell after it still opens its own item (tag 104, 办税日历)
		click(gridCell(main, "办税日历"));
		assertEquals(CalendarFragment.class, fragmentOf(shadowOf(main).getNextStartedActivity()).getClass());

		// the main screen started again keeps the page as saved
		MainActivity again = start(MainActivity.class);
		assertNull(gridCell(again, "排队查询"));
		assertNotNull(gridCell(again, "办税日历"));
	}

	private static void tapRow(ListView list, int position) {
		// waitForTasks lets the work that the click posts run before the caller reads a toast or a
		// row.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		waitForTasks();
	}

	private static int check(ListView list, int position) {
		ImageView choice = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.choice);
		// getCreatedFromResId gives the drawable resource that the image was loaded from, so a
		// check compares resource ids rather than pictures.
		return shadowOf(choice.getDrawable()).getCreatedFromResId();
	}
}
