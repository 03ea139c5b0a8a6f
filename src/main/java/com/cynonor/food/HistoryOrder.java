/*
 * Shows the user's orders in a paged pull-to-refresh list and opens an order's detail screen when
 * a row is tapped. initThread posts a page request from a background thread, and handler parses
 * each reply on the main thread, appending it to list, which HistoryAdapter displays. onResume and
 * a pull refresh reset pageno to 1 and clear list. Loading more raises pageno so that the next
 * page's rows follow the earlier ones. A row's type decides which detail screen opens.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.adapter.HistoryAdapter;
import com.cynonor.food.bean.HistoryItems;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrder extends Activity {

	ImageView gotop, img_none;
	HistoryAdapter history;
	TextView view_title;
	XListView his_listView;
	/**
	 * Shared by the adapter and handler. Both it and the adapter are only changed on the main
	 * thread, where handler runs.
	 */
	List<HistoryItems> list = new ArrayList<HistoryItems>();
	/**
	 * Page number last requested, starting at 1.
	 */
	int pageno = 1;
	/**
	 * Each reply appends its page to list, which a pull refresh and a return clear. The empty-state image
	 * is shown whenever list is still empty after the append. An error reply also shows its errormsg.
	 * On a JSONException the error is only printed, but the adapter is still notified.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.arg1) {
			case 1:
				try {
					JSONObject jsonobj = new JSONObject(msg.obj.toString());
					if (jsonobj.getInt("errorcode") != 0) {
						Toast.makeText(HistoryOrder.this, jsonobj.getString("errormsg"), Toast.LENGTH_SHORT).show();
					}
					// A null or absent data, as in a failed call's reply, lists nothing.
					String s = jsonobj.isNull("data") ? "[]" : jsonobj.getString("data");
					JsonParser parser = new JsonParser();
					JsonArray arry = parser.parse(s).getAsJsonArray();
					for (JsonElement temp : arry) {
						Gson gson = new Gson();
						HistoryItems items = gson.fromJson(temp,
								HistoryItems.class);
						list.add(items);

					}
					if (list.size() <= 0) {
						img_none.setVisibility(View.VISIBLE);
					} else {
						img_none.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				history.notifyDataSetChanged();
			}
		};
	};

	/**
	 * Ends the list's refresh and load-more indicators and sets the refresh time label.
	 */
	private void onLoad() {
		his_listView.stopRefresh();
		his_listView.stopLoadMore();
		his_listView.setRefreshTime("刚刚");
	}

	public void doFinish(View arg0) {
		this.finish();
	}

	public void initThread(final int page) {
		new Thread() {
			@Override
			public void run() {
				String s = HttpUtils.doPost(MyUrl.getAllOrder(User.ticket),
						JsonHelper.postAllOrder(page, 30, null));
				Message msg = new Message();
				msg.arg1 = 1;
				msg.obj = s;
				handler.sendMessage(msg);
			}
		}.start();

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.history_order);
		his_listView = (XListView) findViewById(R.id.history_listview);
		view_title = (TextView) findViewById(R.id.txt_title);
		gotop = (ImageView) findViewById(R.id.his_toTop);
		img_none = (ImageView) findViewById(R.id.none);
		view_title.setText("我的订单");

		history = new HistoryAdapter(HistoryOrder.this, list);
		his_listView.setAdapter(history);
		his_listView.setPullLoadEnable(true);

		MyListviewListener listviewlistener = new MyListviewListener();
		his_listView.setXListViewListener(listviewlistener);

		his_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Row positions run one ahead of list indexes, so tapping row 1 reads list.get(0).
				int type = list.get(position - 1).getType();
				System.out.println("类型：" + type);
				System.out.println("类型："+list.get(position - 1).getId());
				// Type 0 opens Orderdetail with the id under "Id", and type 1 opens ShowBooktable
				// with the same id under "data". Any other type opens nothing.
				if (type==0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("Id", list.get(position - 1)
							.getId());
					intent.putExtras(bundle);
					intent.setClass(HistoryOrder.this, Orderdetail.class);
					startActivity(intent);
				} else if (type == 1) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("data", list.get(position - 1)
							.getId());
					System.out.println("history:"+list.get(position - 1)
							.getId());
					intent.putExtras(bundle);
					intent.setClass(HistoryOrder.this, ShowBooktable.class);
					startActivity(intent);
				}

			}
		});
		his_listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView arg0, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button appears once the index of the first visible row reaches
				// the number of visible rows. With 8 rows on screen, it shows from row 8 onward.
				if (firstVisibleItem >= visibleItemCount) {
					gotop.setVisibility(View.VISIBLE);
				} else {
					gotop.setVisibility(View.GONE);
				}
			}
		});

		gotop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				his_listView.smoothScrollToPosition(0);
				history.notifyDataSetChanged();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground starts again from page 1 on an empty list.
		list.clear();
		history.notifyDataSetChanged();
		pageno = 1;
		initThread(pageno);
		
	}

	public class MyListviewListener implements XListView.IXListViewListener {

		@Override
		public void onRefresh() {
			list.clear();
			pageno = 1;
			initThread(pageno);
			// Setting the adapter again redraws the now empty list before the page 1 reply
			// arrives.
			his_listView.setAdapter(history);
			// The indicators stop at once, without waiting for the reply.
			onLoad();
		}

		@Override
		public void onLoadMore() {
			// The page number rises before the request, so the reply for the next page is appended
			// after the rows already in list.
			pageno++;
			initThread(pageno);
			history.notifyDataSetChanged();
			onLoad();
		}

	}
}
