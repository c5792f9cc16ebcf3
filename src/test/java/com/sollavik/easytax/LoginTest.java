package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;

/** 登录 (LoginFragment): the three roles, refusals, the SMS code; 修改密码 (ChangePasswordFragment). */
public class LoginTest extends AppTestCase {

	@Before
	public void loggedOut() {
		// a fresh start: nobody logged in, the phone online
		UserInfoManager.getInstance().setLogin(false);
		ComParams.ISNETWORKOK = true;
	}

	/** 法人 logs in from 个人中心; the main screen greets the taxpayer by name and shows the fetched counts. */
	@Test
	public void legalPersonLogsInAndIsGreeted() {
		MainActivity main = start(MainActivity.class);
		loginAs(main, "310120000000001", "abc123");

		assertTrue(UserInfoManager.getInstance().isLogin());
		assertEquals("10001", UserInfoManager.getInstance().getUSERINFO().getNsrnm());
		assertEquals("310120000000001", UserInfoManager.getInstance().getNSRSBH());
		assertEquals("13800000001", ComParams.SMS_VERIFY_PHONE);
		assertEquals("1", prefs(main).getString("LOGIN_TYPE", null));
		String greeting = ((TextView) main.findViewById(R.id.gsmc)).getText().toString();
		assertTrue(greeting, greeting.startsWith("上海示例贸易有限公司，您好"));
		// the counts the login fetched (3 items unreported this month or next, 3 replies) become badges
		assertEquals(3, ComParams.wsb_new);
		assertEquals(3, ComParams.jyzx_new);
		assertEquals("3", ComParams.xxcx_new[4]);
		assertEquals("3", ComParams.xxgk_new[6]);
	}

	/** Empty fields, unknown user, wrong password, clerk phone missing or wrong; then 办税员 and 财务负责人 log in. */
	@Test
	public void refusalsAndTheOtherRoles() {
		MainActivity main = start(MainActivity.class);
		Activity login = openLogin(main);
		TextView sm = (TextView) login.findViewById(R.id.login_sm);

		fill(login, "", "abc123", null);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		fill(login, "310120000000099", "abc123", null);
		assertShows("用户不存在", sm);
		fill(login, "310120000000001", "wrong1", null);
		assertShows("用户名或密码错误", sm);
		assertFalse(UserInfoManager.getInstance().isLogin());

		click(login.findViewById(R.id.bsy));
		assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_bsymc).getVisibility());
		fill(login, "310120000000004", "bsy888", "");
		assertEquals("办税员手机号码不能为空", ShadowToast.getTextOfLatestToast());
		fill(login, "310120000000004", "bsy888", "13900000000");
		assertShows("手机号码不匹配", sm);
		fill(login, "310120000000004", "bsy888", "13900000044");
		assertTrue(login.isFinishing());
		assertEquals("上海办税示范有限公司", UserInfoManager.getInstance().getUSERINFO().getNsrmc());
		assertEquals("13900000044", ComParams.SMS_VERIFY_PHONE);
		assertEquals("2", prefs(main).getString("LOGIN_TYPE", null));

		login = openLogin(main); // 切换用户: the clerk role comes preselected
		assertTrue(((android.widget.RadioButton) login.findViewById(R.id.bsy)).isChecked());
		click(login.findViewById(R.id.cwfzr));
		fill(login, "310120000000001", "abc123", null);
		assertTrue(login.isFinishing());
		assertEquals("13800000002", ComParams.SMS_VERIFY_PHONE);
		assertEquals("4", prefs(main).getString("LOGIN_TYPE", null));
	}

	/** A record with sms "1" asks for the code sent to the phone: a wrong one is refused, the right one completes the login. */
	@Test
	public void smsCodeCompletesTheLogin() {
		MainActivity main = start(MainActivity.class);
		Activity login = openLogin(main);
		fill(login, "310120000000003", "abc123", null);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		click(dialog.findViewById(R.id.btn_get_verify_code));
		assertEquals("验证码已发送至尾号为0031的手机，请注意查收。", ShadowToast.getTextOfLatestToast());
		String code = String.valueOf(ComParams.SMS_VERIFY_RANDOM_NUM);

		((TextView) dialog.findViewById(R.id.et_verify_code)).setText(code.equals("123456") ? "654321" : "123456");
		click(dialog.findViewById(R.id.dialog_btn_code_ok));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertFalse(login.isFinishing());

		((TextView) dialog.findViewById(R.id.et_verify_code)).setText(code);
		click(dialog.findViewById(R.id.dialog_btn_code_ok));
		assertFalse(dialog.isShowing());
		assertTrue(login.isFinishing());
		assertEquals("1", prefs(main).getString("LOGIN_TYPE", null));
		assertTrue(ComParams.ISCHANGEUSER);
	}

	/** An initial password (the name's last six characters) opens 修改密码 at once; its checks; the server keeps the new one. */
	@Test
	public void initialPasswordIsChangedAndTheOldOneNoLongerWorks() {
		MainActivity main = start(MainActivity.class);
		Activity login = openLogin(main);
		fill(login, "310120000000005", "000005", null);
		assertEquals("修改初始密码", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		Activity change = followStarted(login);

		changePassword(change, "000000", "new555a", "new555a");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		changePassword(change, "000005", "new5", "new5");
		assertEquals("新密格式不正确", ShadowToast.getTextOfLatestToast());
		changePassword(change, "000005", "new555a", "new555b");
		assertEquals("您两次输入的新密码不一致，请确认", ShadowToast.getTextOfLatestToast());
		changePassword(change, "000005", "new555a", "new555a");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(change.isFinishing());

		TextView sm = (TextView) login.findViewById(R.id.login_sm);
		fill(login, "310120000000005", "000005", null);
		assertShows("用户名或密码错误", sm);
		fill(login, "310120000000005", "new555a", null);
		assertTrue(login.isFinishing());
	}

	static void changePassword(Activity change, String old, String password, String again) {
		((TextView) change.findViewById(R.id.et_change_old)).setText(old);
		((TextView) change.findViewById(R.id.et_change_new)).setText(password);
		((TextView) change.findViewById(R.id.et_change_confirm_pswd)).setText(again);
		click(change.findViewById(R.id.btn_change_ok));
	}

	/** 个人中心 → 登陆 (切换用户 once logged in): the login screen. */
	static Activity openLogin(MainActivity main) {
		click(main.findViewById(R.id.main_add_btn));
		Activity centre = followStarted(main);
		click(centre.findViewById(UserInfoManager.getInstance().isLogin() ? R.id.change_user : R.id.login));
		return followStarted(centre);
	}

	/** Types the name, password and (when not null) the clerk's phone, then taps 登录. */
	static void fill(Activity login, String name, String password, String phone) {
		((TextView) login.findViewById(R.id.et_login_name)).setText(name);
		((TextView) login.findViewById(R.id.et_login_pswd)).setText(password);
		if (phone != null) {
			((TextView) login.findViewById(R.id.et_login_bsymc)).setText(phone);
		}
		click(login.findViewById(R.id.btn_login_login));
	}

	/** The login screen's message starts with this text (else: what it and the last toast said). */
	static void assertShows(String start, TextView message) {
		String shown = message.getText().toString();
		assertTrue(shown + " / toast: " + ShadowToast.getTextOfLatestToast(), shown.startsWith(start));
	}

	static SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences("APP_DATA_INFO", 0);
	}
}
