/*
 * Shows a shop's dishes by category, keeps a cart in the local SQLite table showcar, and submits
 * that cart as an order. onCreate empties the cart and starts background requests for dishes and
 * categories. Each worker thread posts its reply to handler with a routing tag in arg1 (1 dishes,
 * 2 categories, 3 order, 4 pay). The handler fills the child and parent lists and notifies the
 * adapters. The grid's + and - buttons update the on-screen totals and the table through select,
 * updateCount and insertcount, and submitting reads the table back with ordernum and posts it as
 * JSON. Each database helper reassigns the shared dbHelper and db fields and closes db in its
 * finally, and the shown code calls them only from the main thread.
 */
package com.cynonor.food;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.adapter.DBHelper;
import com.cynonor.food.bean.DataBean;
import com.cynonor.food.bean.FoodChild;
import com.cynonor.food.bean.FoodParent;
import com.cynonor.food.bean.Showfoodbean;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyPayUrl;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.pay.Constants;
import com.cynonor.food.widget.HorizontalListView;
import com.cynonor.food.widget.HorizontalListViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowFood extends Activity{
	CataLogFoodAdapter adapter;
	HorizontalListView title_listview;
	/**
	 * The same instance is given to parentAdapter. Only handler case 2 adds to it, and nothing
	 * clears it, so every successful category reply appends its entries.
	 */
	List<FoodParent> parent=new ArrayList<FoodParent>();
	/**
	 * Set the first time case 2 re-requests categories, which limits that retry to one per
	 * activity instance.
	 */
	boolean parentAskedAgain;
	HorizontalListViewAdapter parentAdapter;
	GridView food_listview;
	ImageView img_problem_left;
	/**
	 * Order id from a successful order reply (case 3), also sent to Pay as the "Id" extra.
	 */
	int id;
	int tenantId;
	/**
	 * Reservation id read from the "data" extra and sent as ReservationId in the order body.
	 */
	String orderId;
	String shopName;
	TextView tv_cart_total,tv_order,foodcount,tv_title;
	/**
	 * Last cart total computed by the + or - handler. The - handler also reads it when a dish is
	 * already at 0.
	 */
	double money;
	String imageurl;
	ImageView tuijian_header_img;
	/**
	 * Rebuilt from showcar by ordernum just before submitting, then handed to FoodOrder as
	 * OrderPosts.
	 */
	private List<DataBean> mListData=new ArrayList<DataBean>();
	DBHelper dbHelper;
	SQLiteDatabase db;
	//获取数据库保存的值，加载foodChild的数据
	List<FoodChild> child=new ArrayList<FoodChild>();  //用来加载数据需要的值
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showfood_listview);
		tv_title=(TextView)findViewById(R.id.txt_title);
		title_listview=(HorizontalListView)findViewById(R.id.title_listview);
		food_listview=(GridView)findViewById(R.id.contentshowfood_listview);
		img_problem_left=(ImageView)findViewById(R.id.img_problem_left);
		tv_cart_total=(TextView)findViewById(R.id.tv_cart_total);
		tv_order=(TextView)findViewById(R.id.tv_cart_buy_or_del);
		foodcount=(TextView)findViewById(R.id.foodcount);
		Bundle bundle=this.getIntent().getExtras();
		orderId=bundle.getString("data");
		// Bundle.getInt gives 0 when "TenantId" is absent, and that value then goes into every
		// request and the order.
		tenantId=bundle.getInt("TenantId");
		System.out.println("菜品界面的商家Id :"+tenantId+"订桌id："+orderId);
		// Counts from an earlier visit are removed so every entry starts with an empty cart table.
		// Back and the left image clear it again on leaving.
		delect();
		// Both requests start before the adapters exist. Their replies reach handler on the main
		// looper, which cannot run until onCreate returns, so adapter and parentAdapter are set by
		// then.
		getFoodChild("","");
		getFoodParent();
		parentAdapter=new HorizontalListViewAdapter(ShowFood.this, parent); //传分类值给title_listview列表
		adapter = new CataLogFoodAdapter(ShowFood.this, child); //传分类值给菜品
		// updateItem needs the grid to turn a data index into a visible child view.
		adapter.setListView(food_listview);
		food_listview.setAdapter(adapter);
		title_listview.setAdapter(parentAdapter);

		// adapter is already set here, so this only notifies both adapters.
		refreshListView();
		//提交订单
		tv_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Rebuilds mListData from showcar, so the order holds exactly the stored rows. A
				// row whose count drops to 0 is deleted, so an emptied cart fails the check below.
				ordernum();
				if(mListData.size()>0){
					FoodOrder order=new FoodOrder(tenantId,orderId,mListData);
					Gson gson=new Gson();
					String json=gson.toJson(order);
					postTakeOrder(json);
				}else {
					Toast.makeText(ShowFood.this, "菜单为空！", Toast.LENGTH_SHORT).show();
				}
			}

		});

		title_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// ShowFood.this.parent is needed because the listener's parameter named parent
					// hides the field.
					String cataLogFoodId= ShowFood.this.parent.get(position).getId();
					// Reloads the grid for the chosen category. getFoodChild empties child and
					// the grid at once, before the reply arrives.
					getFoodChild(cataLogFoodId,"");
			}
		});

		food_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				 // Only logs the dish name. Counts change through the cell's own + and - buttons.
				 System.out.println(child.get(position).getName());
			}
		});
		
		img_problem_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the cart before closing, the same as the back key.
				delect();
				ShowFood.this.finish();
			}
		});
		
	}

	
	// 键盘返回事件
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Back empties the cart, finishes and consumes the event by returning true. Other
				// keys get the default handling.
				boolean finish = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					delect();
					finish();
					finish = true;
				} else {
					finish = super.onKeyDown(keyCode, event);
				}
				return finish;
			}

	/**
	 * Builds one grid cell per dish from foodItems (the activity's child list), replacing each
	 * count with the one stored in showcar. The + and - buttons change the count, totals and
	 * table, then redraw only that cell's count through han.
	 */
	public class CataLogFoodAdapter extends BaseAdapter {
		private Activity activity;
		private LayoutInflater inflater;
		private List<FoodChild> foodItems;
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		ImageView add, sub;
		NetworkImageView img_shopimg;
		TextView count;
		int num;
		GridView mListView;
		@SuppressLint("HandlerLeak")
		private
		Handler han = new Handler(){
			public void handleMessage(
			android.os.Message msg) {
			updateItem(msg.arg1);
			};
			};
		/**
		 * The data index is mapped to a child view by subtracting the first visible position:
		 * index 7 with position 4 first on screen gives child 3. For an off-screen index,
		 * getChildAt returns null, and the exception is caught and logged without redrawing.
		 */
		private void updateItem(int
			index) {
			//加try catch避免出现bug后，APP崩溃
			try {
			//获取第一个可见区域
			System.out.println("index:"+index);
			if (mListView != null) {
			int firstLine = mListView.getFirstVisiblePosition();
			//计算对应项索引
			int wantedLine = index - firstLine;
			//如果对应项索引没有对应的View则会出现异常
			TextView countView = (TextView)
			mListView.getChildAt(wantedLine)
			.findViewById(R.id.gs_count);
			countView.setText(((FoodChild)
			getItem(index)).getCount()+"");
			}
			} catch
			(Exception e) {
			Log.d("TAG", e.toString());
			}
			}
			/**
			* 更新列表中指定位置的菜品数据，并刷新该项显示的数量
			*
			* @param newdata 更新后的菜品
			* @param index 要更新的index
			*/
		public void updateItemData(FoodChild
			newdata,int
			index) {
			System.out.println("postion"+index);
			try {
		//发消息进行更新
			Message
			mes = Message.obtain();
			mes.arg1 = index;
			//更新View需要显示的参数
			foodItems.set(index,newdata);
			han.sendMessage(mes);
			} catch (Exception e) {
			Log.d("TAG",e.toString());
			}
			}

		public CataLogFoodAdapter(Activity activity, List<FoodChild> foodItems) {
			this.activity = activity;
			this.foodItems = foodItems;
		}

		@Override
		public int getCount() {
			return foodItems.size();
		}

		@Override
		public Object getItem(int location) {
			return foodItems.get(location);
		}

		@Override
		public long getItemId(int position) {
			// The item id is just the position, so ids are not stable across reloads.
			return position;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
				// The inflater is fetched lazily on the first getView and reused after that.
				if (inflater == null) {
					inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					
				}
				if (foodItems != null&&foodItems.size() > 0) {
					// A fresh view is inflated on every call. add, sub and img_shopimg are fields, so
					// they point at the most recently built cell, while the listeners below use their
					// own captured food, position and count view.
					convertView = inflater.inflate(R.layout.gridshop, null);
					add = (ImageView) convertView.findViewById(R.id.gs_add); //增加菜品的按钮
					sub = (ImageView) convertView.findViewById(R.id.gs_sub); //减少菜品的按钮
					final TextView count = (TextView) convertView.findViewById(R.id.gs_count);
					img_shopimg = (NetworkImageView) convertView.findViewById(R.id.imageView1);
					TextView productname = (TextView) convertView.findViewById(R.id.tv_gsName);
					TextView pricetext = (TextView) convertView.findViewById(R.id.gs_price);
					final FoodChild food = foodItems.get(position);
					count.setText(food.getCount() + "");	
					
					// MyUrl builds the full URL from the dish's image field, and the shared Volley
					// ImageLoader from AppController fetches and caches it.
					img_shopimg.setImageUrl(MyUrl.getImageUrl(foodItems.get(position).getImage()),imageLoader);
					productname.setText(foodItems.get(position).getName());
					pricetext.setText("￥"+foodItems.get(position).getPrice());
					/**
					 * 加载菜品的数量
					 */
					try {
						// Each cell opens and closes the database once. On any failure the stored
						// count is skipped and the count from child stays, which is 0 after
						// handler case 1.
						dbHelper=new DBHelper(ShowFood.this, "foodcar", null, 1);
						db=dbHelper.getWritableDatabase();
						// When showcar has a row for this dish, its count replaces
						// food.getCount(), so + and - go on from the cart's count. With several rows,
						// the last one read wins.
						Cursor cursor=db.rawQuery("select * from showcar where foodId=?", new String[]{foodItems.get(position).getId()});
						if (cursor!=null) {
								while (cursor.moveToNext()) {
									food.setCount(cursor.getInt(cursor.getColumnIndex("count")));
									count.setText(food.getCount() + "");
								}
								cursor.close();
						}
					} 
					catch (Exception e) {
					}
					finally{
						db.close();
					}
					/**
					 * 点击增加按钮时
					 */
					add.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							System.out.println("点击了加号");
							
							try {
								// Both totals are read back from their TextViews, so those texts
								// must stay parseable numbers. A parse failure jumps to the catch
								// before any view or table changes.
								int num1 = 0;
								num1 = food.getCount();
								double money1=Double.valueOf(tv_cart_total.getText().toString().trim());
								int foodCount=Integer.valueOf(foodcount.getText().toString().trim());
								// foodcount holds the number of items across all dishes and goes
								// up by one per tap.
								num = foodCount+1;
								foodcount.setText(num + "");
								num1 = num1 + 1;
								// New total = shown total + price. For example, "12.50" + 8.0
								// gives 20.5, displayed as "20.50" in any locale, so it parses again.
								money=money1+foodItems.get(position).getPrice();
								tv_cart_total.setText(String.format(Locale.ROOT, "%.2f", money));
								DataBean bean=new DataBean();
								bean.setId(foodItems.get(position).getId());
								bean.setCarNum(num1);
								food.setCount(num1);
									// Checking first keeps one showcar row per foodId on this
									// path: a dish's first + inserts a row, and later taps update
									// it.
									if (select(bean)) {
										updateCount(bean);
									}else{
										insertcount(bean);
									}
								updateItemData(food,position);
							} catch (Exception e) {
								Log.d("TAG", e.toString());
							}
						}
					});
					
					
					
					sub.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							System.out.println("点击了减号");
							try {
								
								int num1 = 0;
								num1 = food.getCount();
								double money1=Double.valueOf(tv_cart_total.getText().toString().trim());
								// At 0, neither the count, foodcount nor the table changes, and
								// only the message is shown.
								if (num1 == 0) {
									count.setText(0 + "");
									tv_cart_total.setText(money+"");
									Toast.makeText(activity, "已经不能再减了", Toast.LENGTH_SHORT).show();
								} else {
									// Subtracts one unit price. For example, "20.50" - 8.0 gives
									// 12.5, shown as "12.50".
									money=money1-foodItems.get(position).getPrice();
									num1 = num1 - 1;
									tv_cart_total.setText(String.format(Locale.ROOT, "%.2f", money));
									int foodCount=Integer.valueOf(foodcount.getText().toString().trim());
									num = foodCount-1;
									foodcount.setText(num + "");
									DataBean bean=new DataBean();
									bean.setId(foodItems.get(position).getId());
									bean.setCarNum(num1);
									food.setCount(num1);
									// Only an existing row is updated and none is inserted. A row
									// that reaches 0 is deleted (updateCount).
									if (select(bean)) {
										updateCount(bean);
									}
									updateItemData(food,position);
								}
							} catch (Exception e) {
								Log.d("TAG", e.toString());
							}
						}
					});

				} else {
					// Reached only when foodItems is empty. getCount then returns 0, so the grid
					// normally asks for no cells.
					System.out.println("数据是否为空！"+convertView.getClass().getName());
				}
				// imageLoader is already set when the adapter is built, so this fetches it again
				// only if it was null.
				if (imageLoader == null) {
					imageLoader = AppController.getInstance().getImageLoader();
				}
				return convertView;
			}
			
		
		
		public void setListView(GridView listView) {
			mListView = listView;
			}
	}

	/**
	 * When adapter is null, both adapters are built and attached. Otherwise both are told that
	 * their lists changed.
	 */
	private void refreshListView() {
		if (adapter == null) {
			adapter = new CataLogFoodAdapter(this, child);
			food_listview.setAdapter(adapter);
			parentAdapter=new HorizontalListViewAdapter(this, parent); 
			title_listview.setAdapter(parentAdapter);
		} else {
			adapter.notifyDataSetChanged();
			parentAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 订单提交菜品
	 */
	class FoodOrder{
		int TenantId;
		String ReservationId;
		List<DataBean> OrderPosts;
		public FoodOrder(int tenantId, String reservationId,List<DataBean> orderPosts) {
			super();
			TenantId = tenantId;
			ReservationId = reservationId;
			OrderPosts=orderPosts;
		}
	}
	
	/**
	 * 获取菜品数量
	 */
	public void ordernum(){
		// Cleared first so repeated submits do not add the same rows twice.
		mListData.clear();
		try {
			dbHelper=new DBHelper(ShowFood.this, "foodcar", null, 1);
			db=dbHelper.getWritableDatabase();
			// Reads every cart row with no ordering clause. Each row becomes one DataBean with the
			// food id and count.
			Cursor cursor=db.query("showcar", new String[]{"foodId","count"}, null,null, null, null, null);
			while (cursor.moveToNext()) {
				
				DataBean bean=new DataBean();
				String foodId=cursor.getString(cursor.getColumnIndex("foodId"));
				int count=cursor.getInt(cursor.getColumnIndex("count"));
				bean.setId(foodId);
				bean.setCarNum(count);
				mListData.add(bean);
				System.out.println("mListData:bean数据"+bean);
			}
			cursor.close();
			
		} 
		catch (Exception e) {
			
		}
		finally{
			db.close();
		}
	}
	
	/**
	 * 功能：订单提交
	 */
	public void postTakeOrder(final String json){
		System.out.println("要发送的数据："+json);
		// The HTTP post runs off the main thread. The reply, or whatever doPost returns, reaches
		// handler as case 3, and the ticket comes from the static User.ticket.
		new Thread(){
			public void run() {
				String getReservation=HttpUtils.doPost(MyUrl.getTakeOrder(User.ticket), json);
				Message msg=new Message();
				msg.obj=getReservation;
				msg.arg1=3;
				handler.sendMessage(msg);
			};
		}.start();
	}
	//菜品是否已在购物车中
		public boolean select(DataBean bean){
			try {
				dbHelper=new DBHelper(ShowFood.this, "foodcar", null, 1);
				db=dbHelper.getWritableDatabase();
				Cursor cursor=db.rawQuery("select * from showcar where foodId=?", new String[]{bean.getId()});
				if (cursor!=null) {
					if (cursor.moveToNext()) {
						cursor.close();
						return true;
					}else{
						cursor.close();
						return false;
					}
				}
				return false;
				
			} catch (Exception e) {
				return false;
			}
			finally{
				db.close();
			}
		}
		//更新菜品数量
	public void updateCount(DataBean bean){
			
			try {
				dbHelper=new DBHelper(ShowFood.this, "foodcar", null, 1);
				db=dbHelper.getWritableDatabase();
				ContentValues values=new ContentValues();
				values.put("count", bean.getCarNum());
				// A count of 0 or less deletes the row instead of storing it. For example, one -
				// from 1 gives 0 and removes the dish, so ordernum no longer sends it.
				if (bean.getCarNum() > 0) {
					db.update("showcar", values, "foodId = ?", new String[]{bean.getId()});
				} else {
					db.delete("showcar", "foodId = ?", new String[]{bean.getId()});
				}
			} catch (Exception e) {
			}
			finally{
				db.close();
			}
		}
	//向数据库插入数据
	long rowid;
	public void insertcount(DataBean bean){
		try {
			dbHelper=new DBHelper(ShowFood.this, "foodcar", null, 1);
			db=dbHelper.getWritableDatabase();
			ContentValues values=new ContentValues();
			values.put("foodId", bean.getId());
			values.put("count", bean.getCarNum());
				rowid=db.insert("showcar", null, values);
				System.out.println("插入的行号："+rowid);
		} 
		catch (Exception e) {
		}
		finally{
			db.close();
		}
	}
	//清除数据
	public void delect(){
		try {
			dbHelper=new DBHelper(ShowFood.this, "foodcar", null, 1);
			db=dbHelper.getWritableDatabase();
			db.execSQL("DELETE FROM showcar");
		} catch (Exception e) {
		}
		finally{
			db.close();
		}
		
	}

	/**
	 * 方法：post
	 * 功能：通过商家的id获取菜品分类的id和text
	 */
	public void getFoodParent(){
		new Thread(){
			public void run() {
				// The body is built from tenantId by JsonHelper, and the reply comes back as case
				// 2.
				String getReValue = HttpUtils.doPost(MyUrl.GetCataLogFood(), JsonHelper.postCataLogFood(tenantId));
				Message msg=new Message();
				msg.obj=getReValue;
				msg.arg1=2;
				handler.sendMessage(msg);
			};
		}.start();
	}	
	/**
	 * 方法：post
	 * 功能：按分类获取商家的菜品
	 */
	public void getFoodChild(final String cataLogFoodId,final String mutilWord){
		child.clear();
		// The grid is told at once, so it shows no dish of the old list until the reply arrives.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		new Thread(){
			public void run() {
				// cataLogFoodId and mutilWord are passed through unchanged, so the same method
				// serves both the unfiltered and the per-category loads.
				String getReValue = HttpUtils.doPost(MyUrl.getsFood(User.ticket), JsonHelper.postGetsFood(1, 30, tenantId, cataLogFoodId, mutilWord));
				Message msg=new Message();
				msg.obj=getReValue;
				msg.arg1=1;
				// arg2 is 0 for the unfiltered list.
				msg.arg2=(cataLogFoodId+mutilWord).length();
				handler.sendMessage(msg);
			};
		}.start();
	}
	
	/**
	 * 方法：post
	 * 功能：支付
	 */
	public void getpay(int orderId) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("orderid", orderId);
			jsonobj.put("ticket", User.ticket);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		new Thread() {
			public void run() {
				String getpay_value = MyPayUrl.doPost(
						MyPayUrl.pay(User.ticket), jsonobj.toString());
				System.out.println("支付id："+jsonobj.toString());
				Message msg = new Message();
				msg.obj = getpay_value;
				msg.arg1 = 4;
				handler.sendMessage(msg);
			}
		}.start();
	}
	//获取菜品的数据之后，对菜品的相关数据进行处理的Handler。
		Handler handler=new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.arg1) {
				case 1:
					String getshopdata = msg.obj.toString();
					try {
						JSONObject object = new JSONObject(getshopdata);
						int code = object.getInt("errorcode");
						if (code == 0) {
							String data = object.getString("data");
							// The literal text "null" means no dishes. A category's empty list falls
							// back to the unfiltered list, which is not requested again itself.
							if (data == null||data.equals("null")) {
								Toast.makeText(ShowFood.this, "无菜品", Toast.LENGTH_SHORT).show();
								if (msg.arg2 > 0) {
									getFoodChild("","");
								}
							} else {
								//String转换成JsonArray
								JsonParser parser = new JsonParser();
								// data must be a JSON array. Each element is mapped onto a
								// FoodChild by Gson.
								JsonArray elements = parser.parse(data).getAsJsonArray();
								//Gson把json数据转换成javabean
								for (JsonElement jsonElement : elements) {
									FoodChild foodchild = new Gson().fromJson(jsonElement,FoodChild.class);

									String name=foodchild.getName();
									System.out.println("菜品："+name);
									// Counts from the server are reset to 0, and getView then
									// puts back any stored showcar count.
									foodchild.setCount(0);
									child.add(foodchild);
								}
								//解析JsonObject，获得tenant类中name的键值对。
								JsonObject jsonObject = elements.get(0).getAsJsonObject();
								 JsonObject shop=jsonObject.get("Tenant").getAsJsonObject();
								 shopName=shop.get("Name").getAsString();
								 tv_title.setText(shopName);
							}
						}else{
							Toast.makeText(ShowFood.this,object.getString("errormsg"),Toast.LENGTH_SHORT).show();
						}
						
					} catch (Exception e) {
					}
					// Runs whether parsing succeeded or failed, so the grid always reflects child,
					// even when it was left empty by getFoodChild.
					adapter.notifyDataSetChanged();
					break;
				case 2:
					String parentdata=msg.obj.toString();
					try {
						JSONObject jsonobj=new JSONObject(parentdata);
						int code_1=jsonobj.getInt("errorcode");
						if(code_1==0){
							String p=jsonobj.getString("data");
							// A "null" category list triggers a toast and one repeat request. A shop
							// without categories answers "null" every time.
							if(p.equals("null")){
								Toast.makeText(ShowFood.this,"正在加载中...", Toast.LENGTH_SHORT).show();
								if (!parentAskedAgain) {
									parentAskedAgain = true;
									getFoodParent();
								}
							}else{
							JsonParser parser = new JsonParser();
							JsonArray elements = parser.parse(p).getAsJsonArray();
							for(JsonElement jsonelement:elements){
								 FoodParent foodparent=new Gson().fromJson(jsonelement, FoodParent.class);
								 String text=foodparent.getText();
								 System.out.println("菜系："+text);
								 parent.add(foodparent);
							}
							}
						}else{
							Toast.makeText(ShowFood.this, jsonobj.getString("errormsg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Also runs after a parse failure. A JSON exception is the only kind caught
					// here.
					parentAdapter.notifyDataSetChanged();
					break;
				case 3:
					String reMsg = msg.obj.toString();
					System.out.println("提交订单后："+reMsg);
					try {
						JSONObject object2 = new JSONObject(reMsg);
						int ocode = object2.getInt("errorcode");
						String omsg=object2.getString("errormsg");
						// On success, data is mapped to a Showfoodbean, and its id is saved and
						// passed to Pay as the "Id" extra.
						if (ocode==0) {
							String oData=object2.getString("data");
						
						//解析类
						JsonParser parser = new JsonParser();
						//解析对象
						JsonElement element = parser.parse(oData);
						//获取json数据中的值
						Gson gson =   new Gson();
						Showfoodbean foodbean = gson.fromJson(element, Showfoodbean.class);
						int id = foodbean.getId();
						String name = foodbean.getName();
						ShowFood.this.id = id;
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putInt("Id", id);
						intent.putExtras(bundle);
						intent.setClass(ShowFood.this, Pay.class);
						ShowFood.this.startActivity(intent);
						}else{
							Toast.makeText(ShowFood.this, omsg, Toast.LENGTH_SHORT).show();
						}
					
					} catch (Exception e) {
						System.out.println(e);
					}
				break;
				case 4:
					String payjson = msg.obj.toString();
					try {
						JSONObject jobj = new JSONObject(payjson);
						int errorcod=jobj.getInt("errorcode");
						
						String errormsg=jobj.getString("errormsg");
						System.out.println("支付掉起："+errormsg);
						// The app id from the reply is stored in Constants.APP_ID and used to
						// create and register the payment API before the request is built.
						if (errorcod==0) {
						String payString = jobj.getString("data");
						JSONObject payobj = new JSONObject(payString);
						Constants.APP_ID=payobj.getString("appid");
					    api =  WXAPIFactory.createWXAPI(ShowFood.this,Constants.APP_ID, false);
                        api.registerApp(Constants.APP_ID);
						if (payobj == null || payobj.has("data")) {
							System.out.println("返回错误"+payobj.getString("retmsg"));
							Toast.makeText(ShowFood.this, "返回错误"+payobj.getString("msg"), Toast.LENGTH_SHORT).show();
						}else{
							// Each PayReq field is copied from the same-named key in the reply's
							// data object, and a missing key throws into the catch, so no request
							// is sent.
							PayReq req = new PayReq();
								req.appId=payobj.getString("appid");
								req.partnerId=payobj.getString("partnerid");
								req.prepayId=payobj.getString("prepayid");
								req.nonceStr=payobj.getString("noncestr");
								req.timeStamp=payobj.getString("timestamp");
								req.packageValue=payobj.getString("package");
								req.sign=payobj.getString("sign");
								req.extData="app data";
								Toast.makeText(ShowFood.this, "正常调起支付", Toast.LENGTH_SHORT).show();
								api.sendReq(req);
						}
					}else{
						Toast.makeText(ShowFood.this, errormsg, Toast.LENGTH_SHORT).show();
					}
					} catch (Exception e) {}
					break;

				default:
					break;
				}
			}
		};
	
	/**
	 * Assigned in handler case 4 each time a pay reply succeeds, and used at once to send the
	 * PayReq.
	 */
	private com.tencent.mm.sdk.openapi.IWXAPI api;
	
}
