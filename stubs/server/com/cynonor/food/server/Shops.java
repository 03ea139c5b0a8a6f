// Part of the stand-in backend (see FoodServer): the shops, their dish categories and dishes.
package com.cynonor.food.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Shops {

	/** A shop, with every key of the app's ShopName and Businessbean. */
	public static class Shop {
		public int Id, Amount, DepositMoney, SalesVolume, Zoom, Status;
		public float Average;
		public boolean IsDeposit, IsPayAfterPrint, IsVerify, IsEnable;
		public double Longitude, Latitude;
		public String Name, NamePY, NameShort, Code, Logo, Image, Province, City, District, HotlineTel, Address,
				Region, Contacts, ContactsTel, ContactsEmail, ContactsQQ, Introduce, ProductId, AttachmentKey,
				CreateTime, ShopStartTime, ShopEndTime;
	}

	public static class Category {
		public String Id, Text;
	}

	public static class Dish {
		public String Id, Name, Image, Introduction, CataLogFoodId, CreateTime, AttachmentKey;
		public double Price;
		public int TenantId;
		public boolean IsEnable = true;
		/** the shop, whose name ShowFood's title reads from the first dish */
		public Shop Tenant;
	}

	public final List<Shop> shops = new ArrayList<>();
	public final List<Category> categories = new ArrayList<>();
	public final List<Dish> dishes = new ArrayList<>();
	/** Which shop each category belongs to, by index in categories. */
	private final List<Integer> categoryShop = new ArrayList<>();

	Shops(FoodServer server) {
		for (JsonElement e : server.data.getAsJsonArray("shops")) {
			Shop shop = FoodServer.GSON.fromJson(e, Shop.class);
			shops.add(shop);
			for (JsonElement c : e.getAsJsonObject().getAsJsonArray("Categories")) {
				categories.add(FoodServer.GSON.fromJson(c, Category.class));
				categoryShop.add(shop.Id);
			}
			for (JsonElement d : e.getAsJsonObject().getAsJsonArray("Dishes")) {
				Dish dish = FoodServer.GSON.fromJson(d, Dish.class);
				dish.TenantId = shop.Id;
				dish.Tenant = shop;
				dishes.add(dish);
			}
		}
		server.route("getsTenant", this::list);
		server.route("getTenant", call -> shop(call.num("Id", 0)));
		server.route("getsFood", this::food);
		server.route("GetCataLogFood", call -> {
			List<Category> found = new ArrayList<>();
			for (int i = 0; i < categories.size(); i++) {
				if (categoryShop.get(i) == call.num("TenantId", 0)) {
					found.add(categories.get(i));
				}
			}
			return found;
		});
	}

	public Shop shop(int id) {
		for (Shop s : shops) {
			if (s.Id == id) {
				return s;
			}
		}
		throw new FoodServer.Fail(2, "商家不存在");
	}

	public Dish dish(String id) {
		for (Dish d : dishes) {
			if (d.Id.equals(id)) {
				return d;
			}
		}
		throw new FoodServer.Fail(2, "菜品不存在");
	}

	/** A page of the shops that match every word of MutliWord, in the order asked for. */
	private Object list(FoodServer.Call call) {
		String words = call.str("MutliWord");
		List<Shop> found = new ArrayList<>();
		for (Shop s : shops) {
			if (matches(s, words == null ? "" : words)) {
				found.add(s);
			}
		}
		int order = call.num("Order", 0);
		if (order == 1) {
			found.sort(Comparator.comparingInt((Shop s) -> -s.SalesVolume));
		} else if (order == 2) {
			double lon = Double.parseDouble(call.str("Longitude"));
			double lat = Double.parseDouble(call.str("Latitude"));
			found.sort(Comparator.comparingDouble(s -> metres(lon, lat, s.Longitude, s.Latitude)));
		} else if (order == 3) {
			found.sort(Comparator.comparingDouble((Shop s) -> -s.Average));
		}
		return call.page(found);
	}

	private static boolean matches(Shop s, String words) {
		for (String w : words.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
			if (!(s.Name.contains(w) || s.NamePY.contains(w) || s.NameShort.contains(w))) {
				return false;
			}
		}
		return true;
	}

	static double metres(double lon1, double lat1, double lon2, double lat2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** A page of a shop's dishes, of one category when CataLogFoodId names one. */
	private Object food(FoodServer.Call call) {
		int tenant = call.num("TenantId", 0);
		String category = call.str("CataLogFoodId");
		List<Dish> found = new ArrayList<>();
		for (Dish d : dishes) {
			if (d.TenantId == tenant && (category == null || category.isEmpty() || category.equals(d.CataLogFoodId))) {
				found.add(d);
			}
		}
		return call.page(found);
	}
}
