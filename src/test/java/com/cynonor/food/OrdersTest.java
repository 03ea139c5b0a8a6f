/*
 * Exercises the order screens against a server object the tests edit directly. These are the
 * Order_main tab and the HistoryOrder list, Orderdetail's actions, and the Pay screen with the
 * screen-less NewAlipay and NewPay paths. EvaluateOrder and the AllEvaluate list are covered too.
 * order and booking append to server.orders with Ids one past the list's size and with creation
 * times a given number of minutes before the test's fixed now. at formats those same times the way
 * the lists show them, so expected rows can be built. unpaid puts back, after every test, the
 * PayTask answer and Constants.APP_ID, both of which some tests change.
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.pay.Constants;
import com.cynonor.food.server.Accounts;
import com.cynonor.food.server.FoodServer;
import com.cynonor.food.server.Orders;
import com.cynonor.food.server.Reviews;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The orders tab, all orders, one order, paying (Pay, NewAlipay, NewPay), reviewing an order and my reviews. */
public class OrdersTest extends AppTestBase {

	/**
	 * Fixed once per test, so the fixtures' times and at() agree to the minute.
	 */
	private final long now = System.currentTimeMillis();
	/**
	 * Saved so unpaid can restore it after NewPay has overwritten it.
	 */
	private final String appId = Constants.APP_ID;

	@After
	public void unpaid() throws Exception {
		alipayAnswersPaid(false);
		Constants.APP_ID = appId;
	}

	@Test
	public void ordersTabListsThePendingEntriesPagedAndOpensThem() {
		Accounts.Customer c = login("13800000001");
		// Fixtures: a pending booking 1 min ago, an approved booking 2 min ago, a paid order 3 min
		// ago and 30 unpaid orders from 4 to 33 min ago. The tab lists only the pending booking
		// and the unpaid orders, 31 entries, newest first.
		Orders.Reservation pending = booking(c, 1, 1);
		booking(c, 2, 2);
		order(c, 1, 3);
		for (int m = 4; m < 34; m++) {
			order(c, 0, m);
		}
		Home_food home = Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", "Order_main")).setup().get();
		ListView list = home.findViewById(R.id.order_listview);
		waitFor(() -> rows(list) == 30);
		// Row 0 is the booking made 1 min ago; row 1 is the order made 4 min ago, since the
		// approved booking and the paid order are left out.
		assertEquals("2人订桌|待审核|闽南味道|下单状态：|未下单|" + at(1) + "|详情|", row(list, 0));
		assertEquals("4份菜品|待支付|闽南味道|评价状态：|未评价|" + at(4) + "|详情|", row(list, 1));

		// Child 0 is the header, so child 2 is row 1. That is the order made 4 min ago, stored at
		// index 1 after the paid order.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(Orderdetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(String.valueOf(server.orders.orders.get(1).Id), detail.getStringExtra("Id"));
		// Child 1 is the booking. Its button opens ShowBooktable with the booking's Id under
		// "data".
		list.getChildAt(1).findViewById(R.id.tv_his_evaluateOrPay).performClick();
		Intent booking = shadowOf(home).getNextStartedActivity();
		assertEquals(ShowBooktable.class.getName(), booking.getComponent().getClassName());
		assertEquals(pending.Id, booking.getStringExtra("data"));

		list.findViewById(R.id.xlistview_footer_hint).performClick();
		// Page 2 holds the one remaining entry, the oldest order, made 33 min ago.
		waitFor(() -> rows(list) == 31);
		assertTrue(row(list, 30).contains(at(33)));
		// the shop approves the booking: a pull down lists page 1 of what is still pending
		pending.Status = 2;
		pullDown(list);
		// With the booking approved, 30 unpaid orders remain, and page 1 now starts with the order
		// made 4 min ago.
		waitFor(() -> rows(list) == 30 && row(list, 0).contains(at(4)));
	}

