/*
 * Covers leaving the app. Back on the guide shows an exit dialog whose cancel button closes it and
 * keeps the guide open. Back on the main screen shows one dialog whose OK stops NetStateService
 * and finishes the screen. Before the main screen starts, the service's intent is stored in
 * UserInfoManager and the shadow ActivityManager reports the service as running, the state the
 * splash leaves behind.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.YDActivity;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.NetStateService;

/** Job 6: back on the guide or the main screen asks; OK stops the services and closes the screens. */
public class StartExitTest extends StartFixture {

	@Test
	public void backAsksAndOkStopsTheServicesAndClosesTheScreens() {
		YDActivity guide = start(YDActivity.class);
		guide.onBackPressed();
		Dialog asked = ShadowDialog.getLatestDialog();
		assertTrue(asked.isShowing());
		click(asked.findViewById(R.id.dialog_btn_exit_cancle));
		assertFalse(asked.isShowing());
		assertFalse(guide.isFinishing());

		// the splash started the network service, which runs
		Context app = RuntimeEnvironment.getApplication();
		Intent net = new Intent(app, NetStateService.class);
		// The intent stored here is the one whose component the stopped-service check compares
		// against.
		UserInfoManager.getInstance().setmNetCheckService(net);
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, NetStateService.class);
		// A single running entry for NetStateService makes any lookup of running services find it.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

		MainActivity main = start(MainActivity.class);
		// one Back press, key down and up, asks once
		int shown = ShadowDialog.getShownDialogs().size();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		Dialog exit = ShadowDialog.getLatestDialog();
		click(exit.findViewById(R.id.dialog_btn_exit_ok));
		assertEquals(NetStateService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
