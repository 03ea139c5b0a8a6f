// Stands in for Alipay's PayTask (billing): there is no Alipay here, so every payment answers
// unpaid (resultStatus 6001, cancelled). Only test code may make it answer paid (9000), by setting
// the private static field "paid" to true by reflection; nothing in the app or its settings can.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
		// no Alipay page to open from the activity
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", paid ? "9000" : "6001");
		result.put("result", paid ? orderInfo : "");
		result.put("memo", paid ? "" : "用户中途取消");
		return result;
	}
}
