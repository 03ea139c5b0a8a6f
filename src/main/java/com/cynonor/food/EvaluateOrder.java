/*
 * Lets a user write a text review with a rating for one order and post it to the server. onCreate
 * reads the order id and tenant id from the intent extras, and then init wires up the views.
 * Tapping the post label sends the text from a background thread. The JSON reply comes back to the
 * main thread through handler, where an errorcode of 0 closes the screen and any other code shows
 * errormsg in a toast.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.RatingBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class EvaluateOrder extends Activity {

	EditText edt_evaluate_text;
	TextView txt_posteEva;
	ImageView img_evaluate_left;
	RatingBar rb_shop, rb_environment, rb_server;
	/**
	 * rat1 holds the shop rating set by rb_shop's listener and is the rating sent with the review.
	 * It stays 0 until the user touches that bar.
	 */
	int rat1, rat2, rat3;
	int tenantId;
	String orderId;

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may call
	 * finish and show a toast. An arg1 of 1 marks a review reply.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(msg.obj.toString())
						.getAsJsonObject();
				int code = obj.get("errorcode").getAsInt();
				String errormsg = obj.get("errormsg").getAsString();
				if (code == 0) {
					System.out.println("评价后返回：" + obj.get("data"));
					finish();
				} else {
					Toast.makeText(EvaluateOrder.this, errormsg,
							Toast.LENGTH_SHORT).show();
				}

				break;
			}
		};
	};

	private void init() {
		txt_posteEva = (TextView) findViewById(R.id.txt_evaluate);
		img_evaluate_left = (ImageView) findViewById(R.id.img_evaluate_left);
		edt_evaluate_text = (EditText) findViewById(R.id.edt_evaluate_text);
		rb_shop = (RatingBar) findViewById(R.id.evaluate_RatingBar01);
		rb_shop.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

			@Override
			public void onRatingChange(float RatingCount) {
				// The float rating is truncated, so 3.5 is stored as 3.
				rat1 = (int) RatingCount;
				System.out.println("" + rat1);
			}
		});
		txt_posteEva.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String eva_text = edt_evaluate_text.getText().toString();
				// Only non-empty text is posted, and an empty box shows a toast and sends nothing.
				// Text made only of spaces still passes this check.
				if (!(eva_text.equals("") || eva_text.length() <= 0)) {
					postEvaluate(eva_text);
				} else {
					Toast.makeText(EvaluateOrder.this, "评价不能为空！",
							1000).show();
				}
			}
		});

		img_evaluate_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.evaluate);
		Bundle bundle = getIntent().getExtras();
		// orderId arrives as a string and is parsed to an int only when the review is posted.
		orderId = bundle.getString("Id");
		tenantId = bundle.getInt("tenantId");
		init();
	}

	public void postEvaluate(final String eva_txt) {
		new Thread() {

			@Override
			public void run() {
				// The network call runs off the main thread, and the raw reply string goes back
				// through handler with arg1 set to 1.
				Message msg = new Message();
				String s = HttpUtils.doPost(MyUrl.evaluateOrder(User.ticket),
						JsonHelper.evaluateOrder(tenantId, eva_txt,
								Integer.parseInt(orderId), rat1));
				msg.obj = s;
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		}.start();
	}

}
