/*
 * Shows the payment screen for one order and drives payment through either the Alipay or the
 * WeChat SDK. onCreate reads the order id from the "Id" extra and fetches the order detail on a
 * background thread. The confirm button posts that id to a payment endpoint picked by the radio
 * buttons, and the reply reaches the main thread through handler, keyed by arg1 (1 detail, 2
 * WeChat, 3 Alipay). The Alipay path then runs PayTask on another thread, which reports back
 * through mHandler. The progress dialog dialog2 is shared between the click listener and both
 * handlers.
 */
package com.cynonor.food;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cynonor.food.bean.More_problem_bean;
import com.cynonor.food.bean.OrderdetailBean;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyPayUrl;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.pay.Constants;
import com.cynonor.food.tools.ShowDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay extends Activity {

	RadioButton aliradio;
	RadioButton wechatradio;
	/**
	 * Value of msg.what for the Alipay result that goes to mHandler; handler switches on arg1
	 * instead, so the two handlers do not share a key.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Set once in onCreate from the "Id" extra, which is 0 if that extra is absent. It is sent
	 * both in the detail request and in the body that getpay builds.
	 */
	int orderId;
	TextView tv_orderId;
	TextView tv_money;
	TextView tv_msg;
	/**
	 * Progress dialog opened on each confirm tap; it is closed by whichever handler case, or by
	 * mHandler, finishes that payment attempt.
	 */
	Dialog dialog2;
	TextView confirm;
	/**
	 * Created only in handler case 2, after a WeChat reply with errorcode 0.
	 */
	private com.tencent.mm.sdk.openapi.IWXAPI api;
	TextView right;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {

				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(Pay.this, "支付成功", Toast.LENGTH_SHORT).show();
					dialog2.dismiss();
				} else {
					Toast.makeText(Pay.this, "支付失败", Toast.LENGTH_SHORT).show();
					dialog2.dismiss();
					Pay.this.finish();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Binds the dialog_pay views, so it only works after setContentView has run in onCreate.
	 */
	private void init() {
		tv_msg = (TextView) findViewById(R.id.dialog_name);
		tv_orderId = (TextView) findViewById(R.id.dialog_orderId);
		aliradio = (RadioButton) findViewById(R.id.radio_alipay);
		wechatradio = (RadioButton) findViewById(R.id.radio_wechat);
		tv_money = (TextView) findViewById(R.id.dialog_money2);
		confirm = (TextView) findViewById(R.id.dialog_confirm);
	}

	/**
	 * Walks every installed package and returns true on the first exact match of the WeChat
	 * package name. A null list or no match gives false.
	 */
	public static boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pay);
		init();
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		right = (TextView) findViewById(R.id.txt_titleright);
		txt_title.setText("您需要支付");
		right.setVisibility(View.VISIBLE);
		right.setBackgroundResource(R.drawable.payproblem);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		orderId = bundle.getInt("Id");
		System.out.println("Pay页面id:" + orderId);
		System.out.println("订单号：" + orderId);
		// The reply is handled in handler case 1, which fills tv_msg, tv_orderId and tv_money.
		InitThread(MyUrl.getOrderDetail(User.ticket), JsonHelper.postGetOrder(orderId));
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2 = ShowDialog.showCustomDialog(Pay.this);
				// A request is sent only when exactly one radio is checked. The third argument of
				// getpay becomes msg.arg1 and so picks the handler case: 3 for Alipay, 2 for
				// WeChat.
				if (aliradio.isChecked() && !wechatradio.isChecked()) {
					getpay(orderId, MyPayUrl.alipay(User.ticket), 3);
				} else if (!aliradio.isChecked() && wechatradio.isChecked()) {
					// The client check runs before any request, so with no WeChat client no
					// network call is made and the dialog is closed at once.
					boolean wb = isWeixinAvilible(Pay.this);
					if (wb) {
						getpay(orderId, MyPayUrl.pay(User.ticket), 2);
					} else {
						ShowDialog.closeDialog(dialog2);
						Toast.makeText(Pay.this, "未检测到微信客户端！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doserver();
			}
		});
	}

	/**
	 * Runs the POST off the main thread, as Android forbids network calls there. It tags the reply
	 * with arg1 = 1 so that handler treats it as order detail.
	 */
	public void InitThread(final String url, final String param) {
		Thread t = new Thread() {
			public void run() {

				String results = HttpUtils.doPost(url, param);
				System.out.println("订单详情：" + results);
				Message msg = new Message();
				msg.obj = results;
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		};
		t.start();
	}

	/**
	 * Runs on the main thread and dispatches on arg1, which the sender sets: 1 from InitThread,
	 * and 2 or 3 from the type passed to getpay. Each case expects a JSON object with errorcode
	 * and errormsg, and 0 means success.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				JsonParser jp = new JsonParser();
				JsonObject jo = jp.parse(msg.obj.toString()).getAsJsonObject();
				int errorcode = jo.get("errorcode").getAsInt();
				String errormsg = jo.get("errormsg").getAsString();
				if (errorcode == 0) {
					JsonObject data = jo.get("data").getAsJsonObject();
					Gson gson = new Gson();
					OrderdetailBean detail = gson.fromJson(data.toString(), OrderdetailBean.class);
					OrderdetailBean.Tenant tenan = detail.getTenant();
					System.out.println(tenan);
					tv_msg.setText(tenan.getName());
					tv_orderId.setText(detail.getNo());
					// The amount is shown with two decimals, for example 12.5 becomes "12.50".
					tv_money.setText(String.format("%.2f", detail.getAmount()));
				} else {
					Toast.makeText(Pay.this, errormsg, Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				try {
					// Case 2 uses org.json, and any exception, such as a missing key, is caught
					// and ignored.
					JSONObject obj = new JSONObject(msg.obj.toString());
					int code = obj.getInt("errorcode");
					String errormsg2 = obj.getString("errormsg");
					System.out.println("微信支付：" + errormsg2);
					if (code == 0) {
						String json = obj.getString("data");
						JSONObject tea = new JSONObject(json);
						// Constants.APP_ID is overwritten with the appid from this reply before it
						// is passed to createWXAPI and registerApp below.
						Constants.APP_ID = tea.getString("appid");
						api = WXAPIFactory.createWXAPI(Pay.this, Constants.APP_ID, false);
						api.registerApp(Constants.APP_ID);
						// A nested "data" key in the WeChat payload is treated as an error reply.
						// Otherwise the signed fields are copied into a PayReq.
						if (tea != null && !tea.has("data")) {
							PayReq req = new PayReq();
							// Fields take, in order, appid, partnerid, prepayid, noncestr,
							// timestamp, package and sign from the reply. extData is a fixed string.
							req.appId = tea.getString("appid");
							req.partnerId = tea.getString("partnerid");
							req.prepayId = tea.getString("prepayid");
							req.nonceStr = tea.getString("noncestr");
							req.timeStamp = tea.getString("timestamp");
							req.packageValue = tea.getString("package");
							req.sign = tea.getString("sign");
							req.extData = "app data";
							api.sendReq(req);
							ShowDialog.closeDialog(dialog2);
						} else {
							System.out.println("返回错误" + tea.getString("retmsg"));
							Toast.makeText(Pay.this, "返回错误" + tea.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Pay.this, errormsg2, Toast.LENGTH_SHORT).show();
						ShowDialog.closeDialog(dialog2);
					}
				} catch (Exception e) {
				}
				break;
			case 3:
				JsonParser jp2 = new JsonParser();
				JsonObject jo2 = (JsonObject) jp2.parse(msg.obj.toString());
				int errorcode2 = jo2.get("errorcode").getAsInt();
				String errormsg3 = jo2.get("errormsg").getAsString();
				System.out.println("接收：" + jo2);
				if (errorcode2 == 0) {
					// "data" holds the order string for Alipay and is passed unchanged to payV2.
					final String orderInfo = jo2.get("data").getAsString();
					Runnable payRunnable = new Runnable() {
						@Override
						public void run() {
							PayTask alipay = new PayTask(Pay.this);
							// payV2 blocks until the Alipay flow returns, which is why it runs on
							// its own thread and hands the result map to mHandler.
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
					Toast.makeText(Pay.this, errormsg3, Toast.LENGTH_SHORT).show();
					Pay.this.finish();
				}
				// Runs on both branches, right after the Alipay thread starts and before its
				// result arrives.
				ShowDialog.closeDialog(dialog2);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Takes a View parameter, which is the signature an android:onClick handler must have.
	 */
	public void doFinish(View v) {
		finish();
	}

	/**
	 * Requests the help document from catalog "CataLog_PayAgreement", page 1 with 30 items. It
	 * opens Problem_detail with the title and content of the first entry. Failures while building
	 * or sending the request are only printed.
	 */
	public void doserver() {
		try {
			String url = MyUrl.GetHelpDocument(User.ticket);
			String data = JsonHelper.postHelpDocument(1, 30, "CataLog_PayAgreement");
			HttpUtils.doPostAsyn(url, data, new HttpUtils.CallBack() {
				@Override
				public void onRequestComplete(String result) {
					JsonParser jp = new JsonParser();
					JsonObject jo = jp.parse(result).getAsJsonObject();
					int errorcode = jo.get("errorcode").getAsInt();
					String errormsg = jo.get("errormsg").getAsString();
					if (errorcode == 0) {
						JsonArray data = jo.get("data").getAsJsonArray();
						// Only the first entry of the returned array is used.
						JsonObject jo1 = data.get(0).getAsJsonObject();
						Gson gson = new Gson();
						More_problem_bean more = gson.fromJson(jo1, More_problem_bean.class);
						String content = more.getContent();
						String title = more.getTitle();
						Bundle bd = new Bundle();
						Intent intent = new Intent();
						bd.putString("content", content);
						bd.putString("title", title);
						intent.putExtras(bd);
						intent.setClass(Pay.this, Problem_detail.class);
						startActivity(intent);
					} else {
						Toast.makeText(Pay.this, errormsg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the body {"orderid": id} and posts it on a new thread. type is passed through
	 * unchanged as arg1, so the reply lands in the matching handler case.
	 */
	public void getpay(final int id, final String url, final int type) {
		final JSONObject body = new JSONObject();
		try {
			body.put("orderid", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Thread t = new Thread() {
			public void run() {
				String results = MyPayUrl.doPost(url, body.toString());
				System.out.println("支付id：" + body.toString());
				Message msg = new Message();
				msg.obj = results;
				msg.arg1 = type;
				handler.sendMessage(msg);
				System.out.println("支付返回：" + results);
			}
		};

		t.start();
	}
}
