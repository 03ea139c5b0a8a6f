/*
 * Drives a password-change screen that asks for a verification code for a mobile number, then
 * posts the mobile, old password, new password and code to a reset endpoint. MyClick runs each
 * HTTP post on a new background thread and passes the raw response to the shared handler as
 * message 1 (send code) or 2 (reset). The handler reads errorcode and errormsg from the JSON on
 * the main thread. Success on message 1 starts the 60-second TimeCount that locks the send button;
 * success on message 2 cancels it and closes the activity.
 */
package com.cynonor.food.ui.member;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.R;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.ClearEditText;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TestForgetPwd extends Activity {
	ClearEditText edt_mobile, edt_pwd, edt_code, edt_oldpwd;
	/**
	 * Shared by the handler, which starts it on message 1 and cancels it on message 2, and by its
	 * own callbacks, which drive btn_sendcode.
	 */
	private TimeCount time;
	Button btn_sendcode, btn_confirm;

	public void doFinish(View view) {
		finish();
	}

	/**
	 * Built while the activity is constructed on the main thread, so it binds to the main looper
	 * and may touch views and the timer; msg.what tells which request the JSON answers.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// msg.obj is the raw doPost result; a null result, a non-JSON body or a
					// missing key throws here and is only printed by the catch, so the user sees
					// nothing.
					String getjson = msg.obj.toString();
					JsonObject returnDataParse = new JsonParser().parse(
							getjson).getAsJsonObject();
					int errorcode = returnDataParse.get("errorcode")
							.getAsInt();
					String errormsg = returnDataParse.get("errormsg")
							.getAsString();
					// Errorcode 0 means the code was sent, so the button is disabled and the
					// countdown begins; otherwise the server's errormsg is shown and the button
					// stays usable.
					if (errorcode == 0) {						
						time.start();
						btn_sendcode.setEnabled(false);
					} else {
						Toast.makeText(TestForgetPwd.this, errormsg, Toast.LENGTH_SHORT).show();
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
					// Errorcode 0 stops the countdown and closes the screen. Any other code keeps
					// it open and shows the server's errormsg.
					if (errorcode == 0) {
						time.cancel();
						finish();
					} else {
						Toast.makeText(TestForgetPwd.this, errormsg, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					System.out.println("发送修改密码请求后：" + e);
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.testforgetpwd);
		((TextView) findViewById(R.id.txt_title)).setText("物城宝密码修改");
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/kt.ttf");
		// 60000 ms in 1000 ms steps gives about sixty onTick calls before onFinish re-enables the
		// send button.
		time = new TimeCount(60000, 1000);
		edt_mobile = (ClearEditText) findViewById(R.id.reset_mobile);
		edt_pwd = (ClearEditText) findViewById(R.id.reset_pwd);
		edt_oldpwd = (ClearEditText) findViewById(R.id.reset_oldpwd);
		edt_code = (ClearEditText) findViewById(R.id.reset_code);
		btn_sendcode = (Button) findViewById(R.id.reset_sendcode);
		btn_confirm = (Button) findViewById(R.id.reset_confirm);
		edt_pwd.setTypeface(typeface);
		edt_oldpwd.setTypeface(typeface);
		MyClick myclick = new MyClick();
		btn_sendcode.setOnClickListener(myclick);
		btn_confirm.setOnClickListener(myclick);
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// Undoes what onTick and the handler set: the button is enabled and clickable again,
			// gets its retry text and its idle colour.
			btn_sendcode.setText("重新发送");
			btn_sendcode.setEnabled(true);
			btn_sendcode.setClickable(true);			
			btn_sendcode.setBackgroundColor(Color.parseColor("#05C0AD"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_sendcode.setBackgroundColor(Color.parseColor("#F3F2F0"));
			btn_sendcode.setClickable(false);
			// Integer division floors the remaining time, e.g. 59400 ms shows as (59).
			btn_sendcode.setText("(" + millisUntilFinished / 1000 + ")秒     ");
		}
	}

	public class MyClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.reset_sendcode:
				String mobile = edt_mobile.getText().toString().trim();
				System.out.println(mobile);
				// A blank number after trimming only raises a hint toast; no request is sent and
				// the timer is untouched.
				if (mobile == null || mobile.equals("")) {
					Toast.makeText(TestForgetPwd.this, R.string.hint_mobile,
							Toast.LENGTH_LONG).show();
				} else {
					new Thread() {
						@Override
						public void run() {

							// Runs off the main thread because doPost blocks; the field is read
							// again here rather than reusing the checked local mobile.
							String data = HttpUtils.doPost(MyUrl.getSendCodeUrl(),
									JsonHelper.postjson(edt_mobile.getText()
											.toString().trim()));
							Message mes = new Message();
							mes.obj = data;
							mes.what = 1;
							// The result goes back through the handler so that no view is touched
							// from this thread.
							handler.sendMessage(mes);

						}
					}.start();
				}

				break;
			case R.id.reset_confirm:
				// No field is checked before the reset post, and none of the four values is
				// trimmed, unlike the send-code path.
				new Thread() {
					@Override
					public void run() {

						String data = HttpUtils.doPost(MyUrl.getResetPwd(),
								JsonHelper.postResetPwd(edt_mobile.getText()
										.toString(), edt_oldpwd.getText()
										.toString(), edt_pwd.getText()
										.toString(), edt_code.getText()
										.toString()));
						Message mes = new Message();
						mes.obj = data;
						mes.what = 2;
						handler.sendMessage(mes);

					}
				}.start();
				break;
			}
		}
	}
}
