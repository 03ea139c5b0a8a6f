/*
 * Shows one order's details and the actions allowed for its state. onCreate reads the order id as
 * a string under Id, parses it to an int and wires the two buttons. onResume posts the detail
 * request through InitThread each time the activity comes to the foreground, so the view refreshes
 * after Pay or EvaluateOrder closes. handler fills the views from the reply and stores status and
 * tenId for the click listeners. The text set on rightpay doubles as its state: its listener
 * compares that text to pick Pay or EvaluateOrder.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.OrderdetailBean;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.tools.Imagehelp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Orderdetail extends Activity {
	ImageView img_left, img_od_name;
	TextView title, rightpay, tv_od_shopname, tv_od_Money, tv_od_statue, tv_od_statues, tv_od_count, tv_od_time,
			tv_od_number, pay_mode;
	int orderId;
	/**
	 * Both are 0 until the first reply arrives, so tapping btn_gocall before then shows the same
	 * toast as an unpaid order.
	 */
	int tenId, status;
	Button btn_gocall;

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(msg.obj.toString()).getAsJsonObject();

				int errorcode = o.get("errorcode").getAsInt();
				String errormsg = o.get("errormsg").getAsString();

				if (errorcode == 0) {

					JsonObject data = o.get("data").getAsJsonObject();
					final Gson gson = new Gson();
					OrderdetailBean bean = gson.fromJson(data.toString(), OrderdetailBean.class);

					OrderdetailBean.Tenant tenant = bean.getTenant();
					tenId = tenant.getId();
					// A null payment method shows the unpaid label; otherwise the server's text is
					// shown as is.
					if(bean.getPaymentMethod() == null){
						tv_od_statues.setText("待支付");
					}else{
						tv_od_statues.setText(bean.getPaymentMethod());						
					}
					System.out.println(tenant);
					
					tv_od_shopname.setText(tenant.getName());
					String url = "http://" + MyUrl.ip + tenant.getImage();

					Imagehelp.imageLoad(Orderdetail.this, url, img_od_name, 60, 60);
					// Two decimals: an amount of 12.5 shows as 12.50.
					tv_od_Money.setText("" + String.format("%.2f", bean.getAmount()));
					status = bean.getStatus();
					// Status 0 and 1 make rightpay visible with a label that the click listener
					// later matches. Status 2 leaves rightpay's visibility unchanged and hides
					// btn_gocall; other values change neither.
					if (status == 0) {
						rightpay.setVisibility(View.VISIBLE);
						tv_od_statue.setText("待支付");
						pay_mode.setText("支付状态");
						rightpay.setText("去结算");
					} else if (status == 1) {
						rightpay.setVisibility(View.VISIBLE);
						tv_od_statue.setText("已支付");
						pay_mode.setText("支付方式");
						rightpay.setText("去评价");
					} else if (status == 2) {
						tv_od_statue.setText("已取消");
						pay_mode.setText("支付状态");
						btn_gocall.setVisibility(View.GONE);
					}
					
					// An order that already has a comment hides rightpay whatever its status, so a
					// paid and commented order offers no action there.
					if(bean.getIsComment()){
						rightpay.setVisibility(View.GONE);
					}
					
					tv_od_count.setText("菜品下单");
					
					tv_od_time.setText(ChooseDateDialog.getTime(bean.getCreateTime()));
					tv_od_number.setText(bean.getNo());

				} else {
					Toast.makeText(Orderdetail.this, errormsg, Toast.LENGTH_SHORT).show();
				}

				break;

			}

		}

	};

	private void init() {
		img_od_name = (ImageView) findViewById(R.id.img_od_name);
		tv_od_shopname = (TextView) findViewById(R.id.tv_od_shopname);
		tv_od_Money = (TextView) findViewById(R.id.tv_od_Money);
		tv_od_statue = (TextView) findViewById(R.id.tv_od_statue);
		tv_od_statues = (TextView) findViewById(R.id.tv_od_statues);
		tv_od_count = (TextView) findViewById(R.id.tv_od_count);
		tv_od_time = (TextView) findViewById(R.id.tv_od_time);
		tv_od_number = (TextView) findViewById(R.id.tv_od_number);
		btn_gocall = (Button) findViewById(R.id.btn_gocall);
		pay_mode = (TextView) findViewById(R.id.pay_mode);
	}

	/**
	 * Posts param to url off the main thread and hands the raw reply to handler with arg1 = 1, the
	 * only case it handles.
	 */
	public void InitThread(final String url, final String param) {
		new Thread() {
			@Override
			public void run() {
				String context = HttpUtils.doPost(url, param);

				System.out.println("订单详情：" + context);
				Message msg = new Message();
				msg.obj = context;
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		}.start();
	}

	public void doFinish(View view) {
		Orderdetail.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderdetail);

		title = (TextView) findViewById(R.id.txt_title);
		title.setText("订单详情");
		rightpay = (TextView) findViewById(R.id.txt_titleright);

		init();
		Intent intent1 = getIntent();
		Bundle data = intent1.getExtras();
		String id = data.getString("Id");
		// parseInt throws NumberFormatException if the Id extra is not a decimal integer, e.g.
		// "12a".
		orderId = Integer.parseInt(id);

		System.out.println("订单号：" + orderId);

		rightpay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightpay.getText().equals("去结算")) {

					Intent intent = new Intent();
					Bundle data = new Bundle();
					// Pay gets the id as an int under Id, while EvaluateOrder below gets it as a
					// string along with the tenant id from the last reply.
					data.putInt("Id", orderId);
					intent.putExtras(data);
					intent.setClass(Orderdetail.this, Pay.class);
					startActivity(intent);

				} else if (rightpay.getText().equals("去评价")) {
					Intent intent = new Intent();
					Bundle data = new Bundle();
					data.putString("Id", orderId + "");
					data.putInt("tenantId", tenId);
					intent.putExtras(data);
					intent.setClass(Orderdetail.this, EvaluateOrder.class);
					startActivity(intent);
				}

			}
		});

		btn_gocall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only status 1 opens BookCar; status 2 hides this button, and other values do
				// nothing.
				if (status == 0) {
					Toast.makeText(Orderdetail.this, "支付完成后才可预约叫车哦", Toast.LENGTH_SHORT).show();
				} else if (status == 1) {
					Intent intent = new Intent();
					Bundle data = new Bundle();
					data.putInt("Id", orderId);
					intent.putExtras(data);
					intent.setClass(Orderdetail.this, BookCar.class);
					startActivity(intent);
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just once, so each return to this screen fetches the order
		// again.
		InitThread(MyUrl.getOrderDetail(User.ticket), JsonHelper.postGetOrder(orderId));
	}
}
