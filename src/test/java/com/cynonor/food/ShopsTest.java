/*
 * Drives the shop screens under Robolectric against the in-process server `server`, seeding its
 * shop, dish, review and account data and then passing waitFor a condition on what a screen shows.
 * names() reads the search list through the adapter wrapped inside its HeaderViewListAdapter, so
 * the count and order are of shops, not of header and footer rows. Holding the lock on `server` in
 * a synchronized block keeps its answers back, and the slow-server test relies on this to make
 * several requests overlap. tap() sends real touch events for views whose clicks should be
 * ignored, and shop() waits until the page's phone text is set before returning it.
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.cynonor.food.bean.AddressLocation;
import com.cynonor.food.bean.ShopName;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.server.Accounts;
import com.cynonor.food.server.Shops;
import com.zbar.lib.MipcaActivityCapture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Finding and looking at a shop: search and sort, its page, a dish, the map, a call, its reviews; the address, the scanner, the district search. */
public class ShopsTest extends AppTestBase {

	@Test
	public void searchSortsAndPagesTheShops() {
		// 31 more shops named 面馆: their search fills a page of 30 and one more
		for (int i = 0; i < 31; i++) {
			Shops.Shop s = new Shops.Shop();
			// Ids 100 to 130 keep the added shops apart from the seeded ones, and all share one
			// pinyin.
			s.Id = 100 + i;
			s.Name = "面馆" + i;
			s.NamePY = "mianguan";
			s.NameShort = "面";
			s.Logo = "/upload/logo.png";
			server.shops.shops.add(s);
		}
		AddressLocation.LON = 117.6901;
		AddressLocation.LAT = 24.5405;
		SearchBusiness search = Robolectric.buildActivity(SearchBusiness.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.search_xlistview);
		// The first page holds 30 shops, with 闽南味道 first in the default order.
		waitFor(() -> names(list).size() == 30);
		assertEquals("闽南味道", names(list).get(0));

		// an edit lists page 1 of its own search in place of the last
		((EditText) search.findViewById(R.id.et_search_txt)).setText("面馆");
		// Editing the text starts the search on its own, and the search button turns into 取消.
		waitFor(() -> names(list).size() == 30 && names(list).get(0).equals("面馆0"));
		assertEquals("取消", ((TextView) search.findViewById(R.id.tv_seach)).getText().toString());
		// pull up: the next page of the same search
		search.findViewById(R.id.xlistview_footer_hint).performClick();
		waitFor(() -> names(list).size() == 31);
		assertEquals("面馆30", names(list).get(30));
		// pull down: page 1 of the same search again
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 60; y <= 700; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
		waitFor(() -> names(list).size() == 30);
		for (String name : names(list)) {
			assertTrue(name, name.startsWith("面馆"));
		}

		// the tabs sort all shops as the server's order 0 to 3
		search.findViewById(R.id.tv_seach).performClick();
		assertEquals("搜索", ((TextView) search.findViewById(R.id.tv_seach)).getText().toString());
		waitFor(() -> names(list).size() == 30 && names(list).get(0).equals("闽南味道"));
		int[] tabs = { R.id.two, R.id.three, R.id.four, R.id.one };
		String[] first = { "海鲜大排档", "素食小馆", "云霄牛肉店", "闽南味道" };
		for (int i = 0; i < tabs.length; i++) {
			search.findViewById(tabs[i]).performClick();
			String name = first[i];
			waitFor(() -> names(list).size() == 30 && names(list).get(0).equals(name));
		}

		// a row opens the shop's page with its id
		list.performItemClick(null, 2, 0);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(BusinessDetail.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getExtras().getInt("id"));

		// typed text, then a tab: only the matches, in that tab's order
		((EditText) search.findViewById(R.id.et_search_txt)).setText("xiao");
		waitFor(() -> names(list).equals(List.of("云霄牛肉店", "素食小馆")));
		search.findViewById(R.id.three).performClick();
		waitFor(() -> names(list).equals(List.of("素食小馆", "云霄牛肉店")));
	}

