package com.sollavik.easytax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfwlib.base.BaseAutoActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

/** What the start's tests share: a fresh process's state, the launch, the screen a cell opens. */
public abstract class StartFixture extends AppTestCase {

	/** The app's static state as a new process has it (the tests share one JVM). */
	@Before
	public void freshProcess() {
		UserInfoManager.getInstance().setLogin(false);
		UserInfoManager.getInstance().setUSERINFO(null);
		ComParams.ISNETWORKOK = false;
		ComParams.ISHASWSB = false;
		ComParams.ISCHANGEUSER = false;
		com.pelnoro.nsfw.fx.MainActivity.isNewQSGG = com.pelnoro.nsfw.fx.MainActivity.isNewSSTZ = false;
		for (String[] news : new String[][] {ComParams.ywbl_new, ComParams.xxcx_new, ComParams.zcfg_new,
				ComParams.xxgk_new, ComParams.bszn_new, ComParams.fcszl_new, ComParams.tzgg_new}) {
			Arrays.fill(news, "0");
		}
		ComParams.ywbl_news_num = ComParams.xxcx_news_num = ComParams.zcfg_news_num = ComParams.xxgk_news_num = 0;
	}

	/** Starts the launcher activity that the package manager names, as the phone's launcher does. */
	public static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
	}

	/** Runs the main looper (real time passing) until the activity has started another one. */
	public static Intent waitForStarted(Activity from, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			runFor(100);
		}
		return shadowOf(from).peekNextStartedActivity();
	}

	/** The screen (fragment) that an intent of BaseActivity.instance hands to BaseAutoActivity. */
	public static BaseFragment fragmentOf(Intent intent) {
		String key = ReflectionHelpers.getStaticField(BaseAutoActivity.class, "EXTRA_KEY");
		java.util.Map<Integer, BaseFragment> map = ReflectionHelpers.getStaticField(BaseAutoActivity.class, "FRAGMENT_MAP");
		return map.get(intent.getIntExtra(key, -99));
	}
}
