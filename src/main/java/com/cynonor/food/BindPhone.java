/*
 * Links a phone number to an account whose profile fields arrive as intent extras. The send-code
 * button posts the phone number on a background thread, and the reply comes back to handler as
 * arg1 1; on success a 60-second TimeCount locks the button. The bind button posts a Usermodel as
 * JSON with the code and profile fields, and its reply comes back as arg1 2. On success the ticket
 * is saved to the "userinfo" preferences and to User, and Home_food opens on the page named by
 * LoginActivity.page. All UI work on replies happens in handler on the main thread.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.User;
import com.cynonor.food.bean.ValidateCode;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.ClearEditText;
import com.cynonor.food.wxapi.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BindPhone extends Activity {
	SQLiteDatabase db;//数据库
	String openid;
	String nickname;
	String country;
	String province;
	String city;
	int sex;
	String headimgurl;
	ClearEditText edt_BindPhone;
	ClearEditText edt_Bindcode;
	Button btn_sendcode;
	Button bindlogin;
    /**
     * Built in onCreate with 60000 ms in total and 1000 ms ticks. Only a successful send-code
     * reply starts it.
     */
    private TimeCount time;//一分钟的计时器
	  Handler handler = new Handler()
	  {
		  @Override
		  public void handleMessage(Message msg) {
	                 switch (msg.arg1) {
	                 //发送验证码
	                 case 1:
	            try 
	            {
	            	 String result=msg.obj.toString();
	            	 JsonObject jsobject=new JsonParser().parse(result).getAsJsonObject();
					 int errorcode=jsobject.get("errorcode").getAsInt();//状态码
					 String errormsg=jsobject.get("errormsg").getAsString();
					 if(errorcode==0){
						    // The button is disabled here, and onTick also makes it unclickable,
						    // until onFinish enables it again.
						    time.start();
						    btn_sendcode.setEnabled(false);//设置不可点击
					 }else{
						 Toast.makeText(BindPhone.this, errormsg, Toast.LENGTH_SHORT).show();
					 }
				} catch (Exception e) {
					System.out.println("发送验证："+e);
				}
	            break;
	                //发送提交绑定手机
	                 case 2:
	                    try {
	                    	 String str=msg.obj.toString();
	                    	 Gson gson=new Gson();
	                    	 // The reply is mapped onto ValidateCode, so errorcode, errormsg,
	                    	 // ticket and data must match its fields. Any parse error is caught
	                    	 // and printed.
	                    	 ValidateCode vc=gson.fromJson(str, ValidateCode.class);
	                    	 int errorcode=vc.getErrorcode();
	                    	 String errormsg=vc.getErrormsg();
	                    	 if(errorcode==0){
	                    		 ValidateCode.Data data=vc.getData();
	                    		 String ticket=vc.getTicket();
	 						    String name=data.getName();
	 						    String mobilephone=data.getMobilePhone();
	 						    SharedPreferences sp=getSharedPreferences("userinfo", MODE_PRIVATE);
	                            SharedPreferences.Editor editor= sp.edit();
	                            // commit writes synchronously. Appstart reads this "ticket" key
	                            // into User.ticket on the next launch.
	                            editor.putString("ticket", ticket);
	                            editor.commit();
	                            User.ticket=ticket;
	                            User.name=name;
	                            User.phone=mobilephone;
	 						 Intent intent=new Intent();
	 						// Only the "Order_main" and "My_main" pages lead on to Home_food. For
	 						// any other value the screen stays open, with the user data already
	 						// stored.
	 						if(LoginActivity.page.equals("Order_main")){
	 							Bundle bundle=new Bundle();
	 							bundle.putString("page", "Order_main");
	 							intent.putExtras(bundle);
	 						    intent.setClass(BindPhone.this, Home_food.class);	
	 						    startActivity(intent);
	 						}else if(LoginActivity.page.equals("My_main")){
	 							Bundle bundle=new Bundle();
	 							bundle.putString("page", "My_main");
	 							intent.putExtras(bundle);
	 						    intent.setClass(BindPhone.this, Home_food.class);
	 						    startActivity(intent);
	 						}
	 					 }else{
	 						 Toast.makeText(BindPhone.this, errormsg, Toast.LENGTH_SHORT).show();
	 					 }
	                    } catch (Exception e) {
	                    	System.out.println("绑定手机："+e);
	                    }
	                    break;
	            default:
	                break;
	            }
	  };
	  };
	//点击返回
		public void doFinish(View view){
			finish();
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除顶部导航栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bindphone);
		TextView view_title=(TextView) findViewById(R.id.txt_title);
		view_title.setText("绑定手机");
		//获得openid
		Bundle bundle=getIntent().getExtras();
		// Each value is read with no default. A missing string extra gives null and a missing sex
		// gives 0, and these go into the bind request as they are.
		openid=bundle.getString("openid");
		country=bundle.getString("country");
		nickname=bundle.getString("nickname");
		headimgurl=bundle.getString("headimgurl");
		province=bundle.getString("province");
		city=bundle.getString("city");
		sex=bundle.getInt("sex");
		//构造CountDownTimer对象  
        time=new TimeCount(60000, 1000);
		edt_BindPhone=(ClearEditText)findViewById(R.id.edt_BindPhone);
		edt_Bindcode=(ClearEditText)findViewById(R.id.edt_Bindcode);
		btn_sendcode=(Button) findViewById(R.id.btn_bindsendcode);
		bindlogin=(Button) findViewById(R.id.bindLogin);
		MyClick click=new MyClick();
		btn_sendcode.setOnClickListener(click);
		bindlogin.setOnClickListener(click);
	}
	/* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }
        @Override
        public void onFinish() {//计时完毕时触发  
        	btn_sendcode.setText("重新发送");  
            btn_sendcode.setEnabled(true);
            btn_sendcode.setClickable(true);
            // The button is enabled again and its text and colour restored, so a new code can be
            // requested.
            btn_sendcode.setBackgroundColor(Color.parseColor("#05C0AD"));
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        	btn_sendcode.setBackgroundColor(Color.parseColor("#F3F2F0"));
        	btn_sendcode.setClickable(false);  
        	// Example: with 45300 ms left the button shows (45), because the division is integer.
        	btn_sendcode.setText("("+millisUntilFinished / 1000 +")"+"秒     ");  
        }
    }
    //实体对象
    class Usermodel{
    	String MobilePhone;
    	 String Code;
    	 String From;
    	 String OpenId;
    	 String Country;
    	 String Province;
    	 String City;
    	 String NickName;
    	 String HeadImage;
    	 int Sex;
		public Usermodel(String mobilePhone, String code, String from,
				String openId, String country, String province, String city,
				String nickName, String headImage, int sex) {
			super();
			MobilePhone = mobilePhone;
			Code = code;
			From = from;
			OpenId = openId;
			Country = country;
			Province = province;
			City = city;
			NickName = nickName;
			HeadImage = headImage;
			Sex = sex;
		}
    }
	//定义按钮的点击
	class MyClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			String userphone=null;
			Gson gson=null;
			switch (v.getId()) {
			//发送验证码
			case R.id.btn_bindsendcode:
				 userphone=edt_BindPhone.getText().toString().trim();
				 System.out.println(userphone);
				// Only the send-code path checks for a blank number. trim leaves an all-space
				// entry empty, and this check rejects it.
				if(userphone==null||userphone.equals("")){
					Toast.makeText(BindPhone.this, "请填写手机号码", Toast.LENGTH_LONG).show();
					return;
				}
				//创建线程发送数据
				new Thread(){
					@Override
					public void run() {
						String parm=JsonHelper.postjson(edt_BindPhone.getText().toString().trim());
						String result=HttpUtils.doPost(MyUrl.getSendCodeUrl(),parm);
						Message msg=new Message();
						msg.obj=result;
						msg.arg1=1;
						handler.sendMessage(msg);
					}
				}.start();
				break;
			case R.id.bindLogin:
				 userphone=edt_BindPhone.getText().toString().trim();
				String bindCode=edt_Bindcode.getText().toString().trim();
				// From is always "Android". Phone and code are sent as typed; a rejection comes
				// back as errormsg, which handler shows in a toast.
				Usermodel user=new Usermodel(userphone, bindCode, "Android", openid, country, province, city, nickname, headimgurl, sex);
				gson=new Gson();
				// parm is final so the thread below can use it; it is built on the main thread
				// before the request starts.
				final String parm=gson.toJson(user);
				//创建线程提交参数数据
				new Thread(){
					@Override
					public void run() {
						String result=HttpUtils.doPost(MyUrl.getAuth(),parm);
						Message msg=new Message();
						msg.obj=result;
						msg.arg1=2;
						handler.sendMessage(msg);
					}
				}.start();
				break;
			}
		}
	}
}
