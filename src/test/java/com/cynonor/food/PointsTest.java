/*
 * Drives the points screens under Robolectric against the in-process server that the base class
 * keeps in `server`: the sign-in calendar, the sign and login histories, the earned and spent
 * lists, the gift mall and gift page, the exchange history with its claim form, and the ticket
 * check. Each test first seeds the server, mostly through record(), which appends to
 * server.points.records, then builds an activity, passes waitFor a condition on what it shows, and
 * reads rows and texts back. pickDate and marks act on the screens as a user would: pickDate
 * drives a date dialog, and marks reads back the sign calendar's drawn marks.
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.server.Accounts;
import com.cynonor.food.server.FoodServer;
import com.cynonor.food.server.Points;
import com.cynonor.food.widget.MyDatePicker;
import com.cynonor.food.widget.datetime.DPMode;
import com.cynonor.food.widget.datetime.DatePicker2;
import com.cynonor.food.widget.datetime.MonthView;
import com.cynonor.food.wxapi.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PointsTest extends AppTestBase {

	/**
	 * Milliseconds in a day, 24 * 60 * 60 * 1000, used to step record times back whole days.
	 */
	private static final long DAY = 86400000L;

	@Test
	public void signInMarksTheCalendarAndGivesPoints() {
		Accounts.Customer c = login("13800000001");
		// The customer needs a membership for the sign-in to be accepted, as the refusal for the
		// second, non-member login shows at the end.
		Accounts.Member m = server.accounts.createMember(c);
		// `before` is moved twice and kept: after these steps it holds the 10th of two months
		// back, the month the picker is set to further down.
		Calendar before = Calendar.getInstance();
		before.add(Calendar.MONTH, -1);
		before.set(Calendar.DAY_OF_MONTH, 15);
		record(c, 3, "签到", 5, before.getTimeInMillis());
		before.add(Calendar.MONTH, -1);
		before.set(Calendar.DAY_OF_MONTH, 10);
		record(c, 3, "签到", 5, before.getTimeInMillis());
		Integral_SignCenters a = Robolectric.buildActivity(Integral_SignCenters.class).setup().get();
		Button sign = (Button) a.findViewById(R.id.sign_btn);
		// Waits until list_str holds two entries, as many as the two seeded sign-ins, before the
		// calendar is read.
		waitFor(() -> a.list_str.size() == 2);
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		assertTrue(sign.isEnabled());
		assertFalse(marks(a).contains(today));

		sign.performClick();
		waitFor(() -> "已签到".equals(sign.getText().toString()));
		// A sign-in is worth 5 points, and they land in the member's Surplus.
		assertEquals(5, m.Surplus);
		assertTrue(marks(a).contains(today));
		// the success dialog's history shows today's sign-in
		ShadowDialog.getLatestDialog().findViewById(R.id.ds_signhistory).performClick();
		Activity history = next(a);
		// History rows read date|已签到|, where the date is in day()'s unpadded yyyy-M-d form.
		waitFor(() -> texts(history.getWindow().getDecorView()).contains(day(System.currentTimeMillis()) + "|已签到|"));

		// One step back is last month, where the only mark is the seeded 15th.
		a.findViewById(R.id.sign_left).performClick();
		assertEquals(Set.of(15), marks(a));
		a.findViewById(R.id.l_selsign).performClick();
		Dialog months = ShadowDialog.getLatestDialog();
		((MyDatePicker) months.findViewById(R.id.datepicker2)).updateDate(before.get(Calendar.YEAR),
				before.get(Calendar.MONTH), 1);
		months.findViewById(R.id.sign_sel_confirm).performClick();
		// sign_month shows a 1-based month, so Calendar's 0-based month gets 1 added.
		assertEquals(String.valueOf(before.get(Calendar.MONTH) + 1), text(a, R.id.sign_month));
		assertEquals(Set.of(10), marks(a));
		// Two steps forward from two months back return to the current month, where today is
		// marked and the button stays disabled.
		a.findViewById(R.id.sign_right).performClick();
		a.findViewById(R.id.sign_right).performClick();
		assertTrue(marks(a).contains(today));
		assertFalse(sign.isEnabled());

		// a second sign-in the same day is refused; one with no membership too
		assertTrue(HttpUtils.doPost(MyUrl.sign(), "{}").contains("今天已经签到过了"));
		login("13800000002");
		assertTrue(HttpUtils.doPost(MyUrl.sign(), "{}").contains("请先开通会员"));
	}

	@Test
	public void signAndLoginHistoriesBetweenDatesPaged() {
		Accounts.Customer c = login("13800000003");
		long now = System.currentTimeMillis();
		// Forty days of both kinds, one of each per day, from today back to 39 days ago.
		for (int i = 0; i < 40; i++) {
			record(c, 3, "签到", 5, now - i * DAY);
			record(c, 0, "密码登录", 0, now - i * DAY);
		}
		for (Class<? extends Activity> screen : List.of(Integral_SignHistory.class, Integral_LoginHistory.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Activity a = controller.get();
			ListView list = (ListView) a.findViewById(R.id.ilsh_listview);
			// The first load gives 31 rows, and the footer hint loads the other 9 of the 40.
			waitFor(() -> rows(list) == 31);
			assertTrue(texts(list).contains(day(now) + (screen == Integral_SignHistory.class ? "|已签到|" : "|密码登录|")));
			list.findViewById(R.id.xlistview_footer_hint).performClick();
			waitFor(() -> rows(list) == 40);

			// The range runs from 36 to 2 days back, which keeps the records for i = 2 to 36: 35
			// rows, 31 on page 1 and 4 more on page 2.
			pickDate((TextView) a.findViewById(R.id.ils_startime), now - 36 * DAY);
			pickDate((TextView) a.findViewById(R.id.ils_endtime), now - 2 * DAY);
			a.findViewById(R.id.ils_linearlayout).performClick();
			waitFor(() -> rows(list) == 31 && texts(list).contains(day(now - 2 * DAY)));
			// The trailing bar stops a short date from matching the start of a longer one, such as
			// 2025-6-1 inside 2025-6-10.
			assertFalse(texts(list).contains(day(now - DAY) + "|"));
			// the next page keeps the dates, and a return starts again from page 1
			list.findViewById(R.id.xlistview_footer_hint).performClick();
			waitFor(() -> rows(list) == 35);
			// After the pause and resume the list goes back to page 1 with the range kept: 31 of
			// the 35 rows.
			controller.pause().resume();
			waitFor(() -> rows(list) == 31);
		}
	}

	@Test
	public void pointsEarnedAndSpentBetweenDates() {
		Accounts.Customer c = login("13800000004");
		long now = System.currentTimeMillis();
		// Types 1 and 2 feed the earned and the spent screens, with the same three sources and
		// times, so each screen should list three rows of its own type.
		for (int type = 1; type <= 2; type++) {
			record(c, type, "签到", 5, now);
			record(c, type, "兑换保温杯", 100, now - 3 * DAY);
			record(c, type, "消费", 30, now - 10 * DAY);
		}
		for (Class<? extends Activity> screen : List.of(Integral_GetScore.class, Integral_OutScore.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Activity a = controller.get();
			ListView list = (ListView) a.findViewById(R.id.igos_listview);
			// The earned screen prefixes points with + and the spent screen with -.
			String sign = screen == Integral_GetScore.class ? "+" : "-";
			waitFor(() -> rows(list) == 3);
			assertTrue(texts(list).contains("签到|" + FoodServer.time(now) + "|" + sign + "5|"));
			// Only the 100-point exchange, dated 3 days back, falls between 4 and 3 days back.
			pickDate((TextView) a.findViewById(R.id.igos_startime), now - 4 * DAY);
			pickDate((TextView) a.findViewById(R.id.igos_endtime), now - 3 * DAY);
			a.findViewById(R.id.igos_search).performClick();
			waitFor(() -> rows(list) == 1);
			assertTrue(texts(list).contains("兑换保温杯|" + FoodServer.time(now - 3 * DAY) + "|" + sign + "100|"));
			// a return starts again from page 1 with the dates
			controller.pause().resume();
			// The list is empty straight after the resume and refills with the one row of the kept
			// dates.
			assertEquals(0, rows(list));
			waitFor(() -> rows(list) == 1);
		}
	}

	@Test
	public void giftMallShowsStatesAndSearchesPaged() {
		Integeal_Productexchange a = Robolectric.buildActivity(Integeal_Productexchange.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.product_list);
		// The seeded mall has four gifts, and the countdown text is waited on because it arrives
		// after the rows.
		waitFor(() -> rows(list) == 4 && texts(list).contains("即将开始|01|天|"));
		String shown = texts(list);
		assertTrue(shown, shown.contains("保温杯|100积分|剩余：|20|距结束|"));
		assertTrue(shown, shown.contains("|可兑换|"));
		assertTrue(shown, shown.contains("电饭煲|800积分|剩余：|5|即将开始|01|天|"));
		// Scrolls so the row of the ended 代金券 gift is laid out and its text can be read.
		list.setSelection(4);
		waitFor(() -> texts(list).contains("代金券|20积分|剩余：|100|该活动已经结束啦！|不可兑换|"));

		for (int i = 0; i < 32; i++) {
			Points.Gift g = new Points.Gift();
			g.Id = "x" + i;
			g.Name = "纪念品" + i;
			g.Images = "/upload/x.png";
			// Each added gift started now and ends a day later, so all 32 are running when the
			// search finds them.
			g.StartTime = FoodServer.now();
			g.EndTime = FoodServer.time(System.currentTimeMillis() + DAY);
			server.points.gifts.add(g);
		}
		((EditText) a.findViewById(R.id.edt_seach)).setText("纪念品");
		a.findViewById(R.id.pc_search).performClick();
		// 32 matches: 31 on the first page, the last one after the footer hint.
		waitFor(() -> rows(list) == 31);
		list.findViewById(R.id.xlistview_footer_hint).performClick();
		waitFor(() -> rows(list) == 32);
		assertFalse(texts(list).contains("保温杯"));
	}

	@Test
	public void exchangePointsForAGift() {
		Accounts.Member m = server.accounts.createMember(login("13800000005"));
		// 120 points cover the 100-point 保温杯 once and leave 20, too few for a second go further
		// down.
		m.Surplus = 120;
		Integeal_ProductDetail a = detail("1");
		Button exchange = (Button) a.findViewById(R.id.pd_exchange);
		waitFor(() -> "100".equals(text(a, R.id.pd_integral)));
		exchange.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定使用100积分", ((TextView) confirm.findViewById(R.id.dec_view)).getText().toString());
		confirm.findViewById(R.id.sel_confirm).performClick();
		// Waits until a newer dialog has replaced the confirmation, which is the success dialog
		// used below.
		waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
		assertEquals(20, m.Surplus);
		// The stock of 保温杯 drops from the 20 the mall shows to 19.
		assertEquals(19, server.points.gifts.get(0).Number);
		// The exchange adds a points record, read here at index 0 of the records list.
		assertEquals("兑换保温杯", server.points.records.get(0).Source);
		assertEquals(1, server.points.exchanges.size());
		// The success dialog's link opens the exchange history and finishes the gift page.
		ShadowDialog.getLatestDialog().findViewById(R.id.des_intent).performClick();
		assertTrue(next(a) instanceof Integral_exchangeHistory);
		assertTrue(a.isFinishing());

		// too few points, sold out: the server's message
		for (String id : new String[] { "1", "2" }) {
			Integeal_ProductDetail d = detail(id);
			waitFor(() -> text(d, R.id.pd_name).length() > 0);
			d.findViewById(R.id.pd_exchange).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.sel_confirm).performClick();
			// Gift 1 now fails on points, since 20 are left, and the server answers 礼品已兑完 for gift
			// 2.
			String message = id.equals("1") ? "积分不足" : "礼品已兑完";
			waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
		}
		// not yet started: the screen offers no exchange and the server refuses one
		Integeal_ProductDetail soon = detail("3");
		waitFor(() -> "活动即将开始".equals(text(soon, R.id.pd_exchange)));
		assertFalse(soon.findViewById(R.id.pd_exchange).isEnabled());
		// With 1000 points only the start time can refuse gift 3, and the exchange count stays at
		// 1.
		m.Surplus = 1000;
		assertTrue(HttpUtils.doPost(MyUrl.exChangeGift(), JsonHelper.getId("3")).contains("活动还未开始"));
		assertEquals(1, server.points.exchanges.size());
		// an exchange reply that is not the server's answer shows as a failed call
		soon.inithandler.obtainMessage(2, "<html>502 Bad Gateway</html>").sendToTarget();
		waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void calendarTellsTheDaysSelectedInMultipleMode() {
		DatePicker2 picker = new DatePicker2(RuntimeEnvironment.getApplication());
		picker.setDate(2025, 6);
		picker.setMode(DPMode.MULTIPLE);
		List<List<String>> told = new ArrayList<>();
		picker.setOnDateSelectedListener(told::add);
		// 700 wide gives seven 100-pixel day cells, and a height spec of 0 is UNSPECIFIED, so the
		// picker takes its own height.
		picker.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
		picker.layout(0, 0, 700, picker.getMeasuredHeight());
		// The month grid is the picker's last child.
		View month = picker.getChildAt(picker.getChildCount() - 1);
		// June 2025 starts on a Sunday: day d of the first row is d * 100 - 50 across
		for (int d : new int[] { 2, 3, 2 }) {
			month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, d * 100 - 50, 50, 0));
			month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, d * 100 - 50, 50, 0));
		}
		// The listener gets the whole selection after each tap: the second tap on the 2nd
		// deselects it and leaves only the 3rd.
		assertEquals(List.of(List.of("2025-6-2"), List.of("2025-6-2", "2025-6-3"), List.of("2025-6-3")), told);
	}

	@Test
	public void exchangeHistoryClaimAndDetail() {
		Accounts.Member m = server.accounts.createMember(login("13800000006"));
		m.Surplus = 500;
		// Gives gift 2 stock so both gifts can be exchanged, 100 + 50 of the 500 points.
		server.points.gifts.get(1).Number = 5;
		for (String id : new String[] { "1", "2" }) {
			HttpUtils.doPost(MyUrl.exChangeGift(), JsonHelper.getId(id));
		}
		ActivityController<Integral_exchangeHistory> controller = Robolectric.buildActivity(Integral_exchangeHistory.class).setup();
		Integral_exchangeHistory a = controller.get();
		ListView list = (ListView) a.findViewById(R.id.ie_listview);
		// Before any tab is chosen the screen shows its empty-history view, and the 未领取 tab then
		// lists both exchanges.
		waitFor(() -> a.findViewById(R.id.ie_nonehistory).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.ie_Unclaimed).performClick();
		waitFor(() -> rows(list) == 2);
		EditText search = (EditText) a.findViewById(R.id.ie_edittext);
		search.setText("保温");
		a.findViewById(R.id.ie_search).performClick();
		waitFor(() -> rows(list) == 1);
		assertTrue(texts(list).contains("保温杯|100积分|"));
		search.setText("");
		a.findViewById(R.id.ie_search).performClick();
		waitFor(() -> rows(list) == 2);
		// The footer hint is clicked with both rows already shown.
		list.findViewById(R.id.xlistview_footer_hint).performClick();

		list.getChildAt(1).findViewById(R.id.igoi_more).performClick();
		Integral_address claim = next(a);
		EditText address = (EditText) claim.findViewById(R.id.ira_address);
		ViewGroup form = (ViewGroup) address.getParent();
		// The submit control is found as the view right after the address field in the same
		// parent.
		View submit = form.getChildAt(form.indexOfChild(address) + 1);
		submit.performClick();
		waitFor(() -> "请填写收货人、手机号和地址".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) claim.findViewById(R.id.ira_name)).setText("张三");
		((EditText) claim.findViewById(R.id.ira_phone)).setText("13800000006");
		((EditText) claim.findViewById(R.id.ira_postcode)).setText("3630");
		address.setText("漳州市芗城区胜利路1号");
		submit.performClick();
		waitFor(() -> "邮编应为6位数字".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) claim.findViewById(R.id.ira_postcode)).setText("363000");
		submit.performClick();
		waitFor(claim::isFinishing);
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

		// back on the list from page 1: the claimed exchange has left 未领取 for 已领取
		controller.pause().resume();
		waitFor(() -> rows(list) == 1);
		assertTrue(texts(list).contains("保温杯|"));
		// Tapping an unclaimed row opens the claim form again.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(next(a) instanceof Integral_address);
		a.findViewById(R.id.ie_already).performClick();
		waitFor(() -> rows(list) == 1);
		assertTrue(texts(list).contains("帆布袋|50积分|"));
		assertTrue(texts(list).contains("|已领取|"));
		// Tapping a claimed row opens its detail, which shows the name, price, points, the claim's
		// contact and address, and the exchange's CreateTime.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Integral_Exchangedetaile detail = next(a);
		waitFor(() -> text(detail, R.id.postaddress).length() > 0);
		String shown = texts(detail.getWindow().getDecorView());
		for (String s : new String[] { "帆布袋", "价格：￥19", "50\n积分", "张三", "13800000006", "363000", "漳州市芗城区胜利路1号",
				server.points.exchanges.get(0).CreateTime }) {
			assertTrue(shown, shown.contains(s + "|"));
		}
	}

	@Test
	public void unknownOrMissingTicketLeadsToLogin() {
		// Only the first screen sees the unknown ticket, since the loop clears it to null after
		// the first pass; all the others are opened with no ticket.
		User.ticket = "unknown";
		for (Class<? extends Activity> screen : List.of(Integral_SignCenters.class, Integral_SignHistory.class,
				Integral_LoginHistory.class, Integral_GetScore.class, Integral_OutScore.class, Integral_exchangeHistory.class,
				Integral_Exchangedetaile.class)) {
			// The id extra is there for the screens that load one item, such as the exchange
			// detail.
			Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("id", "1")).setup().get();
			waitFor(a::isFinishing);
			Intent login = shadowOf(a).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
			// The login screen is asked to return to the My_main page.
			assertEquals("My_main", login.getStringExtra("page"));
			User.ticket = null;
		}
	}

	/**
	 * The types used here are 3 for sign-ins, 0 for logins, and 1 and 2 for the earned and spent
	 * screens; the time is stored in the server's own text form.
	 */
	private void record(Accounts.Customer c, int type, String source, int point, long time) {
		Points.Record r = new Points.Record();
		r.CustomerId = c.Id;
		r.type = type;
		r.Source = source;
		r.Point = point;
		r.CreateTime = FoodServer.time(time);
		server.points.records.add(r);
	}

	private static Integeal_ProductDetail detail(String id) {
		return Robolectric.buildActivity(Integeal_ProductDetail.class, new Intent().putExtra("id", id)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String day(long time) {
		// An unpadded year-month-day such as 2025-6-2, the form the history rows show.
		return new SimpleDateFormat("yyyy-M-d").format(new Date(time));
	}

	/** Picks the day of that time in the date dialog that the field opens. */
	private static void pickDate(TextView field, long time) {
		field.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		((MyDatePicker) dialog.findViewById(R.id.datepicker2)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dialog.findViewById(R.id.sign_sel_confirm).performClick();
		// The field must show the first ten characters of the server's time text for that moment.
		assertEquals(FoodServer.time(time).substring(0, 10), field.getText().toString());
	}

	/** The days of the month on show that the sign calendar draws a mark on. */
	private static Set<Integer> marks(Integral_SignCenters a) {
		ViewGroup picker = (ViewGroup) a.findViewById(R.id.sign_date);
		MonthView month = (MonthView) picker.getChildAt(picker.getChildCount() - 1);
		// Cells are square, one seventh of the month view's width, and rows are taken to start at
		// the top.
		int size = month.getWidth() / 7;
		Calendar first = Calendar.getInstance();
		first.set(Integer.parseInt(text(a, R.id.sign_year)), Integer.parseInt(text(a, R.id.sign_month)) - 1, 1);
		// Blank cells before day 1 in a Sunday-first week: a month that starts on a Wednesday
		// (DAY_OF_WEEK 4) gives 3.
		int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		Set<Integer> days = new HashSet<>();
		// Drawing onto a bare Canvas that overrides drawCircle records each circle the month view
		// draws, which is taken to be a mark.
		month.draw(new Canvas() {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				// Cell index minus the blank cells, plus 1: with size 100 and offset 3, a circle
				// centred at (450, 150) is row 1, column 4, so 7 + 4 - 3 + 1 = 9.
				days.add((int) (cy / size) * 7 + (int) (cx / size) - offset + 1);
			}
		});
		return days;
	}
}
