/*
 * Collects a name, phone, postcode and address for the item whose id arrives in the starting
 * intent, and posts them as JSON to claim a gift. postClick builds a Bean, serializes it with Gson
 * and posts it on a background thread; the reply comes back through handler on the main thread,
 * which shows the server message and closes the screen only when errorcode is 0.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 填写地址
 */
public class Integral_address extends Activity {
	EditText edt_name, edt_phone, edt_postcode, edt_address;
	String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_receiveadress);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("礼品领取");

		init();
		Bundle bundle = this.getIntent().getExtras();
		// postClick sends this id as the item being claimed; it is null when the extra is absent.
		id = bundle.getString("id");
	}

//发送点击事件 转化json
	public void postClick(View v) {
		// ispost is always true here, and the four fields are sent exactly as typed, with no
		// checks.
		Bean bean = new Bean(id, true, edt_name.getText().toString(),
				edt_phone.getText().toString(), edt_postcode.getText()
						.toString(), edt_address.getText().toString());
		final String json = new Gson().toJson(bean);
//网络线程
		new Thread() {
			public void run() {
				String str = HttpUtils.doPost(MyUrl.receiveGift(), json);
				Message msg = new Message();
				msg.obj = str;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}.start();
	}

//接收json
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				JsonParser parser = new JsonParser();
				// The reply must be a JSON object holding errorcode and errormsg; the errormsg
				// text is shown whatever the code is.
				JsonObject obj = (JsonObject) parser.parse(msg.obj.toString());
				int errorcode = obj.get("errorcode").getAsInt();
				String errormsg = obj.get("errormsg").getAsString();
				if (errorcode == 0) {
					Toast.makeText(Integral_address.this, errormsg,
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(Integral_address.this, errormsg,
							Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		};
	};

//实例化子控件
	private void init() {
		edt_name = (EditText) findViewById(R.id.ira_name);
		edt_phone = (EditText) findViewById(R.id.ira_phone);
		edt_postcode = (EditText) findViewById(R.id.ira_postcode);
		edt_address = (EditText) findViewById(R.id.ira_address);
	}

	public void doFinish(View v) {
		finish();
	}

//json 上送参数列表=================start==================
	public class Bean {
		private String id; // ID
		private boolean ispost;
		private String name; // 收货人姓名
		private String mobilephone; // 手机号
		private String postcode; // 邮码
		private String address; // 收货人地址

		public Bean(String id, boolean ispost, String name,
				String mobilephone, String postcode, String address) {
			super();
			this.id = id;
			this.ispost = ispost;
			this.name = name;
			this.mobilephone = mobilephone;
			this.postcode = postcode;
			this.address = address;
		}
	}
//json 上送参数列表=================end==================
}
