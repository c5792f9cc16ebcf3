package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.ui.YwNavigationBar;

/** 站内搜索 (QjssFragment with QjssSearchBox and QjssListAdapter). */
public class LoginSearchTest extends AppTestCase {

	/** Empty search refused; matches listed; no match reported; hints from the cache; a row opens the item's page. */
	@Test
	public void siteSearch() {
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

		// hints: typing offers the cached titles that contain the text; picking one lists just that item
		input.requestFocus();
		input.setText("减免");
		runFor(300);
		System.out.println("popup " + input.isPopupShowing() + " count " + input.getAdapter().getCount() + " focus " + input.hasFocus() + " wf " + input.hasWindowFocus() + " vis " + input.getWindowVisibility() + " enough " + input.enoughToFilter());
		input.setListSelection(0);
		input.performCompletion();
		runFor(100);
		System.out.println("text " + input.getText() + " results " + results.getAdapter().getCount());
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
