// Part of the stand-in backend (see FoodServer): points earned and spent, and the login records.
package com.cynonor.food.server;

import java.util.ArrayList;
import java.util.List;

public class Points {

	/** A points or login record, with the keys of the app's IntegralBean that these screens read. */
	public static class Record {
		public int CustomerId;
		public String Source;
		public String CreateTime;
		public int Point;
		/** 1 earned, 2 spent, 0 a login. */
		public transient int type;
	}

	final FoodServer server;
	public final List<Record> records = new ArrayList<>();

	Points(FoodServer server) {
		this.server = server;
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
}
