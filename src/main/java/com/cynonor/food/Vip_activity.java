/*
 * Member-centre screen. Each onResume starts a background thread that posts an empty JSON object
 * to the member URL and passes the raw reply to a main-thread Handler as message 1. The handler
 * decodes the reply through DataJson and Gson into a MemberBean, then fills in the nickname,
 * remaining points, level and star names, and the avatar. The go_* methods are click targets that
 * each open one points or history screen.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.bean.MemberBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.DataJson;
import com.cynonor.food.widget.CircleNetworkImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class Vip_activity extends Activity {
	CircleNetworkImageView img_headerImage;// 用户上传头像
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();// 加载图片
	TextView tv_sex, tv_name, tv_integral, tv_level;
	/**
	 * Static, so the last loaded values are shared by every instance of this activity.
	 */
	static int sex;
	static String name, imgUrl;

	// 返回
	public void doFinish(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vip_center);
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText("会员中心");
		img_headerImage = (CircleNetworkImageView) findViewById(R.id.member_headerimage);
		tv_sex = (TextView) findViewById(R.id.member_sex);
		tv_name = (TextView) findViewById(R.id.member_name);
		tv_integral = (TextView) findViewById(R.id.member_integral);
		tv_level = (TextView) findViewById(R.id.member_levelname);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so returning from an exchange or sign-in screen reloads the member
		// data.
		initThread();
	}

	// 跳转到兑换记录
	public void go_Gift(View view) {
		Intent intent = new Intent(this, Integral_exchangeHistory.class);
		startActivity(intent);
	}

	// 跳转到签到中心
	public void go_Sign(View view) {
		Intent intent = new Intent(this, Integral_SignCenters.class);
		startActivity(intent);
	}

	// 跳转积分兑换
	public void go_Exchange(View view) {
		Intent intent = new Intent(this, Integral_OutScore.class);
		startActivity(intent);
	}

	// 跳转到登陆记录
	public void go_LoginHistory(View view) {
		Intent intent = new Intent(this, Integral_LoginHistory.class);
		startActivity(intent);
	}

	// 跳转到签到记录
	public void go_SignHistory(View view) {
		Intent intent = new Intent(this, Integral_SignHistory.class);
		startActivity(intent);
	}

	// 跳转到积分流水
	public void go_ScoreHistory(View view) {
		Intent intent = new Intent(this, Integral_GetScore.class);
		startActivity(intent);
	}

	// 跳转到商品兑换列表
	public void go_ProductList(View view) {
		Intent intent = new Intent(this, Integeal_Productexchange.class);
		startActivity(intent);
	}

	/**
	 * Created while the activity is constructed on the main thread, and given no Looper argument,
	 * so it handles messages there; that is what lets handleMessage update the views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				try {
					// If doPost returns null, msg.obj.toString() throws. That failure, like any
					// parse or missing-field failure, drops to the catch below, which shows the
					// man drawable as background.
					JsonObject json = DataJson.dataJsonObject(Vip_activity.this,
							msg.obj.toString());
					Log.e("数据：", json.toString());
					Gson gson = new GsonBuilder().serializeNulls().create();
					MemberBean bean = gson.fromJson(json, MemberBean.class);
					sex = bean.getCustomer().getSex();
					name = bean.getCustomer().getNickName();
					tv_name.setText(name);
					// Concatenating with empty strings makes a String, so a numeric value is shown
					// as text rather than taken by setText as a resource id.
					tv_integral.setText("" + bean.getSurplus() + "");
					// The level name and the star name are joined with no separator.
					tv_level.setText(bean.getIntegralLevel().getName()
							+ bean.getIntegralLevel().getIntegralStar()
									.getName());
					imgUrl = bean.getCustomer().getHeadImage().toString();
					// Set before the branch so that a sex code other than 0, 1 or 2 still shows
					// the default picture. Such a code loads no remote image.
					img_headerImage.setDefaultImageResId(R.drawable.man);
					img_headerImage.setErrorImageResId(R.drawable.man);
					// Codes 1 and 0 use the man placeholder and code 2 uses the human one. Each
					// code also picks its own badge background for tv_sex.
					if (sex == 1) {
						img_headerImage.setErrorImageResId(R.drawable.man);
						img_headerImage.setDefaultImageResId(R.drawable.man);
						img_headerImage.setImageUrl(
								MyUrl.getImageUrl(bean.getCustomer()
										.getHeadImage().toString()), imageLoader);
						tv_sex.setBackgroundResource(R.drawable.circles_sex_boy);
					} else if (sex == 2) {
						img_headerImage.setErrorImageResId(R.drawable.human);
						img_headerImage.setDefaultImageResId(R.drawable.human);
						tv_sex.setBackgroundResource(R.drawable.circles_sex_girl);
						img_headerImage.setImageUrl(
								MyUrl.getImageUrl(bean.getCustomer()
										.getHeadImage().toString()), imageLoader);
					} else if (sex == 0) {
						img_headerImage.setErrorImageResId(R.drawable.man);
						img_headerImage.setDefaultImageResId(R.drawable.man);
						tv_sex.setBackgroundResource(R.drawable.circles_sex);
						img_headerImage.setImageUrl(
								MyUrl.getImageUrl(bean.getCustomer()
										.getHeadImage().toString()), imageLoader);
					}
				} catch (Exception e) {
					e.printStackTrace();
					img_headerImage.setBackgroundResource(R.drawable.man);
				}
				break;
			}
		}

	};

	// 开启线程获取数据
	private void initThread() {
		Thread personThread = new Thread() {

			@Override
			public void run() {

				Message msg = new Message();
				// A blocking network call, which is why it runs on this thread. The reply goes to
				// the handler unparsed.
				String PerSon = HttpUtils.doPost(MyUrl.getMenber(), "{}");
				msg.obj = PerSon;
				msg.what = 1;
				handler.sendMessage(msg);
			}

		};

		personThread.start();

	}

}
