/*
 * Drives the booking screens that need a login through Robolectric, checking both what the screens
 * show and the records that BusinessApi.state() holds afterwards. Each test starts MainActivity,
 * logs in as USER, opens a grid cell by row and column, then clicks views, follows the activity
 * each click started and answers the dialogs that appear. The helpers at the end carry the shared
 * steps: book and startBooking fill and confirm the expert form, enrol fills the course form, scan
 * hands a result to the scanner view, and adapter, row, text, dialogText and dialogButton read or
 * press views. Order matters throughout: followStarted is always called right after the click that
 * starts a screen, and dialogText and dialogButton work on the latest dialog, which must still be
 * showing.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.BaseScanFragment;
import com.pelnoro.nsfwlib.base.BaseAutoActivity;
import com.pelnoro.ui.YwConfirmDialog;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;
import standin.BusinessApi;
import standin.StandInServer.Reply;

/** The 业务办理 items that need the login: 专家预约 (101), 培训报名 (107), 预约办税 (108). */
public class BusinessBookingTest extends AppTestCase {

	/**
	 * The login used by every logged-in test in both files; the records checked later carry user
	 * "10001", not this string, while the prize questionnaire's userID equals it.
	 */
	static final String USER = "310120000000001";

	/**
	 * Runs after every test, so a confirm dialog left open by one test is closed before the next
	 * one starts.
	 */
	@After
	public void closeDialog() {
		YwConfirmDialog.closeDialog();
	}

	/** 101: the slots, book one, cancel it, book again, sign in by scanning, rate; the map button. */
	@Test
	public void expertAppointmentBookCancelSignAndRate() {
		MainActivity main = start(MainActivity.class);
		loginAs(main, USER, "abc123");
		// Cell (0, 0) is the expert list; its list has three slots.
		Activity list = openCell(main, 0, 0);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		assertEquals(3, adapter(listView).getCount());
		View row = row(listView, 0);
		assertEquals("张老师", text(row, R.id.name));
		assertEquals("2015-04-07", text(row, R.id.date));
		assertEquals("预约", text(row, R.id.appoint));
		// Row 2 comes from the server's seeded data, so its buttons start in the booked and signed
		// state.
		View seeded = row(listView, 2); // booked and signed before
		assertEquals("取消预约", text(seeded, R.id.appoint));
		assertEquals("已签到", text(seeded, R.id.btn_issignin));
		// the signed row bound to a view that showed an unsigned one: its buttons stay inert
		View recycled = adapter(listView).getView(2, row(listView, 0), listView);
		// The latest dialog is captured first, so assertSame below proves that neither click
		// opened a new one.
		Dialog before = ShadowDialog.getLatestDialog();
		click(recycled.findViewById(R.id.appoint));
		click(recycled.findViewById(R.id.btn_issignin));
		assertSame(before, ShadowDialog.getLatestDialog());
		assertNull(shadowOf(list).getNextStartedActivity());

		book(list, listView, 0);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		// Index 1, because index 0 of zjyy holds the seeded booking; the cancel below leaves a
		// size of 1.
		BusinessApi.Booking booking = BusinessApi.state().zjyy.get(1);
		assertEquals("1", booking.slot);
		assertEquals("10001", booking.user);
		assertEquals("13812345678", booking.phone);
		// The row's date joined to the time "9:00" that startBooking checks on the form.
		assertEquals("2015-04-07 9:00", booking.date);
		assertEquals("取消预约", text(row(listView, 0), R.id.appoint));

		// The same button now reads 取消预约, so a click asks to cancel instead of opening the form.
		click(row(listView, 0).findViewById(R.id.appoint));
		assertEquals("    您确定要取消预约吗?", dialogText());
		dialogButton("确定");
		assertEquals("    已成功取消预约！", dialogText());
		dialogButton("确定");
		assertEquals(1, BusinessApi.state().zjyy.size());
		assertEquals("预约", text(row(listView, 0), R.id.appoint));

		// The new booking takes index 1 again, since the cancel removed the earlier one.
		book(list, listView, 0);
		click(row(listView, 0).findViewById(R.id.btn_issignin));
		Activity sign = followStarted(list);
		click(sign.findViewById(R.id.scanCodebtn));
		Activity scanner = followStarted(sign);
		// The JSON's qrcode_id becomes the booking's signCode; the scanner finishes and the
		// success dialog belongs to the sign-in screen, which finishes on its OK.
		scan(scanner, "{\"qrcode_id\":\"ZJ-1\"}");
		assertTrue(scanner.isFinishing());
		assertEquals("    已成功签到！", dialogText());
		dialogButton("确定");
		assertTrue(sign.isFinishing());
		assertTrue(BusinessApi.state().zjyy.get(1).signed);
		assertEquals("ZJ-1", BusinessApi.state().zjyy.get(1).signCode);
		assertEquals("已签到", text(row(listView, 0), R.id.btn_issignin));

		click(row(listView, 0).findViewById(R.id.btn_evaluation));
		Activity rate = followStarted(list);
		((RatingBar) rate.findViewById(R.id.ratingbar_evaluation)).setRating(4);
		((TextView) rate.findViewById(R.id.edt_evaluation)).setText("讲解清楚");
		// Sends the 4 stars and the text together; the server record below holds both.
		click(rate.findViewById(R.id.btn_evaluation));
		assertEquals("    已成功评价，谢谢您的真心评价！", dialogText());
		dialogButton("确定");
		assertTrue(rate.isFinishing());
		booking = BusinessApi.state().zjyy.get(1);
		assertTrue(booking.rated);
		assertEquals(4, booking.stars);
		assertEquals("讲解清楚", booking.ratingText);

		// the row's map button opens the map of the tax office
		click(row(listView, 0).findViewById(R.id.locations));
		// The map screen is a BaseAutoActivity and names the row's tax office.
		Activity map = followStarted(list);
		assertTrue(map instanceof BaseAutoActivity);
		assertNotNull(findByText(map.getWindow().getDecorView(), "奉贤税务所"));
		// its marker on a phone with no map app
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(map.findViewById(R.id.bmapsView));
		assertEquals("    您没有百度地图", dialogText());
	}

