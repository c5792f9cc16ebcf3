package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.info.xiaoi.base.Message;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.ui.YwConfirmDialog;

import standin.StandInServer.Reply;

/** The 信息查询 tab (201-208), the unreported-items notice and the first bottom button. */
public class InfosTest extends AppTestCase {

	private static final String WITH_RECORDS = "310120000000001", WITHOUT_RECORDS = "310120000000002";
	private static final int INFOS = 1;

	@Before
	public void nobodyLoggedIn() {
		UserInfoManager.getInstance().setLogin(false);
	}

	@After
	public void closeDialog() {
		YwConfirmDialog.closeDialog();
	}

	/** 201 基础信息: asks for the login first; then shows the record the login keeps. */
	@Test
	public void basicInfoShowsTheLoginRecord() {
		MainActivity main = start(MainActivity.class);
		Activity gate = openCell(main, INFOS, 0);
		assertNotNull(gate.findViewById(R.id.et_login_name)); // the login screen instead

		loginAs(main, WITH_RECORDS, "abc123");
		Activity info = openCell(main, INFOS, 0);
		assertEquals("上海示例贸易有限公司", text(info, R.id.nsrmc));
		assertEquals("10001", text(info, R.id.nsrnm));
		assertEquals(WITH_RECORDS, text(info, R.id.nsrsbm));
	}

