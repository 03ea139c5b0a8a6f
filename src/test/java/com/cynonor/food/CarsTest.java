/*
 * Drives the car-request screens against a server object the tests edit directly. A paid order's
 * Orderdetail page opens BookCar, and the form posts a request and hands over to BookCarDetail.
 * BookCarList pages the customer's requests thirty at a time, and the detail screen's title action
 * cancels a request. paidOrder and request append straight to server.orders.orders and
 * server.cars.cars, giving each entry an Id one past the list's size. A test can then change a
 * stored entry's Status and see the next screen that loads read the new state. Screens are checked
 * through texts, which joins a view tree's texts with "|".
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonor.food.server.Accounts;
import com.cynonor.food.server.Cars;
import com.cynonor.food.server.FoodServer;
import com.cynonor.food.server.Orders;
import com.cynonor.food.tools.ChooseDateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The car service: requesting a car for a paid order (BookCar), the requests (BookCarList, BookCarDetail), cancelling. */
public class CarsTest extends AppTestBase {

	@Test
	public void paidOrderRequestsACarAndOpensTheRequest() {
		// Status 1 makes the order paid, which is what lets btn_gocall start BookCar instead of
		// only showing a toast.
		Orders.Order o = paidOrder(login("13800000001"));
		Orderdetail page = orderPage(o);
		page.findViewById(R.id.btn_gocall).performClick();
		BookCar form = next(page);
		TextView time = form.findViewById(R.id.tv_bcTime);
		// postTime turns the shown time into seconds, hence the ×1000. The preset time must sit
		// half an hour ahead of now, with a minute of slack for the time the test takes.
		long start = Long.parseLong(ChooseDateDialog.postTime(time.getText().toString())) * 1000;
		assertEquals(System.currentTimeMillis() + 30 * 60000, start, 60000);
		type(form, R.id.tv_bcName, "张三");
		type(form, R.id.tv_bcPhone, "13800000002");
		type(form, R.id.tv_bcpeoplecount, "3");
		type(form, R.id.tv_bccarnumber, "2");
		type(form, R.id.tv_bcAddress, "漳州站");
		type(form, R.id.tv_bcRemark, "带行李");
		// The month argument is zero-based: 4 comes out as 05 in the text below.
		pickDateTime(time, 2030, 4, 6, 19, 30);
		assertEquals("2030年05月06日 19:30:00", time.getText().toString());
		form.findViewById(R.id.btn_bcConfirm).performClick();

		// Confirming both starts BookCarDetail and finishes the form.
		BookCarDetail shown = started(form);
		assertTrue(form.isFinishing());
		// The server held no requests before, so the one just posted sits at index 0, and the
		// detail screen must be opened with its Id.
		Cars.Car car = server.cars.cars.get(0);
		assertEquals(car.Id, shown.getIntent().getStringExtra("Id"));
		assertEquals(o.Id, car.OrderId);
		View root = shown.getWindow().getDecorView();
		// The detail screen fills in only after the server answers, so the test waits for the
		// status before reading the whole screen.
		waitFor(() -> texts(root).contains("派单中"));
		// The pickup address is never typed: it is the shop's address, as request() copies it from
		// the order, while tv_bcAddress became the destination. Ride time and CreateTime are both
		// shown to the minute, hence substring(0, 16).
		assertEquals("叫车详情|取消叫车|状态：|派单中|姓名：|张三|手机号：|13800000002|人数：|3|车辆数：|2|用车时间：|2030-05-06 19:30|"
				+ "上车地址：|漳州市芗城区延安北路12号|目的地：|漳州站|备注：|带行李|下单时间：|" + car.CreateTime.substring(0, 16) + "|",
				texts(root));
	}

	@Test
	public void unpaidOrderOnlyHintsAndTheServerRefusesIt() {
		Orders.Order o = paidOrder(login("13800000001"));
		// Status 0 is set before the page opens, so the page loads the order as unpaid.
		o.Status = 0;
		Orderdetail page = orderPage(o);
		page.findViewById(R.id.btn_gocall).performClick();
		assertEquals("支付完成后才可预约叫车哦", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());

		// the form sent for an unpaid order anyway
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCar.class).putExtra("Id", o.Id);
		// Opening BookCar directly with the Id passes by the page's check, so any refusal after
		// this point comes from the server.
		BookCar form = Robolectric.buildActivity(BookCar.class, intent).setup().get();
		type(form, R.id.tv_bcName, "张三");
		type(form, R.id.tv_bcPhone, "13800000002");
		form.findViewById(R.id.btn_bcConfirm).performClick();
		// This toast lacks the page's trailing particle, which tells the server's refusal apart
		// from the page's own hint; the form stays open and nothing is stored.
		waitFor(() -> "支付完成后才可预约叫车".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertTrue(server.cars.cars.isEmpty());
	}

