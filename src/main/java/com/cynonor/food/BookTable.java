/*
 * Collects a table booking for the shop last opened in BusinessDetail, whose static id it reads,
 * and submits it. Radio groups, the checkbox and the +/- buttons keep the fields sex, sex2,
 * ischeck and the people count current while the user edits. On confirm, only the phone is checked
 * up front; the form is packed into a BookTablePost, serialized with Gson and posted on a worker
 * thread. The reply comes back through the handler on the main thread, which opens ShowBooktable
 * with the new booking's Id.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.BookTablePost;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BookTable extends Activity{
	EditText booktable_peoplecount,booktable_name,booktable_phone,booktable_remark,booktable_secondname,booktable_secondphone;
	RadioGroup group,group2;
	/**
	 * Default sex for the booker, and sex2 for the second diner, until a radio button in group or
	 * group2 changes them; both are sent as "Male" or "Female".
	 */
	String sex = "Male";
	String sex2 = "Male";
	CheckBox checkBox;
	TextView view_title;
	ImageView img_problem_left;
	Button btn_booktable_confirm;
	Boolean ischeck = false;//是否为商务宴请
	LinearLayout l_other;//入餐人信息布局
	private TextView startDateTime;
	TextView add,sub;
	/**
	 * The default time is now plus 3600*1000/2 = 1,800,000 ms, i.e. 30 minutes ahead. The confirm
	 * handler hands this same text to ChooseDateDialog.postTime.
	 */
	public static String getStringDate() {
		Date currentTime = new Date(System.currentTimeMillis()+3600*1000/2);
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		 String dateString = formatter.format(currentTime);
		return dateString;
	 }
	/**
	 * Must run after setContentView, since findViewById only finds views in the inflated layout.
	 * Both radio groups share one CheckedBoxes listener, which tells them apart by view id.
	 */
	private void init(){
		l_other = (LinearLayout) findViewById(R.id.l_other);
		img_problem_left = (ImageView) findViewById(R.id.img_problem_left);
		booktable_peoplecount = (EditText) findViewById(R.id.booktable_peoplecount);
		booktable_name = (EditText) findViewById(R.id.booktable_name);
		booktable_phone = (EditText) findViewById(R.id.booktable_phone);
		booktable_remark = (EditText) findViewById(R.id.booktable_remark);
		booktable_secondname = (EditText) findViewById(R.id.booktable_secondname);
		booktable_secondphone = (EditText) findViewById(R.id.booktable_secondphone);
		btn_booktable_confirm = (Button) findViewById(R.id.btn_booktable_confirm);
		checkBox = (CheckBox) findViewById(R.id.booktable_isbook);
		group = (RadioGroup) findViewById(R.id.booktable_radiogroup);
		group2 = (RadioGroup) findViewById(R.id.booktable_radiogroup2);
		add = (TextView) findViewById(R.id.bt_add);
		sub = (TextView) findViewById(R.id.bt_sub);
		RadioGroup.OnCheckedChangeListener listener = new CheckedBoxes();
		group.setOnCheckedChangeListener(listener);
		group2.setOnCheckedChangeListener(listener);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// A cleared or non-numeric field counts as 0. The value goes up by one with no
				// upper limit.
				int count = 0;
				try {
					count = Integer.parseInt(booktable_peoplecount.getText().toString());
				} catch (NumberFormatException e) {
				}
				booktable_peoplecount.setText(count+1+"");
			}
		});
		sub.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				int count = 0;
				try {
					count = Integer.parseInt(booktable_peoplecount.getText().toString());
				} catch (NumberFormatException e) {
				}
				// One diner is the floor. At 1 or below (a cleared field) the field is rewritten
				// to 1 and a toast is shown instead of going to 0.
				if(count<=1){
					Toast.makeText(BookTable.this, "不能再减了~~", 1000).show();;
					booktable_peoplecount.setText(1+"");
				}else{
					booktable_peoplecount.setText(count-1+"");
				}
			}
		});
		
	}
	 /**
	  * Requires exactly 11 digits with a leading 1: "1" plus ten digits passes, while spaces,
	  * dashes or a "+" prefix fail.
	  */
	 public boolean isPhone(String phone) {
	        Pattern p2 = Pattern.compile("^[1][0-9]{10}$");//至简，适配所有手机号
	        Matcher m = p2.matcher(phone);
	        return m.matches();
	    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.booktablexml);
		view_title = (TextView) findViewById(R.id.txt_title);
		view_title.setText("提交订桌");
		// init fills the fields that the listeners below rely on, so it comes first.
		init();
		startDateTime = (TextView) findViewById(R.id.inputDate);
		startDateTime.setText(getStringDate());
		img_problem_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		// Keeps ischeck and the visibility of the second-diner block in step, so those fields show
		// exactly when they are flagged in the post.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					ischeck = true;
					l_other.setVisibility(View.VISIBLE);
				}else {
					l_other.setVisibility(View.GONE);
					ischeck = false;
				}
			}
		});
		startDateTime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				new ChooseDateDialog().showDialog(BookTable.this, startDateTime);
			}
		});
		btn_booktable_confirm.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// Only the phone is checked here. An empty or non-numeric people count makes
				// Integer.parseInt throw, and any exception while building the post lands in the
				// catch below with the "fill in everything" toast.
				String phone = booktable_phone.getText().toString();
					if (isPhone(phone)) {
			            try{
			            	BookTablePost post = new BookTablePost(BusinessDetail.id, ChooseDateDialog.postTime(startDateTime.getText().toString()),booktable_name.getText().toString(), Integer.parseInt(booktable_peoplecount.getText().toString()), sex, phone, booktable_remark.getText().toString(), ischeck, booktable_secondname.getText().toString(), sex2, booktable_secondphone.getText().toString());
							String jsondata = new Gson().toJson(post);
							System.out.println("订桌json数据："+jsondata);
							System.out.println("订桌post数据："+post);
							// Network I/O is not allowed on the main thread, so the POST runs on a
							// new thread. If doPost fails, the error is only printed and no
							// message is sent.
							new Thread(){
								public void run() {
									try {
										String data = HttpUtils.doPost(MyUrl.GetReservation(User.ticket), jsondata);
										Message message = new Message();
										message.obj = data;
										// The handler was created on the main thread with the
										// activity, so handleMessage runs where Toast and
										// startActivity are allowed.
										handler.sendMessage(message);
									} catch (Exception e) {
										System.out.println("1提交订桌错误信息："+e);
									}
								};
							}.start();
			            }
			            catch (Exception e) {
							Toast.makeText(BookTable.this, "请填写信息完整！", 3000).show();
							System.out.println("2提交订桌错误信息："+e);
						}
			        }else{
			        	Toast.makeText(BookTable.this, "请填写11位手机号", 3000).show();
			        }
			}
		});
	}
	/**
	 * Expects JSON with errorcode. On 0, "data" is read as a string and parsed again, so it works
	 * whether the server sends an object or a JSON string. Its Id goes to ShowBooktable under
	 * "data", and finish removes the form from the back stack. Any other code shows errormsg, and
	 * malformed JSON is only printed.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String data = msg.obj.toString();
			System.out.println("订桌返回："+data);
			try {
				JSONObject object = new JSONObject(data);
				int errorcode = object.getInt("errorcode");
				if(errorcode==0){
					String datas = object.getString("data");
					JSONObject object2 = new JSONObject(datas);
					String id_showbooktable = object2.getString("Id");
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putString("data", id_showbooktable);
					intent.putExtras(b);
					intent.setClass(BookTable.this, ShowBooktable.class);
					startActivity(intent);
					finish();
				}else{
					String errormsg = object.getString("errormsg");
					Toast.makeText(BookTable.this, errormsg, 3000).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	};
	/**
	 * Reads the label of the checked button: "先生" maps to Male and any other label to Female.
	 */
	public class CheckedBoxes implements RadioGroup.OnCheckedChangeListener{
		public void onCheckedChanged(RadioGroup arg0, int arg1) {
			switch (arg0.getId()) {
			case R.id.booktable_radiogroup:
				int selectid = arg0.getCheckedRadioButtonId();
				CharSequence gender_data = ((RadioButton)BookTable.this.findViewById(selectid)).getText();
				if("先生".equals(gender_data)){	
					sex = "Male";
				}else{
					sex = "Female";
				}
				break;
			case R.id.booktable_radiogroup2:
				int selectid2 = arg0.getCheckedRadioButtonId();
					CharSequence gender_data2 = ((RadioButton)BookTable.this.findViewById(selectid2)).getText();
					if("先生".equals(gender_data2)){	
						sex2 = "Male";
					}else{
						sex2 = "Female";
					}
				break;
			default:
				break;
			}
		}
	}
}
