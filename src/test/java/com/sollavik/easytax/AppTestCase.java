package com.sollavik.easytax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * Base of the job tests: one stand-in server for the whole run (its state is reset before each
 * test), the app pointed at it, and the host's part (tasks, services, started activities).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	private static StandInServer server;

	protected static synchronized StandInServer server() throws Exception {
		if (server == null) {
			server = StandInServer.start(0);
			System.setProperty("easytax.server", server.address());
		}
		return server;
	}

	/** What a background thread threw: on a phone the app would be killed. */
	private static final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();

	@Before
	public void startServer() throws Exception {
		server().reset();
		crashes.clear();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
	}

	@After
	public void nothingCrashedInTheBackground() {
		waitForTasks();
		if (!crashes.isEmpty()) {
			throw new AssertionError("a background thread crashed", crashes.get(0));
		}
	}

	/** Runs the main looper until every AsyncTask handed to the pool has finished, three quiet rounds in a row. */
	public static void waitForTasks() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 30000;
		for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean idle = pool.getTaskCount() == pool.getCompletedTaskCount()
					&& shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
			sleep(50);
		}
	}

	/** Lets real time pass (for the app's own threads) while the main looper keeps running. */
	public static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(50);
		}
		waitForTasks();
	}

	public static void click(View view) {
		view.performClick();
		waitForTasks();
	}

	/** Runs the services that the app asked to start, as the phone would. */
	public static void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				Robolectric.buildService(cls, intent).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		waitForTasks();
	}

	/** Starts the activity that the given one started last, as the phone would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T followStarted(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
			waitForTasks();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> T start(Class<T> cls) {
		T activity = Robolectric.buildActivity(cls).setup().get();
		waitForTasks();
		return activity;
	}

	/** The first view under root that shows exactly this text. */
	public static View findByText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findByText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// == grid cells: openCell(MainActivity main, int page, int index), added by the start helper ==

	/**
	 * Taps, as a user would, the tab of the page (0 业务办理, 1 信息查询, 2 政策法规, 3 交互中心) and then
	 * the grid cell that shows the item at this index of the page's title array (tag = 101 + index,
	 * 201 + ..., 301 + ..., 401 + ...). Returns the app's own activity that the cell started, already
	 * followed; null when it started none or an outside one (dialer, browser), whose intent is left
	 * for shadowOf(main).getNextStartedActivity().
	 */
	public static Activity openCell(com.pelnoro.nsfw.fx.MainActivity main, int page, int index) {
		int[] tabs = {R.id.main_rb_business, R.id.main_rb_infos, R.id.main_rb_policies, R.id.main_rb_interactive};
		int[] titles = {R.array.business_title, R.array.infos_title, R.array.policies_title, R.array.interactive_title};
		click(main.findViewById(tabs[page]));
		View cell = gridCell(main, main.getResources().getStringArray(titles[page])[index]);
		if (cell == null) {
			throw new AssertionError("no grid cell " + page + "/" + index + " on the main screen");
		}
		click(cell);
		Intent started = shadowOf(main).peekNextStartedActivity();
		if (started == null || started.getComponent() == null
				|| !started.getComponent().getPackageName().equals(main.getPackageName())) {
			return null;
		}
		return followStarted(main);
	}

	/** The grid cell (a child of a page's GridView) that shows this title, laid out first. */
	public static View gridCell(Activity main, String title) {
		View decor = main.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth() > 0 ? decor.getWidth() : 360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(decor.getHeight() > 0 ? decor.getHeight() : 640, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
		View text = findByText(main.findViewById(R.id.listview_switch_view), title);
		while (text != null && !(text.getParent() instanceof android.widget.GridView)) {
			text = (View) text.getParent();
		}
		return text;
	}

	// == login: loginAs(...), added by the login helper ==

	/**
	 * Logs a seeded taxpayer in as 法人 through the app's own screens: 个人中心 → 登陆 (切换用户 when
	 * someone is logged in already) → name and password → 登录, waiting for the login and its count
	 * queries. Then, as the phone would, the login and person-centre screens close and MainActivity
	 * comes back to the front (onRestart, onStart, onResume: greeting and badges). Fails with the
	 * screen's message when the login is refused.
	 */
	public static void loginAs(com.pelnoro.nsfw.fx.MainActivity main, String user, String password) {
		// on a phone with a network NetStateService has set this
		com.pelnoro.nsfw.fx.old.ComParams.ISNETWORKOK = true;
		ActivityController<?> mainController = org.robolectric.util.ReflectionHelpers.getField(shadowOf(main), "controller");
		click(main.findViewById(R.id.main_add_btn));
		mainController.pause();
		Activity centre = followStarted(main);
		mainController.stop();
		boolean loggedIn = com.pelnoro.nsfw.fx.login.UserInfoManager.getInstance().isLogin();
		click(centre.findViewById(loggedIn ? R.id.change_user : R.id.login));
		Activity login = followStarted(centre);
		click(login.findViewById(R.id.fr));
		((TextView) login.findViewById(R.id.et_login_name)).setText(user);
		((TextView) login.findViewById(R.id.et_login_pswd)).setText(password);
		click(login.findViewById(R.id.btn_login_login));
		if (!login.isFinishing()) {
			throw new AssertionError("login of " + user + " refused: "
					+ ((TextView) login.findViewById(R.id.login_sm)).getText() + " / "
					+ org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
		click(centre.findViewById(R.id.to_back));
		mainController.restart().resume();
		waitForTasks();
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
