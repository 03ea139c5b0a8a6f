// Part of the stand-in backend (see FoodServer): the users, known by phone, and their tickets; the
// SMS codes, logins, registration, password change, profile, membership and feedback.
package com.cynonor.food.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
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

	/** A feedback text and who sent it. */
	public static class Feedback {
		public int CustomerId;
		public String Content;
		public String CreateTime;
	}

	final FoodServer server;
	public final List<Customer> users = new ArrayList<>();
	private final Map<Integer, Member> members = new HashMap<>();
	private final Map<String, Customer> tickets = new HashMap<>();
	/** The last SMS code sent to each phone, until it is used. */
	public final Map<String, String> codes = new HashMap<>();
	public final List<Feedback> feedbacks = new ArrayList<>();
	private final Random random = new Random();

	Accounts(FoodServer server) {
		this.server = server;
		server.route("getSendCodeUrl", call -> {
			String phone = call.str("MobilePhone");
			if (phone == null || phone.isEmpty()) {
				throw new FoodServer.Fail(2, "请填写手机号码");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			// there is no SMS gateway: the code goes to the server's log
			System.out.println("SMS code for " + phone + ": " + code);
			call.message = "验证码已发送";
			return null;
		});
		// a first login by code registers the phone, as the code tab offers no registration
		server.route("getValidateCodeUrl", call -> {
			checkCode(call);
			Customer c = byPhone(call.str("MobilePhone"));
			return signIn(call, c != null ? c : register(call.str("MobilePhone"), null), "验证码登录");
		});
		server.route("getlogin", call -> {
			Customer c = byPhone(call.str("MobilePhone"));
			if (c == null || c.Password == null || !c.Password.equals(call.str("Password"))) {
				throw new FoodServer.Fail(2, "手机号或密码错误");
			}
			return signIn(call, c, "密码登录");
		});
		server.route("getRegist", call -> {
			String phone = call.str("MobilePhone");
			if (byPhone(phone) != null) {
				throw new FoodServer.Fail(2, "该手机号已注册");
			}
			if (call.str("Password") == null || call.str("Password").isEmpty()) {
				throw new FoodServer.Fail(2, "请填写密码");
			}
			checkCode(call);
			register(phone, call.str("Password"));
			call.message = "注册成功";
			return null;
		});
		server.route("getResetPwd", call -> {
			Customer c = byPhone(call.str("MobilePhone"));
			if (c == null) {
				throw new FoodServer.Fail(2, "该手机号未注册");
			}
			if (c.Password == null || !c.Password.equals(call.str("OldPassword"))) {
				throw new FoodServer.Fail(2, "原密码错误");
			}
			checkCode(call);
			c.Password = call.str("Password");
			call.message = "密码已修改";
			return null;
		});
		// WeChat login: the phone is found or registered, and the WeChat user is linked to it
		server.route("getAuth", call -> {
			checkCode(call);
			Customer c = byPhone(call.str("MobilePhone"));
			if (c == null) {
				c = register(call.str("MobilePhone"), null);
				c.NickName = call.str("NickName");
				c.HeadImage = call.str("HeadImage");
				c.Sex = call.num("Sex", 0);
			}
			c.OpenId = call.str("OpenId");
			c.Country = call.str("Country");
			c.Province = call.str("Province");
			c.City = call.str("City");
			return signIn(call, c, "微信登录");
		});
		server.route("getCustomer", call -> call.user());
		server.route("setCustomer", call -> {
			Customer c = call.user();
			String nickName = call.str("NickName");
			if (nickName == null || nickName.isEmpty()) {
				throw new FoodServer.Fail(2, "昵称不能为空");
			}
			c.NickName = nickName;
			c.Name = call.str("Name");
			call.message = "修改成功";
			return c;
		});
		server.route("getMenber", call -> {
			Member m = member(call.user());
			return m == null ? null : level(m);
		});
		server.route("createMenber", call -> {
			Customer c = call.user();
			if (member(c) != null) {
				throw new FoodServer.Fail(2, "您已是会员");
			}
			return level(createMember(c));
		});
		server.route("CreateFeedBack", call -> {
			Feedback f = new Feedback();
			f.CustomerId = call.user().Id;
			f.Content = call.str("Content");
			if (f.Content == null || f.Content.isEmpty()) {
				throw new FoodServer.Fail(2, "请填写反馈内容");
			}
			f.CreateTime = FoodServer.now();
			feedbacks.add(f);
			call.message = "提交成功，感谢您的反馈";
			return null;
		});
	}

	/** Refuses a code that is not the last one sent to the phone; a good code is used up. */
	private void checkCode(FoodServer.Call call) {
		String phone = call.str("MobilePhone");
		String code = codes.get(phone);
		if (code == null || !code.equals(call.str("Code"))) {
			throw new FoodServer.Fail(2, "验证码错误");
		}
		codes.remove(phone);
	}

	/** The login reply: the user as data, a new ticket beside it, and a login record. */
	private Customer signIn(FoodServer.Call call, Customer c, String source) {
		call.top.put("ticket", login(c));
		server.points.recordLogin(c, source);
		call.message = "登录成功";
		return c;
	}

	/** Sets the highest level of data.json's "levels" (by Score, lowest first) that the points reach. */
	private Member level(Member m) {
		for (JsonElement e : server.data.getAsJsonArray("levels")) {
			if (e.getAsJsonObject().get("Score").getAsInt() <= m.Total) {
				m.IntegralLevel = e;
				m.Level = e.getAsJsonObject().get("Id").getAsString();
			}
		}
		return m;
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
		c.HeadImage = "/head/" + c.Id + ".png";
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
