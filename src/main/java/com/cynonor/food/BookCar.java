/*
 * A car-call form for the order whose int "Id" arrives in the launching intent. Confirm reads the
 * inputs into a PostData, serializes it with Gson and posts it on a background thread. The reply
 * comes back through the handler on the main thread. When the reply's errorcode is 0, the returned
 * call's Id opens BookCarDetail and this screen closes; otherwise the server's errormsg is shown
 * as a toast.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.CallReturn;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BookCar extends Activity {

	EditText tv_name, tv_phone, tv_peopleCount, tv_address, tv_remark, tv_carCount;
	TextView tv_time;
	Button btn_Confirm;
	/**
	 * Taken from the intent's "Id" extra in onCreate and sent as PostData.OrderId; a missing key
	 * reads as 0.
	 */
	int orderId;

	/**
	 * Every message is treated as the call-car reply; arg1 is not checked.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				JsonParser parser = new JsonParser();
				// Bad JSON, or a missing errorcode, data or errormsg key, throws here and is only
				// printed, so the user sees nothing.
				JsonObject obj = parser.parse(msg.obj.toString())
						.getAsJsonObject();
				if (obj.get("errorcode").getAsInt() == 0) {
					JsonObject obj2 = obj.get("data")
							.getAsJsonObject();
					System.out.println(obj2);
					// Only the Id of the returned CallReturn is used, passed as a String extra
					// that BookCarDetail reads with getString.
					CallReturn cr = new Gson().fromJson(obj2, CallReturn.class);
					Intent i = new Intent();
					Bundle b = new Bundle();
					b.putString("Id", cr.getId());
					i.putExtras(b);
					i.setClass(BookCar.this, BookCarDetail.class);
					startActivity(i);
					// Closing the form means Back from the detail screen skips past it.
					finish();
				} else {
					Toast.makeText(BookCar.this,
							obj.get("errormsg").getAsString(),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				System.out.println(e);
			}

		}

	};

	/**
	 * HttpUtils.doPost runs off the main thread; the handler, created on the main thread with the
	 * Activity, is where the views get updated.
	 */
	public void InitThread(final String s) {
		new Thread() {
			@Override
			public void run() {
				String json = HttpUtils.doPost(MyUrl.callCar(), s);
				Message msg = new Message();
				msg.obj = json;
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		}.start();
	}

	public void doFinish(View v) {
		finish();
	}

	public void init() {
		tv_name = (EditText) findViewById(R.id.tv_bcName);
		tv_phone = (EditText) findViewById(R.id.tv_bcPhone);
		tv_peopleCount = (EditText) findViewById(R.id.tv_bcpeoplecount);
		tv_carCount = (EditText) findViewById(R.id.tv_bccarnumber);
		tv_time = (TextView) findViewById(R.id.tv_bcTime);
		tv_address = (EditText) findViewById(R.id.tv_bcAddress);
		tv_remark = (EditText) findViewById(R.id.tv_bcRemark);
		btn_Confirm = (Button) findViewById(R.id.btn_bcConfirm);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookcar);
		((TextView) findViewById(R.id.txt_title)).setText("叫车");
		init();
		orderId = getIntent().getExtras().getInt("Id");
		System.out.println("订单号：" + orderId);
		// The time field starts as BookTable's current date string. ChooseDateDialog rewrites it
		// on tap, and postTime converts the shown text before it is sent.
		tv_time.setText(BookTable.getStringDate());
		tv_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new ChooseDateDialog().showDialog(BookCar.this, tv_time);
			}
		});
		btn_Confirm.setOnClickListener(new OnClickListener() {

			@SuppressWarnings({ "deprecation", "unused" })
			@Override
			public void onClick(View v) {
				try {
					// Submit only when both phone and name are filled in
					if (tv_phone.getText().toString().equals("")
							|| tv_name.getText().toString().trim()
									.equals(""))
						;
					else {
						// Integer.valueOf throws on an empty or non-numeric people or car count.
						// The catch below then asks for the whole form, and nothing is sent.
						PostData p = new PostData(orderId, tv_name.getText()
								.toString().trim(), tv_phone.getText()
								.toString().trim(), Integer.valueOf(tv_peopleCount.getText()
								.toString().trim()), Integer.valueOf(tv_carCount.getText()
										.toString().trim()), ChooseDateDialog
								.postTime(tv_time.getText().toString()),
								tv_address.getText().toString().trim(), tv_remark
										.getText().toString().trim());
						System.out.println(tv_address.getText().toString()
								.trim());
						Gson gson = new Gson();
						// Gson writes PostData's field names as they stand, so OrderId, Name,
						// MobilePhone and the rest become the request's JSON keys.
						String s = gson.toJson(p);
						System.out.println("订车提交的参数：" + s);
						InitThread(s);
					}
				} catch (Exception e) {
					Toast.makeText(BookCar.this, "请填写信息完整！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Renaming any field changes the JSON key the server receives.
	 */
	class PostData {
		int OrderId,Number,CarNumber;
		String Name, MobilePhone, RideTime, Destination, Remark;

		public PostData(int oderId, String name, String mobilePhone,
				int number,int carnumber, String rideTime, String destination,
				String remark) {
			this.OrderId = oderId;
			this.Name = name;
			this.MobilePhone = mobilePhone;
			this.Number = number;
			this.CarNumber = carnumber;
			this.RideTime = rideTime;
			this.Destination = destination;
			this.Remark = remark;
		}

	}
}
