package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.pelnoro.cno.YwCnoListFragment;
import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.ui.YwNavigationBar;

import wyp.library.ui.activity.WypActivity;

/** Job 3 (the main screen: banner, welcome, notices, tabs, pager, cells, a cell's screen turned) and job 7 (hotline). */
public class StartMainTest extends StartFixture {

	@Test
	public void mainScreenShowsTheGridsAndFollowsTabsAndSwipes() {
		ComParams.ISNETWORKOK = true;
		// as the splash leaves them: three new 热点问题
		ComParams.zcfg_new[0] = "3";
		ComParams.zcfg_news_num = 3;
		MainActivity main = start(MainActivity.class);

		assertTrue(text(main, R.id.gsmc).startsWith("您好，欢迎使用上海奉贤税务。"));
		TextSwitcher switcher = (TextSwitcher) main.findViewById(R.id.notification);
		// the tab with new items is red
		assertEquals(R.drawable.draw_radio_select_red,
				shadowOf(main.findViewById(R.id.main_rb_policies).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.draw_radio_select,
				shadowOf(main.findViewById(R.id.main_rb_business).getBackground()).getCreatedFromResId());
		// every 5 s the banner moves on and the notice bar shows its other row
		ViewPager banner = (ViewPager) main.findViewById(R.id.switch_view);
		int picture = banner.getCurrentItem();
		java.util.Set<String> notices = new java.util.HashSet<String>();
		long end = System.currentTimeMillis() + 12000;
		while ((banner.getCurrentItem() == picture || notices.size() < 2) && System.currentTimeMillis() < end) {
			if (shown(switcher).length() > 0) {
				notices.add(shown(switcher));
			}
			runFor(100);
		}
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("欠税公告", "涉税通知")), notices);
		assertEquals(picture + 1, banner.getCurrentItem());

		// a tab turns the page; a swipe checks the tab; the page shown decides what a cell opens
		ViewPager pager = (ViewPager) main.findViewById(R.id.listview_switch_view);
		assertEquals(R.id.main_rb_business, ComParams.PAGE_VIEW_ID);
		click(main.findViewById(R.id.main_rb_infos));
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.id.main_rb_infos, ComParams.PAGE_VIEW_ID);
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.main_rb_policies)).isChecked());
		assertEquals(R.id.main_rb_policies, ComParams.PAGE_VIEW_ID);
		// cells: picture, title, badge
		View hot = gridCell(main, "热点问题");
		assertEquals(View.VISIBLE, hot.findViewById(R.id.red_point).getVisibility());
		assertEquals("3", ((TextView) hot.findViewById(R.id.red_point)).getText().toString());
		assertEquals(View.GONE, gridCell(main, "政策解读").findViewById(R.id.red_point).getVisibility());
		assertEquals(R.drawable.calculator, shadowOf(((android.widget.ImageView) gridCell(main, "个税计算器")
				.findViewById(R.id.iconImageView)).getDrawable()).getCreatedFromResId());

		click(gridCell(main, "政策解读"));
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(2002, ((YwCnoListFragment<?>) fragmentOf(opened)).requestId);
	}

	@Test
	public void screenOfACellComesBackAfterARotation() {
		MainActivity main = start(MainActivity.class);
		Activity list = openCell(main, 3, 2);
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(list), "controller");
		Activity turned = (Activity) controller.recreate().get();
		waitForTasks();
		ListView rows = (ListView) turned.findViewById(R.id.listview);
		assertEquals(3, ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount());
		// the screen that the rotation destroyed is no longer among the live ones
		List<?> live = ReflectionHelpers.getStaticField(WypActivity.class, "ACTIVITY_ARRAY");
		assertTrue(live.contains(turned));
		assertFalse(live.contains(list));
	}

	@Test
	public void hotlineDialsTheServicePhone() {
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.main_fourth_btn));
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:969988", dial.getDataString());
	}

	/**
	 * The bar on top of the app's screens (unit-level: no layout of the app sizes its items' text),
	 * laid out with a text size and a colour for each item.
	 */
	@Test
	public void navigationBarItemsTakeTheirTextColour() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.NavLeftText, "返回").addAttribute(R.attr.NavLeftSize, "18px").addAttribute(R.attr.NavLeftColor, "#ff0000")
				.addAttribute(R.attr.NavRightText, "分享").addAttribute(R.attr.NavRightSize, "18px").addAttribute(R.attr.NavRightColor, "#0000ff")
				.build();
		YwNavigationBar bar = new YwNavigationBar(RuntimeEnvironment.getApplication(), attrs);
		assertEquals(Color.RED, (int) ReflectionHelpers.getField(bar.navLeftItem, "mTextView_Color"));
		assertEquals(Color.BLUE, (int) ReflectionHelpers.getField(bar.navRightItem, "mTextView_Color"));
	}

	static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * The notice on show. Robolectric's ShadowViewAnimator keeps its own displayed index, so the
	 * switcher's own next view, the one setText fills, holds the text on show.
	 */
	static String shown(TextSwitcher notices) {
		return ((TextView) notices.getNextView()).getText().toString();
	}

	/** A finger drawn from right to left across the pager. */
	static void swipeLeft(ViewPager pager) {
		long down = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.9f;
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 6; i++) {
			x -= pager.getWidth() * 0.12f;
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 70, MotionEvent.ACTION_UP, x, y, 0));
		waitForTasks();
	}
}
