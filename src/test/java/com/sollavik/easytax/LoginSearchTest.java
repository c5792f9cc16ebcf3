package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.ui.YwNavigationBar;

import standin.StandInServer.Reply;

/** 站内搜索 (QjssFragment with QjssSearchBox and QjssListAdapter). */
public class LoginSearchTest extends AppTestCase {

	/** Empty search refused; matches listed; no match reported; hints from the cache; a row opens the item's page. */
	@Test
	public void siteSearch() throws Exception {
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_third_btn));
		Activity search = followStarted(main);
		assertEquals("站内搜索", ((YwNavigationBar) search.findViewById(R.id.navigation_bar)).navTitle.getText().toString());
		AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.search_box_atv);
		ListView results = (ListView) search.findViewById(R.id.searchResultList);
		View loading = search.findViewById(R.id.qjssLoading_layout);

		click(search.findViewById(R.id.search_box_btn_query));
		assertEquals("请输入搜索名称", ShadowToast.getTextOfLatestToast());

		input.setText("房产税");
		click(search.findViewById(R.id.search_box_btn_query));
		assertEquals(View.GONE, loading.getVisibility());
		ListAdapter adapter = results.getAdapter();
		assertEquals(6, adapter.getCount());
		assertEquals("房产税的纳税期限是怎样规定的？", text(adapter.getView(0, null, results), R.id.title_tv));
		assertEquals("2015-03-24", text(adapter.getView(0, null, results), R.id.date_tv));

		input.setText("没有这样的标题");
		click(search.findViewById(R.id.search_box_btn_query));
		assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, loading.getVisibility());

		// hints: typing offers the cached titles that contain the text. Under Robolectric the window
		// never gets focus, so the drop-down is shown here as the widget would show it on the phone.
		input.requestFocus();
		input.setText("减免");
		runFor(300); // the widget filters on its own thread
		input.showDropDown();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ListView hints = ((ListPopupWindow) ReflectionHelpers.getField(input, "mPopup")).getListView();
		assertEquals(1, hints.getAdapter().getCount());
		hints.performItemClick(hints.getChildAt(0), 0, 0);
		assertEquals("个人住房房产税减免情形说明", input.getText().toString());
		assertEquals(1, results.getAdapter().getCount());

		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		Activity page = followStarted(search);
		String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/policyNews/policyNews_findANotice.do?fromType=1&id=20030202"));
		assertEquals("个人住房房产税减免情形说明", ((YwNavigationBar) page.findViewById(R.id.navigation_bar)).navTitle.getText().toString());

		// the server refuses: the loading view goes and its message shows
		server().route("/nsfwPhone/mainActionPhone_searchAll.do", request -> Reply.fail("搜索服务维护中"));
		click(search.findViewById(R.id.search_box_btn_query));
		assertEquals(View.GONE, loading.getVisibility());
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("搜索服务维护中"));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