	@Test
	public void aSlowServerListsOnlyTheLastSearch() {
		SearchBusiness search = Robolectric.buildActivity(SearchBusiness.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.search_xlistview);
		waitFor(() -> names(list).size() == 5);
		// the server answers only after a tab and a drag of the list
		synchronized (server) {
			search.findViewById(R.id.two).performClick();
			// While the lock is held the tab's request and the drag's request both wait, and only
			// the tab's order should end up listed.
			dragUp(list, 300, -600);
		}
		waitFor(() -> names(list).size() == 5 && names(list).get(0).equals("海鲜大排档"));
		// typed a letter at a time, then dragged: only the last text's shops are listed
		synchronized (server) {
			for (char c : "xiao".toCharArray()) {
				((EditText) search.findViewById(R.id.et_search_txt)).append(String.valueOf(c));
			}
			dragUp(list, 300, -600);
		}
		waitFor(() -> names(list).equals(List.of("云霄牛肉店", "素食小馆")));
		// Another half second of main-looper time shows that no late answer replaces the last
		// search's list.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertEquals(List.of("云霄牛肉店", "素食小馆"), names(list));
	}

	@Test
	public void shopPageShowsTheShopAndItsDishes() {
		BusinessDetail page = shop(1);
		ListView food = (ListView) page.findViewById(R.id.contentfood_listview);
		waitFor(() -> food.getAdapter().getCount() == 5);
		// Runs what is still posted on the main looper so the dish rows are laid out before the
		// texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		String shown = texts(page.getWindow().getDecorView());
		for (String s : new String[] { "闽南味道|闽南味道|", "|05962000001|", "|漳州市芗城区延安北路12号|",
				"|卤面|￥18.00|蚵仔煎|￥22.00|沙茶面|￥16.00|土笋冻|￥15.00|拌海蜇|￥20.00|" }) {
			assertTrue(shown, shown.contains(s));
		}
		assertEquals("http://" + MyUrl.ip + "/upload/shop1.png",
				((NetworkImageView) page.findViewById(R.id.img_busnissdetail_image)).getImageURL());
		// The rating is read from RatingBar's private mRating field.
		assertEquals(4.5f, (float) ReflectionHelpers.getField(page.findViewById(R.id.bd_rat), "mRating"), 0);
		assertEquals(R.drawable.shoping,
				shadowOf(page.findViewById(R.id.tv_busniess_isenable).getBackground()).getCreatedFromResId());
		assertTrue(intro(page).contains("地道闽南菜"));

		// scrolled down, the back-to-top button shows and takes the page back up
		View toTop = page.findViewById(R.id.business_toTop);
		View scroll = page.findViewById(R.id.scroll);
		scroll.scrollTo(0, 300);
		assertEquals(View.VISIBLE, toTop.getVisibility());
		toTop.performClick();
		// the scroll animates as the page is drawn
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		waitFor(() -> {
			((View) scroll.getParent()).draw(canvas);
			return scroll.getScrollY() == 0;
		});
		assertEquals(View.GONE, toTop.getVisibility());

		// a shop without an introduction says so
		assertEquals("暂无介绍", intro(shop(3)));
	}

	@Test
	public void dishShowsItsIntroductionWithAbsoluteImages() {
		// The relative image path and the literal % and # characters test that the dish page makes
		// the image absolute and keeps the text as it is.
		server.shops.dish("111").Introduction = "<p>卤面，<img src=\"/upload/food111-big.png\"/>100% 手工，#1 招牌。</p>";
		BusinessDetail page = shop(1);
		ListView food = (ListView) page.findViewById(R.id.contentfood_listview);
		waitFor(() -> food.getAdapter().getCount() == 5);
		food.performItemClick(null, 0, 0);
		FoodDetaile dish = next(page);
		String shown = texts(dish.getWindow().getDecorView());
		// The dish page shows the price as ￥18.0/份, while the shop page shows ￥18.00.
		assertTrue(shown, shown.contains("菜品详情|卤面|￥18.0/份|"));
		assertEquals("http://" + MyUrl.ip + "/upload/food111.png",
				((NetworkImageView) dish.findViewById(R.id.fd_img)).getImageURL());
		String html = shadowOf((WebView) dish.findViewById(R.id.fd_concent)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("src=\"http://" + MyUrl.ip + "/upload/food111-big.png\">100% 手工，#1 招牌。"));

		// a dish without an introduction hides the web view
		food.performItemClick(null, 1, 0);
		FoodDetaile plain = next(page);
		assertEquals(View.GONE, plain.findViewById(R.id.fd_concent).getVisibility());
	}

