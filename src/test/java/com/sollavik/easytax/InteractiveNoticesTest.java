/*
 * Tests the notice columns behind cell 0 of tab 3 and the main screen's rotating notice bar.
 * `newNotices` seeds the static ComParams counters before each start, and the tests check how
 * opening a column moves them. The first test walks from the column list to the arrears list with
 * paging and read markers, then to an arrears detail, then to the news list and a news web page.
 * Last, it routes a mixed arrears page to check that a recycled row is cleared. The second test
 * starts with the network flag off, then waits on the bar's rotation and taps each row in turn.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.pelnoro.nsfw.common.NewsListAdapter;
import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.interactive.QsggListAdapter;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;

import standin.StandInServer.Reply;

/** 401 通知公告: its columns, 欠税公告 with its detail, 涉税通知; and the main screen's notice bar. */
public class InteractiveNoticesTest extends AppTestCase {

	/**
	 * The arrears remark the server returns; the route set up later returns it too, so the mixed
	 * page keeps the same header text.
	 */
	static final String REMARK = "根据《中华人民共和国税收征收管理法》第四十五条的规定，现将截至2015年3月欠缴税款的纳税人予以公告。";

	/** The start's counts of new items: 12 欠税公告 and 3 涉税通知 (the seeds). */
	private static void newNotices() {
		ComParams.tzgg_new[0] = "12";
		ComParams.tzgg_new[1] = "3";
		// The tab total is the sum of both columns: 12 + 3 = 15. With no replies (jyzx_new 0,
		// xxgk_new[6] "0"), xxgk_news_num is 15 as well.
		ComParams.xxgk_new[0] = "15";
		ComParams.xxgk_new[6] = "0";
		ComParams.xxgk_news_num = 15;
		ComParams.jyzx_new = 0;
	}

