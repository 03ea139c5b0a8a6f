// Part of the stand-in backend (see FoodServer): the users, known by phone, and their tickets.
package com.cynonor.food.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Accounts {

	/** A user, with the keys of the app's Customer bean. */
	public static class Customer {
		public int Id;
		public String MobilePhone;
		public transient String Password;
		public String NickName;
		public String Name;
		public String HeadImage;
		public int Sex;
		public String CreateTime;
		public String OpenId;
		public String Country;
		public String Province;
		public String City;
		public int IntegralTotal;
		public int Level;
		public boolean IsAuthent;
		public boolean IsEnable = true;
		public String ShareCode;
		public String ShareImage;
		public String AttachmentKey;
	}

	/** A membership, with the keys of the app's MemberBean; it holds the user's points. */
	public static class Member {
		public String Id;
		public int CustomerId;
		public String CreateTime;
		public String Level;
		/** Points left to spend, and all points ever earned. */
		public int Surplus;
		public int Total;
		public Customer Customer;
		public Object IntegralLevel;
	}

	final FoodServer server;
	public final List<Customer> users = new ArrayList<>();
	private final Map<Integer, Member> members = new HashMap<>();
	private final Map<String, Customer> tickets = new HashMap<>();

	Accounts(FoodServer server) {
		this.server = server;
	}

	public Customer byPhone(String phone) {
		for (Customer c : users) {
			if (c.MobilePhone.equals(phone)) {
				return c;
			}
		}
		return null;
	}

	Customer byTicket(String ticket) {
		return tickets.get(ticket);
	}

	/** A new user with this phone and password. */
	public Customer register(String phone, String password) {
		Customer c = new Customer();
		c.Id = users.size() + 1;
		c.MobilePhone = phone;
		c.Password = password;
		c.NickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
		c.CreateTime = FoodServer.now();
		c.ShareCode = String.format("%06d", 100000 + c.Id);
		c.ShareImage = "/share/" + c.ShareCode + ".png";
		users.add(c);
		return c;
	}

	/** The user's membership, or null while there is none. */
	public Member member(Customer c) {
		return members.get(c.Id);
	}

	public Member createMember(Customer c) {
		Member m = new Member();
		m.Id = String.valueOf(c.Id);
		m.CustomerId = c.Id;
		m.CreateTime = FoodServer.now();
		m.Customer = c;
		members.put(c.Id, m);
		return m;
	}

	/** A new ticket naming this user. */
	public String login(Customer c) {
		String ticket = UUID.randomUUID().toString().replace("-", "");
		tickets.put(ticket, c);
		return ticket;
	}
}
