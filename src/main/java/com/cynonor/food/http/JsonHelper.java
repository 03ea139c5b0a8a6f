package com.cynonor.food.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The request bodies: JSON objects keyed in the beans' PascalCase, paging as pageNo and pageSize,
 * search words as MutliWord (as in PBean).
 */
public class JsonHelper {

	private static final Gson gson = new Gson();

	/** an object of the given key, value pairs; a null value is written as JSON null */
	private static String json(Object... pairs) {
		JsonObject object = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			object.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
		}
		return object.toString();
	}

	// account
	/** the phone that an SMS code is sent to */
	public static String postjson(String phone) {
		return json("MobilePhone", phone);
	}

	public static String postValidateCode(String phone, String code) {
		return json("MobilePhone", phone, "Code", code);
	}

	public static String postLogin(String phone, String password) {
		return json("MobilePhone", phone, "Password", password);
	}

	public static String postRsgist(String phone, String password, String code) {
		return json("MobilePhone", phone, "Password", password, "Code", code);
	}

	public static String postResetPwd(String phone, String oldPassword, String password, String code) {
		return json("MobilePhone", phone, "OldPassword", oldPassword, "Password", password, "Code", code);
	}

	public static String postSetCustomer(String nickName, String name, String phone) {
		return json("NickName", nickName, "Name", name, "MobilePhone", phone);
	}

	public static String feedBack(String content) {
		return json("Content", content);
	}

	/** one page of the help documents of a catalogue, such as CataLog_CommonProblem */
	public static String postHelpDocument(int pageNo, int pageSize, String cataLogKey) {
		return json("pageNo", pageNo, "pageSize", pageSize, "CataLogKey", cataLogKey);
	}

	// shops and dishes
	/** Order: 0 overall, 1 sales, 2 distance, 3 score; the place as Longitude and Latitude strings */
	public static String postGetsTenant(int pageNo, int pageSize, String mutliWord, int order, String lon, String lat) {
		return json("pageNo", pageNo, "pageSize", pageSize, "MutliWord", mutliWord, "Order", order,
				"Longitude", lon, "Latitude", lat);
	}

	public static String postGetTenant(int id) {
		return json("Id", id);
	}

	/** a shop's dish categories; also the shop of the "is booked" check */
	public static String postCataLogFood(int tenantId) {
		return json("TenantId", tenantId);
	}

	/** a shop's dishes; an empty CataLogFoodId (category) gives all of them */
	public static String postGetsFood(int pageNo, int pageSize, int tenantId, String cataLogFoodId, String mutliWord) {
		return json("pageNo", pageNo, "pageSize", pageSize, "TenantId", tenantId,
				"CataLogFoodId", cataLogFoodId, "MutliWord", mutliWord);
	}

	// bookings, orders and reviews
	/** one table booking or car request by its Id */
	public static String postReservation(String id) {
		return json("Id", id);
	}

	public static String postsetCancel(String id, String reason) {
		return json("Id", id, "Reason", reason);
	}

	/** Status filters the rows: null gives all, 0 only the open ones (unpaid orders, bookings under review) */
	public static String postAllOrder(int pageNo, int pageSize, Integer status) {
		return json("pageNo", pageNo, "pageSize", pageSize, "Status", status);
	}

	public static String postGetOrder(int orderId) {
		return json("Id", orderId);
	}

	public static String evaluateOrder(int tenantId, String content, int orderId, int score) {
		return json("TenantId", tenantId, "Content", content, "OrderId", orderId, "Score", score);
	}

	/** one page of a shop's reviews */
	public static String postAllEval(int pageNo, int pageSize, int tenantId) {
		return json("pageNo", pageNo, "pageSize", pageSize, "TenantId", tenantId);
	}

	// car service and gifts
	public static String getReservation(int pageNo, int pageSize) {
		return json("pageNo", pageNo, "pageSize", pageSize);
	}

	/** one gift, exchange record or help document by its Id */
	public static String getId(String id) {
		return json("Id", id);
	}
}
