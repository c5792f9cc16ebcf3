package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.common.NewsListAdapter;
import com.pelnoro.nsfw.favorites.FavoritesDao;
import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseSearchListView;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsModel;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwNavigationBar;

/** The 政策法规 tab (301-304) and the news detail with its favourites star. */
public class PoliciesTest extends AppTestCase {

	/** The app's confirm dialog is one shared instance: none is left over from another test, none is left behind. */
	@Before
	@After
	public void closeDialog() {
		YwConfirmDialog.closeDialog();
	}

	/** 301 热点问题: first page, next page, pull to refresh, unread marks; a row opens job 5. */
	@Test
	public void hotNewsPagesAndOpensDetailWithFavourites() throws Exception {
		ComParams.zcfg_new[0] = "3"; // the start's count of new items in this column
		MainActivity main = start(MainActivity.class);
		Activity list = openCell(main, 2, 0);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		NewsListAdapter adapter = newsAdapter(listView);
		assertEquals(10, adapter.getCount());
		assertEquals("个人所得税自行纳税申报有哪些情形？", adapter.getItem(0).title);
		assertEquals("2015-03-28", text(adapter.getView(0, null, listView), R.id.date_tv));
		assertEquals(View.VISIBLE, adapter.getView(2, null, listView).findViewById(R.id.red_point).getVisibility());
		assertEquals(View.INVISIBLE, adapter.getView(3, null, listView).findViewById(R.id.red_point).getVisibility());

		clickFooter(list, listView); // 查看更多
		assertEquals(12, adapter.getCount());
		assertEquals("纳税信用等级如何评定？", adapter.getItem(11).title);
		assertEquals(View.VISIBLE, list.findViewById(R.id.textview).getVisibility()); // no next page

		pull(listView);
		assertEquals(10, adapter.getCount());

		// job 5: the detail of the first row
		NewsModel first = adapter.getItem(0);
		tapRow(listView, 1);
		Activity detail = followStarted(list);
		String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/policyNews/policyNews_findANotice.do?fromType=1&id=200101"));
		String user = NsfwApplication.share.session.userId;
		assertTrue(new MarkDao().isRead(user, first));
		assertEquals(View.INVISIBLE, adapter.getView(0, null, listView).findViewById(R.id.red_point).getVisibility());

		View star = ((YwNavigationBar) detail.findViewById(R.id.navigation_bar)).navRightItem;
		assertEquals(View.VISIBLE, star.getVisibility());
		assertTrue(showing(star, R.drawable.favorites_normal));
		click(star);
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(new FavoritesDao().isExist(user, "200101"));

		// opened again, the star shows the stored state; a tap removes the favourite
		tapRow(listView, 1);
		detail = followStarted(list);
		star = ((YwNavigationBar) detail.findViewById(R.id.navigation_bar)).navRightItem;
		assertTrue(showing(star, R.drawable.favorites_highlighted));
		click(star);
		assertEquals("已取消收藏！", ShadowToast.getTextOfLatestToast());
		assertFalse(new FavoritesDao().isExist(user, "200101"));
		assertTrue(showing(star, R.drawable.favorites_normal));
	}

	/** 302 政策解读: a typed title filters the list, the next page keeps it, an empty search shows all. */
	@Test
	public void policySearchKeepsFilterAcrossPages() {
		MainActivity main = start(MainActivity.class);
		Activity list = openCell(main, 2, 1);
		BaseSearchListView search = (BaseSearchListView) list.findViewById(R.id.search_listview);
		NewsListAdapter adapter = newsAdapter(search.listView);
		assertEquals(10, adapter.getCount());

		search.searchBar.searchEditText.setText("增值税");
		search.searchBar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForTasks();
		assertEquals(10, adapter.getCount());
		clickFooter(list, search.listView);
		assertEquals(12, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			assertTrue(adapter.getItem(i).title, adapter.getItem(i).title.contains("增值税"));
		}

		search.searchBar.searchEditText.setText("");
		search.searchBar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForTasks();
		clickFooter(list, search.listView);

		assertEquals(14, adapter.getCount());
	}

	/** 303 房产税专栏: sub-columns with badges, a sub-column's news, its detail; an empty one says so. */
	@Test
	public void propertyTaxColumnsOpenTheirNews() {
		ComParams.zcfg_new[2] = "3"; // the start's counts: 2 + 1 new items in the sub-columns
		ComParams.fcszl_new[0] = "2";
		ComParams.fcszl_new[1] = "1";
		ComParams.fcszl_new[2] = "0";
		MainActivity main = start(MainActivity.class);
		Activity titles = openCell(main, 2, 2);
		ListView titleList = (ListView) titles.findViewById(R.id.listview);
		ListAdapter titleAdapter = titleList.getAdapter();
		assertEquals(3, titleAdapter.getCount());
		View row = titleAdapter.getView(0, null, titleList);
		assertEquals("政策文件", text(row, R.id.title_tv));
		assertEquals("2", text(row, R.id.num));
		assertEquals(View.GONE, titleAdapter.getView(2, null, titleList).findViewById(R.id.num).getVisibility());

		titleList.performItemClick(row, 0, 0);
		assertEquals("0", ComParams.fcszl_new[0]);
		assertEquals("1", ComParams.zcfg_new[2]);
		Activity news = followStarted(titles);
		ListView newsList = (ListView) news.findViewById(R.id.listview);
		NewsListAdapter adapter = newsAdapter(newsList);
		assertEquals(3, adapter.getCount());
		assertEquals(View.VISIBLE, adapter.getView(1, null, newsList).findViewById(R.id.red_point).getVisibility());
		tapRow(newsList, 1);
		Activity detail = followStarted(news);
		String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("id=20030101"));

