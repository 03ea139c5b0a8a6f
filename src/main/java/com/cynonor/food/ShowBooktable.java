/*
 * Shows one table reservation, fetched by the order id passed in the "data" extra, and lets the
 * user cancel it or go on to ordering. searchOrder and cannelRunnable each post a request on a
 * worker thread and hand the reply to handler: arg1 = 2 fills the views, and arg1 = 1 handles the
 * cancel result. The detail reply sets the fields id and tenantId and the text of the title's
 * right button. RadioClickListener reads that text to decide whether to open the cancel-reason
 * sheet or start ShowFood.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订桌详情
 */

public class ShowBooktable extends Activity {
	TextView tv_booktableresult_status, booktableresult_name, booktableresult_phone;
	TextView booktableresult_sex, booktableresult_time, booktableresult_remark, rightpay, view_title;
	TextView booktableresult_number;
	/**
	 * orderId is the extra used to fetch the details, while id is the reservation "Id" read from
	 * the server reply. id is used for cancelling and ordering and is set only after a detail
	 * reply has been parsed.
	 */
	String orderId, id;
	int tenantId;
	String sex;
	LinearLayout l_booktableresult_book;
	TextView booktableresult_name2, booktableresult_phone2, booktableresult_sex2;
	String sex2;
	ImageView img_problem_left;
	Dialog dialog ;
	RadioGroup group,dialog_radio;
	private View inflate;
	private ListView areaListView;
	/**
	 * Sent as the cancel reason. This default applies unless a radio button in the sheet is
	 * checked, which overwrites it with that button's text.
	 */
	String reason="尝鲜功能，没打算去";

