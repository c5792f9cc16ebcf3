/*
 * Exercises the screens that need no login through Robolectric, reusing the adapter, row and text
 * helpers of BusinessBookingTest. logOut runs before each test and closeDialog after, so every
 * test starts logged out with no dialog left open. Each test starts MainActivity, opens a grid
 * cell by row and column, and follows the activities that clicks start, checking view text and,
 * for the questionnaire, the JSON answers that BusinessApi.state() records. Some tests replace a
 * server route before the app starts, to feed an empty list or a refusal. The helpers at the end
 * read one submitted answer, find the activity behind a dialog, and send a tap as a down and up
 * pair.
 */
package com.sollavik.easytax;

import static com.sollavik.easytax.BusinessBookingTest.adapter;
import static com.sollavik.easytax.BusinessBookingTest.row;
import static com.sollavik.easytax.BusinessBookingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.business.CalendarView;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwNavigationBar;

import standin.BusinessApi;
import standin.StandInServer.Reply;

/** The 业务办理 items open to everyone: 办税指南, 排队查询, 办税日历, 大厅WiFi, 问卷调查 (102-106). */
public class BusinessInfoTest extends AppTestCase {

	@Before
	public void logOut() {
		UserInfoManager.getInstance().setLogin(false);
	}

	@After
	public void closeDialog() {
		YwConfirmDialog.closeDialog();
	}

