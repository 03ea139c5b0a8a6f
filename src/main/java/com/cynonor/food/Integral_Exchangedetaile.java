/*
 * Shows one completed exchange: the gift's image, struck-through price, points and name, plus the
 * exchange time and the delivery name, phone, postal code and address. onResume posts the record
 * id from the intent on a worker thread. inithandler then fills the views from the IntegralBean
 * parsed from the reply's data object. The button passes the same id on to Integral_address.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.bean.IntegralBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.DataJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class Integral_Exchangedetaile extends Activity {
	NetworkImageView img_product ;
	TextView tv_price;
	TextView tv_integral;
	TextView tv_name;
	TextView tv_time;
	Button btn_exchange;
	TextView tv_postname;
	TextView tv_postphone;
	TextView tv_postcode;
	TextView tv_postaddress;
	
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Read from the intent's "id" extra in onCreate, before onResume's first request uses it.
	 */
	String id;
	/**
	 * Must run after setContentView, since every lookup searches the inflated layout.
	 */
	private void init(){
		img_product = (NetworkImageView)findViewById(R.id.ied_img);
		tv_price = (TextView) findViewById(R.id.ied_price);
		tv_integral = (TextView)findViewById(R.id.ied_integral);
		tv_name = (TextView)findViewById(R.id.ied_name);
		tv_time = (TextView)findViewById(R.id.ied_time);
		btn_exchange = (Button)findViewById(R.id.ied_exchange);
		tv_postname = (TextView) findViewById(R.id.postname);
		tv_postphone = (TextView) findViewById(R.id.postphone);
		tv_postcode = (TextView) findViewById(R.id.postcode);
		tv_postaddress = (TextView) findViewById(R.id.postaddress);
	}
	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void doFinish(View v) {
		finish();
	}
	
	
	
	
	/**
	 * Called from onResume, so the record is fetched again each time this screen returns to the
	 * front.
	 */
	public  void  initThread(){
		new Thread(){

			@Override
			public void run() {
				Message msg = new Message();
				msg.obj = HttpUtils.doPost(MyUrl.getexChangeGiftdetail(), JsonHelper.getId(id));
				msg.what = 1;
				inithandler.sendMessage(msg);
			}
			
		}.start();
	}
	/**
	 * Created on the main thread during construction, so the view updates here run on the UI
	 * thread.
	 */
	Handler inithandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				JsonObject data = DataJson.dataJsonObject(
						Integral_Exchangedetaile.this, msg.obj.toString());
				Gson gson = new GsonBuilder().serializeNulls().create();
				IntegralBean exBean = gson.fromJson(data,
						IntegralBean.class);
				IntegralBean.GiftBean giftbean =exBean.getGift();
				// An error reply gives {} and so no gift; the login screen or the toast stays.
				if (giftbean == null) {
					break;
				}
				// Default and error images are both set before the URL, so the placeholder shows
				// while loading and stays if loading fails.
				img_product.setDefaultImageResId(R.drawable.pro_longfaile);
				img_product.setErrorImageResId(R.drawable.pro_longfaile); 
				img_product.setImageUrl(
						MyUrl.getImageUrl(giftbean.getImages()), imageLoader);
				//给原始价格划线
				
			    String price = "价格："+"￥"+giftbean.getPrice();
			    SpannableStringBuilder builder = new SpannableStringBuilder(price);  
			    //删除线
			    StrikethroughSpan span = new StrikethroughSpan();  
			    // The span starts at index 3, after the three-character label, so the currency
			    // sign and the number are struck; e.g. if the price renders as 25 the string has 6
			    // characters and the span covers 3 to 6.
			    builder.setSpan(span, 3, price.length(),  
			            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
			    tv_price.setText(builder);
				tv_name.setText(giftbean.getName());
				tv_integral.setText(giftbean.getIntegral()+"\n积分");
				tv_time.setText(exBean.getCreateTime());
				
				// Concatenating with "" turns a null name, phone or address into the text null
				// instead of throwing.
				tv_postname.setText(""+exBean.getName());
				tv_postphone.setText(""+exBean.getMobilePhone());
				String code ="";
				// A postal code of 0 is treated as absent and leaves the field empty; any other
				// value is shown as its decimal digits.
				if(exBean.getPostCode()==0){
					
				}else{
					code = code +exBean.getPostCode();
				}
				tv_postcode.setText(code);
				tv_postaddress.setText(""+exBean.getAddress());
				
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integral_exchangedetaile);
		((TextView) findViewById(R.id.txt_title)).setText("兑换详情");
		init();
		// The intent must carry extras with an "id" string; getExtras returns null when there are
		// none.
		id = getIntent().getExtras().getString("id");
		btn_exchange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same exchange id travels on to Integral_address in its own "id" extra.
				Intent intent = new Intent(Integral_Exchangedetaile.this,
						Integral_address.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		initThread();
	}

}