	/** 101: the booking form that the system recreates (e.g. on a rotation) shows its expert's date again. */
	@Test
	public void expertBookingFormRecreated() {
		MainActivity main = start(MainActivity.class);
		loginAs(main, USER, "abc123");
		Activity list = openCell(main, 0, 0);
		click(row((ListView) list.findViewById(R.id.listview), 0).findViewById(R.id.appoint));
		Activity apply = followStarted(list);
		// ShadowActivity keeps its ActivityController in a private field named "controller"; it is
		// read by reflection because the form was started by the app, not by the test.
		ActivityController<?> controller = org.robolectric.util.ReflectionHelpers.getField(shadowOf(apply), "controller");
		String date = text(apply.getWindow().getDecorView(), R.id.appointmentDate);
		// recreate() destroys the form and builds a new instance with its saved state; get()
		// returns that new activity.
		Activity turned = (Activity) controller.recreate().get();
		// Lets the recreated form finish any posted or background work before its date is read.
		waitForTasks();
		assertFalse(turned.isFinishing());
		assertEquals(date, text(turned.getWindow().getDecorView(), R.id.appointmentDate));
	}

	/** 101 refusal: a second open booking while one is not signed in. */
	@Test
	public void expertAppointmentRefusals() {
		MainActivity main = start(MainActivity.class);
		loginAs(main, USER, "abc123");
		Activity list = openCell(main, 0, 0);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// Row 0 is booked but not signed, which is the state that blocks a second booking.
		book(list, listView, 0);

		// startBooking rather than book, since this form must stay up long enough to show the
		// refusal.
		Activity apply = startBooking(list, listView, 1);
		assertEquals("    您已有一个未签到的预约，不能重复预约", dialogText());
		dialogButton("确定");
		assertTrue(apply.isFinishing());
		// The seeded booking plus the one from row 0; the refused booking added nothing.
		assertEquals(2, BusinessApi.state().zjyy.size());
	}

