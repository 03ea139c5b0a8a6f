/*
 * Starts a payment for one order through a WXAPIFactory client. onCreate shows a loading dialog,
 * reads the int Id extra and calls getpay. getpay posts {"orderid": id} from a background thread
 * and hands the reply to handler. On errorcode 0, handler parses the data string as a second JSON
 * object, stores its appid in Constants.APP_ID and registers an api client with it. It then either
 * treats that object as an error or fills a PayReq from it and sends it. After the toast or send,
 * each path dismisses dialog2 and finishes.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.User;
import com.cynonor.food.http.MyPayUrl;
import com.cynonor.food.pay.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPay extends Activity {
	TextView tv_orderId, tv_money, tv_msg;
	TextView cannel, confirm;
	int orderId;

	Dialog dialog2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before any content is set; this activity sets no
		// layout of its own and shows only the loading dialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showCustomDialog();

		Intent intent1 = getIntent();
		Bundle data = intent1.getExtras();
		orderId = data.getInt("Id");

		getpay(orderId);

	}


	/**
	 * Created afresh in handler for each success reply, using the appid from that reply; null
	 * until the first one.
	 */
	private com.tencent.mm.sdk.openapi.IWXAPI api;

	private void showCustomDialog() {
		try {
			RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(NewPay.this).inflate(R.layout.loading, null);
			AlertDialog dialog = new AlertDialog.Builder(NewPay.this).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
			window.setGravity(Gravity.CENTER);

			window.setAttributes(params);
			window.setContentView(inflate);
			dialog2 = dialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getpay(final int orderId) {

		JSONObject object = new JSONObject();
		try {
			object.put("orderid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new Thread() {
			public void run() {
				String results = MyPayUrl.doPost(MyPayUrl.pay(User.ticket), object.toString());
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

				// A missing key or malformed JSON ends in the catch below, which shows 支付失败,
				// closes the dialog and finishes.
				try {
					// The reply must be an object with an integer errorcode and a string errormsg;
					// data is read only when errorcode is 0.
					JSONObject o = new JSONObject(msg.obj.toString());
					int errorcode = o.getInt("errorcode");
					String errormsg = o.getString("errormsg");
					System.out.println("微信支付："+errormsg);
					
					if (errorcode == 0) {
						
						String data = o.getString("data");
						JSONObject json = new JSONObject(data);
						// Constants.APP_ID is a static field, so this overwrites the appid for any
						// other code reading Constants. It is set before the data check below, so
						// an inner error object also changes it.
						Constants.APP_ID = json.getString("appid");

						// The client is created and registered with the new appid before sendReq,
						// which uses it.
						api = WXAPIFactory.createWXAPI(NewPay.this, Constants.APP_ID, false);
						api.registerApp(Constants.APP_ID);

						// An inner object with its own data key is treated as an error reply. It
						// is read for retmsg and msg, then the dialog closes and the activity finishes.
						if (json == null || json.has("data")) {
							System.out.println("返回错误" + json.getString("retmsg"));
							Toast.makeText(NewPay.this, "返回错误" + json.getString("msg"), Toast.LENGTH_SHORT).show();
							dialog2.dismiss();
							NewPay.this.finish();
						} else {
							PayReq req = new PayReq();
							req.appId = json.getString("appid");
							req.partnerId = json.getString("partnerid");
							req.prepayId = json.getString("prepayid");
							req.nonceStr = json.getString("noncestr");
							req.timeStamp = json.getString("timestamp");
							req.packageValue = json.getString("package");
							req.sign = json.getString("sign");
							// extData is a fixed string and carries nothing from the order; the
							// other six PayReq fields come straight from the inner object's keys.
							req.extData = "app data";
							api.sendReq(req);
							dialog2.dismiss();
							// The activity finishes right after api.sendReq(req) returns, without
							// waiting for any payment result.
							NewPay.this.finish();
						}
					} else {
						Toast.makeText(NewPay.this, errormsg, 3000).show();
						dialog2.dismiss();
						NewPay.this.finish();
					}
				} catch (Exception e) {
					Toast.makeText(NewPay.this, "支付失败", Toast.LENGTH_SHORT).show();
					dialog2.dismiss();
					NewPay.this.finish();
				}
				break;
			}
		}
	};
}
