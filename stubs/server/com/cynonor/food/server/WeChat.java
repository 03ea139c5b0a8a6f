// Stands in for WeChat's web API, a sign-in service that cannot be had here: the two paths of its
// sign-in that the app calls, answered from this state on the stand-in backend's port (see
// FoodServer). Test code does the WeChat app's part, where the user approves, and gets the code.
package com.cynonor.food.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WeChat {

	/** A WeChat user, with the keys of the userinfo reply. */
	public static class User {
		public String openid;
		public String nickname;
		public int sex;
		public String province;
		public String city;
		public String country;
		public String headimgurl;
	}

	/** The codes not yet exchanged, and the access tokens given for them. */
	private final Map<String, User> codes = new HashMap<>();
	private final Map<String, User> tokens = new HashMap<>();

	/** The user approves the app's sign-in in the WeChat app: a new one-time code for the app. */
	public synchronized String approve(User user) {
		String code = UUID.randomUUID().toString().replace("-", "");
		codes.put(code, user);
		return code;
	}

	/** The reply to a GET of this path and query. */
	synchronized JsonObject answer(String path, String query) {
		JsonObject reply = new JsonObject();
		if (path.equals("/sns/oauth2/access_token")) {
			User user = codes.remove(FoodServer.param(query, "code"));
			if (user == null) {
				return error(40029, "invalid code");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, user);
			reply.addProperty("access_token", token);
			reply.addProperty("expires_in", 7200);
			reply.addProperty("openid", user.openid);
			reply.addProperty("scope", "snsapi_userinfo");
			return reply;
		}
		if (path.equals("/sns/userinfo")) {
			User user = tokens.get(FoodServer.param(query, "access_token"));
			if (user == null || !user.openid.equals(FoodServer.param(query, "openid"))) {
				return error(40001, "invalid access_token or openid");
			}
			return FoodServer.GSON.toJsonTree(user).getAsJsonObject();
		}
		return error(404, "no such path");
	}

	private static JsonObject error(int code, String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("errcode", code);
		reply.addProperty("errmsg", message);
		return reply;
	}
}
