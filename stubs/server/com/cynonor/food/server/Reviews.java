// Part of the stand-in backend (see FoodServer): the reviews of the shops, newest first; a shop's
// score (Average) is the mean of its reviews.
package com.cynonor.food.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Reviews {

	/** A review, with the keys of the app's BEvaBean. */
	public static class Review {
		public int Id, TenantId, TenantCustomerId, FromId, Status, Score;
		public String Content, CreateTime;
		/** The order reviewed; the shop's review list shows its NickName. */
		public Object Order;
		/** Who wrote it: nickname, avatar (a path here, a full URL in replies) and sex. */
		public Accounts.Customer TenantCustomer;
		public Shops.Shop Tenant;
	}

	final FoodServer server;
	/** Newest first. */
	public final List<Review> reviews = new ArrayList<>();

	Reviews(FoodServer server) {
		this.server = server;
		// the data file's reviews are by other customers, who have no account here
		for (JsonElement e : server.data.getAsJsonArray("reviews")) {
			JsonObject o = e.getAsJsonObject();
			Accounts.Customer c = FoodServer.GSON.fromJson(o, Accounts.Customer.class);
			JsonObject order = new JsonObject();
			order.addProperty("NickName", c.NickName);
			Review r = add(o.get("TenantId").getAsInt(), order, c, o.get("Score").getAsInt(), o.get("Content").getAsString());
			r.CreateTime = o.get("CreateTime").getAsString();
		}
		reviews.sort((a, b) -> b.CreateTime.compareTo(a.CreateTime));
		server.route("getallevaTenant", call -> {
			List<Review> found = new ArrayList<>();
			for (Review r : reviews) {
				if (r.TenantId == call.num("TenantId", 0)) {
					found.add(r);
				}
			}
			List<JsonElement> page = new ArrayList<>();
			for (Review r : call.page(found)) {
				// the app shows the avatar as it comes, so a path is made absolute on the address it used
				JsonObject json = FoodServer.GSON.toJsonTree(r).getAsJsonObject();
				JsonObject who = json.getAsJsonObject("TenantCustomer");
				JsonElement head = who.get("HeadImage");
				if (!head.isJsonNull() && head.getAsString().startsWith("/")) {
					who.addProperty("HeadImage", "http://" + call.host + head.getAsString());
				}
				page.add(json);
			}
			return page;
		});
	}

	/** A new review of a shop, written now; the shop's score becomes the mean of its reviews. */
	public Review add(int tenantId, Object order, Accounts.Customer customer, int score, String content) {
		Review r = new Review();
		r.Id = reviews.size() + 1;
		r.TenantId = tenantId;
		r.Tenant = server.shops.shop(tenantId);
		r.Order = order;
		r.TenantCustomer = customer;
		r.TenantCustomerId = customer.Id;
		r.Score = score;
		r.Content = content;
		r.CreateTime = FoodServer.now();
		reviews.add(0, r);
		int sum = 0, n = 0;
		for (Review x : reviews) {
			if (x.TenantId == tenantId) {
				sum += x.Score;
				n++;
			}
		}
		r.Tenant.Average = Math.round(sum * 10f / n) / 10f;
		return r;
	}
}