	/** 107: the courses; enrol, cancel, enrol again, sign in by scanning, rate the course. */
	@Test
	public void trainingEnrolCancelSignAndRate() {
		MainActivity main = start(MainActivity.class);
		loginAs(main, USER, "abc123");
		// Cell (0, 6) is the course list.
		Activity list = openCell(main, 0, 6);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		assertEquals(3, adapter(listView).getCount());
		View row = row(listView, 0);
		assertEquals("增值税纳税申报实务", text(row, R.id.courseName));
		assertEquals("04月10日", text(row, R.id.teachingTime));
		// yy_count reads enrolled over maximum places.
		assertEquals("0/30", text(row, R.id.yy_count));
		assertEquals("报名", text(row, R.id.arrowbtn));
		assertEquals("4/5", text(row(listView, 1), R.id.yy_count));
		assertEquals("评价", text(row(listView, 2), R.id.arrowbtn)); // enrolled and signed before

		enrol(list, listView);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		// Index 2 of pxbm, after two seeded enrolments; after the cancel the size drops back to 2.
		BusinessApi.Booking enrolment = BusinessApi.state().pxbm.get(2);
		assertEquals("1", enrolment.slot);
		assertEquals("10001", enrolment.user);
		assertEquals(3, enrolment.count);
		assertEquals("上海示例贸易有限公司", enrolment.name);
		// The 3 people enrolled by enrol() are added to the course's count, so 0/30 becomes 3/30.
		assertEquals("3/30", text(row(listView, 0), R.id.yy_count));
		assertEquals("签到", text(row(listView, 0), R.id.arrowbtn));

		Activity info = courseInfo(list, listView);
		// Cancelling here reports with a toast, not the indented dialog used by the expert
		// screens.
		click(info.findViewById(R.id.cancelBtn));
		dialogButton("确定");
		assertEquals("已成功取消预约！", ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());
		assertEquals(2, BusinessApi.state().pxbm.size());
		assertEquals("0/30", text(row(listView, 0), R.id.yy_count));

		enrol(list, listView);
		info = courseInfo(list, listView);
		// markBtn on the info screen opens the sign-in screen, which is followed from the info
		// screen, not the list.
		click(info.findViewById(R.id.markBtn));
		Activity sign = followStarted(info);
		click(sign.findViewById(R.id.scanCodebtn));
		scan(followStarted(sign), "{\"qrcode_id\":\"PX-1\"}");
		assertEquals("    已成功签到！", dialogText());
		dialogButton("确定");
		assertTrue(BusinessApi.state().pxbm.get(2).signed);
		assertEquals("PX-1", BusinessApi.state().pxbm.get(2).signCode);
		// Once signed, the row's button changes from 签到 to 评价.
		assertEquals("评价", text(row(listView, 0), R.id.arrowbtn));

		info = courseInfo(list, listView);
		click(info.findViewById(R.id.pingjiaBtn));
		Activity rate = followStarted(info);
		// the stars untouched: the bar's own 0 is sent
		((TextView) rate.findViewById(R.id.edt_evaluation)).setText("案例实用");
		click(rate.findViewById(R.id.btn_evaluation));
		assertEquals("    已成功评价，谢谢您的真心评价！", dialogText());
		dialogButton("确定");
		enrolment = BusinessApi.state().pxbm.get(2);
		assertTrue(enrolment.rated);
		// Nothing touched the RatingBar, so its default of 0 is what reached the server.
		assertEquals(0, enrolment.stars);
		assertEquals("案例实用", enrolment.ratingText);
	}

