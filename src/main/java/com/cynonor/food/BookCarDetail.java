/*
 * Shows one car call, identified by the String "Id" from the intent. onCreate fetches its details,
 * and the title-bar button can cancel it. Both requests post the same id payload to different URLs
 * and answer through one handler, which tells them apart by arg1 (1 for details, 2 for cancel).
 * The call's status decides the status text, whether the cancel button is visible and whether the
 * driver panel appears.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.CallReturn;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BookCarDetail extends Activity {
	TextView tv_name, tv_phone, tv_peopleCount, tv_address, tv_address2,
			tv_remark, tv_carCount;
	TextView tv_time,tv_time2;
	LinearLayout l_driver;
	TextView tv_statue, tv_driverName, tv_driverPhone, tv_driverCarnum,
			tv_driverTime, btn_canel;
	/**
	 * Read once in onCreate and reused by both the detail fetch and the cancel request.
	 */
	String id;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// arg1 is set by the thread that made the request: InitThread uses 1, cannelThread
			// uses 2.
			switch (msg.arg1) {
			case 1: {
				try {
					JsonParser parser = new JsonParser();
					JsonObject obj = parser.parse(msg.obj.toString())
							.getAsJsonObject();
					if (obj.get("errorcode").getAsInt() == 0) {
						JsonObject obj2 = obj.get("data")
								.getAsJsonObject();
						System.out.println(obj2);
						CallReturn cr = new Gson().fromJson(obj2,
								CallReturn.class);
						tv_name.setText(cr.getName());
						tv_phone.setText(cr.getMobilePhone());
						tv_peopleCount.setText(""+cr.getNumber());
						tv_carCount.setText(""+cr.getCarNumber());
						tv_time.setText(ChooseDateDialog.getTime(cr
								.getRideTime()));
						tv_time2.setText(ChooseDateDialog.getTime(cr
								.getCreateTime()));
						tv_address.setText(cr.getDestination());
						tv_address2.setText(cr.getAddress());
						tv_remark.setText(cr.getRemark());
						// Status 0 is the only case that shows the cancel button, and only 1 and 3
						// reveal the driver panel. Any other value leaves the status text and
						// visibility as the layout set them.
						int status = cr.getStatus();
						if (status == 0) {
							tv_statue.setText("派单中");
							btn_canel.setVisibility(View.VISIBLE);
							btn_canel.setText("取消叫车");
						} else if (status == 1) {
							tv_statue.setText("已接单");
							l_driver.setVisibility(View.VISIBLE);
							btn_canel.setVisibility(View.GONE);
						} else if (status == 2) {
							tv_statue.setText("已取消");
							btn_canel.setVisibility(View.GONE);
						} else if (status == 3) {
							tv_statue.setText("已完成");
							btn_canel.setVisibility(View.GONE);
							l_driver.setVisibility(View.VISIBLE);
						}
						// Driver fields are filled for every status, but they stay hidden unless
						// l_driver was made visible above.
						tv_driverName.setText(cr.getDriverName());
						tv_driverPhone.setText(cr.getDriverMobilePhone());
						tv_driverCarnum.setText(cr.getDriverLicense());
						tv_driverTime.setText(ChooseDateDialog.getTime(cr
								.getArrivalTime()));
					} else {
						Toast.makeText(BookCarDetail.this,
								obj.get("errormsg").getAsString(),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					System.out.println(e);
				}
			}
				break;

			case 2:
				try {
					JsonParser parser = new JsonParser();
					JsonObject obj = parser.parse(msg.obj.toString())
							.getAsJsonObject();
					// Both branches toast the server's errormsg, but only a zero errorcode closes
					// the screen. The list screen's onResume then reloads and shows the new state.
					if (obj.get("errorcode").getAsInt() == 0) {
						Toast.makeText(BookCarDetail.this,
								obj.get("errormsg").getAsString(),
								Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(BookCarDetail.this,
								obj.get("errormsg").getAsString(),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					System.out.println(e);
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Fetches the details; the reply is handled as case 1.
	 */
	public void InitThread(final String id) {
		new Thread() {
			@Override
			public void run() {
				String json = HttpUtils.doPost(MyUrl.getcallCar(),
						JsonHelper.postReservation(id));
				Message msg = new Message();
				msg.obj = json;
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Sends the cancel request; the reply is handled as case 2. Each tap starts another request.
	 */
	public void cannelThread(final String id) {
		new Thread() {
			public void run() {
				String json = HttpUtils.doPost(MyUrl.getCannelCar(),
						JsonHelper.postReservation(id));
				Message msg = new Message();
				msg.obj = json;
				msg.arg1 = 2;
				handler.sendMessage(msg);
			};
		}.start();
	}

	public void doFinish(View v) {
		finish();
	}

	public void init() {
		tv_name = (TextView) findViewById(R.id.tv_bcName);
		tv_phone = (TextView) findViewById(R.id.tv_bcPhone);
		tv_peopleCount = (TextView) findViewById(R.id.tv_bcpeoplecount);
		tv_carCount = (TextView) findViewById(R.id.tv_bccarnumber);
		tv_time = (TextView) findViewById(R.id.tv_bcTime);
		tv_time2 = (TextView) findViewById(R.id.tv_bcTime2);
		tv_address = (TextView) findViewById(R.id.tv_bcAddress);
		tv_address2 = (TextView) findViewById(R.id.tv_bcAddress2);
		tv_remark = (TextView) findViewById(R.id.tv_bcRemark);
		l_driver = (LinearLayout) findViewById(R.id.l_driver);
		tv_statue = (TextView) findViewById(R.id.tv_bcdStatue);
		tv_driverName = (TextView) findViewById(R.id.tv_bcdName);
		tv_driverPhone = (TextView) findViewById(R.id.tv_bcdPhone);
		tv_driverCarnum = (TextView) findViewById(R.id.tv_bcdDriverNum);
		tv_driverTime = (TextView) findViewById(R.id.tv_bcdDriverTime);
		// The title bar's right-hand TextView serves as the cancel button; its text and visibility
		// are set only from the status.
		btn_canel = (TextView) findViewById(R.id.txt_titleright);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookcardetail);
		((TextView) findViewById(R.id.txt_title)).setText("叫车详情");
		init();
		id = getIntent().getExtras().getString("Id");
		// The views are bound before this line, so the reply can fill them whenever it arrives.
		InitThread(id);
		btn_canel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cannelThread(id);
			}
		});
	}

}