	@Test
	public void noticeColumnsOpenArrearsAndNews() throws Exception {
		newNotices();
		MainActivity main = start(MainActivity.class);
		Activity columns = openCell(main, 3, 0);
		ListView titleList = (ListView) columns.findViewById(R.id.listview);
		ListAdapter titles = titleList.getAdapter();
		assertEquals(2, titles.getCount());
		View row = titles.getView(0, null, titleList);
		assertEquals("欠税公告", text(row, R.id.title_tv));
		assertEquals("12", text(row, R.id.num));
		assertEquals("涉税通知", text(titles.getView(1, null, titleList), R.id.title_tv));
		assertEquals("3", text(titles.getView(1, null, titleList), R.id.num));

		// 欠税公告: its badge goes, the arrears list shows the remark and pages by 10
		titleList.performItemClick(row, 0, 0);
		waitForTasks();
		// Opening 欠税公告 zeroes its column count and takes its 12 off the tab total: 15 − 12 = 3.
		// Its badge then goes GONE on the refreshed row.
		assertEquals("0", ComParams.tzgg_new[0]);
		assertEquals("3", ComParams.xxgk_new[0]);
		assertEquals(View.GONE, titles.getView(0, null, titleList).findViewById(R.id.num).getVisibility());
		Activity arrears = followStarted(columns);
		assertEquals(REMARK, text(arrears.getWindow().getDecorView(), R.id.qsgg_remark));
		ListView list = (ListView) arrears.findViewById(R.id.listview);
		// The list carries a header, so its adapter is a HeaderViewListAdapter; unwrapping gives
		// the data rows only.
		QsggListAdapter adapter = (QsggListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(10, adapter.getCount());
		View first = adapter.getView(0, null, list);
		assertEquals("示例建材一有限公司", text(first, R.id.name));
		assertEquals("增值税", text(first, R.id.sz));
		assertEquals(View.VISIBLE, first.findViewById(R.id.red_point).getVisibility());
		click(arrears.findViewById(R.id.button)); // 更多
		// The first page shows 10 rows; 更多 loads the remaining 2 of the 12 seeded rows.
		assertEquals(12, adapter.getCount());
		assertEquals("示例汽配十二有限公司", text(adapter.getView(11, null, list), R.id.name));

		// a row: its detail, and it is read
		list.performItemClick(adapter.getView(0, null, list), 1, 1);
		waitForTasks();
		Activity detail = followStarted(arrears);
		View screen = detail.getWindow().getDecorView();
		assertEquals("示例建材一有限公司", text(screen, R.id.nsrmc));
		assertEquals("310120000002000", text(screen, R.id.swdjh));
		assertEquals("示例人一", text(screen, R.id.frmc));
		assertEquals("居民身份证", text(screen, R.id.zjmc));
		assertEquals("增值税", text(screen, R.id.qssz));
		// The total is the old and new arrears added: 3000.00 + 1250.50 = 4250.50.
		assertEquals("4250.50", text(screen, R.id.qs_total));
		assertEquals("3000.00", text(screen, R.id.old_qs));
		assertEquals("1250.50", text(screen, R.id.new_qs));
		assertEquals("奉贤区税务局第一税务所", text(screen, R.id.ssswjg));
		// Only the opened row loses its red point, and it goes INVISIBLE rather than GONE; row 1
		// stays unread.
		assertEquals(View.INVISIBLE, adapter.getView(0, null, list).findViewById(R.id.red_point).getVisibility());
		assertEquals(View.VISIBLE, adapter.getView(1, null, list).findViewById(R.id.red_point).getVisibility());

		// 涉税通知: its news list and a news page
		titleList.performItemClick(titles.getView(1, null, titleList), 1, 1);
		waitForTasks();
		// Opening 涉税通知 takes its 3 off the remaining tab total: 3 − 3 = 0.
		assertEquals("0", ComParams.xxgk_new[0]);
		Activity notices = followStarted(columns);
		ListView newsList = (ListView) notices.findViewById(R.id.listview);
		NewsListAdapter news = (NewsListAdapter) ((HeaderViewListAdapter) newsList.getAdapter()).getWrappedAdapter();
		assertEquals(3, news.getCount());
		assertEquals("关于2015年度个人所得税自行纳税申报的通知", news.getItem(0).title);
		newsList.performItemClick(news.getView(0, null, newsList), 1, 1);
		waitForTasks();
		Activity page = followStarted(notices);
		String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The page URL ends with fromType=1 and the tapped item's id.
		assertTrue(url, url.endsWith("policyNews_findANotice.do?fromType=1&id=30010201"));

		// an arrears page whose second record is of another type: its row, recycled from the
		// first, shows no name or tax of the first
		JsonArray seeds = server().data.getAsJsonObject("news").getAsJsonArray("300101");
		JsonArray mixed = new JsonArray();
		mixed.add(seeds.get(0));
		// A deep copy is taken so that changing its type to 2 leaves the shared seed data
		// untouched for other reads.
		JsonObject other = seeds.get(1).getAsJsonObject().deepCopy();
		other.addProperty("type", 2);
		mixed.add(other);
		// This route replaces the news endpoint for the calls that follow, so the next tap on 欠税公告
		// loads this two-row page.
		server().route("/nsfwPhone/mainActionPhone_get_news.do", request -> Reply.ok("page_num", 1,
				"total_page", 1, "total_number", 2, "qsgg_list", mixed, "remark", REMARK));
		titleList.performItemClick(titles.getView(0, null, titleList), 0, 0);
		waitForTasks();
		ListView mixedList = (ListView) followStarted(columns).findViewById(R.id.listview);
		QsggListAdapter rows = (QsggListAdapter) ((HeaderViewListAdapter) mixedList.getAdapter()).getWrappedAdapter();
		assertEquals(2, rows.getCount());
		View row0 = rows.getView(0, null, mixedList);
		assertEquals("示例建材一有限公司", text(row0, R.id.name));
		// Passing row0 as the convertView forces recycling; the type-2 row must blank name and sz
		// instead of keeping the first row's text.
		View row1 = rows.getView(1, row0, mixedList);
		assertEquals("", text(row1, R.id.name));
		assertEquals("", text(row1, R.id.sz));
	}

	@Test
	public void noticeBarOpensTheNoticeOnShow() {
		newNotices();
		// Three replies go on top of the notices: xxgk_new[6] is "3" and the tab total is 15 + 3 =
		// 18.
		ComParams.jyzx_new = 3; // and three replies to the user's advice
		ComParams.xxgk_new[6] = "3";
		ComParams.xxgk_news_num = 18;
		UserInfoManager.getInstance().setLogin(false);
		// started without a network the bar shows no row yet: a tap opens nothing
		ComParams.ISNETWORKOK = false;
		MainActivity main = start(MainActivity.class);
		TextSwitcher bar = (TextSwitcher) main.findViewById(R.id.notification);
		click(bar);
		assertNull(shadowOf(main).getNextStartedActivity());
		// Set back on after start, so the waits below can see the bar's rows appear.
		ComParams.ISNETWORKOK = true;

		// the rows take turns every five seconds: a tap opens the one on show
		waitForRow(bar, "有新的公告，点击查看。");
		click(bar);
		Activity arrears = followStarted(main);
		assertTrue(findByText(arrears.getWindow().getDecorView(), "欠税公告") != null);
		assertEquals(REMARK, text(arrears.getWindow().getDecorView(), R.id.qsgg_remark));
		assertFalse(MainActivity.isNewQSGG);
		// Tapping the bar's notice row clears isNewQSGG and moves the counts as the column screen
		// does: 15 − 12 = 3.
		assertEquals("0", ComParams.tzgg_new[0]);
		assertEquals("3", ComParams.xxgk_new[0]);

		waitForRow(bar, "有新的通知，点击查看。");
		click(bar);
		Activity notices = followStarted(main);
		assertTrue(findByText(notices.getWindow().getDecorView(), "涉税通知") != null);
		ListView newsList = (ListView) notices.findViewById(R.id.listview);
		assertEquals(3, ((HeaderViewListAdapter) newsList.getAdapter()).getWrappedAdapter().getCount());
		assertFalse(MainActivity.isNewSSTZ);
		assertEquals("0", ComParams.tzgg_new[1]);
		assertEquals("0", ComParams.xxgk_new[0]);
		// With both notice columns opened, the total drops 18 − 12 − 3 = 3, which leaves only the
		// jyzx_new replies.
		assertEquals("the tab's count keeps only the replies", 3, ComParams.xxgk_news_num);
	}

	private static void waitForRow(TextSwitcher bar, String text) {
		// Steps the scheduler 200 ms at a time for up to 12 s of wall time, which is more than two
		// five-second turns. The assertion after it reports the bar's text if the wanted row never
		// showed.
		for (long end = System.currentTimeMillis() + 12000; !text.equals(shown(bar)) && System.currentTimeMillis() < end;) {
			runFor(200);
		}
		assertEquals(text, shown(bar));
	}

	/**
	 * The text last put on the bar. (Robolectric's ViewAnimator keeps the shown child's index
	 * apart from the framework's, so TextSwitcher.setText always fills getNextView().)
	 */
	private static String shown(TextSwitcher bar) {
		return ((TextView) bar.getNextView()).getText().toString();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