	private void init() {
		tv_booktableresult_status = (TextView) findViewById(R.id.tv_booktableresult_status);
		booktableresult_name = (TextView) findViewById(R.id.booktableresult_name);
		booktableresult_phone = (TextView) findViewById(R.id.booktableresult_phone);
		booktableresult_time = (TextView) findViewById(R.id.booktableresult_time);
		booktableresult_remark = (TextView) findViewById(R.id.booktableresult_remark);
		l_booktableresult_book = (LinearLayout) findViewById(R.id.l_booktableresult_book);
		booktableresult_name2 = (TextView) findViewById(R.id.booktableresult_name2);
		booktableresult_phone2 = (TextView) findViewById(R.id.booktableresult_phone2);
		img_problem_left = (ImageView) findViewById(R.id.img_problem_left);
		booktableresult_number = (TextView) findViewById(R.id.booktableresult_number);
		dialog_radio=(RadioGroup) findViewById(R.id.dialog_radio);
		
	}
	/**
	 * 取消订桌
	 */
	public void cannelRunnable() {
		new Thread() {
			public void run() {
				// Sends id and reason with the user's ticket. The raw reply goes to handler as
				// arg1 = 1.
				String doPost = HttpUtils
						.doPost(MyUrl.setCancel(User.ticket),
								JsonHelper.postsetCancel(id, reason));
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = doPost;
				handler.sendMessage(msg);
			}
		}.start();
	}
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					int errorcode=jsonObject.getInt("errorcode");
					String errormsg=jsonObject.getString("errormsg");
					// On success the status and button change at once, and the details are fetched
					// again so that the screen matches the server. Otherwise the server's errormsg
					// is shown as a toast.
					if (errorcode==0) {
					tv_booktableresult_status.setText("已取消");
					rightpay.setVisibility(View.GONE);
					searchOrder(orderId);
					}else {
						Toast.makeText(ShowBooktable.this, errormsg,Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String data = jsonObject.getString("data");
					JSONObject jsonObject2 = new JSONObject(data);
					int sexCode=jsonObject2.getInt("Sex");
					// Codes other than 1 and 2 leave sex at its previous value.
					if (sexCode==1) {
					sex="先生";
					}else if (sexCode==2) {
					sex="女士";
					}
					id = jsonObject2.getString("Id");
					tenantId=jsonObject2.getInt("TenantId");
					int num=jsonObject2.getInt("Number");
					booktableresult_number.setText(num+"人");
					booktableresult_name.setText(jsonObject2.getString("Name")+sex);
					booktableresult_phone.setText(jsonObject2.getString("MobliePhone"));
					String StoreTime=jsonObject2.getString("StoreTime");
					booktableresult_time.setText(ChooseDateDialog.getTime(StoreTime));
					String Remark=jsonObject2.getString("Remark");//备注
					int Status=jsonObject2.getInt("Status");//状态
					boolean IsOrder=jsonObject2.getBoolean("IsOrder");
					// IsOrder wins over Status, so a finished order reads 已完成 whatever its Status.
					// Status 2 and 1 also set the right button's text, and RadioClickListener acts
					// on that text.
					if (IsOrder) {
						tv_booktableresult_status.setText("已完成");
					}else if (Status==3) {
						tv_booktableresult_status.setText("已取消");
					}else if (Status==2) {
						tv_booktableresult_status.setText("审核通过");
						rightpay.setVisibility(View.VISIBLE);
						rightpay.setText("去下单");
					}else if (Status==1) {
						tv_booktableresult_status.setText("待审核");
						rightpay.setVisibility(View.VISIBLE);
						rightpay.setText("取消订桌");
						rightpay.setTextSize(14);
					}
					// A remark equal to the text "null" is shown as empty.
					if (Remark.equals("null")) {
						booktableresult_remark.setText("");	
					}else {
						booktableresult_remark.setText(Remark);	
					}
					boolean isBook=jsonObject2.getBoolean("IsBook");
					// IsBook shows a second contact block filled from BookName, BookSex and
					// BookMobliePhone; otherwise that block is hidden.
					if (isBook) {
						l_booktableresult_book.setVisibility(View.VISIBLE);
						int bookSexCode=jsonObject2.getInt("BookSex");
						if (bookSexCode==1) {
							sex2="先生";
							}else if (bookSexCode==2) {
							sex2="女士";
							}
						booktableresult_name2.setText(jsonObject2.getString("BookName")+sex2);
						booktableresult_phone2.setText(jsonObject2.getString("BookMobliePhone"));
					}else {
						l_booktableresult_book.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗体无标题
		setContentView(R.layout.booktableresult);
		view_title = (TextView) findViewById(R.id.txt_title);
		// rightpay is found here rather than in init. It has to exist before any detail reply sets
		// its text or visibility.
		rightpay = (TextView) findViewById(R.id.txt_titleright);
		view_title.setText("订桌详情");
		Bundle bundle = this.getIntent().getExtras();
		orderId = bundle.getString("data");
		System.out.println(orderId);
		init();
		searchOrder(orderId);
		RadioClickListener radioClickListener = new RadioClickListener();
		rightpay.setOnClickListener(radioClickListener);
		img_problem_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void searchOrder(final String id) {
		new Thread() {
			public void run() {
				// The parameter id is the order id passed in, and the field id is not changed
				// here. The reply goes to handler as arg1 = 2.
				String doPost = HttpUtils.doPost(
						MyUrl.getReservationdetail(User.ticket),
						JsonHelper.postReservation(id));
				Message msg = new Message();
				msg.arg1 = 2;
				msg.obj = doPost;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 标题栏右侧按钮点击事件监听
	 */
	class RadioClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The action follows the button text set by the detail reply. Any other text, such as
			// when the button is hidden after a cancel, does nothing.
			if (rightpay.getText().equals("取消订桌")) {
				// A new bottom sheet is built on each tap. Its radio group writes the checked
				// button's text into reason, and its confirm button posts the cancel and then
				// closes the sheet.
				dialog = new Dialog(ShowBooktable.this,
						R.style.ActionSheetDialogStyle);
				inflate= LayoutInflater.from(ShowBooktable.this).inflate(R.layout.bookcannel_radio, null);
				 final TextView dialog_dismiss=(TextView) inflate.findViewById(R.id.dialog_dismiss);
				 Button dialog_cannel=(Button) inflate.findViewById(R.id.dialog_cannel);
				 group=(RadioGroup) inflate.findViewById(R.id.dialog_radio);
				dialog_dismiss.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog_cannel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cannelRunnable();
						dialog.dismiss();
					}
				});
				group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int rid = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) inflate.findViewById(rid);
						reason = rb.getText().toString();	
					}
				});
				dialog.setContentView(inflate);
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.show();
				// 获取屏幕的宽度
				Display display = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				// 设置窗口的宽度
				lp.width = display.getWidth();
				lp.y=0;
				dialog.getWindow().setAttributes(lp);
			} else if (rightpay.getText().equals("去下单")) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Hands ShowFood the reservation id from the server under "data", with TenantId
				// beside it.
				bundle.putString("data", id);
				bundle.putInt("TenantId", tenantId);
				intent.putExtras(bundle);
				intent.setClass(ShowBooktable.this, ShowFood.class);
				startActivity(intent);
			}
		}
	}
}
