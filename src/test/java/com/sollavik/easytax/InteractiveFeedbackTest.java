/*
 * Tests the advice screen behind cell 6 of tab 3 against the test server, in one test that runs as
 * a single sequence. A guest first gets the login screen; after loginAs the same cell shows the
 * user's threads, and the badge counter and its stored baseline are checked. The list then changes
 * through the input box and the submit button: an empty submit, a new question, and a follow-up on
 * the oldest thread. Each submit reloads the list asynchronously, so `until` polls the adapter
 * before the next assertions read it.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;

/** 407 建议与咨询: login first; the user's threads, a new question, a follow-up, an empty text. */
public class InteractiveFeedbackTest extends AppTestCase {

	@Test
	public void adviceThreadsNewQuestionAndFollowUp() {
		// Cleared before start so the cell opens the login gate, whatever the UserInfoManager
		// singleton held before.
		UserInfoManager.getInstance().setLogin(false);
		MainActivity main = start(MainActivity.class);
		Activity login = openCell(main, 3, 6);
		assertNotNull("a guest gets the login screen", login.findViewById(R.id.btn_login_login));

		loginAs(main, "310120000000001", "abc123");
		// The login sets jyzx_new from the server's reply count. Opening the screen below stores
		// this 3 as jyzx_new_old and zeroes the badge in xxgk_new[6].
		assertEquals(3, ComParams.jyzx_new); // the tax office's replies (countAdvice)
		Activity advice = openCell(main, 3, 6);
		assertEquals("0", ComParams.xxgk_new[6]);
		assertEquals(3, main.getSharedPreferences("APP_DATA_INFO", Context.MODE_PRIVATE).getInt("jyzx_new_old", -1));
		assertNotNull(findByText(advice.getWindow().getDecorView(), "建议与咨询"));
		ListView list = (ListView) advice.findViewById(R.id.listview);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		View newest = adapter.getView(0, null, list);
		assertEquals("1、网上申报后如何打印完税证明？", text(newest, R.id.question));
		ViewGroup replies = (ViewGroup) newest.findViewById(R.id.item_listview);
		assertEquals(3, replies.getChildCount());
		assertEquals("税务机关", text(replies.getChildAt(0), R.id.author));
		assertEquals("请在“查询服务—缴款信息查询”中选择所需记录后打印。", text(replies.getChildAt(2), R.id.question));

		// an empty text is refused before anything is sent
		EditText input = (EditText) advice.findViewById(R.id.input);
		// The input is still empty here, so the toast comes back and nothing is added; the adapter
		// keeps its 2 rows until the real question below.
		click(advice.findViewById(R.id.btn_submit));
		assertEquals("请先输入", ShadowToast.getTextOfLatestToast());

		// a new question is sent and comes first
		input.setText("个体工商户如何申请定期定额？");
		click(advice.findViewById(R.id.btn_submit));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The reload after a submit is asynchronous, so the count is polled rather than read
		// straight away.
		until(() -> adapter.getCount() == 3);
		assertEquals("1、个体工商户如何申请定期定额？", text(adapter.getView(0, null, list), R.id.question));
		// A fresh thread has no replies yet, so its nested reply group is empty.
		assertEquals(0, ((ViewGroup) adapter.getView(0, null, list).findViewById(R.id.item_listview)).getChildCount());

		// a follow-up on the oldest thread is appended to it
		click(adapter.getView(2, null, list).findViewById(R.id.go_on));
		// Rows are numbered newest first, so adapter position 2 is the thread shown as "3、", and
		// the hint carries that number 3.
		assertEquals("咨询问题：3", input.getHint().toString());
		input.setText("按季申报的是否也适用？");
		click(advice.findViewById(R.id.btn_submit));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The follow-up adds a second child to the oldest thread and is credited to the logged-in
		// company's name. A follow-up adds no thread, which is why the count stays at 3.
		until(() -> ((ViewGroup) adapter.getView(2, null, list).findViewById(R.id.item_listview)).getChildCount() == 2);
		View oldest = adapter.getView(2, null, list);
		assertEquals("3、小规模纳税人季度销售额多少以内可以免征增值税？", text(oldest, R.id.question));
		ViewGroup thread = (ViewGroup) oldest.findViewById(R.id.item_listview);
		assertEquals(2, thread.getChildCount());
		assertEquals("上海示例贸易有限公司", text(thread.getChildAt(1), R.id.author));
		assertEquals("按季申报的是否也适用？", text(thread.getChildAt(1), R.id.question));
		assertEquals(3, adapter.getCount());

		// 新的咨询: back to new questions
		click(advice.findViewById(R.id.new_question));
		// After this the next submit counts as a new question again.
		assertEquals("请输入您想咨询的问题：", input.getHint().toString());
	}

	/** Waits for the list's quiet reload after a submit (a task just handed to a new pool thread can slip past waitForTasks). */
	private static void until(java.util.function.BooleanSupplier reloaded) {
		// Runs the scheduler in 100 ms steps until the condition holds or 5 s of wall time pass;
		// on timeout it returns quietly and the caller's next assertion fails.
		for (long end = System.currentTimeMillis() + 5000; !reloaded.getAsBoolean() && System.currentTimeMillis() < end;) {
			runFor(100);
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