	/** 102: the guide's columns with their unread counts; a column's news; a news item's page. */
	@Test
	public void guideColumnsOpenTheirNews() throws Exception {
		// The columns show their badges from these static arrays: column 0 gets 2, and column 1
		// gets "0", so its badge is hidden.
		ComParams.bszn_new[0] = "2"; // the start's count of new items per column
		ComParams.bszn_new[1] = "0";
		ComParams.ywbl_new[1] = "2";
		MainActivity main = start(MainActivity.class);
		Activity guide = openCell(main, 0, 1);
		ListView columns = (ListView) guide.findViewById(R.id.listview);
		assertEquals(3, adapter(columns).getCount());
		assertEquals("税务登记", text(row(columns, 0), R.id.title_tv));
		assertEquals("2", text(row(columns, 0), R.id.num));
		assertEquals(View.GONE, row(columns, 1).findViewById(R.id.num).getVisibility());

		// Opening a column resets its count in bszn_new to "0", so a rebuilt row hides the badge.
		columns.performItemClick(row(columns, 0), 0, 0);
		assertEquals("0", ComParams.bszn_new[0]);
		assertEquals(View.GONE, row(columns, 0).findViewById(R.id.num).getVisibility());
		Activity news = followStarted(guide);
		ListView newsList = (ListView) news.findViewById(R.id.listview);
		assertEquals(2, adapter(newsList).getCount());
		assertEquals("新办企业如何办理税务登记？", text(row(newsList, 0), R.id.title_tv));

		// The wrapped adapter is used here because the news list has a head view at position 0, so
		// position 1 is the first news item.
		newsList.performItemClick(newsList.getAdapter().getView(1, null, newsList), 1, 1); // under the head view
		waitForTasks();
		Activity page = followStarted(guide);
		// The page loads a URL that ends in the item's fromType and id.
		String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("fromType=1&id=10020101"));
	}

	/** 103 and the second bottom button: each office's queues from the queue service. */
	@Test
	public void queueOfEachOfficeAndBusiness() {
		ComParams.ISNETWORKOK = true;
		MainActivity main = start(MainActivity.class);
		// Cell (0, 2) is the queue screen, with five rows across the offices.
		Activity queue = openCell(main, 0, 2);
		ListView list = (ListView) queue.findViewById(R.id.listview);
		assertEquals(5, adapter(list).getCount());
		View row = row(list, 0);
		assertEquals("第一税务所", text(row, R.id.swjg_mc));
		assertEquals("纳税申报", text(row, R.id.ywmc));
		// pdrs_tv is the number of people waiting and yjsj is the expected wait.
		assertEquals("8", text(row, R.id.pdrs_tv));
		assertEquals("24分钟", text(row, R.id.yjsj));
		// The row's time is only checked for its HH:mm shape, since it changes from run to run.
		assertTrue(text(row, R.id.time).matches("\\d\\d:\\d\\d"));
		assertEquals("一窗多能", text(row(list, 4), R.id.ywmc));

		// The second bottom button of the main screen opens the same queue list, where row 3
		// belongs to the second office.
		click(main.findViewById(R.id.main_second_btn));
		queue = followStarted(main);
		assertEquals("第二税务所", text(row((ListView) queue.findViewById(R.id.listview), 3), R.id.swjg_mc));
	}

	/** 102 with no columns, left with its back button; then 103 refused: the message shows on the queue screen. */
	@Test
	public void queueRefusalAfterAnEmptyGuideShowsOnTheQueueScreen() throws Exception {
		ComParams.ISNETWORKOK = true;
		// An empty title list makes the guide show its no_result view.
		server().route("/nsfwPhone/mainActionPhone_getTitle.do", request -> Reply.ok("titlelist", new JsonArray()));
		JsonObject refusal = new JsonObject();
		// A reply with resCode 500 carries the reason that the app shows in its dialog.
		refusal.addProperty("resCode", 500);
		refusal.addProperty("reason", "排队服务维护中");
		server().route("/FXTaxServer/services/user/findQueue", request -> Reply.json(refusal));
		MainActivity main = start(MainActivity.class);
		Activity guide = openCell(main, 0, 1);
		assertEquals(View.VISIBLE, guide.findViewById(R.id.no_result).getVisibility());
		// The navigation bar's left item finishes the guide, so the refusal must attach to the
		// queue screen that opens next.
		click(((YwNavigationBar) guide.findViewById(R.id.navigation_bar)).navLeftItem);
		assertTrue(guide.isFinishing());

		Activity queue = openCell(main, 0, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(findByText(dialog.getWindow().getDecorView(), "    排队服务维护中")); // the dialog indents its text
		// The dialog's context, once unwrapped, is the queue screen and not the finished guide.
		assertSame(queue, activityOf(dialog));
	}

	/** 104: the month with its deadline marked; a tap marks a day; next and previous month. */
	@Test
	public void calendarMarksDeadlinesAndTappedDay() {
		MainActivity main = start(MainActivity.class);
		Activity screen = openCell(main, 0, 3);
		Calendar now = Calendar.getInstance();
		TextView header = (TextView) screen.findViewById(R.id.btCenter);
		// The header reads the year, 年, the unpadded month counted from 1, then 月.
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
		CalendarView calendar = (CalendarView) screen.findViewById(R.id.calendar);
		// The zero-padded prefix, such as 2024-03-, matches the yyyy-MM-dd strings in dateList.
		String month = String.format("%04d-%02d-", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
		String deadline = null;
		// Keeps the last date in dateList that falls in this month.
		for (String date : calendar.dateList) {
			deadline = date.startsWith(month) ? date : deadline;
		}
		assertNotNull(deadline);

		// the month shows one marked day; a tap there selects the deadline and marks the tap
		Canvas canvas = new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888));
		// Drawing on a canvas backed by a bitmap lets ShadowCanvas record the circles; exactly one
		// means only the deadline is marked.
		calendar.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		assertEquals(1, drawn.getCirclePaintHistoryCount());
		float x = drawn.getDrawnCircle(0).centerX;
		float y = drawn.getDrawnCircle(0).centerY;
		// A tap at that circle's centre selects the deadline and moves the tap marker over it.
		tap(calendar, x, y);
		assertEquals(deadline, calendar.getDate());
		assertTrue(calendar.getmDecoraClick().getBounds().contains((int) x, (int) y));

		click(screen.findViewById(R.id.btRight));
		now.add(Calendar.MONTH, 1);
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
		// Turning the page clears the selected date.
		assertNull(calendar.getDate());
		click(screen.findViewById(R.id.btnLeft));
		click(screen.findViewById(R.id.btnLeft));
		// Two steps back from next month is the month before the current one.
		now.add(Calendar.MONTH, -2);
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
		// the last cell always belongs to the next month: a tap there turns the page
		tap(calendar, calendar.getWidth() - 2, calendar.getHeight() - 2);
		// The tap in the bottom right corner moved the page forward one month.
		now.add(Calendar.MONTH, 1);
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
	}

	/** 105: the hall WiFi page opens in the browser. */
	@Test
	public void hallWifiPageOpensInBrowser() throws Exception {
		MainActivity main = start(MainActivity.class);
		// Cell (0, 4) opens no screen of the app, so openCell returns null and the browser intent
		// is read instead.
		assertNull(openCell(main, 0, 4));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The page lies on the test server, at its address plus /goWeb.html.
		assertEquals(server().address() + "/goWeb.html", intent.getDataString());
	}

	/** 106: 普通问卷 answered and sent once; 有奖问卷 only after the login. */
	@Test
	public void questionnaireAnsweredOnceAndPrizeOneAfterLogin() {
		MainActivity main = start(MainActivity.class);
		Activity kinds = openCell(main, 0, 5);
		ListView kindList = (ListView) kinds.findViewById(R.id.listview);
		assertEquals("普通问卷", text(row(kindList, 0), R.id.wjdc_item));
		kindList.performItemClick(row(kindList, 1), 1, 1);
		// Without a login, 有奖问卷 opens the login screen instead of its list.
		assertNotNull(followStarted(kinds).findViewById(R.id.btn_login_login)); // 有奖问卷 needs the login

		kindList.performItemClick(row(kindList, 0), 0, 0);
		Activity list = followStarted(kinds);
		ListView questionnaires = (ListView) list.findViewById(R.id.wjdc_lv);
		assertEquals(2, adapter(questionnaires).getCount());
		assertEquals("纳税服务满意度调查", text(row(questionnaires, 0), R.id.title_tv));
		questionnaires.performItemClick(row(questionnaires, 0), 0, 0);
		Activity form = followStarted(list);
		View decor = form.getWindow().getDecorView();
		assertEquals("纳税服务满意度调查", text(decor, R.id.wjTitle));
		assertNotNull(findByText(decor, "为改进办税服务，请根据您的实际感受填写。"));

		click(findByText(decor, "满意"));
		click(findByText(decor, "网上办税"));
		click(findByText(decor, "手机办税"));
		click(form.findViewById(R.id.apply));
		// Three answers alone are not enough: the text question is still open, so the form refuses
		// with a toast.
		assertEquals("请答完全部题目", ShadowToast.getTextOfLatestToast()); // the text question is open
		click(findByText(decor, "是 / 否"));
		click(findByText(decor, "填写"));
		// 填写 opens a separate screen for the text answer; its confirm button puts the text back
		// into the form.
		Activity advice = followStarted(form);
		((TextView) advice.findViewById(R.id.content_et)).setText("延长午间服务");
		click(advice.findViewById(R.id.confirm_button));
		assertNotNull(findByText(decor, "延长午间服务"));
		click(form.findViewById(R.id.apply));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		assertEquals(1, BusinessApi.state().answers.size());
		JsonObject sent = BusinessApi.state().answers.get(0);
		assertEquals("1", sent.get("questionnaire_id").getAsString());
		// Question 12 took two choices, sent as [B, C]; question 13 took 是 / 否, sent as true.
		assertEquals("[B, C]", answer(sent, "12"));
		assertEquals("true", answer(sent, "13"));

		// a second time the phone says no; after a reinstall the server says no
		questionnaires.performItemClick(row(questionnaires, 0), 0, 0);
		form = followStarted(list);
		click(form.findViewById(R.id.apply));
		assertEquals("您已经提交过该问卷", ShadowToast.getTextOfLatestToast());
		// Clearing APP_DATA_INFO removes the phone's own record of the submission, so the next
		// refusal can only come from the server.
		form.getSharedPreferences("APP_DATA_INFO", Context.MODE_PRIVATE).edit().clear().commit();
		decor = form.getWindow().getDecorView();
		click(findByText(decor, "满意"));
		click(findByText(decor, "网上办税"));
		click(findByText(decor, "填写"));
		advice = followStarted(form);
		((TextView) advice.findViewById(R.id.content_et)).setText("无");
		click(advice.findViewById(R.id.confirm_button));
		click(form.findViewById(R.id.apply));
		assertEquals("提交失败或您已提交过该问卷", ShadowToast.getTextOfLatestToast());
		// The server kept the single earlier answer.
		assertEquals(1, BusinessApi.state().answers.size());

		loginAs(main, BusinessBookingTest.USER, "abc123");
		// After the login, the same list item opens the prize questionnaire list.
		kindList.performItemClick(row(kindList, 1), 1, 1);
		list = followStarted(kinds);
		questionnaires = (ListView) list.findViewById(R.id.wjdc_lv);
		assertEquals("税收宣传月有奖问卷", text(row(questionnaires, 0), R.id.title_tv));
		questionnaires.performItemClick(row(questionnaires, 0), 0, 0);
		form = followStarted(list);
		decor = form.getWindow().getDecorView();
		click(findByText(decor, "按月"));
		click(findByText(decor, "填写"));
		advice = followStarted(form);
		((TextView) advice.findViewById(R.id.content_et)).setText("发票知识");
		click(advice.findViewById(R.id.confirm_button));
		click(form.findViewById(R.id.apply));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The prize answer carries the login name as userID.
		assertEquals(BusinessBookingTest.USER, BusinessApi.state().answers.get(1).get("userID").getAsString());
	}

	// ------------------------------------------------------------------ helpers

	static String answer(JsonObject sent, String question) {
		// Returns the value of the first entry whose id matches, or null if none does.
		for (com.google.gson.JsonElement a : sent.getAsJsonArray("question_list")) {
			if (a.getAsJsonObject().get("id").getAsString().equals(question)) {
				return a.getAsJsonObject().get("value").getAsString();
			}
		}
		return null;
	}

	/** The activity that a dialog was made for. */
	static Context activityOf(Dialog dialog) {
		Context context = dialog.getContext();
		// Walks down the ContextWrapper chain, such as a theme wrapper around the activity, and
		// stops at the first Activity or at a context that wraps nothing.
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}

	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make a tap rather than a drag or a long
		// press.
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		// Obtained events come from a pool and go back to it once they are dispatched.
		down.recycle();
		up.recycle();
		// Lets the work posted by the touch run before the test reads the result.
		waitForTasks();
	}
}