	@Test
	public void mineRowListsRequestsNewestFirstByPagesAndStartsAgainOnReturn() {
		Accounts.Customer c = login("13800000001");
		Orders.Order o = paidOrder(c);
		for (int i = 1; i <= 31; i++) {
			// Statuses cycle with i % 4: 乘客31 gets 3 (已完成), 乘客30 gets 2 (已取消), 乘客29 gets 1 (已接单)
			// and 乘客28 gets 0 (派单中), which are the first four rows checked below.
			request(c, o, "乘客" + i).Status = i % 4;
		}
		ActivityController<Home_food> home = Robolectric.buildActivity(Home_food.class,
				new Intent().putExtra("page", "My_main")).setup();
		// The mine page must have loaded the user, shown by the nickname, before its row is
		// tapped.
		waitFor(() -> texts(home.get().findViewById(R.id.content)).contains(c.NickName));
		home.get().findViewById(R.id.r_bookcar).performClick();
		ActivityController<BookCarList> screen = Robolectric.buildActivity(BookCarList.class,
				shadowOf(home.get()).getNextStartedActivity()).setup();
		BookCarList list = screen.get();
		ListView rows = list.findViewById(R.id.bc_list);
		// The first page holds 30 of the 31 requests, newest first.
		waitFor(() -> rows(rows) == 30);
		// Index 30 is the last request created, 乘客31, which heads the list.
		Cars.Car last = server.cars.cars.get(30);
		assertEquals("乘客31|已完成|人数：|2人|车辆数：|1|上车地址：|漳州市芗城区延安北路12号|下车地址：|漳州站|"
				+ last.CreateTime.substring(0, 16) + "|", texts(row(rows, 0)));
		assertTrue(texts(row(rows, 1)).startsWith("乘客30|已取消|"));
		assertTrue(texts(row(rows, 2)).startsWith("乘客29|已接单|"));
		assertTrue(texts(row(rows, 3)).startsWith("乘客28|派单中|"));

		// Tapping the footer hint loads page 2, which holds only the oldest request, 乘客1.
		list.findViewById(R.id.xlistview_footer_hint).performClick();
		waitFor(() -> rows(rows) == 31);
		assertTrue(texts(row(rows, 30)).startsWith("乘客1|"));
		// pull down: page 1 again, and the next load-more is page 2
		long t = SystemClock.uptimeMillis();
		// A drag from y 20 down to 700 in 40-pixel moves pulls the list's header past its
		// threshold, which refreshes the list.
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 60; y <= 700; y += 40) {
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
		// The refresh replaces the rows instead of appending them. The load-more after it giving
		// 31 rows again shows the page counter went back, so the next page is 2, not 3.
		waitFor(() -> rows(rows) == 30);
		list.findViewById(R.id.xlistview_footer_hint).performClick();
		waitFor(() -> rows(rows) == 31);

		// a return shows page 1 alone
		screen.pause().stop().restart().start().resume();
		// After the return the list shows page 1 alone. Half a second of main-looper time later it
		// still holds 30 rows, so no second load appends another page.
		waitFor(() -> rows(rows) == 30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(30, rows(rows));

		// Position 2 counts the list's header, so it is data row 1, 乘客30, stored at index 29.
		rows.performItemClick(row(rows, 1), 2, 2);
		assertEquals(server.cars.cars.get(29).Id, shadowOf(list).getNextStartedActivity().getStringExtra("Id"));
	}

	@Test
	public void driverIsShownOnlyOnceTheRequestIsTaken() {
		Accounts.Customer c = login("13800000001");
		Cars.Car car = request(c, paidOrder(c), "张三");
		// shown builds a fresh BookCarDetail each time, so each string reflects the car's state at
		// that moment.
		String waiting = shown(car.Id);
		assertTrue(waiting, waiting.startsWith("叫车详情|取消叫车|状态：|派单中|"));
		// While the request is pending (Status 0) no driver fields appear.
		assertFalse(waiting, waiting.contains("司机"));

		// a driver takes the request, then finishes the ride
		car.Status = 1;
		car.DriverName = "王师傅";
		car.DriverMobilePhone = "13900000009";
		car.DriverLicense = "闽E12345";
		car.ArrivalTime = "2030-05-06 19:20:00";
		String taken = shown(car.Id);
		// Once the request is taken, the cancel action 取消叫车 is gone from the title, so the status
		// follows the title directly.
		assertTrue(taken, taken.startsWith("叫车详情|状态：|已接单|"));
		// ArrivalTime is shown without its seconds.
		String driver = "|司机：|王师傅|司机电话：|13900000009|车牌号：|闽E12345|到达时间：|2030-05-06 19:20|";
		assertTrue(taken, taken.endsWith(driver));
		// Status 3, a finished ride, still shows the driver.
		car.Status = 3;
		String done = shown(car.Id);
		assertTrue(done, done.startsWith("叫车详情|状态：|已完成|") && done.endsWith(driver));
	}

	@Test
	public void cancelClosesAPendingRequestAndIsRefusedOnceTaken() {
		Accounts.Customer c = login("13800000001");
		Orders.Order o = paidOrder(c);
		request(c, o, "张三");
		// BookCarList is built with no intent extras, as it needs none to list the logged-in
		// user's requests.
		ActivityController<BookCarList> screen = Robolectric.buildActivity(BookCarList.class).setup();
		ListView rows = screen.get().findViewById(R.id.bc_list);
		waitFor(() -> rows(rows) == 1);
		// Position 1 counts the header, so it is the only request.
		rows.performItemClick(row(rows, 0), 1, 1);
		BookCarDetail detail = next(screen.get());
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("派单中"));
		// On a pending request txt_titleright is the cancel action.
		detail.findViewById(R.id.txt_titleright).performClick();
		waitFor(detail::isFinishing);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		// The return reloads the list, and the same single request now shows as cancelled.
		screen.pause().stop().restart().start().resume();
		waitFor(() -> rows(rows) == 1 && texts(row(rows, 0)).startsWith("张三|已取消|"));

		// a driver takes the request while the screen still offers the cancel
		Cars.Car car = request(c, o, "李四");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCarDetail.class).putExtra("Id", car.Id);
		BookCarDetail second = Robolectric.buildActivity(BookCarDetail.class, intent).setup().get();
		waitFor(() -> texts(second.getWindow().getDecorView()).contains("派单中"));
		// The status changes only after the screen has shown 派单中, so the cancel is still offered
		// and the refusal must come from the server.
		car.Status = 1;
		second.findViewById(R.id.txt_titleright).performClick();
		waitFor(() -> "只能取消派单中的叫车".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(second.isFinishing());
		// The refused cancel leaves the taken status in place.
		assertEquals(1, car.Status);
	}