	/** 107: a course whose teaching date is not given shows the list and its info screen. */
	@Test
	public void trainingCourseWithoutDate() throws Exception {
		Map<String, Object> course = new LinkedHashMap<String, Object>();
		// A single course whose teaching_time is the empty string; the rest mirror the server's
		// usual fields.
		course.put("id", 9);
		course.put("course_name", "个人所得税汇算");
		course.put("teaching_time", "");
		course.put("max_number", "30");
		course.put("yy_number", "0");
		List<Object> courses = new ArrayList<Object>();
		courses.add(course);
		// Replaces the course list reply before the app starts, so the list shows only this
		// course.
		server().route("/nsfwPhone/mainActionPhone_getPXBMList.do", request -> Reply.ok("pxbm_list", courses));
		MainActivity main = start(MainActivity.class);
		loginAs(main, USER, "abc123");
		Activity list = openCell(main, 0, 6);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// An empty date shows as empty text on both the row and the info screen.
		assertEquals("", text(row(listView, 0), R.id.teachingTime));
		Activity info = courseInfo(list, listView);
		assertEquals("个人所得税汇算", text(info.getWindow().getDecorView(), R.id.courseNameValue));
		assertEquals("", text(info.getWindow().getDecorView(), R.id.teachingTimeValue));
	}

	/** 108: office, business and slot with the places left; book, my number, a second try, cancel. */
	@Test
	public void hallAppointmentBookShowNumberAndCancel() {
		MainActivity main = start(MainActivity.class);
		loginAs(main, USER, "abc123");
		// Cell (0, 7) is the hall booking screen.
		Activity hall = openCell(main, 0, 7);
		// The hall shows standinWorkday(), the next Monday to Friday after today.
		assertEquals(standinWorkday(), text(hall.getWindow().getDecorView(), R.id.date));
		Spinner times = (Spinner) hall.findViewById(R.id.time_list);
		// Each slot reads as the time, "--  ", then the places left; slot 0 of the first business
		// has 5.
		assertEquals("09:00-10:00--  剩余预约名额：5", text(times.getAdapter().getView(0, null, times), R.id.time));
		assertEquals("预约", text(hall.getWindow().getDecorView(), R.id.determineBtn));
		times.setSelection(3); // 14:30-15:30 has no places
		// A full slot refuses with a dialog and starts no form.
		click(hall.findViewById(R.id.determineBtn));
		assertEquals("    已经没有剩余的预约号码了，谢谢您的支持", dialogText());
		dialogButton("确定");

		((Spinner) hall.findViewById(R.id.business)).setSelection(2); // 发票代开
		times.setSelection(1); // 10:00-11:00, 3 left
		// Changing the business makes the hall reload its slots, so the posted work must run
		// before the counts are read.
		waitForTasks();
		assertEquals("10:00-11:00--  剩余预约名额：3", text(times.getAdapter().getView(1, null, times), R.id.time));
		click(hall.findViewById(R.id.determineBtn));
		Activity apply = followStarted(hall);
		assertEquals("上海示例贸易有限公司", text(apply.getWindow().getDecorView(), R.id.name));
		((TextView) apply.findViewById(R.id.contactname)).setText("陈会计");
		((TextView) apply.findViewById(R.id.contactWay)).setText("13812345678");
		click(apply.findViewById(R.id.determineBtn));
		dialogButton("确认");
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		assertTrue(apply.isFinishing());
		// Hall bookings are keyed by the user id the server assigns, not by the login name.
		BusinessApi.HallBooking booking = BusinessApi.state().yybs.get("10001");
		assertEquals("第一税务所", booking.office);
		assertEquals("发票代开", booking.business);
		assertEquals("10:00-11:00", booking.time);
		assertEquals("A001", booking.code);
		// the hall reloads its slots: the booked one has a place fewer, the same time of another business not
		assertEquals("10:00-11:00--  剩余预约名额：3", text(times.getAdapter().getView(1, null, times), R.id.time));
		((Spinner) hall.findViewById(R.id.business)).setSelection(2);
		// After this business is selected again and the slots reload, the booked slot shows 2
		// left: 3 minus the new booking.
		waitForTasks();
		assertEquals("10:00-11:00--  剩余预约名额：2", text(times.getAdapter().getView(1, null, times), R.id.time));

		assertEquals("已预约", text(hall.getWindow().getDecorView(), R.id.determineBtn));
		// myCode shows the number panel with the booking code and the day and time joined by a
		// space; a tap on that panel brings back the other panel.
		click(hall.findViewById(R.id.myCode));
		assertEquals(View.VISIBLE, hall.findViewById(R.id.linearLayout_yyhm).getVisibility());
		assertEquals("A001", text(hall.getWindow().getDecorView(), R.id.codeNum));
		assertEquals(standinWorkday() + " 10:00-11:00", text(hall.getWindow().getDecorView(), R.id.returnTime));
		click(hall.findViewById(R.id.linearLayout_yyhm));
		assertEquals(View.VISIBLE, hall.findViewById(R.id.linearLayout_yyjm).getVisibility());

		// The button now reads 已预约, and a second booking is refused with a toast before any form
		// opens.
		click(hall.findViewById(R.id.determineBtn));
		assertEquals("您已经预约，不可重复预约", ShadowToast.getTextOfLatestToast());

		click(hall.findViewById(R.id.cancelBtn));
		dialogButton("确定");
		assertEquals("    已成功取消预约！", dialogText());
		dialogButton("确定");
		// The cancel removes the hall record, and the button reads 预约 again.
		assertNull(BusinessApi.state().yybs.get("10001"));
		assertEquals("预约", text(hall.getWindow().getDecorView(), R.id.determineBtn));
		// With no booking left, the cancel button only shows a toast.
		click(hall.findViewById(R.id.cancelBtn));
		assertEquals("您还没有预约记录,不能取消预约", ShadowToast.getTextOfLatestToast());
	}

