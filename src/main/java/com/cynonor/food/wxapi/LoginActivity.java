/*
 * Login screen offering account-and-password login, phone-and-code login and WeChat authorization.
 * All clicks go through one MyLogin_Click, and the statue field picks which login endpoint the
 * confirm button calls. Network replies reach the main thread as Messages to handler: arg1 1 is a
 * send-code reply, which starts the 60-second TimeCount, and arg1 2 is a login reply. A successful
 * login stores the ticket in the "userinfo" preferences and in the static User fields, then
 * reopens Home_food with the page extra that onCreate read from the launching Intent.
 */
package com.cynonor.food.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.Home_food;
import com.cynonor.food.Problem_detail;
import com.cynonor.food.R;
import com.cynonor.food.bean.More_problem_bean;
import com.cynonor.food.bean.User;
import com.cynonor.food.bean.ValidateCode;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.pay.Constants;
import com.cynonor.food.ui.member.TestForgetPwd;
import com.cynonor.food.ui.member.TestRegist;
import com.cynonor.food.widget.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginActivity extends Activity {

	/**
	 * Created and registered with Constants.APP_ID in onCreate, so sendAuth works only after
	 * onCreate has run.
	 */
	private IWXAPI api;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;
	/**
	 * 1 means account login and 2 means phone-code login; the tab clicks set it and the confirm
	 * button reads it.
	 */
	int statue = 1; // 手机登录和帐号登录的标识
	/**
	 * Static, so every instance shares the value; only "Order_main" and "My_main" lead back to
	 * Home_food after login.
	 */
	public static String page;
	Button btn_Confirm, btn_SendCode;
	ClearEditText edt_MobilePhone;
	ClearEditText edt_code;
	CheckBox checkBox;
	Dialog dialog, dialog2;
	SharedPreferences sp = null;
	TextView tv_registered, tv_forget, l_accountcolor, l_phonecolor, service;
	private TimeCount time;
	LinearLayout l_accountlogin, l_phonelogin;
	RelativeLayout r_rel;
	TextView tv_WXlogin;
	ImageView title_left;

	/**
	 * 授权
	 */
	private void sendAuth() {
		System.out.println("333333333333333");
		// Asks WeChat for snsapi_userinfo authorization through api; without the WeChat client,
		// only a toast is shown.
		if (Constants.isWeixinAvilible(this)) {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "login_state";
			api.sendReq(req);
			System.out.println("44444444444444444");
		} else {
			Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
		}
	}
	
   
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * messages posted from worker threads are handled there and may touch views.
     */
    Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.arg1){
			case 1:
				String re = null;
				try {
					re = msg.obj.toString();
					JsonParser parser = new JsonParser();
					JsonObject jObj = parser.parse(re).getAsJsonObject();
					// A missing errormsg or errorcode makes get return null and this call throw;
					// the catch below only prints it, so the user sees no feedback.
					String errormsg = jObj.get("errormsg").getAsString();
					int errorcode = jObj.get("errorcode").getAsInt();
					
					if (errorcode == 0) {
						// The button stays disabled until TimeCount.onFinish enables it again 60
						// seconds later.
						time.start();
						btn_SendCode.setEnabled(false);
					} else {
						Toast.makeText(LoginActivity.this, errormsg,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					System.out.println("发送验证：" + e);
					
				}
				break;
			case 2:
				try {
					String re2 = msg.obj.toString();
					Gson gson = new Gson();
					// Both login paths send their reply here, so account login and phone-code
					// login share this parsing and success handling.
					ValidateCode vc = gson.fromJson(re2, ValidateCode.class);
					int errorcode = vc.getErrorcode();
					String errormsg = vc.getErrormsg();
					if (errorcode == 0) {
						ValidateCode.Data data = vc.getData();
						String ticket = vc.getTicket();
						String name = data.getName();
						String phone = data.getMobilePhone();
						// The ticket is saved under "ticket" in the "userinfo" preferences and
						// copied into the static User fields along with name and phone.
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("ticket", ticket);
						editor.commit();
						User.ticket = ticket;
						User.name = name;
						User.phone = phone;
						Intent intent = new Intent();
						// A null page throws here and is only printed; any other unmatched value
						// leaves this screen open after a successful login.
						if (page.equals("Order_main")) {
							intent.putExtra("page", "Order_main");
							intent.setClass(LoginActivity.this, Home_food.class);
							startActivity(intent);
							finish();
						} else if (page.equals("My_main")) {
							intent.putExtra("page", "My_main");
							intent.setClass(LoginActivity.this, Home_food.class);
							startActivity(intent);
							finish();
						}
					} else {
						Toast.makeText(LoginActivity.this, errormsg,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					System.out.println("登录：" + e);
				}
				break;
			}
		};
	};
	
	public void doserver(){
		try {
			// The agreement is requested for catalog "CataLog_UserAgreement", with the current
			// User.ticket in the URL.
			HttpUtils.doPostAsyn(MyUrl.GetHelpDocument(User.ticket), 
					JsonHelper.postHelpDocument(1, 30, "CataLog_UserAgreement"), new HttpUtils.CallBack() {
				
				@Override
				public void onRequestComplete(String result) {
					JsonParser parser = new JsonParser();
					JsonObject jObj = parser.parse(result).getAsJsonObject();
					int errorcode = jObj.get("errorcode").getAsInt();
					String errormsg = jObj.get("errormsg").getAsString();
					// On 0, the first entry of the data array becomes a More_problem_bean, and its
					// content is passed to Problem_detail under the "content" extra.
					if (errorcode == 0) {

						JsonArray jArray = jObj.get("data").getAsJsonArray();
						JsonObject obj = jArray.get(0).getAsJsonObject();
						Gson gson = new Gson();
						More_problem_bean more_bean = gson.fromJson(obj,
								More_problem_bean.class);

						String content = more_bean.getContent();
						Bundle b = new Bundle();
						Intent intent = new Intent();
						b.putString("content", content);
						intent.putExtras(b);
						intent.setClass(LoginActivity.this, Problem_detail.class);
						startActivity(intent);

					} else {
						Toast.makeText(LoginActivity.this, errormsg,
						Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void forgetPwd(View v){
		startActivity(new Intent(LoginActivity.this, TestForgetPwd.class));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls cannot swap
		// places.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.login_main);
		sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// The launching Intent must carry extras; without them getExtras returns null and onCreate
		// throws.
		page = this.getIntent().getExtras().getString("page");

		edt_MobilePhone = (ClearEditText) findViewById(R.id.edt_MobilePhone);
		checkBox = (CheckBox) findViewById(R.id.login_checkbox);
		edt_code = (ClearEditText) findViewById(R.id.edt_code);
		btn_SendCode = (Button) findViewById(R.id.btn_sendcode);
		btn_Confirm = (Button) findViewById(R.id.btn_confirm);
		service = (TextView) findViewById(R.id.service);
		tv_registered = (TextView) findViewById(R.id.tv_regist);
		tv_forget = (TextView) findViewById(R.id.tv_forget);
		title_left = (ImageView)findViewById(R.id.title_bar_left_menu);
		l_phonecolor = (TextView) findViewById(R.id.l_phonecolor);
		l_accountcolor = (TextView) findViewById(R.id.l_accountcolor);
		l_accountlogin = (LinearLayout) findViewById(R.id.l_accountlogin);
		l_phonelogin = (LinearLayout) findViewById(R.id.l_phonelogin);
		tv_WXlogin = (TextView) findViewById(R.id.tv_WXlogin);
		r_rel = (RelativeLayout) findViewById(R.id.r_rel);
		Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/kt.ttf");
		edt_code.setTypeface(mTypeface);
		r_rel.setVisibility(View.GONE);
		// 60 seconds in one-second ticks; each tick rewrites the send-code button label.
		time = new TimeCount(60000, 1000);
		// One listener serves every clickable view and dispatches on the view id.
		MyLogin_Click click = new MyLogin_Click();
		btn_Confirm.setOnClickListener(click);
		btn_SendCode.setOnClickListener(click);
		l_accountlogin.setOnClickListener(click);
		l_phonelogin.setOnClickListener(click);
		service.setOnClickListener(click);
		tv_WXlogin.setOnClickListener(click);
		title_left.setOnClickListener(click);
		title_left.setVisibility(View.VISIBLE);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
		api.registerApp(Constants.APP_ID);
	}	
	
	/**
	 * 自定义按钮监听
	 */	
	public class MyLogin_Click implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {
			// 微信登陆
			case R.id.tv_WXlogin:
				sendAuth();
				break;
			// 服务协议
			case R.id.service:		
				
				doserver();	
				break;
			//返回
			case R.id.title_bar_left_menu:
				Intent intent = new Intent();
				// Order_main and My_main reopen Home_food with FLAG_ACTIVITY_CLEAR_TOP and the
				// same page extra; the finish below runs for every page value, so other values
				// just close this screen.
				if (page.equals("Order_main")) {
					intent.putExtra("page", "Order_main");
					 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(LoginActivity.this, Home_food.class);
					startActivity(intent);
					finish();
				} else if (page.equals("My_main")) {
					intent.putExtra("page", "My_main");
					 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(LoginActivity.this, Home_food.class);
					startActivity(intent);
					finish();
				}
				finish();
			break;
			
			// 手机验证登录
			case R.id.l_phonelogin:
				// Phone-code mode clears both fields, swaps the hints, highlights the phone tab,
				// hides the register and forget links and shows the send-code button.
				statue = 2;
				edt_MobilePhone.setText("");
				edt_code.setText("");
				edt_MobilePhone.setHint(getResources().getText(R.string.edname));
				edt_code.setHint(getResources().getText(R.string.edpassword));
				l_phonecolor.setBackgroundColor(getResources().getColor(
						R.color.main_color));
				l_accountcolor.setBackgroundColor(getResources().getColor(
						R.color.loginbackground));
				tv_registered.setVisibility(View.GONE);
				tv_forget.setVisibility(View.GONE);
				btn_SendCode.setVisibility(View.VISIBLE);
				break;
			// 帐号登录
			case R.id.l_accountlogin:
				statue = 1;
				edt_MobilePhone.setText("");
				edt_code.setText("");
				edt_MobilePhone
						.setHint(getResources().getText(R.string.edname1));
				edt_code.setHint(getResources().getText(R.string.edpassword1));

				l_accountcolor.setBackgroundColor(getResources().getColor(
						R.color.main_color));
				// Account mode hides the send-code button; the forget link stays hidden in both
				// modes.
				btn_SendCode.setVisibility(View.GONE);
				l_phonecolor.setBackgroundColor(getResources().getColor(
						R.color.loginbackground));
				tv_forget.setVisibility(View.GONE);
				tv_registered.setVisibility(View.VISIBLE);
				break;
			// 发送验证按钮
			case R.id.btn_sendcode:
				String phone = edt_MobilePhone.getText().toString().trim();
				System.out.println(phone);
				// Only a value that is empty after trimming is rejected; the number's format is
				// not checked here.
				if (phone == null || phone.equals("")) {
					Toast.makeText(LoginActivity.this, "请填写手机号码", Toast.LENGTH_LONG).show();
				} else {
					// doPost returns the reply directly, so it runs on a new thread and the result
					// reaches handler with arg1 1; the phone text is read again inside the thread.
					new Thread(){
						public void run() {
							String s=HttpUtils.doPost(MyUrl.getSendCodeUrl(),JsonHelper.postjson(edt_MobilePhone.getText().toString().trim()));
							Message msg = new Message();
							msg.obj=s;
							msg.arg1=1;
							handler.sendMessage(msg);
							
						};
					}.start();
				}
				break;
			// 登录按钮
			case R.id.btn_confirm:
				
				// The agreement check box must be ticked before either login path sends anything.
				if(checkBox.isChecked()){
					//帐号登录
					if (statue == 1) {
						try {
							// The asynchronous callback only forwards the reply to handler with
							// arg1 2.
							HttpUtils.doPostAsyn(MyUrl.getlogin(),
									JsonHelper.postLogin(edt_MobilePhone.getText().toString(), edt_code.getText()
											.toString()), new  HttpUtils.CallBack() {
												
												@Override
												public void onRequestComplete(String result) {
													Message msg = new Message();
													msg.obj=result;
													msg.arg1=2;
													handler.sendMessage(msg);
												}
											}
												);
						} catch (Exception e) {
							e.printStackTrace();
					}
						//手机验证登录
					} else if (statue == 2) {
						// Phone-code login runs the blocking doPost on its own thread and also
						// posts its reply with arg1 2.
						new Thread(){
							public void run() {
								String s=HttpUtils.doPost(MyUrl.getValidateCodeUrl(),JsonHelper.postValidateCode(edt_MobilePhone.getText().toString(), edt_code.getText().toString()));
								Message msg = new Message();
								msg.obj=s;
								msg.arg1=2;
								handler.sendMessage(msg);
								
							};
						}.start();
					}	
				}else{
					Toast.makeText(LoginActivity.this, "请先同意服务协议", 3000).show();
				}
				break;
			}
		}
	}	
	/**
	 * 重写返回键监听
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 2000 ms close the app.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press at t=10000 shows the hint; a second press at 11500 gives a gap of 1500, so
			// the process exits, while one at 12500 gives 2500, so the hint shows again and
			// exitTime resets.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
				onDestroy();
			}
			// Returning true consumes the back event, so the default back handling does not finish
			// the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	//发送验证码倒计时
		class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}

			@Override
			public void onFinish() {// 计时完毕时触发
				// Restores the label, the enabled and clickable states and the color that the
				// send-code reply and onTick changed.
				btn_SendCode.setText("重新发送");
				btn_SendCode.setEnabled(true);
				btn_SendCode.setClickable(true);
				btn_SendCode.setBackgroundColor(Color.parseColor("#05C0AD"));
			}

			@Override
			public void onTick(long millisUntilFinished) {// 计时过程显示
				btn_SendCode.setBackgroundColor(Color.parseColor("#F3F2F0"));
				btn_SendCode.setClickable(false);
				// Integer division floors the seconds: with 45300 ms left, the label shows
				// "(45)秒".
				btn_SendCode.setText("(" + millisUntilFinished / 1000 + ")秒     ");
			}

		}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 注册监听
	 * @param v
	 */
	public void registWCB(View v){
		// Opens TestRegist; the View parameter matches the click-handler signature.
		startActivity(new Intent(this, TestRegist.class));
	}
	
}
