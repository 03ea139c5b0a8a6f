// Part of the stand-in backend (see FoodServer): points earned and spent, the login and sign-in
// records, the gifts of the points mall and their exchanges.
package com.cynonor.food.server;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Points {

	/** Points that a day's sign-in gives. */
	static final int SIGN_POINTS = 5;

	/** A points, login or sign-in record, with the keys of the app's IntegralBean and SignBean. */
	public static class Record {
		public int CustomerId;
		public String Source;
		public String CreateTime;
		public int Point;
		/** 1 earned, 2 spent, 0 a login, 3 a sign-in. */
		public transient int type;
	}

	/** A gift, with the keys of the app's ProductBean and IntegralBean.GiftBean. */
	public static class Gift {
		public String Id, Name, Images, StartTime, EndTime;
		public int Integral, Number, Price;
	}

	/** Points exchanged for a gift, with the keys of the app's IntegralBean; claimed with an address. */
	public static class Exchange {
		public String Id, CreateTime, Name, MobilePhone, Address, No;
		public int CustomerId, Point, PostCode;
		public boolean IsReceive, IsPost;
		public Gift Gift;
	}

	final FoodServer server;
	public final List<Record> records = new ArrayList<>();
	public final List<Gift> gifts = new ArrayList<>();
	public final List<Exchange> exchanges = new ArrayList<>();

	Points(FoodServer server) {
		this.server = server;
		long now = System.currentTimeMillis();
		for (JsonElement e : server.data.getAsJsonArray("gifts")) {
			Gift g = FoodServer.GSON.fromJson(e, Gift.class);
			// the data file gives the exchange window in hours from the server's start
			g.StartTime = FoodServer.time(now + e.getAsJsonObject().get("StartHours").getAsLong() * 3600000);
			g.EndTime = FoodServer.time(now + e.getAsJsonObject().get("EndHours").getAsLong() * 3600000);
			gifts.add(g);
		}
		server.route("sign", call -> {
			Accounts.Member m = member(call);
			String today = FoodServer.now().substring(0, 10);
			for (Record r : records) {
				if (r.type == 3 && r.CustomerId == m.CustomerId && r.CreateTime.startsWith(today)) {
					throw new FoodServer.Fail(2, "今天已经签到过了");
				}
			}
			record(m.Customer, 3, SIGN_POINTS, "签到");
			earn(m, SIGN_POINTS, "签到");
			call.message = "签到成功";
			return null;
		});
		server.route("getsSignHistory", call -> call.page(records(call, 3)));
		server.route("getsLoginHistory", call -> call.page(records(call, 0)));
		server.route("getScoreOrOut", call -> call.page(records(call, call.num("Type", 1))));
		server.route("getsProduct", call -> {
			List<Gift> found = new ArrayList<>();
			for (Gift g : gifts) {
				if (has(call.str("MutliWord"), g.Name)) {
					found.add(g);
				}
			}
			call.top.put("datetime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
			return call.page(found);
		});
		server.route("getProductDetaile", call -> gift(call.str("Id")));
		server.route("exChangeGift", call -> {
			Accounts.Member m = member(call);
			Gift g = gift(call.str("Id"));
			String time = FoodServer.now();
			if (time.compareTo(g.StartTime) < 0) {
				throw new FoodServer.Fail(2, "活动还未开始");
			}
			if (time.compareTo(g.EndTime) > 0) {
				throw new FoodServer.Fail(2, "活动已结束");
			}
			if (g.Number <= 0) {
				throw new FoodServer.Fail(2, "礼品已兑完");
			}
			spend(m, g.Integral, "兑换" + g.Name);
			g.Number--;
			Exchange x = new Exchange();
			x.Id = String.valueOf(exchanges.size() + 1);
			x.CustomerId = m.CustomerId;
			x.CreateTime = time;
			x.Point = g.Integral;
			x.Gift = g;
			exchanges.add(0, x);
			call.message = "兑换成功";
			return null;
		});
		server.route("getexChangeGiftHistory", call -> {
			Accounts.Customer c = call.user();
			boolean received = call.body.has("IsReceive") && call.body.get("IsReceive").getAsBoolean();
			List<Exchange> found = new ArrayList<>();
			for (Exchange x : exchanges) {
				if (x.CustomerId == c.Id && x.IsReceive == received
						&& has(call.str("MutliWord"), x.Gift.Name, x.Name, x.MobilePhone)) {
					found.add(x);
				}
			}
			return call.page(found);
		});
		server.route("getexChangeGiftdetail", call -> exchange(call, call.str("Id")));
		server.route("receiveGift", call -> {
			Exchange x = exchange(call, call.str("id"));
			String code = call.str("postcode");
			if (blank(call.str("name")) || blank(call.str("mobilephone")) || blank(call.str("address"))) {
				throw new FoodServer.Fail(2, "请填写收货人、手机号和地址");
			}
			if (code != null && !code.matches("(\\d{6})?")) {
				throw new FoodServer.Fail(2, "邮编应为6位数字");
			}
			x.Name = call.str("name");
			x.MobilePhone = call.str("mobilephone");
			x.Address = call.str("address");
			x.PostCode = blank(code) ? 0 : Integer.parseInt(code);
			x.IsPost = call.body.has("ispost") && call.body.get("ispost").getAsBoolean();
			x.IsReceive = true;
			call.message = "领取成功";
			return null;
		});
	}

	private Record record(Accounts.Customer c, int type, int point, String source) {
		Record r = new Record();
		r.CustomerId = c.Id;
		r.type = type;
		r.Point = point;
		r.Source = source;
		r.CreateTime = FoodServer.now();
		records.add(0, r);
		return r;
	}

	/** A login of this user, from the given source (for example 密码登录). */
	public void recordLogin(Accounts.Customer c, String source) {
		record(c, 0, 0, source);
	}

	/** Adds points to the user's membership and records what they were for. */
	public void earn(Accounts.Member m, int point, String source) {
		m.Surplus += point;
		m.Total += point;
		record(m.Customer, 1, point, source);
	}

	/** Takes points from the user's membership, refusing when too few are left. */
	public void spend(Accounts.Member m, int point, String source) {
		if (m.Surplus < point) {
			throw new FoodServer.Fail(3, "积分不足");
		}
		m.Surplus -= point;
		record(m.Customer, 2, point, source);
	}

	/** The calling user's membership; points need one. */
	private Accounts.Member member(FoodServer.Call call) {
		Accounts.Member m = server.accounts.member(call.user());
		if (m == null) {
			throw new FoodServer.Fail(2, "请先开通会员");
		}
		return m;
	}

	/** The user's records of that type, newest first, between the whole days StartTime and EndTime when given. */
	private List<Record> records(FoodServer.Call call, int type) {
		Accounts.Customer c = call.user();
		String from = call.str("StartTime"), to = call.str("EndTime");
		List<Record> found = new ArrayList<>();
		for (Record r : records) {
			String day = r.CreateTime.substring(0, 10);
			if (r.CustomerId == c.Id && r.type == type && (blank(from) || day.compareTo(from) >= 0)
					&& (blank(to) || day.compareTo(to) <= 0)) {
				found.add(r);
			}
		}
		found.sort(Comparator.comparing((Record r) -> r.CreateTime).reversed());
		return found;
	}

	private Gift gift(String id) {
		for (Gift g : gifts) {
			if (g.Id.equals(id)) {
				return g;
			}
		}
		throw new FoodServer.Fail(2, "礼品不存在");
	}

	private Exchange exchange(FoodServer.Call call, String id) {
		Accounts.Customer c = call.user();
		for (Exchange x : exchanges) {
			if (x.CustomerId == c.Id && x.Id.equals(id)) {
				return x;
			}
		}
		throw new FoodServer.Fail(2, "兑换记录不存在");
	}

	/** Whether the search word is empty or found in one of the texts. */
	private static boolean has(String word, String... texts) {
		if (blank(word)) {
			return true;
		}
		for (String t : texts) {
			if (t != null && t.contains(word)) {
				return true;
			}
		}
		return false;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
