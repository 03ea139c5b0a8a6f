/*
 * Fragment for the signed-in user's personal page: it shows nickname, avatar and sex badge, flags
 * a newer app version, and routes taps to other screens. Each onResume with a ticket starts three
 * background requests, for customer info, server version and membership state, whose replies reach
 * one main-thread handler as what 1, 2 and 3. With no ticket, or when the info reply carries a
 * non-zero errorcode, the fragment is replaced by Login_main with page "My_main" and the change
 * goes on the back stack. The customer JSON is kept in the static jsondata and handed to MyInfo
 * when the avatar is tapped. The inflated view is cached and reused across onCreateView calls.
 */
package com.cynonor.food;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.Customer;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.CircleClass;
import com.cynonor.food.tools.PhoneUtiltool;
import com.cynonor.food.tools.ShowDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class My_main extends Fragment {
	RelativeLayout  rel_person_problem;//聊天入口
	RelativeLayout  rel_person_ticket;//常见问题入口
	RelativeLayout  rel_person_update;//版本更新
	RelativeLayout  r_person_history;//我的订单
	RelativeLayout rel_vip;
	private View rootView;// 缓存Fragment view
	private FragmentManager manager;
	private FragmentTransaction transaction;
	Dialog dialog;
	TextView person_image2,tv_customer_name;
	ImageView person_image;
	/**
	 * Static, so it outlives a fragment instance. It holds the data of the last successful info
	 * reply and stays null before one arrives.
	 */
	static String jsondata;//用户信息json数据
	public static String name;//传递名字
	static String phone;//传递手机
	static String Integral;
	ImageView img_update_new;//升级管理小图标
	RelativeLayout r_allevaluate;//所有评价
	RelativeLayout r_bookcar;
	LinearLayout person_nickname;
	EditText edt_nickName;
	
	/**
	 * True when the membership query succeeded with null data. Tapping rel_vip then offers to
	 * create a membership instead of opening Vip_activity. It stays false until the first reply.
	 */
	boolean iscreate;
	
	/**
	 * what 1 is customer info, 2 the server version, 3 membership state. A reply that comes after
	 * the page was left (the fragment has no activity any more) is dropped.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				try {
					 String data = msg.obj.toString();
					 // The progress dialog opened by initThread is closed on every info reply,
					 // whether it succeeds or fails.
					 ShowDialog.closeDialog(dialog);
					 JSONObject jsonObject = new JSONObject(data);
					 int errorcode = (Integer) jsonObject.get("errorcode");
					 String msgerror = jsonObject.getString("errormsg");
					 //成功
					if(errorcode==0){
						// Saved unchanged so the avatar tap can forward the server's JSON to
						// MyInfo.
						jsondata = jsonObject.getString("data");
						Gson gson = new Gson();
						Customer customer = gson.fromJson(jsondata, Customer.class);
						tv_customer_name.setText(customer.getNickName());
						name = customer.getName();//获取名字
						phone = customer.getMobilePhone();//获取电话
						String imgHradStr = customer.getHeadImage();
						CircleClass cClass = new CircleClass(getActivity());
						cClass.readBitmapViaVolley(imgHradStr, person_image);
						int sex = customer.getSex();
						// Sex values 0, 1 and 2 each pick a background; any other value leaves the
						// badge as it was.
						if(sex==0){
							person_image2.setBackgroundResource(R.drawable.circles_sex);
						}else if(sex==1){
							person_image2.setBackgroundResource(R.drawable.circles_sex_boy);
						}else if(sex==2){
							person_image2.setBackgroundResource(R.drawable.circles_sex_girl);
						}
					}else{
						 Toast.makeText(getActivity(),msgerror , Toast.LENGTH_SHORT).show();
							// Any non-zero errorcode leads to the login page after the toast, and
							// the replacement is added to the back stack.
							Login_main fragment = new Login_main();
							Bundle data2 = new Bundle();
							data2.putString("page", "My_main");
							fragment.setArguments(data2);
							manager = getActivity().getSupportFragmentManager();
							transaction=manager.beginTransaction();
							transaction.replace(R.id.content, fragment);
							transaction.addToBackStack(null);
							transaction.commit();
					}
				} catch (JSONException e) {				
					e.printStackTrace();
				}
			break;
			case 2:
				try {
					String result =msg.obj.toString();
					JSONObject jsonObject = new JSONObject(result);
					 // "data" is itself a JSON string, so it is parsed a second time to read
					 // VersionCode and VersionName.
					 String data = jsonObject.getString("data");
					 JSONObject jsonObject2 = new JSONObject(data);
					String serversion=jsonObject2.getString("VersionCode");
					String vername=jsonObject2.getString("VersionName");
					String clientversion=PhoneUtiltool.getVersion(getActivity());
					// Plain string equality: "12" from the server against "12" on the device hides
					// the badge. "13" against "12" shows it, and so does any other difference,
					// including a lower server value.
					if(clientversion.equals(serversion)){
						//版本号相同
						img_update_new.setVisibility(View.GONE);
					}else{
						img_update_new.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					Log.e("error", e.toString());
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					String result =msg.obj.toString();
					JsonObject o = new JsonParser().parse(result).getAsJsonObject();
					int errorcode = o.get("errorcode").getAsInt();
					String errormsg = o.get("errormsg").getAsString();
					JsonElement data = o.get("data");
					// A JSON null "data" in a successful reply means no membership yet. After a
					// failed query rel_vip opens Vip_activity.
					iscreate = errorcode == 0 && data.isJsonNull();
					Log.i("是否开通会员", iscreate+"");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};

	public void initThread(){
		// The progress dialog is created on the calling thread before the request starts, and case
		// 1 of handler closes it.
		dialog = ShowDialog.showCustomDialog(getActivity());
		new Thread(){
			public void run() {
				//获取详细信息
				String data = "";
				String url = MyUrl.getCustomer(User.ticket);
				String str = HttpUtils.doPost(url, data);
				Message msg = new Message();
				msg.obj = str;
				msg.what = 1;
				handler.sendMessage(msg);
			};
		}.start();
	}
	//获取更新
	public void getUpdate(){
		new Thread(){
			public void run() {
				Message msg = new Message();
				// The version query does not use the ticket, and its raw reply goes to handler as
				// what 2.
				String result = PhoneUtiltool.getServerVersion();
				msg.obj=result;
				msg.what=2;
				handler.sendMessage(msg);
			};
		}.start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before any view exists; the login fragment then replaces this one in
		// R.id.content.
		if (User.ticket == null) {
			ShowDialog.closeDialog(dialog);
			Login_main fragment = new Login_main();
			Bundle data = new Bundle();
			data.putString("page", "My_main");
			fragment.setArguments(data);
			manager = getActivity().getSupportFragmentManager();
			transaction = manager.beginTransaction();
			transaction.replace(R.id.content, fragment);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated and the listeners are wired only the first time. Later calls
		// reuse the same view and widget references.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.person_main, null);
			//初始化控件
			rel_person_problem=(RelativeLayout)rootView.findViewById(R.id.rel_person_problem);
			rel_person_ticket=(RelativeLayout)rootView.findViewById(R.id.rel_person_ticket);
			rel_person_update=(RelativeLayout)rootView.findViewById(R.id.rel_person_update);
			r_person_history=(RelativeLayout)rootView.findViewById(R.id.r_person_history);
			rel_vip=(RelativeLayout)rootView.findViewById(R.id.rel_vip);
			tv_customer_name=(TextView)rootView.findViewById(R.id.tv_customer_name);
			img_update_new=(ImageView)rootView.findViewById(R.id.update_new);
			person_image=(ImageView)rootView.findViewById(R.id.person_image);
			person_image2=(TextView)rootView.findViewById(R.id.person_image2);
			r_allevaluate=(RelativeLayout)rootView.findViewById(R.id.r_allevaluate);
			r_bookcar=(RelativeLayout)rootView.findViewById(R.id.r_bookcar);
			My_mainClick onClick = new My_mainClick();
			rel_person_problem.setOnClickListener(onClick);
			rel_person_ticket.setOnClickListener(onClick);
			rel_person_update.setOnClickListener(onClick);
			r_person_history.setOnClickListener(onClick);
			r_allevaluate.setOnClickListener(onClick);
			person_image.setOnClickListener(onClick);//图像
			r_bookcar.setOnClickListener(onClick);
			rel_vip.setOnClickListener(onClick);
			tv_customer_name.setOnClickListener(onClick);
		}
		//缓存的rootView如果已经有parent，需要先从parent删除
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the cached view is detached from its former
		// container before it is returned for re-attachment.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	//资源刷新
	@Override
	public void onResume() {
		super.onResume();
		// Runs on each return to the page, so name, avatar, update badge and membership state are
		// refreshed every time.
		if (User.ticket != null) {
			initThread();
			getUpdate();	
			getMenberThread();
		} else {
			ShowDialog.closeDialog(dialog);
			Login_main fragment = new Login_main();
			Bundle data = new Bundle();
			data.putString("page", "My_main");
			fragment.setArguments(data);
			manager = getActivity().getSupportFragmentManager();
			transaction = manager.beginTransaction();
			transaction.replace(R.id.content, fragment);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	//	各入口点击事件
	public class My_mainClick implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.r_allevaluate:
				//所有评价
				Intent intent = new Intent();
				intent.setClass(getActivity(), AllEvaluate.class);
				startActivity(intent);
				break;
			case R.id.person_image:
				//跳转到用户信息界面
				Intent intent4 = new Intent();
				Bundle data = new Bundle();
				// Passes the JSON stored by the last successful info reply, or null if none has
				// arrived; MyInfo parses it as a Customer.
				data.putString("data", jsondata);
				intent4.putExtras(data);
				intent4.setClass(getActivity(), MyInfo.class);
				// The host activity is finished here; MyInfo later starts Home_food again with
				// page "My_main" to come back.
				intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent4);
				getActivity().finish();
				break;
			case R.id.rel_vip:
					
					// iscreate reflects the latest membership reply. Before that reply it is
					// false, so the tap opens Vip_activity.
					if (iscreate) {
						diaolog_menber = new Dialog(getActivity(), R.style.exchange_dialog);
						inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_createmember, null);
						TextView create = (TextView)inflate.findViewById(R.id.dcm_create);
						TextView dismiss = (TextView)inflate.findViewById(R.id.dcm_dismiss);
						create.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								
								try {
									String url = MyUrl.createMenber();
									String data = "{}";
									// Sends an empty JSON object. The dialog closes whatever the
									// errorcode, and Vip_activity opens only on errorcode 0.
									HttpUtils.doPostAsyn(url, data, new HttpUtils.CallBack(){
										@Override
										public void onRequestComplete(
												String result) {
											// The reply may arrive after the page was left; with
											// no activity there is nothing to start, so the reply
											// is ignored.
											if (getActivity() == null) {
												return;
											}
											JsonObject o = new JsonParser().parse(result).getAsJsonObject();
											int errorcode = o.get("errorcode").getAsInt();
											if (errorcode == 0) {
												Intent intent = new Intent(getActivity(), Vip_activity.class);
										    	startActivity(intent);	 
										    	diaolog_menber.dismiss();
											}else{
												diaolog_menber.dismiss();
											}
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						dismiss.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								diaolog_menber.dismiss();
							}
						});
						diaolog_menber.setContentView(inflate);
						diaolog_menber.getWindow().setGravity(Gravity.CENTER);
						diaolog_menber.show();
						
						Display display = getActivity().getWindowManager().getDefaultDisplay();
						WindowManager.LayoutParams layoutParams = diaolog_menber.getWindow().getAttributes();
						// Width is 75% of the display, e.g. 810 on a 1080-wide screen; the height
						// keeps the layout's own value.
						layoutParams.width = (int) (display.getWidth()*0.75);
						diaolog_menber.getWindow().setAttributes(layoutParams);
					}else{
						Intent intent5 = new Intent(getActivity(), Vip_activity.class);
				    	startActivity(intent5);			
					}
				break;
			case R.id.r_person_history:
				//跳转到历史记录界面
				Intent intent3 = new Intent();
				intent3.setClass(getActivity(), HistoryOrder.class);
				startActivity(intent3);
				break;
			case R.id.r_bookcar:
				Intent intent2 = new Intent();
				intent2.setClass(getActivity(), BookCarList.class);
				startActivity(intent2);
				break;
			case R.id.rel_person_update:
				Intent intent1=new Intent();
				intent1.setClass(getActivity(), UpdateApp.class);
				startActivity(intent1);
				break;
			case R.id.rel_person_problem:
				//问题反馈
				Intent intent6=new Intent();
				intent6.setClass(getActivity(), Problem.class);
				startActivity(intent6);
				break;
			case R.id.rel_person_ticket:
				//常见问题
				Intent intent7=new Intent();
				intent7.setClass(getActivity(), More_problem.class);
				startActivity(intent7);
				break;
			}
		};
	}
	/**
	 * 获取是否已经开通会员
	 */
	private void getMenberThread() {
		// Posts "{}" to the membership URL; the reply reaches handler as what 3, where it sets
		// iscreate.
		new Thread(){
			public void run() {
				Message msg = new Message();
				String url = MyUrl.getMenber();
				String data = "{}";
				String result = HttpUtils.doPost(url, data);
				msg.obj=result;
				msg.what =3;
				handler.sendMessage(msg);
			};
		}.start();
		
	}
	/**
	 * These hold the create-membership dialog and its view so the button listeners and the request
	 * callback can dismiss the one currently shown.
	 */
	View inflate;
	Dialog diaolog_menber;
}
