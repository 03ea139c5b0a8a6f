/*
 * Opens Home_food on its Food_main page and checks what the home list builds from the server's
 * home sections and shop list, which some tests edit before calling openHome. openHome must run
 * first in each test: it builds the activity, stores screen, home and shops, and waits until shops
 * and the first tile grid have both loaded. In the shops list the first shop sits at position 2
 * and the last position is the load-more footer. So shop rows run from 2 to count − 2, which
 * shopNames and the positions used in the tests rely on.
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonor.food.server.FoodServer;
import com.cynonor.food.server.Shops;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home page (Food_main in Home_food) against the server stand-in. */
public class HomeTest extends AppTestBase {

	/**
	 * Kept so a test can drive the activity's lifecycle after opening it.
	 */
	private ActivityController<Home_food> screen;
	private Home_food home;
	private ListView shops;

	private void openHome() {
		Intent intent = new Intent().putExtra("page", "Food_main");
		screen = Robolectric.buildActivity(Home_food.class, intent).setup();
		home = screen.get();
		shops = (ListView) home.findViewById(R.id.listview);
		// the list holds XListView's header, the page's sections and the load-more footer besides the shops
		waitFor(() -> shops.getAdapter().getCount() > 3 && texts(home.findViewById(R.id.mtgrid_layout)).length() > 0);
	}

	/** The shop names in the order the list holds them. */
	private String shopNames() {
		StringBuilder sb = new StringBuilder();
		// Starting at 2 and stopping before the last position skips the two leading rows and the
		// footer. Each shop's name is the first |-separated text of its row.
		for (int i = 2; i < shops.getAdapter().getCount() - 1; i++) {
			View row = shops.getAdapter().getView(i, null, shops);
			sb.append(texts(row).split("\\|")[0]).append(',');
		}
		return sb.toString();
	}

