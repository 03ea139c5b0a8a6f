// Part of the stand-in backend (see FoodServer): table bookings and the dish orders made for them,
// what paying an order needs from the server, and the reviews of paid orders.
package com.cynonor.food.server;

import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Orders {

	/** A table booking, with the keys of the app's booking detail (OrderdetailBean.Reservation). */
	public static class Reservation {
		public String Id;
		public int TenantId;
		/** the user who booked */
		public int TenantCustomerId;
		public String Name, MobliePhone, Remark, BookName, BookMobliePhone, Reason;
		/** 1 Male, 2 Female */
		public int Sex, BookSex;
		public int Number;
		public boolean IsBook;
		/** yyyy-MM-dd HH:mm:ss */
		public String StoreTime, CreateTime;
		/** 1 pending, 2 approved, 3 cancelled, 4 refused; the shop sets 2 or 4 outside the app */
		public int Status = 1;
		/** dishes have been ordered for it */
		public boolean IsOrder;
	}

	/** One dish of an order, priced by the server. */
	public static class Item {
		public String FoodId, FoodName;
		public double Price, Amount;
		public int Count;
	}

	/** A dish order, with the keys of the app's OrderdetailBean. */
	public static class Order {
		public int Id;
		public String No, CreateTime, ReservationId, MobilePhone, Name, NickName;
		public double Amount;
		/** dishes in all */
		public int Count;
		/** 0 unpaid, 1 paid, 2 cancelled */
		public int Status;
		/** null until paid */
		public String PaymentMethod;
		public boolean IsComment;
		public int TenantId, TenantCustomerId;
		public Shops.Shop Tenant;
		public Reservation Reservation;
		public List<Item> OrderItem = new ArrayList<>();
	}

	/** A row of the order lists, with the keys of the app's HistoryItems. */
	public static class Entry {
		/** 0 an order, 1 a booking */
		public int Type;
		public String Id, TenantName, Title, CreateTime;
		public int Status, TenantId;
		public boolean IsComment, IsOrder;
	}

	/** The shop's accounts with Alipay and WeChat Pay; WECHAT_KEY signs the WeChat parameters. */
	public static final String ALIPAY_APP = "2016000000000001", WECHAT_APP = "wx6f0d2c1a9b3e4d57", WECHAT_PARTNER = "1300000001",
			WECHAT_KEY = "c0ffee00c0ffee00c0ffee00c0ffee00";

	final FoodServer server;
	public final List<Reservation> reservations = new ArrayList<>();
	public final List<Order> orders = new ArrayList<>();

	Orders(FoodServer server) {
		this.server = server;
		server.route("getIsBooked", call -> {
			Accounts.Customer c = call.user();
			for (Reservation r : reservations) {
				if (r.TenantCustomerId == c.Id && r.TenantId == call.num("TenantId", 0) && (r.Status == 1 || r.Status == 2) && !r.IsOrder) {
					return r;
				}
			}
			return null;
		});
		server.route("GetReservation", this::book);
		server.route("getReservationdetail", call -> reservation(call.user(), call.str("Id")));
		server.route("setCancel", call -> {
			Reservation r = reservation(call.user(), call.str("Id"));
			if (r.Status != 1) {
				throw new FoodServer.Fail(3, "只能取消待审核的订桌");
			}
			r.Status = 3;
			r.Reason = call.str("Reason");
			return r;
		});
		server.route("getTakeOrder", this::take);
		server.route("getOrderDetail", call -> order(call.user(), call.num("Id", 0)));
		server.route("getAllOrder", call -> {
			try {
				return call.page(entries(call.user(), call.num("Status", -1) == 0));
			} catch (FoodServer.Fail f) {
				// the full list reads data as an array whatever the errorcode
				f.data = new ArrayList<>();
				throw f;
			}
		});
		server.route("alipay", call -> alipay(unpaid(call)));
		server.route("pay", call -> wechat(unpaid(call)));
		server.route("evaluateOrder", this::review);
		server.route("getalleva", call -> {
			Accounts.Customer c = call.user();
			List<Reviews.Review> mine = new ArrayList<>();
			for (Reviews.Review r : server.reviews.reviews) {
				if (r.TenantCustomer == c) {
					mine.add(r);
				}
			}
			return call.page(mine);
		});
	}

	/** The user's booking with this Id. */
	public Reservation reservation(Accounts.Customer c, String id) {
		for (Reservation r : reservations) {
			if (r.Id.equals(id) && r.TenantCustomerId == c.Id) {
				return r;
			}
		}
		throw new FoodServer.Fail(2, "订桌不存在");
	}

	/** The user's order with this Id. */
	public Order order(Accounts.Customer c, int id) {
		for (Order o : orders) {
			if (o.Id == id && o.TenantCustomerId == c.Id) {
				return o;
			}
		}
		throw new FoodServer.Fail(2, "订单不存在");
	}

	/** A pending booking from the form: Sex "Male"/"Female", StoreTime in epoch seconds. */
	private Reservation book(FoodServer.Call call) {
		Accounts.Customer c = call.user();
		Reservation r = new Reservation();
		r.TenantId = server.shops.shop(call.num("TenantId", 0)).Id;
		if (call.str("StoreTime") == null) {
			throw new FoodServer.Fail(3, "请选择消费时间");
		}
		// the diner's name and phone are required too (BookTablePost's "Y")
		if (call.str("Name") == null || call.str("Name").isEmpty()) {
			throw new FoodServer.Fail(3, "请填写消费人姓名");
		}
		if (call.str("MobliePhone") == null || call.str("MobliePhone").isEmpty()) {
			throw new FoodServer.Fail(3, "请填写手机号码");
		}
		r.StoreTime = FoodServer.time(Long.parseLong(call.str("StoreTime")) * 1000);
		r.Id = String.valueOf(reservations.size() + 1);
		r.TenantCustomerId = c.Id;
		r.Name = call.str("Name");
		r.Number = call.num("Number", 1);
		r.Sex = "Female".equals(call.str("Sex")) ? 2 : 1;
		r.MobliePhone = call.str("MobliePhone");
		r.Remark = call.str("Remark");
		JsonElement isBook = call.body.get("IsBook");
		r.IsBook = isBook != null && isBook.getAsBoolean();
		r.BookName = call.str("BookName");
		r.BookSex = "Female".equals(call.str("BookSex")) ? 2 : 1;
		r.BookMobliePhone = call.str("BookMobliePhone");
		r.CreateTime = FoodServer.now();
		reservations.add(r);
		return r;
	}

	/** An unpaid order for an approved booking, priced from the shop's own dishes. */
	private Order take(FoodServer.Call call) {
		Accounts.Customer c = call.user();
		Reservation r = reservation(c, call.str("ReservationId"));
		if (r.Status != 2 || r.IsOrder) {
			throw new FoodServer.Fail(3, r.IsOrder ? "该订桌已下单" : "订桌未审核通过");
		}
		Order o = new Order();
		for (JsonElement e : call.body.getAsJsonArray("OrderPosts")) {
			Item item = new Item();
			item.Count = e.getAsJsonObject().get("Count").getAsInt();
			Shops.Dish dish = server.shops.dish(e.getAsJsonObject().get("FoodId").getAsString());
			if (item.Count <= 0 || dish.TenantId != r.TenantId) {
				throw new FoodServer.Fail(3, "菜品有误");
			}
			item.FoodId = dish.Id;
			item.FoodName = dish.Name;
			item.Price = dish.Price;
			item.Amount = dish.Price * item.Count;
			o.OrderItem.add(item);
			o.Count += item.Count;
			o.Amount += item.Amount;
		}
		if (o.OrderItem.isEmpty()) {
			throw new FoodServer.Fail(3, "菜单为空");
		}
		o.Id = orders.size() + 1;
		o.CreateTime = FoodServer.now();
		o.No = o.CreateTime.replaceAll("\\D", "") + String.format("%04d", o.Id);
		o.ReservationId = r.Id;
		o.Reservation = r;
		o.TenantId = r.TenantId;
		o.Tenant = server.shops.shop(r.TenantId);
		o.TenantCustomerId = c.Id;
		o.MobilePhone = c.MobilePhone;
		o.Name = c.Name;
		o.NickName = c.NickName;
		orders.add(o);
		r.IsOrder = true;
		return o;
	}

	/** The user's orders and bookings, newest first; pending keeps unpaid orders and bookings under review. */
	private List<Entry> entries(Accounts.Customer c, boolean pending) {
		List<Entry> all = new ArrayList<>();
		for (Reservation r : reservations) {
			if (r.TenantCustomerId == c.Id && (!pending || r.Status == 1)) {
				Entry e = entry(1, r.Id, r.Status, r.TenantId, r.Number + "人订桌", r.CreateTime);
				e.IsOrder = r.IsOrder;
				all.add(e);
			}
		}
		for (Order o : orders) {
			if (o.TenantCustomerId == c.Id && (!pending || o.Status == 0)) {
				Entry e = entry(0, String.valueOf(o.Id), o.Status, o.TenantId, o.Count + "份菜品", o.CreateTime);
				e.IsComment = o.IsComment;
				all.add(e);
			}
		}
		// of two made in the same second, the later one comes first
		all.sort((a, b) -> a.CreateTime.compareTo(b.CreateTime));
		Collections.reverse(all);
		return all;
	}

	private Entry entry(int type, String id, int status, int tenantId, String title, String time) {
		Entry e = new Entry();
		e.Type = type;
		e.Id = id;
		e.Status = status;
		e.TenantId = tenantId;
		e.TenantName = server.shops.shop(tenantId).Name;
		e.Title = title;
		e.CreateTime = time;
		return e;
	}

	/** The user's order named by orderid, while it waits for payment. */
	private Order unpaid(FoodServer.Call call) {
		Order o = order(call.user(), call.num("orderid", 0));
		if (o.Status != 0) {
			throw new FoodServer.Fail(3, o.Status == 1 ? "订单已支付" : "订单已取消");
		}
		return o;
	}

	/** The order string that the Alipay app pays. */
	private String alipay(Order o) {
		return "app_id=" + ALIPAY_APP + "&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + FoodServer.now()
				+ "&biz_content={\"out_trade_no\":\"" + o.No + "\",\"total_amount\":\"" + String.format("%.2f", o.Amount)
				+ "\",\"subject\":\"" + o.Tenant.Name + "\"}";
	}

	/** The parameters that the WeChat app pays with, signed as WeChat Pay signs them (MD5 over the sorted pairs and the key). */
	private Map<String, String> wechat(Order o) {
		Map<String, String> p = new TreeMap<>();
		p.put("appid", WECHAT_APP);
		p.put("partnerid", WECHAT_PARTNER);
		p.put("prepayid", "wx" + o.No);
		p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
		p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		p.put("package", "Sign=WXPay");
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			s.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((s + "key=" + WECHAT_KEY).getBytes(StandardCharsets.UTF_8));
			p.put("sign", String.format("%032X", new BigInteger(1, md5)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		return p;
	}

	/** The review of a paid order, for its shop; the order is then reviewed. */
	private Reviews.Review review(FoodServer.Call call) {
		Accounts.Customer c = call.user();
		Order o = order(c, call.num("OrderId", 0));
		if (o.Status != 1 || o.IsComment) {
			throw new FoodServer.Fail(3, o.IsComment ? "订单已评价" : "订单未支付");
		}
		o.IsComment = true;
		return server.reviews.add(o.TenantId, o, c, call.num("Score", 0), call.str("Content"));
	}
}