	/** 202 税种核定: the assessed tax items, with the surcharge block. */
	@Test
	public void taxItemsListed() {
		Activity screen = openLoggedIn(WITH_RECORDS, 1);
		ListAdapter rows = rows(screen, R.id.lv_sz_list);
		assertEquals(3, rows.getCount());
		View first = rows.getView(0, null, null);
		assertEquals("增值税", text(first, R.id.tv_excel_name));
		assertEquals("商业（17%）", text(first, R.id.tv_excel_code));
		assertEquals("0.17", text(first, R.id.tv_excel_money));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.list_title).getVisibility());
		assertEquals("增值税：城市维护建设税 0.07", text(screen, R.id.fjs_tv));
	}

	/** 203 发票核定: the invoice kinds and counts. */
	@Test
	public void invoiceKindsListed() {
		Activity screen = openLoggedIn(WITH_RECORDS, 2);
		ListAdapter rows = rows(screen, R.id.lv_fp_list);
		assertEquals(2, rows.getCount());
		View first = rows.getView(0, null, null);
		assertEquals("增值税专用发票（万元版）", text(first, R.id.tv_excel_name));
		assertEquals("25", text(first, R.id.tv_excel_num));
		assertEquals("10", text(first, R.id.tv_excel_money));
	}

	/** 204 欠税信息: arrears with amount and due date. */
	@Test
	public void arrearsListed() {
		Activity screen = openLoggedIn(WITH_RECORDS, 3);
		ListAdapter rows = rows(screen, R.id.lv_qs_list);
		assertEquals(2, rows.getCount());
		View first = rows.getView(0, null, null);
		assertEquals("增值税", text(first, R.id.tv_excel_qs_category));
		assertEquals("12500.00", text(first, R.id.tv_excel_qs_money));
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DAY_OF_MONTH, -20);
		assertEquals(DateFormat.getDateInstance().format(due.getTime()), text(first, R.id.tv_excel_qs_time));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.qssm).getVisibility());
	}

	/**
	 * 205 未申报: after the login the badge counts this and next month's items; the notice row
	 * opens the list of this and last month's items, which clears the badge and keeps the count
	 * as the baseline.
	 */
	@Test
	public void undeclaredItemsFromTheNoticeClearTheBadge() {
		MainActivity main = start(MainActivity.class);
		loginAs(main, WITH_RECORDS, "abc123");
		assertEquals(3, ComParams.wsb_new);
		assertEquals("3", ComParams.xxcx_new[4]);

		for (int i = 0; i < 3 && findByText(main.findViewById(R.id.notification), "您有未申报的事项，请您查看。") == null; i++) {
			main.handler.sendEmptyMessage(100003); // the rotation's TEXT_SWITCH
			waitForTasks();
		}
		click(main.findViewById(R.id.notification));
		Activity screen = followStarted(main);
		ListAdapter rows = rows(screen, R.id.lv_wsb_list);
		assertEquals(3, rows.getCount());
		assertEquals("增值税", text(rows.getView(0, null, null), R.id.wsb_1));
		assertEquals(month(0), text(rows.getView(0, null, null), R.id.wsb_2));
		assertEquals("印花税", text(rows.getView(2, null, null), R.id.wsb_1));
		assertEquals(month(-1), text(rows.getView(2, null, null), R.id.wsb_2));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.wsbsm).getVisibility());
		assertEquals("0", ComParams.xxcx_new[4]);
		assertEquals(3, prefs(main).getInt("wsb_new_old", -1));
	}

	/** 205 from the grid; and a count that dropped below the stored baseline shows no badge. */
	@Test
	public void undeclaredBadgeBelowTheBaselineIsZero() {
		MainActivity main = start(MainActivity.class);
		prefs(main).edit().putInt("wsb_new_old", 5).commit();
		loginAs(main, WITH_RECORDS, "abc123");
		assertEquals("0", ComParams.xxcx_new[4]);

		Activity screen = openCell(main, INFOS, 4);
		assertEquals(3, rows(screen, R.id.lv_wsb_list).getCount());
		assertEquals(3, prefs(main).getInt("wsb_new_old", -1));
	}

	/** 206 涉税事项: the documents; a tap opens that document's steps in date order. */
	@Test
	public void documentsAndTheirSteps() {
		Activity screen = openLoggedIn(WITH_RECORDS, 5);
		ListView list = (ListView) screen.findViewById(R.id.lv_wsid_list);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("初次发票核定管理", text(first, R.id.ywmc));
		assertEquals("终审同意", text(first, R.id.status));

		list.performItemClick(first, 0, 0);
		Activity steps = followStarted(screen);
		assertNotNull(findByText(steps.getWindow().getDecorView(), "文书号：3102261403007015"));
		ListAdapter rows = rows(steps, R.id.lv_lz_list);
		assertEquals(3, rows.getCount());
		assertEquals("启动流程", text(rows.getView(0, null, null), R.id.hjmc_tv));
		assertEquals("终审", text(rows.getView(2, null, null), R.id.hjmc_tv));
	}

	/**
	 * 202-206 for a taxpayer without records: the empty-result text; a refusal: its message; a
	 * reply that leaves its list out: the empty-result text.
	 */
	@Test
	public void emptyResultsAndRefusals() throws Exception {
		MainActivity main = start(MainActivity.class);
		loginAs(main, WITHOUT_RECORDS, "abc123");
		for (int cell = 1; cell <= 5; cell++) {
			Activity screen = openCell(main, INFOS, cell);
			assertEquals("cell " + cell, View.VISIBLE, screen.findViewById(R.id.no_result).getVisibility());
			assertNull("cell " + cell, dialogWith("提示"));
		}

		UserInfoManager.getInstance().getUSERINFO().setNsrnm(""); // a login record without its number
		for (int cell = 1; cell <= 5; cell++) {
			Activity screen = openCell(main, INFOS, cell);
			assertNotNull("cell " + cell, dialogWith("    缺少纳税人内码")); // the dialog indents its text
			assertEquals(View.GONE, screen.findViewById(R.id.list_title).getVisibility());
			YwConfirmDialog.closeDialog();
		}

		for (String query : new String[] { "sz", "fp", "qs", "wsb", "wsid" }) {
			server().route("/FXTaxServer/services/taxinfo/" + query, request -> Reply.text("application/json", "{\"resCode\":200,\"reason\":\"\"}"));
		}
		for (int cell = 1; cell <= 5; cell++) {
			Activity screen = openCell(main, INFOS, cell);
			assertEquals("cell " + cell, View.VISIBLE, screen.findViewById(R.id.no_result).getVisibility());
			assertNull("cell " + cell, dialogWith("提示"));
		}
	}

	/** 207 发票信息查询 and the first bottom button: the invoice page, no login needed. */
	@Test
	public void invoicePageOpens() throws Exception {
		MainActivity main = start(MainActivity.class);
		Activity web = openCell(main, INFOS, 6);
		String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server().address()) && url.endsWith("/fxcx/cx_dzfp.jsp"));

		click(main.findViewById(R.id.main_first_btn));
		web = followStarted(main);
		url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/fxcx/cx_dzfp.jsp"));
	}

	/**
	 * 208 在线客服: a question gets its answer with numbered related questions; a number asks
	 * that one, also after a failed request.
	 */
	@Test
	public void chatAnswersAndFollowsNumbers() throws Exception {
		MainActivity main = start(MainActivity.class);
		Activity chat = openCell(main, INFOS, 7);
		ListView list = (ListView) chat.findViewById(R.id.messageListview);
		assertEquals("Hi，欢迎使用奉贤税务局智能咨询平台", message(list, 0).getContent());

		send(chat, "如何办理税务登记", 3);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("如何办理税务登记", message(list, 1).getContent());
		String answer = message(list, 2).getContent();
		assertTrue(answer, answer.startsWith("Re:请在领取营业执照之日起三十日内"));
		assertTrue(answer, answer.endsWith("您可以回复序号进行查询：\n1, 税务登记需要哪些资料\n2, 如何变更税务登记"));

		// the robot fails (an error page, then a reply with an empty Type): the numbers offered stay
		server().route("/robot/ask.action", request -> new Reply(500, "text/plain; charset=UTF-8", new byte[] { 'x' }));
		send(chat, "2", 4);
		server().route("/robot/ask.action", request -> Reply.text("text/xml", "<Response><Type></Type><Content>x</Content></Response>"));
		send(chat, "2", 5);
		server().reset();

		send(chat, "1", 7);
		assertEquals(7, list.getAdapter().getCount());
		assertTrue(message(list, 6).getContent().startsWith("Re:需要营业执照副本"));
	}

	// ---------------------------------------------------------------------------------------

	private Activity openLoggedIn(String user, int cell) {
		MainActivity main = start(MainActivity.class);
		loginAs(main, user, "abc123");
		return openCell(main, INFOS, cell);
	}

	/** Types and sends; waits (up to 4 s: the reply shows after 1-3 s) until the list has this many rows. */
	private static void send(Activity chat, String text, int rowsAfter) {
		((TextView) chat.findViewById(R.id.messageEditText)).setText(text);
		click(chat.findViewById(R.id.sendButton));
		ListView list = (ListView) chat.findViewById(R.id.messageListview);
		for (int i = 0; i < 40 && list.getAdapter().getCount() < rowsAfter; i++) {
			runFor(100);
		}
	}

	private static Message message(ListView list, int position) {
		return (Message) list.getAdapter().getItem(position);
	}

	private static ListAdapter rows(Activity screen, int listId) {
		return ((ListView) screen.findViewById(listId)).getAdapter();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String month(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, offset);
		return new SimpleDateFormat("yyyy-MM").format(c.getTime());
	}

	private static android.content.SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences("APP_DATA_INFO", Context.MODE_PRIVATE);
	}

	/** The showing dialog's view with this text, or null. */
	private static View dialogWith(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? null : findByText(dialog.getWindow().getDecorView(), text);
	}
}