	/** 108: a business that the hall offers no slots for today has none to book. */
	@Test
	public void hallAppointmentBusinessWithoutSlots() throws Exception {
		// One slot with places left, served only for the business named below.
		Map<String, Object> slot = new LinkedHashMap<String, Object>();
		slot.put("start_time", "09:00");
		slot.put("end_time", "10:00");
		slot.put("time", "09:00-10:00");
		slot.put("rest_count", "5");
		List<Object> slots = new ArrayList<Object>();
		slots.add(slot);
		Map<String, Object> entry = new LinkedHashMap<String, Object>();
		entry.put("date", standinWorkday());
		entry.put("tax_institute", "第一税务所");
		entry.put("business", "申报纳税"); // the only business served
		entry.put("detail_time_list", slots);
		List<Object> entries = new ArrayList<Object>();
		entries.add(entry);
		// Replaces the hall list reply: not booked, no code and a single entry for one office and
		// one business.
		server().route("/nsfwPhone/mainActionPhone_getYYBSList.do", request -> Reply.ok("isAppoint", false, "codeNum", "",
				"returnTime", "", "yybs_list", entries));
		MainActivity main = start(MainActivity.class);
		loginAs(main, USER, "abc123");
		Activity hall = openCell(main, 0, 7);
		((Spinner) hall.findViewById(R.id.business)).setSelection(1); // 涉税受理
		waitForTasks();
		// The business at position 1 has no entry, so its slot spinner is empty.
		assertEquals(0, ((Spinner) hall.findViewById(R.id.time_list)).getAdapter().getCount());
		// With no slot selected, the booking button shows the same dialog as a full slot and
		// starts no form.
		click(hall.findViewById(R.id.determineBtn));
		assertEquals("    已经没有剩余的预约号码了，谢谢您的支持", dialogText());
		assertNull(shadowOf(hall).getNextStartedActivity());
	}

	// ------------------------------------------------------------------ helpers

