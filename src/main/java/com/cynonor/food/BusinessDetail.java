/*
 * Shows one shop's details, its food list, a map link, a phone link and a booking entry. The shop
 * id comes from the launching intent and is kept in a static field that BookTable reads later.
 * onCreate starts two worker threads, one for shop info (arg1 1) and one for the food list (arg1
 * 2, after 500 ms). The booking row starts a third, the booked check (arg1 3). All three post to
 * one main-thread handler that switches on arg1. Case 1 fills lat/lon for the map click, and case
 * 2 appends to child, the list shared with DetailShopAdapter.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.adapter.DetailShopAdapter;
import com.cynonor.food.bean.Businessbean;
import com.cynonor.food.bean.FoodChild;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ShowDialog;
import com.cynonor.food.widget.ExpandListView;
import com.cynonor.food.widget.RatingBar;
import com.cynonor.food.widget.ScrollViews;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDetail extends Activity {
	TextView view_title, businessName,  business_phone, business_address,tv_busniess_isenable;
	WebView tv_shopIntroduction;
	ImageView img_problem_left,business_toTop;
	ScrollViews scroll;
	/**
	 * Rebuilt in case 1 as an absolute URL before being handed to the NetworkImageView.
	 */
	static String imgurl;
	/**
	 * Static, so it holds the most recently opened shop; BookTable reads it when building its
	 * post.
	 */
	static int id;
	NetworkImageView image;
	ImageLoader imageLoader = AppController
			.getInstance().getImageLoader();
	DetailShopAdapter adapter;
	Dialog dialog;
	ExpandListView food_listview;
	/**
	 * Backing list of the adapter. Case 2 only appends to it and then calls notifyDataSetChanged.
	 */
	List<FoodChild> child = new ArrayList<FoodChild>();
	Context context;
	LinearLayout l_detail_phone,rel_map;
	RelativeLayout r_businessdetail_booktable;
	RatingBar rat;
	/**
	 * Stay 0.0 until case 1 fills them, so a map tap before the shop info arrives sends 0,0.
	 */
	double lat,lon;
	String data2,orderId;
	String content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.businessdetail);
		view_title = (TextView) findViewById(R.id.txt_title);
		image = (NetworkImageView) findViewById(R.id.img_busnissdetail_image);
		r_businessdetail_booktable = (RelativeLayout) findViewById(R.id.r_businessdetail_booktable);
		rel_map=(LinearLayout) findViewById(R.id.rel_map);
		businessName = (TextView) findViewById(R.id.businessName);
		tv_shopIntroduction = (WebView) findViewById(R.id.tv_shopIntroduction);
		business_phone = (TextView) findViewById(R.id.business_phone);
		business_address = (TextView) findViewById(R.id.business_address);
		tv_busniess_isenable = (TextView) findViewById(R.id.tv_busniess_isenable);
		food_listview = (ExpandListView) findViewById(R.id.contentfood_listview);
		l_detail_phone = (LinearLayout) findViewById(R.id.l_detail_phone);
		img_problem_left = (ImageView) findViewById(R.id.img_problem_left);
		scroll = (ScrollViews) findViewById(R.id.scroll);
		business_toTop = (ImageView) findViewById(R.id.business_toTop);
		rat = (RatingBar) findViewById(R.id.bd_rat);
		food_listview.setFocusable(false);
		// This dialog is closed in case 1 when the shop-info reply is handled.
		dialog = ShowDialog.showCustomDialog(this);
		
		BusinessdetailClick click = new BusinessdetailClick();
		r_businessdetail_booktable.setOnClickListener(click);
		l_detail_phone.setOnClickListener(click);
		img_problem_left.setOnClickListener(click);
		rel_map.setOnClickListener(click);
		// The launching intent must carry extras, or getExtras() returns null. A missing "id" key
		// reads as 0.
		id = getIntent().getExtras().getInt("id");
		// Both requests run in parallel. Their messages queue on the main looper and can't be
		// handled until onCreate returns, so the adapter set up below is ready before case 2 uses
		// it.
		new Thread(runnable).start();
		new Thread(runnable2).start();
		scroll.setScrollListener(business_toTop);
		adapter = new DetailShopAdapter(BusinessDetail.this, child);
		food_listview.setAdapter(adapter);
		food_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Both branches build the same bundle. The catch retries with empty content when
			// reading the introduction or starting the activity throws. Price is shown as, e.g.,
			// 28 → "￥28/份".
			public void onItemClick(AdapterView<?> arg0, View arg1,
			              int arg2, long arg3) {
				 Bundle data = new Bundle();
				 try {
					 content = child.get(arg2).getIntroduction();
				 	 String  url = MyUrl.getImageUrl(child.get(arg2).getImage());
				 	 data.putString("content", content);
					 data.putString("url", url);
					 data.putString("name", child.get(arg2).getName());
					 data.putString("price", "￥"+child.get(arg2).getPrice()+"/份");
					 Intent intent=new Intent();
					 intent.setClass(BusinessDetail.this, FoodDetaile.class);
					 intent.putExtras(data);
					 startActivity(intent);
				 } catch (Exception e) {
					 System.out.println(e);
					 content = "";
					 String  url = MyUrl.getImageUrl(child.get(arg2).getImage());
				 	 data.putString("content", content);
					 data.putString("url", url);
					 data.putString("name", child.get(arg2).getName());
					 data.putString("price", "￥"+child.get(arg2).getPrice()+"/份");
					 Intent intent=new Intent();
					 intent.setClass(BusinessDetail.this, FoodDetaile.class);
					 intent.putExtras(data);
					 startActivity(intent);
				}
			}
		});
		
	}

	/**
	 * Has the public void method(View) signature a layout android:onClick attribute calls; opens
	 * BEvalate with no extras.
	 */
	public void bEval(View v) {

		Intent intent = new Intent();
		intent.setClass(BusinessDetail.this, BEvalate.class);
		startActivity(intent);
	}
	public class BusinessdetailClick implements View.OnClickListener{
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.r_businessdetail_booktable :
				// Booking needs a login ticket. With one, it first asks the server whether a
				// booking already exists (case 3) instead of opening the form directly.
				if (User.ticket == null) {
					Toast.makeText(BusinessDetail.this, "请先登录！", 3000).show();
				}else {
					new Thread(runnable3).start();
				}
				break;
			case R.id.l_detail_phone:
				Intent intent = new Intent();
				// ACTION_CALL dials at once rather than opening the dialer, and Android requires
				// the CALL_PHONE permission for it.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:"+business_phone.getText().toString().trim()));
				startActivity(intent);
				break;
			case R.id.img_problem_left:
				finish();
				break;
			case R.id.rel_map:
				Bundle b=new Bundle();
				b.putDouble("lat", lat);
				b.putDouble("lon", lon);
				Intent intent2=new Intent();
				intent2.putExtras(b);
				intent2.setClass(BusinessDetail.this, LoactionMap.class);
				startActivity(intent2);
				break;
			default:
				break;
			}
		}
	}
	
	//把 JSON 中的 null 字符串读成空串
	public class StringNullAdapter extends TypeAdapter<String> {

		@Override
		public String read(JsonReader reader) throws IOException {
			if(reader.peek()==JsonToken.NULL){
				reader.nextNull();
				return "";
			}
			return reader.nextString();
		}

		@Override
		public void write(JsonWriter writer, String value) throws IOException {
			if(value == null){
				writer.nullValue();
				return;
			}
			writer.value(value);
		}

	}
	//Gson处理构造类：只为 String 类型提供 StringNullAdapter
	public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

		/**
		 * Returning null for every non-String type makes Gson fall back to its default adapters.
		 * Only String fields get the null-to-empty reading.
		 */
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			Class<T> rawType =(Class<T>)type.getRawType();
			if(rawType != String.class){
				return null;
			}
			return (TypeAdapter<T>) new StringNullAdapter();
		}

	}
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1:
				String data1 = msg.obj.toString();
				try {
					// The dialog is closed before parsing, so it disappears even when the JSON is
					// bad or errorcode is non-zero.
					ShowDialog.closeDialog(dialog);
					JSONObject jsonObject = new JSONObject(data1);
					int errorcode = jsonObject.getInt("errorcode");
					if (errorcode == 0) {
						String json = jsonObject.getString("data");
						// With the factory, a JSON null in any String field arrives as "", so
						// getImage().startsWith below gets a string rather than null.
						Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>()).create();
						Businessbean businessbean = gson.fromJson(json, Businessbean.class);
						
						imgurl = businessbean.getImage();
						if(imgurl.startsWith("https://") || imgurl.startsWith("http://")){
							imgurl = businessbean.getImage();
						}else{
							imgurl = "http://"+MyUrl.ip+businessbean.getImage();
						}
						view_title.setText(businessbean.getName());
						businessName.setText(businessbean.getName());
						if(businessbean.getIntroduce()!=null && businessbean.getIntroduce().length()>0){
							tv_shopIntroduction.loadDataWithBaseURL(null, businessbean.getIntroduce(), "text/html", "UTF-8", null);
						}else{
							tv_shopIntroduction.loadDataWithBaseURL(null, "暂无介绍", "text/html", "UTF-8", null);
						}
						business_address.setText(businessbean.getAddress());
						rat.setStar(businessbean.getAverage());
						lat= businessbean.getLatitude();
						lon=businessbean.getLongitude();
						// For a closed shop, the booking and phone rows stop taking clicks; the
						// map row stays active.
						if (businessbean.getIsEnable()) {
							tv_busniess_isenable
									.setBackgroundResource(R.drawable.shoping);
						} else {
							tv_busniess_isenable
									.setBackgroundResource(R.drawable.shoped);
							r_businessdetail_booktable.setClickable(false);
							l_detail_phone.setClickable(false);
						}

						business_phone.setText(businessbean.getHotlineTel());
						image.setImageUrl(imgurl, imageLoader);
					}
					
				} catch (JSONException e) {
					System.out.println("e" + e);
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					String data2 = msg.obj.toString();
					JSONObject jsonObject2 = new JSONObject(data2);
					int errorcode2 = jsonObject2.getInt("errorcode");
					if(errorcode2==0){
						String data = jsonObject2.getString("data");
						// "data" must be a JSON array. Each element becomes one FoodChild. An
						// empty array hides the list but keeps its space, because it uses
						// INVISIBLE.
						JsonArray parse = new JsonParser().parse(data).getAsJsonArray();
						if (parse.size() > 0) {
							food_listview.setVisibility(View.VISIBLE);
						for (JsonElement jsonElement : parse) {
							FoodChild cgbean = new Gson().fromJson(jsonElement, FoodChild.class);
							child.add(cgbean);
						}
						adapter.notifyDataSetChanged();
					} else {
						food_listview.setVisibility(View.INVISIBLE);
					}

					}
				} catch (Exception e) {
				}
				
				break;
			case 3:
				try {
					String data3 = msg.obj.toString();
					JsonObject result2 =new  JsonParser().parse(data3).getAsJsonObject();
					int errorcode=result2.get("errorcode").getAsInt();
					String errormsg=result2.get("errormsg").getAsString();
					System.out.println("提示信息："+result2.toString());
					if (errorcode==0) {
						// get("data").toString() turns a JSON null into the text "null", which
						// marks "no booking yet" and opens the BookTable form. Otherwise the data
						// is an object whose Id opens ShowBooktable. Both paths finish this
						// screen.
						data2=result2.get("data").toString();
						System.out.println("查询是否订座data："+data2);
						if (data2==null||data2.equals("null")) {
							Intent intent=new Intent();
							intent.setClass(BusinessDetail.this, BookTable.class);
							startActivity(intent);
							finish();
						}else {
							try {
								JSONObject jsonObject = new JSONObject(data2);
								orderId=jsonObject.getString("Id");
								Toast.makeText(BusinessDetail.this, "已订座", 3000).show();
								Intent intent=new Intent();
								Bundle data=new Bundle();
								data.putString("data", orderId);
								intent.putExtras(data);
								intent.setClass(BusinessDetail.this, ShowBooktable.class);
								startActivity(intent);
								finish();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} else {
						Toast.makeText(BusinessDetail.this, errormsg, 3000).show();
					}
				} catch (Exception e) {
				}
					
				
			default:
				break;
			}
		};
	};
	/**
	 * Posts the current shop id to the booked-check URL built from the login ticket; its reply is
	 * handled as case 3.
	 */
	Runnable runnable3=new Runnable() {
		public void run() {
			try {
				String data2 = HttpUtils.doPost(MyUrl.getIsBooked(User.ticket),JsonHelper.postCataLogFood(id));
				Message message  = new Message();
				message.obj = data2;
				message.arg1 = 3;
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Fetches the shop info for id; its reply is handled as case 1.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			String data1 = HttpUtils.doPost(MyUrl.getTenant(),
					JsonHelper.postGetTenant(id));
			Message msg = new Message();
			msg.obj = data1;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}
	};
	/**
	 * Waits 500 ms, then requests the shop's food with fixed arguments 1 and 100 and empty
	 * strings; its reply is handled as case 2.
	 */
	Runnable runnable2 = new Runnable() {
		public void run() {
			try {
				Thread.sleep(500);
				String data2 = HttpUtils.doPost(
						MyUrl.getsFood(User.ticket),
						JsonHelper.postGetsFood(1, 100, id, "", ""));
				Message msg2 = new Message();
				msg2.obj = data2;
				msg2.arg1 = 2;
				handler.sendMessage(msg2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
}
