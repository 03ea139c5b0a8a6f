/*
 * Shows the signed-in customer's profile from a JSON string passed in the launching intent, and
 * lets the user change the nickname, view a share image or log out. updataMyNickname opens a
 * dialog whose OK button stores the trimmed text in nickname and calls setnameThread. That thread
 * posts nickname, name and phone and sends the reply to handler as what 1, which on success writes
 * nickname to tv_name and closes the dialog held in the dialog field. Logging out clears the
 * ticket in memory and in the "userinfo" preferences before returning to Home_food. The back key
 * and doFinish both return to Home_food with page "My_main".
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.bean.Customer;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.tools.CircleClass;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MyInfo extends Activity{
	TextView tv_name;
	TextView tv_phone;
	TextView tv_time;
	TextView exit_login;
	SharedPreferences sp;
	String name;
	String nickname;
	String phone;
	/**
	 * Shared Volley image loader from AppController, used by the share image view in shareCode.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	Bitmap logoBitmap;
	String sharecodeStr;
	private View inflate;
	Dialog qrcodedialog;
	ImageView info_img;
	AlertDialog dialog;
	
	/**
	 * Only what 1, the nickname update reply, is handled. The nickname and dialog fields must
	 * already have been set by updataMyNickname when the reply arrives. Any parse error, including
	 * a missing errormsg key, is only printed.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JsonParser jsonParser = new JsonParser();
					JsonObject object = jsonParser.parse(msg.obj.toString()).getAsJsonObject();
					int errorcode = object.get("errorcode").getAsInt();
					String errormsg = object.get("errormsg").getAsString();
					if(errorcode==0){
						//修改名字
						tv_name.setText(nickname);
						dialog.dismiss();
					}else{
						Toast.makeText(MyInfo.this, errormsg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					System.out.println("错误："+e);
				}
			break;
			}
		};
	};
	
	/**
	 * Must run after setContentView, since every lookup reads the inflated layout.
	 */
	private void init(){
		tv_name = (TextView)findViewById(R.id.myinfo_name);
		tv_phone = (TextView)findViewById(R.id.myinfo_phone);
		tv_time = (TextView)findViewById(R.id.myinfo_time);
		exit_login = (TextView)findViewById(R.id.exit_login);
		info_img = (ImageView)findViewById(R.id.info_img);
	}
	/*
	 * 返回前一个页面
	 */
	public void doFinish(View v){
		Intent intent2 = new Intent();
		intent2.putExtra("page", "My_main");
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing Home_food instance to the top and finishes
		// the activities above it, instead of stacking a new one.
		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent2.setClass(MyInfo.this, Home_food.class);
		startActivity(intent2);
		finish();
	} 
	/*
	 * 退出登录
	 */
	public void exitLogin(View v){

		// Both copies of the ticket are cleared. My_main treats a null User.ticket as signed out
		// and shows its login page.
		User.ticket=null;
		sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.remove("ticket");
		edit.commit();
		Bundle data = new Bundle();
		data.putString("page", "My_main");
		Intent intent = new Intent();
		intent.putExtras(data);
		intent.setClass(MyInfo.this, Home_food.class);
		startActivity(intent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.myinfo);
		TextView title = (TextView)findViewById(R.id.txt_title);
		title.setText("我的信息");
		init();
		// The "data" extra is the customer JSON that My_main passes when the avatar is tapped.
		// name and phone are kept so that a nickname change can send them again unchanged.
		Bundle data = getIntent().getExtras();
		String json = data.getString("data");
		Gson gson = new Gson();
		Customer customer = gson.fromJson(json, Customer.class);
		name = customer.getName();
		phone = customer.getMobilePhone();
		// Masks the middle four digits, so "12345678901" becomes "123****8901". The number must
		// have at least seven characters or substring throws.
		String phone2 = phone.substring(0,3)+"****"+phone.substring(7,phone.length());
		tv_name.setText(customer.getNickName());
		tv_phone.setText(phone2);
		// Kept for shareCode, which turns it into the image URL.
		sharecodeStr = customer.getShareImage();
		CircleClass cClass = new CircleClass(MyInfo.this);
		cClass.readBitmapViaVolley(customer.getHeadImage(), info_img);
		tv_time.setText(ChooseDateDialog.getTime(customer.getCreateTime()));
	}

	/*
	 * 按键时回到我的页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leads to Home_food's My_main page and finishes this screen; other keys do not.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent intent2 = new Intent();
		intent2.putExtra("page", "My_main");
		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent2.setClass(MyInfo.this, Home_food.class);
		startActivity(intent2);
		finish();
        return super.onKeyDown(keyCode, event);
	}
	/**
	 * All three values are captured at call time, and the reply reaches handler tagged what 1.
	 */
	public void setnameThread(final String nickName,final String name,final String phone){
		new Thread(){
			@Override
			public void run() {
				String url = MyUrl.setCustomer(User.ticket);
				String data = JsonHelper.postSetCustomer(nickName, name, phone);
				String str = HttpUtils.doPost(url, data);
				System.out.println(str);
				Message msg = new Message();
				msg.obj = str;
				msg.what=1;
				handler.sendMessage(msg);
			};
		}.start();
	}
	public void shareCode(View v){
		qrcodedialog = new Dialog(MyInfo.this, R.style.ActionSheetDialogStyle);
		inflate = LayoutInflater.from(MyInfo.this).inflate(R.layout.sharecodeimage, null);
		NetworkImageView shareImage=(NetworkImageView)inflate.findViewById(R.id.shareImage);
		shareImage.setErrorImageResId(R.drawable.pro_faile);// 加载失败显示的图片
		shareImage.setDefaultImageResId(R.drawable.pro_faile);// 预加载显示的图片
		shareImage.setImageUrl(MyUrl.getImageUrl(sharecodeStr), imageLoader);
		qrcodedialog.setContentView(inflate);
		qrcodedialog.getWindow().setGravity(Gravity.CENTER);
		qrcodedialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = qrcodedialog.getWindow().getAttributes();
		// Sizes are applied after show() from the current display; a 1080×1920 display gives an
		// 810×960 dialog.
		layoutParams.width = (int) (display.getWidth()*0.75);
		layoutParams.height = display.getHeight()/2;
		qrcodedialog.getWindow().setAttributes(layoutParams);
	}
	public void updataMyNickname(View v){
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					MyInfo.this);
			View inflate = View.inflate(MyInfo.this, R.layout.iso_dialog, null);
			final EditText edt_nickName = (EditText) inflate.findViewById(R.id.text1);
			final Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
			final Button btn_cannel = (Button) inflate.findViewById(R.id.btn_cannel);
			builder.setView(inflate);
			AlertDialog dialog2 = builder.create();
			// Stored in the field so the cancel button and handler dismiss the most recently
			// opened dialog.
			dialog = dialog2;
			dialog2.setCancelable(true);
			// The back key can close the dialog, but a touch outside it cannot.
			dialog2.setCanceledOnTouchOutside(false);
			dialog2.show();
			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Stored in the field before the request so handler can show it once the
					// server accepts it.
					nickname = edt_nickName.getText().toString().trim();
					setnameThread(nickname, name, phone);
				}
			});
			btn_cannel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();		
				}
			});
	}
}
