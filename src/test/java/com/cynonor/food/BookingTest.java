/*
 * Robolectric tests of table booking and of ordering dishes for a booking, run against the server
 * from AppTestBase, whose orders part holds the reservations and orders that the tests read and
 * change directly. Helpers give the common paths: shopPage opens shop 1's page, tapBooking taps
 * its booking row, book fills the form with a name and phone and returns the booking screen,
 * approvedBooking sets the new booking's Status to 2, and open shows a booking by Id. The Status
 * values used are 1 pending, 2 approved and 3 cancelled, and status() returns the status text and
 * the shown title action joined by |. Menu helpers find a dish's grid cell by name, tap its + or
 * -, read the totals, switch category and count cart rows in the foodcar database.
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonor.food.adapter.CataLogFoodAdapters;
import com.cynonor.food.adapter.DBHelper;
import com.cynonor.food.bean.FoodChild;
import com.cynonor.food.server.Orders;
import com.cynonor.food.widget.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Table booking (BusinessDetail, BookTable, ShowBooktable) and ordering dishes for it (ShowFood, Pay). */
public class BookingTest extends AppTestBase {

	@Test
	public void bookingRowAsksForLoginThenOpensTheFormOrTheActiveBooking() {
		BusinessDetail page = shopPage();
		page.findViewById(R.id.r_businessdetail_booktable).performClick();
		// Without a ticket the row refuses with a toast and starts nothing.
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());

		login("13800000001");
		// The booking's Id is the data extra of the screen that the form opens.
		String id = book().getIntent().getStringExtra("data");
		// An active booking opens its detail screen directly, with a toast, instead of the form.
		ShowBooktable booked = started(tapBooking(shopPage()));
		assertEquals("已订座", ShadowToast.getTextOfLatestToast());
		assertEquals(id, booked.getIntent().getStringExtra("data"));