	static String standinWorkday() {
		// Today never counts: the do-while adds a day before its first check, then keeps adding
		// while the day is a Saturday or Sunday. On a Friday it steps to Saturday, Sunday, then
		// returns Monday's date as yyyy-MM-dd.
		java.util.Calendar day = java.util.Calendar.getInstance();
		do {
			day.add(java.util.Calendar.DAY_OF_MONTH, 1);
		} while (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY
				|| day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
		return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(day.getTime());
	}

	/** The info screen of the first course. */
	static Activity courseInfo(Activity list, ListView listView) {
		// The first course's button opens its info screen, whichever of 报名, 签到 or 评价 it reads.
		click(row(listView, 0).findViewById(R.id.arrowbtn));
		return followStarted(list);
	}

	/** Enrols 3 people in the first course from its info screen, and confirms. */
	static void enrol(Activity list, ListView listView) {
		Activity info = courseInfo(list, listView);
		click(info.findViewById(R.id.applyBtn));
		// The apply screen is started from the info screen, so it is followed from there.
		Activity apply = followStarted(info);
		((TextView) apply.findViewById(R.id.number_of_student)).setText("3");
		((TextView) apply.findViewById(R.id.phonenumber)).setText("13812345678");
		click(apply.findViewById(R.id.determineBtn));
		dialogButton("确认");
		// The form finishes only once the server accepts the enrolment.
		assertTrue(apply.isFinishing());
	}

	/** Books the expert of this row as 陈会计, 13812345678, and confirms. */
	static void book(Activity list, ListView listView, int position) {
		Activity apply = startBooking(list, listView, position);
		// Only book asserts that the form finished; callers that expect a refusal use startBooking
		// and read the dialog instead.
		assertTrue(apply.isFinishing());
	}

	static Activity startBooking(Activity list, ListView listView, int position) {
		click(row(listView, position).findViewById(R.id.appoint));
		Activity apply = followStarted(list);
		// Every slot booked in these tests offers the time period 9:00.
		assertEquals("9:00", text(apply.getWindow().getDecorView(), R.id.appointmentTimePeriod));
		((TextView) apply.findViewById(R.id.name)).setText("陈会计");
		((TextView) apply.findViewById(R.id.contactWay)).setText("13812345678");
		click(apply.findViewById(R.id.determineBtn));
		// The confirm dialog's button is labelled 确认, not the 确定 of the result dialogs.
		dialogButton("确认");
		return apply;
	}

	/** The camera of the scanner screen reads this text. */
	static void scan(Activity scanner, String text) {
		// The scanner activity hosts its BaseScanFragment under the id scanner_fragment.
		BaseScanFragment fragment = (BaseScanFragment) ((BaseAutoActivity) scanner).getSupportFragmentManager()
				.findFragmentById(R.id.scanner_fragment);
		Result result = new Result();
		result.setContents(text);
		// The ZBarScannerView is the first child of the view the fragment returns, and its scan
		// method is given the Result directly, with no camera involved.
		View view = fragment.getView(); // the fragment library wraps the fragment's own view
		((ZBarScannerView) ((android.view.ViewGroup) view).getChildAt(0)).scan(result);
		// Lets the work posted after the scan run before the test reads the dialog.
		waitForTasks();
	}

	static Adapter adapter(ListView listView) {
		Adapter adapter = listView.getAdapter();
		// A ListView with header or footer views wraps its adapter in HeaderViewListAdapter;
		// unwrapping it makes positions count only the list's own rows, so position 0 is the first
		// data row.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** A freshly bound view of the row at this position of the list's own rows. */
	static View row(ListView listView, int position) {
		// Passing null as convertView builds a new view each call, so its text reflects the
		// adapter's current data; the view is never attached to the list, and clicks reach only
		// the listeners the adapter set on it.
		return adapter(listView).getView(position, null, listView);
	}

	static String text(View root, int id) {
		// Fails with an exception if the id is missing or its view is not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		// A dismissed dialog may still be the latest one, so the check on isShowing keeps a closed
		// dialog from being read.
		assertTrue("the dialog is not showing", dialog.isShowing());
		return dialog;
	}

	static String dialogText() {
		// The indented message text lives in the content_tv view of the dialog.
		return text(dialog().getWindow().getDecorView(), R.id.content_tv);
	}

	static void dialogButton(String label) {
		// Finds the button by its label anywhere in the dialog's views.
		View button = findByText(dialog().getWindow().getDecorView(), label);
		assertNotNull("no button " + label, button);
		click(button);
	}
}
