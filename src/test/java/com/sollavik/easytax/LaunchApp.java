package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.YDActivity;

/**
 * Starts the app as a phone would, against the stand-in of its servers: the launcher activity
 * from the package manager, then the host's part (the services it starts, its tasks, the
 * activities it starts): splash, first-run guide (a tap on its last page), main screen with the
 * four grids filled from the stand-in's counts. Writes the main screen to target/screens/main.png.
 * Run: mvn -q test -Dtest=LaunchApp (or its main()).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchApp extends AppTestCase {

	public static void main(String[] args) throws Exception {
		// as the pom's surefire setting: Robolectric instruments android-all itself
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		server();
		Result result = JUnitCore.runClasses(LaunchApp.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Robolectric's main thread is not a daemon
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		System.out.println("stand-in server at " + server().address());
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertNotNull("no launcher activity", launcher);
		System.out.println("launching " + launcher.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		runStartedServices();

		// splash: categories, update check, news counts, at least 2 s
		long end = System.currentTimeMillis() + 20000;
		while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			runFor(200);
		}
		Activity next = followStarted(splash);
		System.out.println("splash left for " + next.getClass().getSimpleName());

		if (next instanceof YDActivity) {
			// the guide: turn to its last page and tap it
			ViewPager pager = (ViewPager) next.findViewById(R.id.switch_view);
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
			layOut(next);
			click(currentPage(pager));
			next = followStarted(next);
		}
		assertTrue("not the main screen: " + next, next instanceof MainActivity);
		MainActivity main = (MainActivity) next;
		runFor(500);
		File file = screenshot(main, "main");
		System.out.println("screen picture: " + file.getAbsolutePath());

		// the four grids, their cells and the badges from the stand-in's counts
		int[] titles = {R.array.business_title, R.array.infos_title, R.array.policies_title, R.array.interactive_title};
		int[] tabs = {R.id.main_rb_business, R.id.main_rb_infos, R.id.main_rb_policies, R.id.main_rb_interactive};
		for (int page = 0; page < 4; page++) {
			click(main.findViewById(tabs[page]));
			for (String title : main.getResources().getStringArray(titles[page])) {
				assertNotNull("no cell " + title, gridCell(main, title));
			}
		}
		String hot = String.valueOf(server().data.getAsJsonObject("news").getAsJsonArray("2001").size());
		assertEquals(hot, badge(gridCell(main, main.getResources().getStringArray(R.array.policies_title)[0])));
		System.out.println("main screen: four grids; 热点问题 shows " + hot + " new");
	}

	static void layOut(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
	}

	/** The pager's child that is on screen. */
	static View currentPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page on screen");
	}

	static String badge(View cell) {
		android.widget.TextView red = (android.widget.TextView) cell.findViewById(R.id.red_point);
		return red.getVisibility() == View.VISIBLE ? red.getText().toString() : "0";
	}

	/** Draws the activity's window into build.dir/screens/NAME.png. */
	static File screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// frames 100 ms apart, so that the pagers' scrolls come to rest
		for (int frame = 0; frame < 10; frame++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			layOut(activity);
			decor.draw(new Canvas(bitmap));
		}
		File dir = new File(System.getProperty("build.dir", "target"), "screens");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