		// a cancelled booking is no longer active: the form opens again
		server.orders.reservations.get(0).Status = 3;
		assertTrue(started(tapBooking(shopPage())) instanceof BookTable);
	}

	@Test
	public void formChecksThePhoneAndSendsTheBooking() {
		login("13800000001");
		BookTable form = started(tapBooking(shopPage()));
		TextView diners = form.findViewById(R.id.booktable_peoplecount);
		form.findViewById(R.id.bt_sub).performClick();
		// Minus stops at 1 diner.
		assertEquals("1", diners.getText().toString());
		// a cleared field counts as 0
		type(form, R.id.booktable_peoplecount, "");
		form.findViewById(R.id.bt_sub).performClick();
		// Minus on the cleared field still leaves 1.
		assertEquals("1", diners.getText().toString());
		type(form, R.id.booktable_peoplecount, "");
		form.findViewById(R.id.bt_add).performClick();
		// Plus on a cleared field gives 1.
		assertEquals("1", diners.getText().toString());
		form.findViewById(R.id.bt_add).performClick();
		form.findViewById(R.id.bt_add).performClick();
		form.findViewById(R.id.bt_add).performClick();
		// 1 + 3 − 1 = 3 diners, as the detail shows later.
		form.findViewById(R.id.bt_sub).performClick();
		type(form, R.id.booktable_name, "李四");
		form.findViewById(R.id.booktable_female).performClick();
		type(form, R.id.booktable_phone, "1380000000");
		form.findViewById(R.id.btn_booktable_confirm).performClick();
		// A 10-digit phone is refused on the screen; 11 digits are needed.
		assertEquals("请填写11位手机号", ShadowToast.getTextOfLatestToast());
		type(form, R.id.booktable_phone, "13800000002");
		type(form, R.id.booktable_remark, "靠窗");

		// Month 4 is May, since the picker counts months from 0.
		pickDateTime(form.findViewById(R.id.inputDate), 2030, 4, 6, 19, 30);
		// The field shows the picked date and time with seconds 00.
		assertEquals("2030年05月06日 19:30:00", ((TextView) form.findViewById(R.id.inputDate)).getText().toString());

		// Ticks booking on behalf of someone else; the second name and phone then appear as the
		// booker in the detail.
		form.findViewById(R.id.booktable_isbook).performClick();
		type(form, R.id.booktable_secondname, "王五");
		type(form, R.id.booktable_secondphone, "13900000003");
		// the server refuses a booking without the diner's name
		type(form, R.id.booktable_name, "");
		form.findViewById(R.id.btn_booktable_confirm).performClick();
		waitFor(() -> "请填写消费人姓名".equals(ShadowToast.getTextOfLatestToast()));
		// The refused request leaves no reservation and starts no screen.
		assertTrue(server.orders.reservations.isEmpty());
		assertNull(shadowOf(form).getNextStartedActivity());
		type(form, R.id.booktable_name, "李四");
		form.findViewById(R.id.btn_booktable_confirm).performClick();
		ShowBooktable shown = started(form);

		Orders.Reservation r = server.orders.reservations.get(0);
		assertEquals(r.Id, shown.getIntent().getStringExtra("data"));
		// The server stores the time as yyyy-MM-dd HH:mm:ss.
		assertEquals("2030-05-06 19:30:00", r.StoreTime);
		// A new booking is pending, Status 1.
		assertEquals(1, r.Status);
		View root = shown.getWindow().getDecorView();
		waitFor(() -> texts(root).contains("待审核"));
		// The whole detail in order: the diner's name with the title from the female choice, the
		// phone, the time without seconds, 3 diners, the remark, then the booker's name and phone.
		assertEquals("订桌详情|取消订桌|订桌状态|待审核|消费人|李四女士|手机号码|13800000002|消费时间|2030-05-06 19:30|"
				+ "消费人数|3人|备注|靠窗|预定人|王五先生|预定人手机|13900000003|", texts(root));
	}

	@Test
	public void bookingShowsTheShopsAnswerAndTheOrder() {
		String id = approvedBooking();
		Orders.Reservation r = server.orders.reservations.get(0);
		// An approved booking offers the order action in the title bar.
		assertEquals("审核通过|去下单", status(open(id)));
		r.Status = 3;
		// A cancelled booking shows no action.
		assertEquals("已取消|", status(open(id)));
		r.Status = 2;
		r.IsOrder = true;
		// Approved and ordered reads as finished, with no action.
		assertEquals("已完成|", status(open(id)));
	}

	@Test
	public void cancelSendsTheReasonOfAPendingBookingOnly() {
		login("13800000001");
		ShowBooktable shown = book();
		waitFor(() -> texts(shown.getWindow().getDecorView()).contains("待审核"));
		// Chooses the second reason and confirms the cancel.
		cancel(shown, R.id.dialog_reason2);
		Orders.Reservation r = server.orders.reservations.get(0);
		waitFor(() -> status(shown).equals("已取消|"));
		assertEquals(3, r.Status);
		// The text of the chosen reason is sent with the cancel.
		assertEquals("行程有变", r.Reason);

		// the shop approves while the screen still offers the cancel: the server refuses it
		ShowBooktable second = book();
		waitFor(() -> texts(second.getWindow().getDecorView()).contains("待审核"));
		Orders.Reservation r2 = server.orders.reservations.get(1);
		r2.Status = 2;
		cancel(second, R.id.dialog_reason1);
		waitFor(() -> "只能取消待审核的订桌".equals(ShadowToast.getTextOfLatestToast()));
		// The refused cancel leaves the approved status unchanged.
		assertEquals(2, r2.Status);
	}

	@Test
	public void orderForAnApprovedBookingKeepsTheCartAcrossCategoriesAndOpensPay() {
		String id = approvedBooking();
		Orders.Reservation r = server.orders.reservations.get(0);
		ShowBooktable approved = open(id);
		waitFor(() -> status(approved).equals("审核通过|去下单"));
		approved.findViewById(R.id.txt_titleright).performClick();
		ShowFood menu = started(approved);
		// The shop's name comes first, then the three categories in the strip.
		waitFor(() -> texts(menu.getWindow().getDecorView()).startsWith("闽南味道|热菜|凉菜|卤面|"));

		tap(menu, "卤面", R.id.gs_add);
		tap(menu, "卤面", R.id.gs_add);
		tap(menu, "蚵仔煎", R.id.gs_add);
		// Two of the first dish and one of the second: 3 items for 58.00.
		assertEquals("3 58.00", totals(menu));
		// Switching category keeps the cart; the counts return with the first category.
		category(menu, 1, "土笋冻");
		tap(menu, "土笋冻", R.id.gs_add);
		category(menu, 0, "卤面");
		// The count from before the switch is shown again.
		assertEquals("2", count(menu, "卤面"));
		tap(menu, "卤面", R.id.gs_add);
		tap(menu, "蚵仔煎", R.id.gs_sub);
		assertEquals("3", count(menu, "卤面"));
		assertEquals("0", count(menu, "蚵仔煎"));
		// Now 3 of 卤面 and 1 of 土笋冻, with 蚵仔煎 at 0: 4 items for 69.00.
		assertEquals("4 69.00", totals(menu));

		menu.findViewById(R.id.tv_cart_buy_or_del).performClick();
		// Buying creates the order on the server and opens Pay with the order's Id.
		Pay pay = started(menu);
		Orders.Order o = server.orders.orders.get(0);
		assertEquals(69.0, o.Amount, 0);
		// Two distinct dishes; the one brought back to 0 is left out.
		assertEquals(2, o.OrderItem.size());
		// A new order has Status 0.
		assertEquals(0, o.Status);
		assertEquals(o.Id, pay.getIntent().getIntExtra("Id", 0));
		waitFor(() -> texts(pay.getWindow().getDecorView()).contains(o.No));
		String screen = texts(pay.getWindow().getDecorView());
		assertTrue(screen, screen.contains("闽南味道|") && screen.contains("69.00|"));

		// Ordering marks the booking IsOrder, so it now reads as finished.
		assertTrue(r.IsOrder);
		assertEquals("已完成|", status(open(id)));
		// the ordered booking is no longer active: the shop page opens the form again
		assertTrue(started(tapBooking(shopPage())) instanceof BookTable);
	}

	@Test
	@Config(qualifiers = "de-rDE") // a locale that writes 0,50
	public void anEmptiedCartIsRefusedMinusActsOnTheTappedDishAndLeavingEmptiesTheCart() {
		String id = approvedBooking();
		// ShowFood opened directly with the booking Id and shop Id 1, skipping the booking screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowFood.class)
				.putExtra("data", id).putExtra("TenantId", 1);
		ShowFood menu = Robolectric.buildActivity(ShowFood.class, intent).setup().get();
		waitFor(() -> texts(menu.getWindow().getDecorView()).contains("卤面|"));
		menu.findViewById(R.id.tv_cart_buy_or_del).performClick();
		// An empty cart cannot be bought.
		assertEquals("菜单为空！", ShadowToast.getTextOfLatestToast());

		// the grid's last cell is the one built last
		GridView grid = menu.findViewById(R.id.contentshowfood_listview);
		String last = ((TextView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.tv_gsName)).getText().toString();
		// Adds one of the last dish, then tries minus on 卤面, which has none.
		tap(menu, last, R.id.gs_add);
		tap(menu, "卤面", R.id.gs_sub);
		// Minus on a dish at 0 is refused and leaves the other dish's count alone.
		assertEquals("已经不能再减了", ShadowToast.getTextOfLatestToast());
		assertEquals("1", count(menu, last));
		tap(menu, last, R.id.gs_sub);
		assertEquals("0", count(menu, last));
		// Under the German locale the total is still written with a dot.
		assertEquals("0 0.00", totals(menu));
		menu.findViewById(R.id.tv_cart_buy_or_del).performClick();
		assertEquals("菜单为空！", ShadowToast.getTextOfLatestToast());
		// The emptied cart sends no order.
		assertTrue(server.orders.orders.isEmpty());

		tap(menu, "卤面", R.id.gs_add);
		assertEquals(1, cartRows(menu));
		menu.findViewById(R.id.img_problem_left).performClick();
		assertTrue(menu.isFinishing());
		// Leaving through the title bar's left button empties the saved cart table.
		assertEquals(0, cartRows(menu));
	}

	@Test
	public void catalogueRowsShowTheirOwnDishWhenReusedAndAClearedCountIs0() {
		List<FoodChild> dishes = new ArrayList<>();
		for (String name : new String[] { "卤面", "蚵仔煎" }) {
			FoodChild dish = new FoodChild();
			dish.setName(name);
			// Prices come from the name lengths: 2 × 10 = 20 for 卤面 and 3 × 10 = 30 for 蚵仔煎.
			dish.setPrice(name.length() * 10);
			dishes.add(dish);
		}
		// A plain activity gives the adapter a context without any app screen.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CataLogFoodAdapters adapter = new CataLogFoodAdapters(a, dishes);
		ListView list = new ListView(a);
		// With no view to reuse, the adapter builds a fresh row for position 0.
		View row = adapter.getView(0, null, list);
		row.findViewById(R.id.tv_add).performClick();
		assertEquals("卤面|20.0|-|1|+|", texts(row));
		// the row scrolled off and reused for the next dish, then for the first again
		assertEquals("蚵仔煎|30.0|-|0|+|", texts(adapter.getView(1, row, list)));
		assertEquals("卤面|20.0|-|1|+|", texts(adapter.getView(0, row, list)));

		// a cleared count is 0: minus stops there, plus gives 1
		TextView num = row.findViewById(R.id.tv_num);
		num.setText("");
		row.findViewById(R.id.tv_reduce).performClick();
		assertEquals("已经不能再减了", ShadowToast.getTextOfLatestToast());
		num.setText("");
		row.findViewById(R.id.tv_add).performClick();
		assertEquals("1", num.getText().toString());
	}

	/** BusinessDetail for shop 1, as the shop list opens it. */
	private static BusinessDetail shopPage() {
		// The id extra names the shop whose page opens.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessDetail.class).putExtra("id", 1);
		return Robolectric.buildActivity(BusinessDetail.class, intent).setup().get();
	}

	private static Activity tapBooking(BusinessDetail page) {
		page.findViewById(R.id.r_businessdetail_booktable).performClick();
		return page;
	}

	/** Books a table at shop 1 from its page with a name and phone; returns the booking screen. */
	private ShowBooktable book() {
		BookTable form = started(tapBooking(shopPage()));
		type(form, R.id.booktable_name, "张三");
		type(form, R.id.booktable_phone, "13800000001");
		// The confirm sends the booking, and started waits for the reply to open the detail.
		form.findViewById(R.id.btn_booktable_confirm).performClick();
		return started(form);
	}

	/** Logs in and books a table that the shop then approves; returns the booking's Id. */
	private String approvedBooking() {
		login("13800000001");
		String id = book().getIntent().getStringExtra("data");
		// Approval is simulated by changing the server's record directly.
		server.orders.reservations.get(0).Status = 2;
		return id;
	}

	/** ShowBooktable on a booking, as the order lists open it. */
	private static ShowBooktable open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBooktable.class).putExtra("data", id);
		return Robolectric.buildActivity(ShowBooktable.class, intent).setup().get();
	}

	/** The status text and the shown title-bar action, once the detail has arrived. */
	private static String status(ShowBooktable shown) {
		// The booking number is filled only once the detail reply is shown, so it gates the read.
		waitFor(() -> ((TextView) shown.findViewById(R.id.booktableresult_number)).length() > 0);
		TextView action = shown.findViewById(R.id.txt_titleright);
		return ((TextView) shown.findViewById(R.id.tv_booktableresult_status)).getText() + "|"
				+ (action.getVisibility() == View.VISIBLE ? action.getText() : "");
	}

	private static void cancel(ShowBooktable shown, int reason) {
		shown.findViewById(R.id.txt_titleright).performClick();
		// The reason dialog is the latest one shown; dialog_cannel confirms the cancel.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(reason).performClick();
		dialog.findViewById(R.id.dialog_cannel).performClick();
	}

	/** The menu's grid cell of a dish. */
	private static View cell(ShowFood menu, String dish) {
		GridView grid = menu.findViewById(R.id.contentshowfood_listview);
		// Only cells that have been built are searched, so the dish must be on screen.
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (dish.equals(((TextView) cell.findViewById(R.id.tv_gsName)).getText().toString())) {
				return cell;
			}
		}
		// Fails the test when no shown cell has the name.
		throw new AssertionError(dish + " is not shown");
	}

	private static String count(ShowFood menu, String dish) {
		return ((TextView) cell(menu, dish).findViewById(R.id.gs_count)).getText().toString();
	}

	/** Taps + or - on a dish's cell and lets the cell show its new count. */
	private static void tap(ShowFood menu, String dish, int button) {
		cell(menu, dish).findViewById(button).performClick();
		// A condition that holds at once still idles the looper one 20 ms step, enough for the
		// cell to redraw its count.
		waitFor(() -> true);
	}

	private static String totals(ShowFood menu) {
		// Item count and total price, separated by a space.
		return ((TextView) menu.findViewById(R.id.foodcount)).getText() + " "
				+ ((TextView) menu.findViewById(R.id.tv_cart_total)).getText();
	}

	/** Taps a category in the strip and waits for the grid to show just its dishes, from the first one. */
	private static void category(ShowFood menu, int position, String first) {
		HorizontalListView strip = menu.findViewById(R.id.title_listview);
		// The position is passed as both position and id.
		strip.performItemClick(strip.getChildAt(position), position, position);
		GridView grid = menu.findViewById(R.id.contentshowfood_listview);
		// the grid drops the old dishes at once, before the reply
		assertEquals(0, grid.getCount());
		// Waits until the first dish leads and every adapter item has a built cell.
		waitFor(() -> texts(grid).startsWith(first + "|") && grid.getChildCount() == grid.getAdapter().getCount());
	}

	private static int cartRows(Activity a) {
		// Counts the rows of the showcar table in the foodcar database, where the menu keeps the
		// cart; try-with-resources closes the cursor.
		try (Cursor c = new DBHelper(a, "foodcar", null, 1).getReadableDatabase().rawQuery("select * from showcar", null)) {
			return c.getCount();
		}
	}
}
