/*
 * Starts an app payment for one order. onCreate reads the int order id from the Id extra, shows a
 * loading dialog and calls getpay. getpay posts {"orderid": id} from a background thread and hands
 * the reply to handler. On errorcode 0, handler passes the data string to PayTask.payV2 on a
 * second thread, which posts the result map to mHandler. mHandler and the error branch of handler
 * end the flow: each shows a toast, dismisses dialog2 and finishes the activity. Both handlers are
 * built on the main thread, so their toast and dialog calls run there.
 */
package com.cynonor.food;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.MyPayUrl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAlipay extends Activity {
	int orderId;
	Dialog dialog2;

	/**
	 * The what code of messages sent to mHandler; handler dispatches on arg1 instead, so the two
	 * message kinds are told apart by different fields.
	 */
	private static final int SDK_PAY_FLAG = 1;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// msg.obj is the Map that payV2 returned in the pay thread started by handler;
				// PayResult reads the status from it.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				@SuppressWarnings("unused")
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(NewAlipay.this, "支付成功", Toast.LENGTH_SHORT).show();
					dialog2.dismiss();
					NewAlipay.this.finish();
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					Toast.makeText(NewAlipay.this, "支付失败", Toast.LENGTH_SHORT).show();
					dialog2.dismiss();
					NewAlipay.this.finish();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	private void showCustomDialog() {
		try {
			RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(NewAlipay.this)
					.inflate(R.layout.loading, null);
			// show() comes before window.setContentView because AlertDialog installs its own
			// layout when first shown, which would replace a view set earlier; the current
			// attributes are read and written back after the window is centred.
			AlertDialog dialog = new AlertDialog.Builder(NewAlipay.this).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
			window.setGravity(Gravity.CENTER);

			window.setAttributes(params);
			window.setContentView(inflate);
			// dialog2 is assigned only after the dialog is shown; every finishing path in both
			// handlers dismisses it first.
			dialog2 = dialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent1 = getIntent();
		Bundle data = intent1.getExtras();
		orderId = data.getInt("Id");

		showCustomDialog();
		getpay(orderId);
	}

	public void getpay(final int orderId) {

		JSONObject object = new JSONObject();
		try {
			object.put("orderid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The post runs off the main thread; arg1 = 1 is the only case handler acts on.
		new Thread() {
			public void run() {
				String results = MyPayUrl.doPost(MyPayUrl.alipay(User.ticket), object.toString());
				System.out.println("支付id：" + object.toString());

				Message msg = new Message();
				msg.obj = results;
				msg.arg1 = 1;
				handler.sendMessage(msg);
				System.out.println("支付返回：" + results);
			}

		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				JsonParser parser = new JsonParser();
				// The reply must parse to a JSON object with an integer errorcode and a string
				// errormsg; data is read only when errorcode is 0.
				JsonObject o = (JsonObject) parser.parse(msg.obj.toString());

				int errorcode = o.get("errorcode").getAsInt();
				String errormsg = o.get("errormsg").getAsString();
				System.out.println("接收：" + o);

				if (errorcode == 0) {
					// 手机支付宝生成订单
					final String orderInfo = o.get("data").getAsString();
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							// payV2 runs on its own thread and its map goes to mHandler, so the
							// result toast and finish happen on the main thread.
							PayTask alipay = new PayTask(NewAlipay.this);
							Map<String, String> result = alipay.payV2(orderInfo, true);
							System.out.println(result.toString());

							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}
					};

					Thread payThread = new Thread(payRunnable);
					payThread.start();

				} else {
					Toast.makeText(NewAlipay.this, errormsg, 3000).show();
					dialog2.dismiss();
					NewAlipay.this.finish();
				}
				break;

			}
		}
	};
}
