package com.cynonor.food.http;

import com.cynonor.food.bean.User;

/**
 * The server's addresses: every call is "http://" + ip + "/api/" + its name, with "?ticket=" when a
 * ticket is known. The calls without a ticket argument that act for the user send User.ticket.
 */
public class MyUrl {

	/** host:port of the server; the system property food.server points it elsewhere */
	public static String ip = System.getProperty("food.server", "127.0.0.1:8080");

	static String url(String name, String ticket) {
		return "http://" + ip + "/api/" + name + (ticket == null ? "" : "?ticket=" + ticket);
	}

	private static String url(String name) {
		return url(name, null);
	}

	private static String user(String name) {
		return url(name, User.ticket);
	}

	/** a server path made absolute; an absolute http(s) URL is kept */
	public static String getImageUrl(String path) {
		if (path != null && path.matches("https?://.*")) {
			return path;
		}
		return "http://" + ip + path;
	}

	// account
	public static String getSendCodeUrl() {
		return url("getSendCodeUrl");
	}

	public static String getValidateCodeUrl() {
		return url("getValidateCodeUrl");
	}

	public static String getlogin() {
		return url("getlogin");
	}

	public static String getRegist() {
		return url("getRegist");
	}

	public static String getResetPwd() {
		return url("getResetPwd");
	}

	public static String getAuth() {
		return url("getAuth");
	}

	public static String getCustomer(String ticket) {
		return url("getCustomer", ticket);
	}

	public static String setCustomer(String ticket) {
		return url("setCustomer", ticket);
	}

	public static String CreateFeedBack(String ticket) {
		return url("CreateFeedBack", ticket);
	}

	public static String GetHelpDocument(String ticket) {
		return url("GetHelpDocument", ticket);
	}

	// home, shops and dishes
	public static String getTitle() {
		return url("getTitle");
	}

	public static String getsTenant() {
		return url("getsTenant");
	}

	public static String getTenant() {
		return url("getTenant");
	}

	public static String GetCataLogFood() {
		return url("GetCataLogFood");
	}

	public static String getsFood(String ticket) {
		return url("getsFood", ticket);
	}

	// table booking and orders
	public static String getIsBooked(String ticket) {
		return url("getIsBooked", ticket);
	}

	public static String GetReservation(String ticket) {
		return url("GetReservation", ticket);
	}

	public static String getReservationdetail(String ticket) {
		return url("getReservationdetail", ticket);
	}

	public static String setCancel(String ticket) {
		return url("setCancel", ticket);
	}

	public static String getTakeOrder(String ticket) {
		return url("getTakeOrder", ticket);
	}

	public static String getAllOrder(String ticket) {
		return url("getAllOrder", ticket);
	}

	public static String getOrderDetail(String ticket) {
		return url("getOrderDetail", ticket);
	}

	// reviews
	public static String evaluateOrder(String ticket) {
		return url("evaluateOrder", ticket);
	}

	/** the user's own reviews */
	public static String getalleva(String ticket) {
		return url("getalleva", ticket);
	}

	/** one shop's reviews, the shop named in the body */
	public static String getalleva() {
		return url("getallevaTenant");
	}

	// car service, for the user
	public static String callCar() {
		return user("callCar");
	}

	public static String callCars() {
		return user("callCars");
	}

	public static String getcallCar() {
		return user("getcallCar");
	}

	public static String getCannelCar() {
		return user("getCannelCar");
	}

	// membership and points, for the user
	public static String getMenber() {
		return user("getMenber");
	}

	public static String createMenber() {
		return user("createMenber");
	}

	public static String sign() {
		return user("sign");
	}

	public static String getsSignHistory() {
		return user("getsSignHistory");
	}

	public static String getsLoginHistory() {
		return user("getsLoginHistory");
	}

	public static String getScoreOrOut() {
		return user("getScoreOrOut");
	}

	// gifts: the list and a gift are public, exchanges are the user's
	public static String getsProduct() {
		return url("getsProduct");
	}

	public static String getProductDetaile() {
		return url("getProductDetaile");
	}

	public static String exChangeGift() {
		return user("exChangeGift");
	}

	public static String getexChangeGiftHistory() {
		return user("getexChangeGiftHistory");
	}

	public static String getexChangeGiftdetail() {
		return user("getexChangeGiftdetail");
	}

	public static String receiveGift() {
		return user("receiveGift");
	}
}