	@Test
	public void ordersTabWithoutAUsableTicketShowsTheLoginPrompt() {
		Home_food home = Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", "Order_main")).setup().get();
		// With no login the content becomes Login_main, and the loading dialog is not left
		// showing.
		waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof Login_main);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A stored ticket the server refuses leads to the same prompt, with a toast asking to log
		// in again.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("ticket", "expired").commit();
		Home_food again = Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", "Order_main")).setup().get();
		waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.content) instanceof Login_main);
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Back on the loading dialog, then the home tab, while the server holds its answer: the late answer changes nothing
		Home_food left;
		synchronized (server) {
			// The dialog is cancelled and the home tab chosen while the server's answer is still
			// held back by the lock.
			left = Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", "Order_main")).setup().get();
			ShadowDialog.getLatestDialog().cancel();
			left.findViewById(R.id.tab1).performClick();
		}
		waitFor(() -> ((ListView) left.findViewById(R.id.listview)).getAdapter().getCount() > 3);
		// The late answer did not switch the content to Login_main: the home page stays.
		assertTrue(left.getSupportFragmentManager().findFragmentById(R.id.content) instanceof Food_main);
	}

	@Test
	public void allOrdersShowEachKindOfEntryAndStartAgainOnReturn() {
		Accounts.Customer c = login("13800000001");
		order(c, 0, 1);
		order(c, 1, 2);
		order(c, 2, 3);
		order(c, 1, 4).IsComment = true;
		booking(c, 1, 5);
		booking(c, 2, 6);
		booking(c, 2, 7).IsOrder = true;
		booking(c, 4, 8);
		booking(c, 3, 9);
		// Orders were made 1 to 4 min ago and bookings 5 to 9 min ago. The list shows all nine,
		// newest first, so row i is the entry made i + 1 minutes ago, as the loop's at(i + 1)
		// expects. Refused and cancelled bookings show no 详情 link.
		ActivityController<HistoryOrder> history = fromMinePage(c, R.id.r_person_history, HistoryOrder.class);
		ListView list = history.get().findViewById(R.id.history_listview);
		waitFor(() -> rows(list) == 9);
		String[] shown = { "4份菜品|待支付|闽南味道|评价状态：|未评价|%s|详情|", "4份菜品|已支付|闽南味道|评价状态：|未评价|%s|详情|",
				"4份菜品|已取消|闽南味道|评价状态：|未评价|%s|详情|", "4份菜品|已支付|闽南味道|评价状态：|已评价|%s|详情|",
				"2人订桌|待审核|闽南味道|下单状态：|待审核|%s|详情|", "2人订桌|审核通过|闽南味道|下单状态：|未下单|%s|详情|",
				"2人订桌|审核通过|闽南味道|下单状态：|已下单|%s|详情|", "2人订桌|审核不通过|闽南味道|订桌状态：|未下单|%s|",
				"2人订桌|已取消|闽南味道|下单状态：|未下单|%s|" };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(String.format(shown[i], at(i + 1)), row(list, i));
		}
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Position 1 counts the header, so it is row 0, the order with Id 1.
		assertEquals("1", shadowOf(history.get()).getNextStartedActivity().getStringExtra("Id"));

		// a return lists page 1 again, in place of what was shown; a tap before it comes does nothing
		order(c, 0, 0);
		history.pause().resume();
		tap(list, 1);
		waitFor(() -> rows(list) == 10);
		assertNull(shadowOf(history.get()).getNextStartedActivity());
		// a ticket the server refuses lists nothing
		User.ticket = "expired";
		history.pause().resume();
		// Once the server refuses the ticket the list is emptied and the none view shown.
		waitFor(() -> history.get().findViewById(R.id.none).getVisibility() == View.VISIBLE);
		assertEquals(0, rows(list));
		// nor does a call that reaches no server
		MyUrl.ip = "127.0.0.1:1";
		HistoryOrder offline = Robolectric.buildActivity(HistoryOrder.class).setup().get();
		waitFor(() -> offline.findViewById(R.id.none).getVisibility() == View.VISIBLE);
	}

	@Test
	public void orderPageOffersPayThenReviewAndTheCarOncePaid() {
		Accounts.Customer c = login("13800000001");
		Orders.Order o = order(c, 0, 1);
		ActivityController<Orderdetail> controller = detail(o);
		Orderdetail page = controller.get();
		View root = page.getWindow().getDecorView();
		waitFor(() -> texts(root).contains(o.No));
		// The unpaid page offers 去结算, shows the amount with two decimals, and shows a payment
		// status in place of a payment method.
		assertEquals("订单详情|去结算|闽南味道|订单金额|69.00|订单状态|待支付|支付状态|待支付|订单类型|菜品下单|下单时间|" + at(1) + "|订单号|"
				+ o.No + "|预约叫车|", texts(root));
		page.findViewById(R.id.btn_gocall).performClick();
		assertEquals("支付完成后才可预约叫车哦", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.txt_titleright).performClick();
		Intent pay = shadowOf(page).getNextStartedActivity();
		assertEquals(Pay.class.getName(), pay.getComponent().getClassName());
		// Pay takes the Id as an int extra, while Orderdetail itself is opened with a String Id.
		assertEquals(o.Id, pay.getIntExtra("Id", 0));
		waitFor(() -> ((ImageView) page.findViewById(R.id.img_od_name)).getDrawable() != null);

		// the payment provider marks it paid
		o.Status = 1;
		o.PaymentMethod = "支付宝";
		// Pausing and resuming reloads the page, which now reads the paid status.
		controller.pause().resume();
		waitFor(() -> texts(root).contains("已支付"));
		// Paid, the title action turns to 去评价 and the payment method row replaces the payment
		// status row.
		assertTrue(texts(root).contains("订单详情|去评价|闽南味道|订单金额|69.00|订单状态|已支付|支付方式|支付宝|"));
		page.findViewById(R.id.txt_titleright).performClick();
		Intent review = shadowOf(page).getNextStartedActivity();
		assertEquals(EvaluateOrder.class.getName(), review.getComponent().getClassName());
		// EvaluateOrder gets the Id as a String and the shop as tenantId 1.
		assertEquals(String.valueOf(o.Id), review.getStringExtra("Id"));
		assertEquals(1, review.getIntExtra("tenantId", 0));
		page.findViewById(R.id.btn_gocall).performClick();
		Intent car = shadowOf(page).getNextStartedActivity();
		assertEquals(BookCar.class.getName(), car.getComponent().getClassName());
		// Once paid, btn_gocall opens BookCar with the Id as an int extra.
		assertEquals(o.Id, car.getIntExtra("Id", 0));
	}

	@Test
	public void payShowsTheOrderAndItsAgreementAndAnswersUnpaidUnlessATestPays() throws Exception {
		Accounts.Customer c = login("13800000001");
		Orders.Order o = order(c, 0, 1);
		Orderdetail page = detail(o).get();
		Pay pay = pay(page);
		View root = pay.getWindow().getDecorView();
		waitFor(() -> texts(root).contains(o.No));
		// The screen lists the shop, order number, amount and both payment methods from the loaded
		// order.
		assertEquals("您需要支付|协议|商家|闽南味道|订单号|" + o.No + "|金额|69.00|支付方式|支付宝支付|微信支付|确认支付|", texts(root));
		// The title action opens the payment agreement in Problem_detail.
		pay.findViewById(R.id.txt_titleright).performClick();
		Problem_detail agreement = started(pay);
		assertEquals("支付服务协议", ((TextView) agreement.findViewById(R.id.txt_title)).getText().toString());

		// With the provider answering unpaid, Pay closes with a failure toast and the order keeps
		// Status 0.
		pay.findViewById(R.id.dialog_confirm).performClick();
		waitFor(pay::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, o.Status);

		alipayAnswersPaid(true);
		Pay paid = pay(page);
		paid.findViewById(R.id.dialog_confirm).performClick();
		// A paid answer shows success, and this time Pay stays open.
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(paid.isFinishing());

		// Choosing WeChat with no WeChat client installed only toasts and leaves no loading dialog
		// showing.
		paid.findViewById(R.id.radio_wechat).performClick();
		paid.findViewById(R.id.dialog_confirm).performClick();
		assertEquals("未检测到微信客户端！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void screenlessPayPathsAskTheServerAndFollowTheStandIns() throws Exception {
		Accounts.Customer c = login("13800000001");
		Orders.Order o = order(c, 0, 1);
		// NewAlipay has no screen of its own: it asks the server, calls the provider, toasts and
		// finishes.
		Activity unpaid = start(NewAlipay.class, o);
		waitFor(unpaid::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		alipayAnswersPaid(true);
		Activity paid = start(NewAlipay.class, o);
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		// Unlike Pay, NewAlipay finishes after a success as well.
		assertTrue(paid.isFinishing());
		// WeChat Pay gets the order's parameters and hands them to the WeChat stand-in
		Activity wechat = start(NewPay.class, o);
		waitFor(wechat::isFinishing);
		// NewPay writes the WeChat app id the server returns into Constants.APP_ID, which is why
		// unpaid restores it.
		assertEquals(Orders.WECHAT_APP, Constants.APP_ID);

		// once the provider has marked it paid, the server takes no second payment
		o.Status = 1;
		for (Class<? extends Activity> screen : List.of(NewAlipay.class, NewPay.class)) {
			// Both screens show the same toast, so it is reset each time; otherwise the previous
			// screen's toast would satisfy the check.
			ShadowToast.reset();
			Activity again = start(screen, o);
			waitFor(again::isFinishing);
			assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
		}
		// an answer that is not the server's JSON (a network's sign-in page, say) closes WeChat Pay too
		MyUrl.ip += "/portal";
		Activity broken = start(NewPay.class, o);
		waitFor(broken::isFinishing);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void reviewOfAPaidOrderNeedsTextAndLeavesTheOrderReviewed() {
		Accounts.Customer c = login("13800000001");
		Orders.Order o = order(c, 1, 1);
		ActivityController<Orderdetail> controller = detail(o);
		Orderdetail page = controller.get();
		TextView action = page.findViewById(R.id.txt_titleright);
		// The title reads 去评价 only once the paid order has loaded.
		waitFor(() -> "去评价".equals(action.getText().toString()));
		action.performClick();
		EvaluateOrder form = next(page);
		int before = server.reviews.reviews.size();
		form.findViewById(R.id.txt_evaluate).performClick();
		// Empty text is refused before anything is sent; before records the review count for the
		// checks below.
		assertEquals("评价不能为空！", ShadowToast.getTextOfLatestToast());

		View stars = form.findViewById(R.id.evaluate_RatingBar01);
		long t = SystemClock.uptimeMillis();
		// The touch lands at 2.5 times the bar's height along it, and the stored score of 3 shows
		// that is the third star.
		stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getHeight() * 2.5f, 1, 0));
		((TextView) form.findViewById(R.id.edt_evaluate_text)).setText("味道不错");
		form.findViewById(R.id.txt_evaluate).performClick();
		waitFor(form::isFinishing);
		assertEquals(before + 1, server.reviews.reviews.size());
		// The new review is at index 0, so the server keeps reviews newest first.
		Reviews.Review r = server.reviews.reviews.get(0);
		assertSame(c, r.TenantCustomer);
		assertSame(o, r.Order);
		// The four seeded reviews averaging 4.5 sum to 18; adding 3 gives 21 / 5 = 4.2, as checked
		// below.
		assertEquals(3, r.Score);
		assertEquals("味道不错", r.Content);
		// the shop's four seeded reviews (4.5) and this one
		assertEquals(4.2, server.shops.shop(1).Average, 0.001);

		controller.pause().resume();
		// After the reload the reviewed order no longer offers the review action.
		waitFor(() -> action.getVisibility() == View.GONE);
		// a second review of the same order is refused
		EvaluateOrder stale = Robolectric.buildActivity(EvaluateOrder.class, form.getIntent()).setup().get();
		((TextView) stale.findViewById(R.id.edt_evaluate_text)).setText("再评一次");
		// A form rebuilt from the same intent is refused by the server, and the review count stays
		// the same.
		stale.findViewById(R.id.txt_evaluate).performClick();
		waitFor(() -> "订单已评价".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, server.reviews.reviews.size());
	}

	@Test
	public void myReviewsArePagedAndStartAgainOnRefreshAndReturn() {
		Accounts.Customer c = login("13800000001");
		for (int i = 0; i < 31; i++) {
			// Reviews 评价0 to 评价30 go on orders made 0 to 30 minutes ago; another customer's review
			// is added after them and must not be listed.
			server.reviews.add(1, order(c, 1, i), c, 4, "评价" + i);
		}
		Accounts.Customer other = server.accounts.register("13800000002", "123456");
		server.reviews.add(1, order(other, 1, 0), other, 5, "别人的评价");
		ActivityController<AllEvaluate> mine = fromMinePage(c, R.id.r_allevaluate, AllEvaluate.class);
		ListView list = mine.get().findViewById(R.id.bc_list);
		waitFor(() -> rows(list) == 30);
		String time = server.reviews.reviews.get(1).CreateTime;
		// The other customer's review was added last, so it is at index 0 and 评价30 at index 1. The
		// list shows the time from month to minute, substring(5, 16), and the content behind six
		// spaces.
		assertEquals("闽南味道|      评价30|" + time.substring(5, 16) + "|", row(list, 0));

		list.findViewById(R.id.xlistview_footer_hint).performClick();
		waitFor(() -> rows(list) == 31);
		// Position 31 counts the header, so it is row 30, the oldest review 评价0.
		assertEquals("      评价0", ((TextView) list.getAdapter().getView(31, null, list).findViewById(R.id.tv_ae_context)).getText().toString());
		pullDown(list);
		// The pull down goes back to page 1 alone, and the next load-more gives page 2 again.
		waitFor(() -> rows(list) == 30);
		list.findViewById(R.id.xlistview_footer_hint).performClick();
		waitFor(() -> rows(list) == 31);
		mine.pause().resume();
		tap(list, 1);
		// The return reloads page 1 alone, and the tap made before it arrives does not open
		// anything.
		waitFor(() -> rows(list) == 30);
	}

	/** The minute, as the lists show it, of an entry made that many minutes ago. */
	private String at(int minutesAgo) {
		// substring(0, 16) keeps the time through its minutes, as the list rows show it.
		return FoodServer.time(now - minutesAgo * 60000L).substring(0, 16);
	}

	/** An order of 4 dishes for 69.00 at shop 1, made minutes ago (status 0 unpaid, 1 paid, 2 cancelled). */
	private Orders.Order order(Accounts.Customer c, int status, int minutesAgo) {
		Orders.Order o = new Orders.Order();
		o.Id = server.orders.orders.size() + 1;
		// The number is a fixed prefix and the Id padded to six digits, e.g. Id 12 gives
		// "2026000012".
		o.No = "2026" + String.format("%06d", o.Id);
		o.CreateTime = FoodServer.time(now - minutesAgo * 60000L);
		o.TenantId = 1;
		o.Tenant = server.shops.shop(1);
		o.TenantCustomerId = c.Id;
		o.NickName = c.NickName;
		o.Amount = 69;
		o.Count = 4;
		o.Status = status;
		server.orders.orders.add(o);
		return o;
	}

	/** A booking of a table for 2 at shop 1, made minutes ago (status 1 pending, 2 approved, 3 cancelled, 4 refused). */
	private Orders.Reservation booking(Accounts.Customer c, int status, int minutesAgo) {
		Orders.Reservation r = new Orders.Reservation();
		// Booking Ids are strings, one past the number of stored bookings.
		r.Id = String.valueOf(server.orders.reservations.size() + 1);
		r.TenantId = 1;
		r.TenantCustomerId = c.Id;
		r.Number = 2;
		r.Status = status;
		r.CreateTime = FoodServer.time(now - minutesAgo * 60000L);
		server.orders.reservations.add(r);
		return r;
	}

	/** Opens the screen that a row of the mine page starts. */
	private static <T extends Activity> ActivityController<T> fromMinePage(Accounts.Customer c, int row, Class<T> screen) {
		Home_food home = Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", "My_main")).setup().get();
		// Waiting for the nickname means the mine page has the user before its row is tapped.
		waitFor(() -> texts(home.findViewById(R.id.content)).contains(c.NickName));
		home.findViewById(R.id.content).findViewById(row).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The check makes a wrong row fail here, before the screen is built from that intent with
		// its extras.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Orderdetail as the order lists open it. */
	private static ActivityController<Orderdetail> detail(Orders.Order o) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Orderdetail.class).putExtra("Id", String.valueOf(o.Id));
		return Robolectric.buildActivity(Orderdetail.class, intent).setup();
	}

	/** Pay, from the order page's "去结算" once it shows. */
	private static Pay pay(Orderdetail page) {
		TextView action = page.findViewById(R.id.txt_titleright);
		waitFor(() -> "去结算".equals(action.getText().toString()));
		action.performClick();
		return next(page);
	}

	/** A screen-less pay path, started with the order's Id. */
	private static Activity start(Class<? extends Activity> screen, Orders.Order o) {
		// The pay paths take the Id as an int extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Id", o.Id);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** What the payment provider answers; only tests set it. */
	private static void alipayAnswersPaid(boolean paid) throws Exception {
		// The field is static, hence the null target. setAccessible lets the test write it
		// whatever its declared access.
		Field f = PayTask.class.getDeclaredField("paid");
		f.setAccessible(true);
		f.setBoolean(null, paid);
	}


	/** The texts that row i of the list shows. */
	private static String row(ListView list, int i) {
		// Adding the header count makes i count data rows.
		return texts(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list));
	}

	/** Pulls the list down past its header, which refreshes it. */
	private static void pullDown(ListView list) {
		// The pointer moves from y 20 down to 700 in 40-pixel steps, all with the same event time,
		// before it lifts.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 60; y <= 700; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
	}
}
