package com.cynonor.food.http;

/**
 * The payment calls: the order's Alipay order string and its WeChat Pay parameters, for the ticket's user.
 */
public class MyPayUrl {

	public static String alipay(String ticket) {
		return MyUrl.url("alipay", ticket);
	}

	public static String pay(String ticket) {
		return MyUrl.url("pay", ticket);
	}

	public static String doPost(String url, String body) {
		return HttpUtils.doPost(url, body);
	}
}
