/*
 * A paged list of the user's car calls, built on an XListView with pull-to-refresh and load-more.
 * Each request posts pageNo and pageSize on a background thread, and the handler appends the
 * returned rows to the shared list that backs the adapter. onResume and onRefresh clear that list
 * and start again from page 1, while onLoadMore asks for the next page. Tapping a row opens
 * BookCarDetail with that row's Id, and a go-to-top button appears once the list is scrolled down.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.adapter.BookCarListAdapter;
import com.cynonor.food.bean.BookCarListBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.XListView;
import com.cynonor.food.widget.XListView.IXListViewListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class BookCarList extends Activity {

	XListView xListView;
	BookCarListAdapter adapter;
	/**
	 * Pages are 1-based. onLoadMore increments before requesting, so after a reset the first
	 * load-more asks for page 2, rows 31 to 60 at size 30.
	 */
	int pageNo = 1;
	int pageSize = 30;
	List<BookCarListBean> list = new ArrayList<BookCarListBean>();
	ImageView gotop, img_none;

	/**
	 * Each successful reply appends its rows to list, so pages accumulate until onRefresh or
	 * onResume clears it. A new adapter is set on every reply, which moves the ListView back to the top.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(msg.obj.toString())
						.getAsJsonObject();
				if (obj.get("errorcode").getAsInt() == 0) {
					JsonArray json = obj.get("data").getAsJsonArray();
					// An empty page shows the img_none placeholder, even when earlier pages are
					// still in the list.
					if (json.size() > 0) {
						try {
							System.out.println(json);
							for (JsonElement jsonElement : json) {
								BookCarListBean info = new Gson().fromJson(
										jsonElement, BookCarListBean.class);
								list.add(info);
							}
							if (list.size() <= 0) {
								img_none.setVisibility(View.VISIBLE);
							} else {
								img_none.setVisibility(View.GONE);
							}
							adapter = new BookCarListAdapter(BookCarList.this,
									list);
							xListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							System.out.println(e);
						}
						img_none.setVisibility(View.GONE);
					} else {
						img_none.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(BookCarList.this,
							obj.get("errormsg").getAsString(),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}

	};

	/**
	 * Called right after a request thread starts, so the refresh and load-more indicators stop
	 * before the reply arrives.
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}

	/**
	 * The reply is always tagged arg1 1, which the handler does not read.
	 */
	public void InitThread(final int no, final int size) {
		new Thread() {
			public void run() {
				String json = HttpUtils.doPost(MyUrl.callCars(),
						JsonHelper.getReservation(no, size));
				Message msg = new Message();
				msg.obj = json;
				msg.arg1 = 1;
				handler.sendMessage(msg);
			};
		}.start();
	}

	public void doFinish(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xlistview);
		((TextView) findViewById(R.id.txt_title)).setText("叫车记录");
		xListView = (XListView) findViewById(R.id.bc_list);
		gotop = (ImageView) findViewById(R.id.goTop);
		img_none = (ImageView) findViewById(R.id.none);
		xListView.setPullLoadEnable(true);
		MyListviewListener m = new MyListviewListener();
		xListView.setXListViewListener(m);
		adapter = new BookCarListAdapter(this, list);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				// position is offset by the list's header row
				b.putString("Id", list.get(position - 1).getId());
				i.putExtras(b);
				i.setClass(BookCarList.this, BookCarDetail.class);
				startActivity(i);
			}
		});
		xListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The go-to-top button shows once the first visible position is 4 or more, with
				// the header row counted as position 0.
				if (firstVisibleItem >= 4) {
					gotop.setVisibility(View.VISIBLE);
				} else {
					gotop.setVisibility(View.GONE);
				}
			}
		});
		gotop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				xListView.smoothScrollToPosition(0);
				// Scrolling back to position 0 while the go-to-top button is showing hides it
				// again through onScroll.
				adapter.notifyDataSetChanged();
			}
		});
	}

	public class MyListviewListener implements IXListViewListener {

		@Override
		public void onRefresh() {
			// Clearing first means the reply's rows replace the old ones instead of being appended
			// after them. The literals 1 and 30 match the pageNo reset and the pageSize default.
			list.clear();
			pageNo = 1;
			InitThread(1, 30);
			xListView.setAdapter(adapter);
			onLoad();
		}

		@Override
		public void onLoadMore() {
			pageNo++;
			InitThread(pageNo, pageSize);
			onLoad();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, so it is the first load. A return starts again
		// from page 1 on an empty list.
		list.clear();
		// The adapter is told at once, so the rows disappear before the new page arrives.
		adapter.notifyDataSetChanged();
		pageNo = 1;
		InitThread(pageNo, pageSize);
	}
}