		titleList.performItemClick(titleAdapter.getView(2, null, titleList), 2, 2);
		followStarted(titles);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("很遗憾，没有得到相关数据。", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString().trim());
	}

	/** 304 个税计算器: the monthly tax, before or after tax, and the year-end bonus tax (bracket by bonus / 12, whole bonus taxed); a non-number refused. */
	@Test
	public void calculatorGivesPayAndBonusTax() {
		MainActivity main = start(MainActivity.class);
		Activity calc = openCell(main, 2, 3);
		((TextView) calc.findViewById(R.id.gongzi)).setText("10000");
		((TextView) calc.findViewById(R.id.wuxianyijin)).setText("1000");
		((TextView) calc.findViewById(R.id.nianzhongjiang)).setText("12000");
		click(calc.findViewById(R.id.result_btn));
		assertEquals("545.00", text(calc.getWindow().getDecorView(), R.id.gongzigeshui));
		assertEquals("360.00", text(calc.getWindow().getDecorView(), R.id.nianzhonggeshui));

		// 外籍: threshold 4800; a bonus of 60000 is in the 20% bracket (5000 a month)
		click(calc.findViewById(R.id.other));
		assertEquals("4800", text(calc.getWindow().getDecorView(), R.id.qizhengdian));
		((TextView) calc.findViewById(R.id.nianzhongjiang)).setText("60000");
		click(calc.findViewById(R.id.result_btn));
		assertEquals("315.00", text(calc.getWindow().getDecorView(), R.id.gongzigeshui));
		assertEquals("11445.00", text(calc.getWindow().getDecorView(), R.id.nianzhonggeshui));

		// pay under the threshold, no bonus
		((TextView) calc.findViewById(R.id.gongzi)).setText("5000");
		((TextView) calc.findViewById(R.id.nianzhongjiang)).setText("");
		click(calc.findViewById(R.id.result_btn));
		assertEquals("0.00", text(calc.getWindow().getDecorView(), R.id.gongzigeshui));
		assertEquals("0.00", text(calc.getWindow().getDecorView(), R.id.nianzhonggeshui));

		// 含税 unchecked: an after-tax 5000 is grossed up in its bracket, (5000 - 555) / 0.8 * 0.2 - 555
		click(calc.findViewById(R.id.china));
		((TextView) calc.findViewById(R.id.gongzi)).setText("9000");
		((TextView) calc.findViewById(R.id.wuxianyijin)).setText("500");
		click(calc.findViewById(R.id.hanshui));
		click(calc.findViewById(R.id.result_btn));
		assertEquals("556.25", text(calc.getWindow().getDecorView(), R.id.gongzigeshui));

		// a lone decimal point is no amount: the screen says so and keeps the last result
		((TextView) calc.findViewById(R.id.gongzi)).setText(".");
		click(calc.findViewById(R.id.result_btn));
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		assertEquals("556.25", text(calc.getWindow().getDecorView(), R.id.gongzigeshui));
	}

	private static NewsListAdapter newsAdapter(ListView listView) {
		return (NewsListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Scrolls to the end of the list (the footer on screen) and taps 查看更多. */
	private static void clickFooter(Activity list, ListView listView) {
		listView.setSelection(listView.getCount() - 1);
		waitForTasks();
		click(list.findViewById(R.id.button));
	}

	/** Taps the list row at this position (the drag list's head view is position 0). */
	private static void tapRow(ListView listView, int position) {
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
		waitForTasks();
	}

	/** Scrolls back to the top, pulls the list down past its head view and lets go. */
	private static void pull(ListView listView) {
		for (int i = 0; i < 50 && listView.canScrollList(-1); i++) {
			listView.scrollListBy(-listView.getHeight() / 2);
		}
		waitForTasks();
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		float[] ys = {10, 30, 1000, 1000};
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
			listView.dispatchTouchEvent(event);
			event.recycle();
		}
		waitForTasks();
	}

	private static boolean showing(View star, int drawable) {
		return ((android.widget.ImageView) star).getDrawable().getConstantState()
				== star.getResources().getDrawable(drawable, null).getConstantState();
	}
}
