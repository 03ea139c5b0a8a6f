/*
 * Drives a registration screen that asks for a verification code for a mobile number, posts
 * mobile, password and code to a registration endpoint, and can open a user agreement document.
 * MyClick picks the action by view id. The send-code and register posts run on new threads and
 * return their raw JSON to the shared handler as message 1 or 2, where errorcode 0 means success.
 * Registration is posted only while cb_checkbox is checked. Success on message 1 starts the
 * 60-second TimeCount that locks the send button, and success on message 2 closes the activity.
 * doserver uses HttpUtils' async call with its own callback instead of the handler.
 */
package com.cynonor.food.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.Problem_detail;
import com.cynonor.food.R;
import com.cynonor.food.bean.More_problem_bean;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TestRegist extends Activity {
	ClearEditText cedt_mobile, cedt_pwd, cedt_code;
	private TimeCount time;
	Button btn_sendcode, btn_confirm;
	TextView service;
	CheckBox cb_checkbox;

	public void doFinish(View view) {
		finish();
	}

	/**
	 * Each case parses errorcode and errormsg; a null or malformed response throws inside the try
	 * and is only printed, leaving the screen unchanged.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					String getjson = msg.obj.toString();
					JsonObject returnDataParse = new JsonParser().parse(
							getjson).getAsJsonObject();
					int errorcode = returnDataParse.get("errorcode")
							.getAsInt();
					String errormsg = returnDataParse.get("errormsg")
							.getAsString();

					// Only on 0 does the button lock and the countdown start; otherwise the
					// server's message is shown as a toast.
					if (errorcode == 0) {
						time.start();
						btn_sendcode.setEnabled(false);
					} else {
						Toast.makeText(TestRegist.this, errormsg, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					System.out.println("发送验证：" + e);
				}
				break;
			case 2:
				try {
					String getjson = msg.obj.toString();
					JsonObject returnDataParse = new JsonParser().parse(
							getjson).getAsJsonObject();
					int errorcode = returnDataParse.get("errorcode")
							.getAsInt();
					String errormsg = returnDataParse.get("errormsg")
							.getAsString();

					// Success closes the screen; any other code leaves it open and shows the
					// errormsg.
					if (errorcode == 0) {
						finish();
					} else {
						Toast.makeText(TestRegist.this, errormsg, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					System.out.println("发送登录请求后：" + e);
				}
				break;
			}
		};
	};

	// 获取物城宝服务协议 GetHelpDocument
	public void doserver() {
		// The try covers only starting the request; parsing happens later in the callback, outside
		// it.
		try {
			HttpUtils.doPostAsyn(MyUrl.GetHelpDocument(User.ticket),
					JsonHelper.postHelpDocument(1, 30,
							"CataLog_UserAgreement"), new HttpUtils.CallBack() {

						@Override
						public void onRequestComplete(String result) {
							JsonObject returnDataParse = new JsonParser()
									.parse(result).getAsJsonObject();
							int errorcode = returnDataParse.get("errorcode")
									.getAsInt();
							String errormsg = returnDataParse.get("errormsg")
									.getAsString();
							if (errorcode == 0) {
								JsonArray array = returnDataParse.get("data")
										.getAsJsonArray();
								// Only the first entry of data is used; an empty array throws
								// here.
								JsonObject json = array.get(0).getAsJsonObject();
								Gson gson = new Gson();
								// Gson fills More_problem_bean from the JSON object by field name,
								// and only its content is passed on.
								More_problem_bean helpDocument = gson.fromJson(
										json, More_problem_bean.class);
								String content = helpDocument.getContent();
								Bundle bundle = new Bundle();
								Intent intent = new Intent();
								bundle.putString("content", content);
								intent.putExtras(bundle);
								intent.setClass(TestRegist.this,
										Problem_detail.class);
								startActivity(intent);
							} else {
								Toast.makeText(TestRegist.this, errormsg,
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_regist);
		((TextView) findViewById(R.id.txt_title)).setText("注册物城宝账号");
		// 60000 ms in 1000 ms steps gives about sixty ticks, then onFinish restores the button.
		time = new TimeCount(60000, 1000);

		cedt_mobile = (ClearEditText) findViewById(R.id.regist_mobile);
		cedt_pwd = (ClearEditText) findViewById(R.id.regist_pwd);
		cedt_code = (ClearEditText) findViewById(R.id.regist_code);
		btn_sendcode = (Button) findViewById(R.id.regist_sendcode);
		service = (TextView) findViewById(R.id.regist_service);
		btn_confirm = (Button) findViewById(R.id.regist_confirm);
		cb_checkbox = (CheckBox) findViewById(R.id.regist_checkbox);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/kt.ttf");
		cedt_pwd.setTypeface(typeface);
		MyClick myclick = new MyClick();
		btn_sendcode.setOnClickListener(myclick);
		btn_confirm.setOnClickListener(myclick);
		// One MyClick instance serves all three views and picks the action by view id.
		service.setOnClickListener(myclick);

	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// Reverses the tick state: the button is enabled and clickable again, with retry text
			// and its idle colour.
			btn_sendcode.setText("重新发送");
			btn_sendcode.setEnabled(true);
			btn_sendcode.setClickable(true);
			btn_sendcode.setBackgroundColor(Color.parseColor("#05C0AD"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_sendcode.setBackgroundColor(Color.parseColor("#F3F2F0"));
			btn_sendcode.setClickable(false);
			// The remaining time is floored to whole seconds, so 30800 ms reads (30).
			btn_sendcode.setText("(" + millisUntilFinished / 1000 + ")秒     ");
		}
	}

	public class MyClick implements View.OnClickListener

	{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.regist_sendcode:

				String mobile = cedt_mobile.getText().toString().trim();
				System.out.println(mobile);
				// A blank number only shows a toast; nothing is posted.
				if (mobile == null || mobile.equals("")) {
					Toast.makeText(TestRegist.this, "请填写手机号码", 3000).show();
				} else {
					new Thread() {
						@Override
						public void run() {

							// doPost blocks, so it runs on a fresh thread and reports back through
							// handler message 1.
							String data = HttpUtils.doPost(MyUrl.getSendCodeUrl(),
									JsonHelper.postjson(cedt_mobile.getText()
											.toString().trim()));
							Message mes = new Message();
							mes.obj = data;
							mes.what = 1;
							handler.sendMessage(mes);

						}
					}.start();
				}

				break;
			case R.id.regist_confirm:
				// The checkbox gates registration; while it is unchecked nothing is sent and a
				// toast is shown instead.
				if (cb_checkbox.isChecked()) {
					new Thread() {
						@Override
						public void run() {

							// Mobile, password and code are sent untrimmed and unchecked; the
							// answer returns as message 2.
							String data = HttpUtils.doPost(MyUrl.getRegist(),
									JsonHelper.postRsgist(cedt_mobile.getText()
											.toString(), cedt_pwd.getText()
											.toString(), cedt_code.getText()
											.toString()));
							Message mes = new Message();
							mes.obj = data;
							mes.what = 2;
							handler.sendMessage(mes);

						}
					}.start();
				} else {
					Toast.makeText(TestRegist.this, "请先同意服务协议", 3000).show();
				}
				break;
			case R.id.regist_service:
				// doserver reports through its own callback rather than the handler.
				doserver();

				break;
			}
		}

	}

}