	private static void click(AdapterView<?> list, int position) {
		// The same index serves as both position and id, and the row view is built fresh from the
		// adapter.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void showsTheSectionsAndTheShops() {
		openHome();
		// The separators are removed, so the check holds however many text views make up the
		// address.
		assertEquals("漳州市", texts(home.findViewById(R.id.iv_address)).replace("|", ""));
		assertEquals(View.VISIBLE, home.findViewById(R.id.titlepager).getVisibility());
		assertTrue(texts(home.findViewById(R.id.gridpager)).startsWith("卤面|蚵仔煎|"));
		// the first three help documents fill the three-item grid, the rest the four-column grid
		assertEquals("本周推荐|精选好菜|会员福利|积分好礼|活动专区|限时优惠|", texts(home.findViewById(R.id.mtgrid_layout)));
		assertEquals("美食攻略|早餐地图|", texts(home.findViewById(R.id.mtgrid_layout2)));
		// Two ad entries come from the server's ImagesResult.
		assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.adexpandlistview)).getAdapter().getCount());
		// with no fix the server sorts from 0/0, so the shop furthest west comes first
		assertEquals("海鲜大排档,老街面线糊,闽南味道,云霄牛肉店,素食小馆,", shopNames());
		String row = texts(shops.getAdapter().getView(4, null, shops));
		// Position 4 is the third shop, 闽南味道, whose row carries its monthly sales and rating.
		assertTrue(row, row.contains("闽南味道") && row.contains("月售320单") && row.contains("评分：4.5"));
	}

	@Test
	public void sectionsTheServerLeavesOutAreHidden() {
		// An empty ImagesResult hides the ad list.
		server.home.sections.add("ImagesResult", new JsonArray());
		JsonArray tiles = server.home.sections.getAsJsonArray("HelpDocumentResult");
		// Keeping only the first three help documents fills the three-item grid and leaves nothing
		// for the second grid, which is then hidden.
		while (tiles.size() > 3) {
			tiles.remove(3);
		}
		openHome();
		assertEquals(View.GONE, home.findViewById(R.id.adexpandlistview).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.mtgrid_layout2).getVisibility());
		assertEquals(3, ((AdapterView<?>) home.findViewById(R.id.mtgrid_layout)).getAdapter().getCount());
	}

	@Test
	public void tilesWithAnEmptyColourKeepTheLayoutsColour() {
		JsonArray tiles = server.home.sections.getAsJsonArray("HelpDocumentResult");
		// Tile 0 falls in the three-item grid and tile 4 in the four-column grid, so both grids
		// meet an empty colour.
		tiles.get(0).getAsJsonObject().addProperty("FontColor", "");
		tiles.get(4).getAsJsonObject().addProperty("FontColor", "");
		openHome();
		// An empty colour does not drop a tile: the second grid still shows both of its documents.
		assertEquals("美食攻略|早餐地图|", texts(home.findViewById(R.id.mtgrid_layout2)));
		TextView small = (TextView) ((AdapterView<?>) home.findViewById(R.id.mtgrid_layout)).getChildAt(0)
				.findViewById(R.id.item_title2);
		// The first tile's small title keeps the grey_font colour from the layout's resources.
		assertEquals(home.getResources().getColor(R.color.grey_font), small.getCurrentTextColor());
	}

	@Test
	public void aLocationFixSortsTheShopsByDistance() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(117.6705);
		here.setLatitude(24.5251);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// A last known GPS fix near the shops makes the server sort by distance from it instead of
		// from 0/0.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		openHome();
		assertTrue(shopNames(), shopNames().startsWith("云霄牛肉店,闽南味道,老街面线糊,"));
		// The nearest shop is closer than 500 m and shows "500m内" in place of a distance.
		assertTrue(texts(shops.getAdapter().getView(2, null, shops)).contains("500m内"));
		// 闽南味道 is 1166.39 m away, shown in whole metres
		assertTrue(texts(shops.getAdapter().getView(3, null, shops)).contains("|1.166km|"));
	}

	@Test
	public void pullingUpLoadsTheNextPageAndPullingDownStartsAgain() {
		for (int i = 0; i < 31; i++) {
			// A Gson round trip gives each copy its own object, and the new Ids from 100 and 分店
			// names tell the copies apart. That makes 36 shops in all.
			Shops.Shop copy = FoodServer.GSON.fromJson(FoodServer.GSON.toJson(server.shops.shops.get(i % 5)), Shops.Shop.class);
			copy.Id = 100 + i;
			copy.Name = "分店" + i;
			server.shops.shops.add(copy);
		}
		openHome();
		// XListView's header, the page's sections, 30 shops and the footer
		assertEquals(33, shops.getAdapter().getCount());
		Food_main page = (Food_main) home.getSupportFragmentManager().findFragmentById(R.id.content);
		// Calling onLoadMore directly appends the remaining 6 shops, for 39 rows.
		page.onLoadMore();
		waitFor(() -> shops.getAdapter().getCount() == 39);
		// 36 distinct names mean no shop repeats across the two pages. The trailing comma from
		// shopNames adds no empty name, since split drops trailing empty strings.
		assertEquals(36, new java.util.HashSet<>(java.util.Arrays.asList(shopNames().split(","))).size());
		// A refresh goes back to page 1 alone: 33 rows.
		page.onRefresh();
		waitFor(() -> shops.getAdapter().getCount() == 33);
	}

	@Test
	public void aReturnWhileTheShopsReloadLetsTheListScroll() {
		openHome();
		// the server answers only after the list has been dragged up on the return
		synchronized (server) {
			screen.pause().stop().restart().start().resume();
			dragUp(shops, 340, -1000);
		}
		// 8 rows are five shops and three fixed rows, so the reload replaced the list in the same
		// order instead of appending to it.
		waitFor(() -> shops.getAdapter().getCount() == 8);
		assertEquals("海鲜大排档,老街面线糊,闽南味道,云霄牛肉店,素食小馆,", shopNames());
	}

	@Test
	public void aShopOpensItsPageAndTheSearchButtonTheSearch() {
		openHome();
		// Position 3 is the second shop.
		click(shops, 3);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(BusinessDetail.class.getName(), opened.getComponent().getClassName());
		// the second shop from 0/0 is 老街面线糊
		assertEquals(4, opened.getExtras().getInt("id"));
		// right_btn opens the search screen.
		home.findViewById(R.id.right_btn).performClick();
		assertEquals(SearchBusiness.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTileOpensItsLinkOrItsHelpDocument() {
		openHome();
		AdapterView<?> tiles = (AdapterView<?>) home.findViewById(R.id.mtgrid_layout);
		// Tile 2 carries a link, so it opens WebViewChorm with the address built from MyUrl.ip.
		// Tile 0 has none, so it opens Problem_detail on its document.
		click(tiles, 2);
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(WebViewChorm.class.getName(), link.getComponent().getClassName());
		assertEquals("http://" + com.cynonor.food.http.MyUrl.ip + "/act/1.html", link.getExtras().getString("Link"));
		click(tiles, 0);
		Problem_detail doc = started(home);
		String shown = texts(doc.getWindow().getDecorView());
		assertTrue(shown, shown.contains("本周推荐"));
	}

	@Test
	public void backOnceOnlyWarns() {
		openHome();
		// A single back press only shows the warning; the activity keeps running.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!home.isFinishing());
	}
}
