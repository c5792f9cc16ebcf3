/*
 * Checks the first-run guide: its pager holds five pages, four left swipes reach the last page,
 * and only a tap on the last page opens the main screen and finishes the guide.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import org.junit.Test;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.YDActivity;

/** Job 2: the first-run guide. */
public class StartGuideTest extends StartFixture {

	@Test
	public void guideHasFivePagesAndATapOnTheLastOpensTheMainScreen() {
		YDActivity guide = start(YDActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.switch_view);
		assertEquals(5, pager.getAdapter().getCount());
		for (int page = 0; page < 4; page++) {
			StartMainTest.swipeLeft(pager);
			assertEquals(page + 1, pager.getCurrentItem());
		}
		// Laying out first gives the pager its size and page views, so a jump and a tap reach a
		// real page.
		LaunchApp.layOut(guide);
		// Page index 3 is the fourth page; the jump has no animation, and a tap on it must start
		// nothing.
		pager.setCurrentItem(3, false);
		LaunchApp.layOut(guide);
		click(LaunchApp.currentPage(pager));
		assertNull("only the last page leads on", shadowOf(guide).peekNextStartedActivity());

		pager.setCurrentItem(4, false);
		LaunchApp.layOut(guide);
		click(LaunchApp.currentPage(pager));
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