	/** A paid order at shop 1 for this user, as the payment provider leaves it. */
	private Orders.Order paidOrder(Accounts.Customer c) {
		Orders.Order o = new Orders.Order();
		// Ids run 1, 2, 3… as orders are added, since each is one past the current count.
		o.Id = server.orders.orders.size() + 1;
		o.No = "20300506" + o.Id;
		o.TenantCustomerId = c.Id;
		o.TenantId = 1;
		o.Tenant = server.shops.shop(1);
		o.Amount = 58;
		// Status 1 is paid, the state in which the car service opens.
		o.Status = 1;
		o.PaymentMethod = "支付宝";
		o.CreateTime = FoodServer.now();
		server.orders.orders.add(o);
		return o;
	}

	/** A pending car request for the order, stored as the server keeps one. */
	private Cars.Car request(Accounts.Customer c, Orders.Order o, String name) {
		Cars.Car car = new Cars.Car();
		// Car Ids are strings, one past the number of stored requests, so they are "1", "2"… in
		// creation order.
		car.Id = String.valueOf(server.cars.cars.size() + 1);
		car.OrderId = o.Id;
		car.CustomerId = c.Id;
		car.Name = name;
		car.MobilePhone = "13800000002";
		car.Number = 2;
		car.CarNumber = 1;
		// Copying the shop's address makes the pickup address match the one a submitted form
		// shows.
		car.Address = o.Tenant.Address;
		car.Destination = "漳州站";
		car.RideTime = "2030-05-06 19:30:00";
		car.CreateTime = FoodServer.now();
		server.cars.cars.add(car);
		return car;
	}

	/** Orderdetail on an order, as the order lists open it, once it shows the order. */
	private static Orderdetail orderPage(Orders.Order o) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Orderdetail.class).putExtra("Id", "" + o.Id);
		Orderdetail page = Robolectric.buildActivity(Orderdetail.class, intent).setup().get();
		// Waiting for the order number means the page has loaded the order before any button is
		// tapped.
		waitFor(() -> texts(page.getWindow().getDecorView()).contains(o.No));
		return page;
	}

	/** The texts of BookCarDetail on a request once it has arrived. */
	private static String shown(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCarDetail.class).putExtra("Id", id);
		View root = Robolectric.buildActivity(BookCarDetail.class, intent).setup().get().getWindow().getDecorView();
		// The wait keys on the name 张三, so this only suits requests made with that name.
		waitFor(() -> texts(root).contains("张三"));
		return texts(root);
	}


	private static View row(ListView rows, int i) {
		// The ListView wraps its adapter in a HeaderViewListAdapter. Unwrapping it makes i count
		// requests without the header, and getView builds a fresh row view from the data.
		return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(i, null, rows);
	}

}