	@Test
	public void mapCentresOnTheShop() {
		BusinessDetail page = shop(1);
		page.findViewById(R.id.rel_map).performClick();
		LoactionMap map = next(page);
		BaiduMap baidu = ((MapView) map.findViewById(R.id.location_map)).getMap();
		// The map centres on shop 1's coordinates at zoom 20, with a single overlay at the same
		// point.
		assertEquals(24.5189, baidu.getMapStatus().target.latitude, 0);
		assertEquals(117.6612, baidu.getMapStatus().target.longitude, 0);
		assertEquals(20f, baidu.getMapStatus().zoom, 0);
		assertEquals(1, baidu.getOverlays().size());
		assertEquals(24.5189, baidu.getOverlays().get(0).getPosition().latitude, 0);
		assertEquals(117.6612, baidu.getOverlays().get(0).getPosition().longitude, 0);
	}

	@Test
	public void phoneRowCallsAnOpenShopOnly() {
		BusinessDetail open = shop(1);
		tap(open.findViewById(R.id.l_detail_phone));
		Intent call = shadowOf(open).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:05962000001", call.getDataString());

		// a closed shop: its booking and phone rows do nothing
		BusinessDetail closed = shop(4);
		assertEquals(R.drawable.shoped,
				shadowOf(closed.findViewById(R.id.tv_busniess_isenable).getBackground()).getCreatedFromResId());
		// Touch events rather than performClick, so rows that ignore taps on a closed shop really
		// do nothing: no activity and no toast.
		tap(closed.findViewById(R.id.l_detail_phone));
		tap(closed.findViewById(R.id.r_businessdetail_booktable));
		assertNull(shadowOf(closed).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void reviewsArePagedNewestFirstAndReloadOnReturn() {
		// 30 reviews newer than the data file's four fill page 1
		Accounts.Customer writer = server.accounts.register("13900000001", "123456");
		for (int i = 0; i < 30; i++) {
			// Thirty 3-star reviews by one writer for shop 1, added after the data file's four.
			server.reviews.add(1, Collections.singletonMap("NickName", writer.NickName), writer, 3, "评价" + i);
		}
		BusinessDetail page = shop(1);
		// the shop's score is the mean of its reviews: (5 + 4 + 5 + 4 + 30 * 3) / 34
		assertEquals(3.2f, (float) ReflectionHelpers.getField(page.findViewById(R.id.bd_rat), "mRating"), 0);
		View entry = null;
		// The last touchable TextView that reads 评论 is the entry used to open the reviews.
		for (View v : page.getWindow().getDecorView().getTouchables()) {
			if (v instanceof TextView && ((TextView) v).getText().toString().equals("评论")) {
				entry = v;
			}
		}
		entry.performClick();
		// The reviews screen is built from the intent the shop page started.
		ActivityController<BEvalate> screen = Robolectric.buildActivity(BEvalate.class,
				shadowOf(page).getNextStartedActivity()).setup();
		ListView list = (ListView) screen.get().findViewById(R.id.bc_list);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> rows.getCount() == 30);
		// Page 1 holds the 30 new reviews, the writer's nickname first.
		assertTrue(texts(rows.getView(0, null, list)).startsWith("用户0001|"));
		screen.get().findViewById(R.id.xlistview_footer_hint).performClick();
		waitFor(() -> rows.getCount() == 34);
		View row = rows.getView(30, null, list);
		// Page 2 has the data file's four reviews, newest first; the content starts with six
		// spaces as shown.
		assertEquals("小雅|2024-05-10 12:05|      蚵仔煎好吃，就是要排队。|", texts(row));
		assertEquals(R.drawable.circles_sex_girl,
				shadowOf(row.findViewById(R.id.beva_img2).getBackground()).getCreatedFromResId());
		assertEquals(4f, (float) ReflectionHelpers.getField(row.findViewById(R.id.eva_RatingBar01), "mRating"), 0);
		assertEquals("http://" + MyUrl.ip + "/upload/head2.png",
				((NetworkImageView) row.findViewById(R.id.beva_img)).getImageURL());
		assertTrue(texts(rows.getView(33, null, list)).startsWith("路人|2024-04-02 20:10|"));

		// back on the screen, it starts again from page 1; a tap before it comes does nothing
		screen.pause().stop().restart().start().resume();
		// The base class's tap(list, 1), sent before the reload arrives, must open nothing.
		tap(list, 1);
		waitFor(() -> rows.getCount() == 30);
		// Half a second more shows the return loaded page 1 once, not twice.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertEquals(30, rows.getCount());
	}

	@Test
	public void addressLabelSetsTheTypedPlace() {
		ActivityController<Home_food> home = home();
		TextView label = (TextView) home.get().findViewById(R.id.iv_address);
		assertEquals("漳州市", label.getText().toString());
		label.performClick();
		AddressActivity address = next(home.get());
		EditText place = (EditText) address.findViewById(R.id.edt_address);
		// Blank text counts as no address: a toast and the screen stays open.
		place.setText("  ");
		address.findViewById(R.id.btn_address_confirm).performClick();
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		assertFalse(address.isFinishing());
		place.setText("厦门市思明区");
		address.findViewById(R.id.btn_address_confirm).performClick();
		assertTrue(address.isFinishing());
		// The label shows the typed place only after the home screen comes back to the front.
		home.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("厦门市思明区", label.getText().toString());
	}

	@Test
	public void scanButtonOpensTheScannerAndBackClosesIt() {
		Home_food home = home().get();
		home.findViewById(R.id.img_scancode).performClick();
		MipcaActivityCapture scan = next(home);
		// Robolectric gives the scanner no camera, so it shows its 无法使用相机 message.
		assertTrue(texts(scan.getWindow().getDecorView()).contains("无法使用相机"));
		scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(scan.isFinishing());
	}

	@Test
	public void districtNotFoundIsAnsweredByItsCityOnce() {
		List<DistrictResult> heard = new ArrayList<>();
		com.baidu.platform.core.a.d search = new com.baidu.platform.core.a.d();
		search.setOnDistrictSearchListener(heard::add);
		for (String city : new String[] { "漳州市", "厦门市" }) {
			search.searchDistrict(city, "某区");
			shadowOf(Looper.getMainLooper()).idle();
			DistrictResult r = heard.get(heard.size() - 1);
			assertEquals(SearchResult.ERRORNO.NO_ERROR, r.error);
			assertEquals(city, r.getCityName());
			// the city code and centre of the first, not-found answer
			assertEquals(city.hashCode() & 0xffff, r.getCityCode());
			assertEquals(0, r.getCenterPt().latitude, 0);
		}
		// each search is heard once, and the second could retry again
		assertEquals(2, heard.size());
	}

	/** The shop's page as a list row opens it, once the shop has arrived. */
	private static BusinessDetail shop(int id) {
		Bundle extras = new Bundle();
		extras.putInt("id", id);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessDetail.class).putExtras(extras);
		BusinessDetail page = Robolectric.buildActivity(BusinessDetail.class, intent).setup().get();
		// A non-empty phone text is the sign that the shop's data has been applied.
		waitFor(() -> ((TextView) page.findViewById(R.id.business_phone)).length() > 0);
		return page;
	}

	private static ActivityController<Home_food> home() {
		// The Food_main page extra opens the home activity on its food page.
		return Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", "Food_main")).setup();
	}

	private static String intro(BusinessDetail page) {
		// The introduction is the data last loaded into the page's WebView.
		return shadowOf((WebView) page.findViewById(R.id.tv_shopIntroduction)).getLastLoadDataWithBaseURL().data;
	}

	/** The shop names the search list holds, in order. */
	private static List<String> names(ListView list) {
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getCount(); i++) {
			// Each wrapped-adapter item is a ShopName.
			names.add(((ShopName) rows.getItem(i)).getName());
		}
		return names;
	}

	/** A finger's tap, which unlike performClick() passes by a view that takes no clicks. */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The UP comes 50 ms after the DOWN at the same point, and idling the main looper runs any
		// click it posts.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
