/*
 * Shows one gift's details and lets the user spend points on it. onResume starts a background
 * thread that posts the gift id to the detail URL, and the reply comes back to inithandler as
 * message 1, which fills the views and disables the exchange button outside the start–end window.
 * The exchange button opens a confirm dialog, and its confirm button calls exChangeGift. That
 * reply arrives as message 2 and opens a success dialog or a toast. The id is read from the
 * launching intent in onCreate, before any request runs.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.bean.ProductBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.tools.DataJson;
import com.cynonor.food.tools.ShowDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Integeal_ProductDetail extends Activity {
	TextView pd_name;
	TextView tv_oldprice;
	TextView pd_start_end;
	TextView pd_integral;
	TextView pd_allcount;
	NetworkImageView net_img;
	Button btn_exchange;
	/**
	 * Shared loader from AppController, handed to net_img so the gift picture is fetched and
	 * cached through it.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Gift id from the intent's "id" extra, sent by both requests through JsonHelper.getId.
	 */
	String id;
	/**
	 * Opened in onCreate and closed only by message 1, whether or not parsing succeeds.
	 */
	Dialog loading_dialog;
	/**
	 * Holds whichever dialog is current, the confirm one or the success one; the click listeners
	 * dismiss through this field, so they act on the one assigned last.
	 */
	Dialog dialog;
	View inflate;
	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void doFinish(View v) {
		finish();
	}
	/**
	 * HttpUtils.doPost runs the network call, so it is made on a worker thread; its raw reply goes
	 * back to the handler as what 2.
	 */
	public void exChangeGift(){
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.obj = HttpUtils.doPost(MyUrl.exChangeGift(),
						JsonHelper.getId(id));
				msg.what = 2;
				inithandler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * Called from onResume, so the detail loads on first show and again on each return to this
	 * screen.
	 */
	public void initThread() {
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.obj = HttpUtils.doPost(MyUrl.getProductDetaile(),
						JsonHelper.getId(id));
				msg.what = 1;
				inithandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Built while the activity is constructed on the main thread, so its messages are handled
	 * there and may touch views; what 1 is the detail reply, what 2 the exchange reply.
	 */
	public Handler inithandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Any exception from here on, such as a missing field, skips the rest of the
					// view filling but still reaches the dialog close below.
					JsonObject data = DataJson.dataJsonObject(
							Integeal_ProductDetail.this, msg.obj.toString());
					Gson gson = new GsonBuilder().serializeNulls().create();
					ProductBean gifbean = gson.fromJson(data, ProductBean.class);
					net_img.setImageUrl(
							MyUrl.getImageUrl(gifbean.getImages()), imageLoader);
					net_img.setErrorImageResId(R.drawable.pro_longfaile);
					pd_name.setText(gifbean.getName());
					String price = gifbean.getPrice()+"";
					// The whole price string is struck through, from 0 to its length; e.g. if the
					// price renders as 50 the span covers 0 to 2.
					SpannableStringBuilder builder = new SpannableStringBuilder(price);  
				    //删除线
				    StrikethroughSpan span = new StrikethroughSpan();  
				    builder.setSpan(span, 0, price.length(),  
				            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
				    tv_oldprice.setText(builder);
					pd_start_end.setText("兑换时间:" + gifbean.getStartTime() + "至"
							+ gifbean.getEndTime());
					pd_integral.setText(""+gifbean.getIntegral());
					pd_allcount.setText(""+gifbean.getNumber());
					// Times come from ChooseDateDialog.getlongTime and are compared with the
					// device clock; past the end time the button is greyed, relabelled and
					// disabled.
					if(System.currentTimeMillis()>ChooseDateDialog.getlongTime(gifbean.getEndTime())){
						btn_exchange.setBackgroundColor(getResources().getColor(R.color.grey_font));
						btn_exchange.setText("活动已结束");
						btn_exchange.setEnabled(false);
					}
					// Before the start time the button gets the same grey, disabled state with the
					// not-yet-started text; between start and end it keeps its layout look.
					if(System.currentTimeMillis()<ChooseDateDialog.getlongTime(gifbean.getStartTime())){
						btn_exchange.setBackgroundColor(getResources().getColor(R.color.grey_font));
						btn_exchange.setEnabled(false);
						btn_exchange.setText("活动即将开始");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Outside the try so that a malformed reply still removes the loading dialog.
				ShowDialog.closeDialog(loading_dialog);
				break;
			case 2:
				JsonParser parser = new JsonParser();
				int code;
				String errormsg;
				try {
					// A reply that is not a JSON object fails this cast and goes to the catch
					// below.
					JsonObject obj  = (JsonObject) parser.parse(msg.obj.toString());
					// An errorcode of 0 means the exchange succeeded and opens the success dialog. Any
					// other code shows the server's errormsg in a short toast (Toast.LENGTH_SHORT).
					code = obj.get("errorcode").getAsInt();
					errormsg = obj.get("errormsg").getAsString();
				} catch (Exception e) {
					// a reply that is not the server's answer shows as a failed call
					e.printStackTrace();
					code = -1;
					errormsg = "网络错误";
				}
				if(code==0){
					dialog = new Dialog(Integeal_ProductDetail.this, R.style.exchange_dialog);
					inflate=LayoutInflater.from(Integeal_ProductDetail.this).inflate(R.layout.dialog_exchangesucced, null);
					Button btn_confirm = (Button) inflate.findViewById(R.id.des_succedful);
					btn_confirm.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					TextView tv_checkmore = (TextView) inflate.findViewById(R.id.des_intent);
					tv_checkmore.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(Integeal_ProductDetail.this,
									Integral_exchangeHistory.class);
	
							startActivity(intent);
							// Finishing here takes this detail screen off the stack, so going back
							// from the history screen skips it.
							finish();
						}
					});
					dialog.setContentView(inflate);
					dialog.getWindow().setGravity(Gravity.CENTER);
					dialog.show();
					// Width is set to three quarters of the screen after show; e.g. a 1080 px wide
					// screen gives lp.width 810.
					int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
					WindowManager.LayoutParams lp = dialog.getWindow()
							.getAttributes(); // 获取对话框当前的参值
					lp.width = (int) (screenWidth * 0.75); // 宽度
					dialog.getWindow().setAttributes(lp);
				}else{
					Toast.makeText(Integeal_ProductDetail.this,errormsg, Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_detail);

		((TextView) findViewById(R.id.txt_title)).setText("礼品详情");
		net_img = (NetworkImageView) findViewById(R.id.pd_img);
		btn_exchange = (Button) findViewById(R.id.pd_exchange);
		tv_oldprice = (TextView) findViewById(R.id.pd_oldprice);
		pd_start_end = (TextView) findViewById(R.id.pd_start_end);
		pd_name = (TextView) findViewById(R.id.pd_name);
		pd_integral = (TextView)findViewById(R.id.pd_integral);
		pd_allcount = (TextView)findViewById(R.id.pd_allcount);
		// The launching intent must carry extras with an "id" string; getExtras returns null when
		// there are none.
		id = getIntent().getExtras().getString("id");

		// The load that onResume starts right after onCreate runs under this dialog.
		loading_dialog = ShowDialog.showCustomDialog(this);
		btn_exchange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog = new Dialog(Integeal_ProductDetail.this, R.style.exchange_dialog);
				inflate=LayoutInflater.from(Integeal_ProductDetail.this).inflate(R.layout.dialog_echangeconfirm, null);
				Button btn_confirm = (Button) inflate.findViewById(R.id.sel_confirm);
				Button tv_cannel = (Button) inflate.findViewById(R.id.sel_cannel);
				TextView tv_dec = (TextView) inflate.findViewById(R.id.dec_view);
				dialog.setContentView(inflate);
				dialog.getWindow().setGravity(Gravity.CENTER);
				dialog.show();
				int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
				WindowManager.LayoutParams lp = dialog.getWindow()
						.getAttributes(); // 获取对话框当前的参值
				lp.width = (int) (screenWidth * 0.75); // 宽度
				dialog.getWindow().setAttributes(lp);
				// The points text is copied from pd_integral, so it matches the last detail
				// loaded.
				tv_dec.setText("确定使用"+pd_integral.getText().toString()+"积分");
				btn_confirm.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The confirm dialog is dismissed before the request so the dialog field
						// is free for the success dialog that message 2 may create.
						dialog.dismiss();
						exChangeGift();
						
						
					}
				});
				
				tv_cannel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		initThread();
	}
}
