/*
 * Shows a searchable, sortable, paged list of shops near AddressLocation's LON/LAT, and opens
 * BusinessDetail for a tapped row. Each request goes through GetImage, which posts one page on a
 * worker thread. The handler takes the reply on the activity's thread, parses the data array with
 * Gson and appends ShopName items to list, which backs the adapter. The fields page, order and
 * asked are shared state. Tabs, text edits and pull-to-refresh clear list and reset page to 1
 * before calling GetImage, while load-more increments page.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonor.food.adapter.CustomListAdapter;
import com.cynonor.food.bean.AddressLocation;
import com.cynonor.food.bean.ShopName;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBusiness extends Activity {
	XListView listView;
	CustomListAdapter listviewAdapter;
	/**
	 * Backs listviewAdapter, so every change to it must be followed by notifyDataSetChanged to
	 * reach the screen.
	 */
	List<ShopName> list = new ArrayList<ShopName>();
	/**
	 * The next page number sent to the server. It is reset to 1 by tabs, edits and refresh, and
	 * increased by load-more.
	 */
	int page = 1;
	ImageView img_left; // 返回
	TextView tv_search; // 取消/搜索
	EditText et_search_txt; // 搜索
	TextView one, two, three, four;//排序选项
	TextView one2, two2, three2, four2;//线
	ImageView gotop;//回到列表顶部
	/**
	 * The sort code sent with every request, set to 0, 1, 2 or 3 by the tabs one to four. It
	 * starts at 0, matching tab one being highlighted in onCreate.
	 */
	int order;
	/**
	 * The number of page-1 requests so far; GetImage drops the replies of those before the last.
	 */
	int asked;

	private void init() {
		img_left = (ImageView) findViewById(R.id.img_search_left);
		tv_search = (TextView) findViewById(R.id.tv_seach);
		listView = (XListView) findViewById(R.id.search_xlistview);
		et_search_txt = (EditText) findViewById(R.id.et_search_txt);
	one=(TextView) findViewById(R.id.one);
	two=(TextView) findViewById(R.id.two);
	three=(TextView) findViewById(R.id.three);
	four=(TextView) findViewById(R.id.four);
	one2=(TextView) findViewById(R.id.one2);
	two2=(TextView) findViewById(R.id.two2);
	three2=(TextView) findViewById(R.id.three2);
	four2=(TextView) findViewById(R.id.four2);
	gotop=(ImageView) findViewById(R.id.seach_toTop);
		
	}

	// 完成刷新加载
	private void onLoad() {
		// Ends both the pull-down refresh and the load-more indicators, whichever one started the
		// call.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	public void doLeft(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题展示
		setContentView(R.layout.search_main);
		init();
		// The first page is asked for before the adapter exists. This works because the reply
		// arrives through handler on this same thread, so it runs only after onCreate has returned
		// and listviewAdapter has been assigned.
		GetImage(1, "", 0);
		MySearch_Click listener = new MySearch_Click();
		img_left.setOnClickListener(listener);
		tv_search.setOnClickListener(listener);
		one.setTextColor(getResources().getColor(R.color.main_color));
		one.setOnClickListener(listener);
		two.setOnClickListener(listener);
		three.setOnClickListener(listener);
		four.setOnClickListener(listener);
		gotop.setOnClickListener(listener);
		listView.setPullLoadEnable(true);
		listviewAdapter = new CustomListAdapter(this,list);
		listView.setAdapter(listviewAdapter);
		MyListviewListener listviewListener = new MyListviewListener();
		listView.setXListViewListener(listviewListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			// The row position is one ahead of the list index, so a tap at position 1 reads
			// list.get(0).
			int Id = list.get(position - 1).getId();
			System.out.println("点击的ID："+Id);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("id", Id);
			intent.putExtras(bundle);
			intent.setClass(SearchBusiness.this, BusinessDetail.class);
			startActivity(intent);
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button appears once the first visible index reaches the number
				// of visible rows. For example, with 8 rows on screen it shows from the point
				// where row 8 is first.
				if (firstVisibleItem >= visibleItemCount) {
					gotop.setVisibility(View.VISIBLE);
				} else {
					gotop.setVisibility(View.GONE);
				}
			}
		});
		//输入搜索内容，根据输入内容变化动态显示搜索
		et_search_txt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable textString) {
				tv_search.setText("取消");
				// Every edit starts again: the list is cleared and page 1 is requested with the
				// trimmed text and the current order. Text of only spaces is sent as "".
				list.clear();
				listviewAdapter.notifyDataSetChanged();
				page = 1;
				GetImage(page, textString.toString().trim(), order);
			}
		});
	}

	/**
	 * Created while the activity is constructed, so it handles messages on the activity's thread,
	 * where list and the adapter may be touched.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1:
				// A reply tagged with an older count is dropped. If asked is 3 and a reply carries
				// arg2 = 2, it belongs to a search the user has since replaced.
				if (msg.arg2 != asked) {
					break;
				}
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					// A nonzero errorcode or a JSONException adds nothing, and the list keeps
					// whatever it already held.
					if (jsonObject.getInt("errorcode") == 0) {
						String data = jsonObject.getString("data");
						JsonParser jsonParser = new JsonParser();
						JsonArray jsonArray = jsonParser.parse(data).getAsJsonArray();
						Iterator<JsonElement> iterator = jsonArray.iterator();
						// Parsed shops are appended, never replaced. Every caller that starts
						// again from page 1 (a tab, an edit of the text, a refresh) clears list first.
						while (iterator.hasNext()) {													
							JsonElement jsonElement = iterator.next();
							Gson gson = new Gson();
							ShopName shopName = gson.fromJson(jsonElement,ShopName.class);
							list.add(shopName);
						}
						listviewAdapter.notifyDataSetChanged();
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listviewAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Fetches one page of 30 shops on a worker thread, using the current LON/LAT. Each reply is
	 * handed back with arg1 = 1 and arg2 = asked, and appended in arrival order unless a later
	 * page-1 request has started the list again.
	 */
	public void GetImage(final int pageno, final String mutilWord,
			final int order) {
		// Logs page, text and order run together, so page 1, text "rice" and order 2 prints
		// 1rice2.
		System.out.println(pageno+mutilWord+order);
		if (pageno == 1) {
			// Only first-page requests bump the counter. Load-more pages carry the current value
			// and are kept unless a new search has started since.
			asked++;
		}
		// Copied to a final local so that the thread reports the value current at request time,
		// not a later one.
		final int ask = asked;
		new Thread() {
			public void run() {
				String doPost = HttpUtils.doPost(
						MyUrl.getsTenant(),
						JsonHelper.postGetsTenant(pageno, 30, mutilWord, order,
								String.valueOf(AddressLocation.LON),
								String.valueOf(AddressLocation.LAT)));
				System.out.println("返回数据："+doPost);
				Message msg = new Message();
				msg.arg1 = 1;
				msg.arg2 = ask;
				msg.obj = doPost;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 点击监听
	 */

	public class MySearch_Click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each of the four tabs runs the same steps. It clears the list, highlights its own
			// label and underline while resetting the other three, sets order to its code and
			// requests page 1 with the trimmed search text.
			switch (v.getId()) {
			case R.id.one:
				list.clear();
				listviewAdapter.notifyDataSetChanged();
				one.setTextColor(getResources().getColor(R.color.main_color));
				two.setTextColor(getResources().getColor(R.color.black));
				three.setTextColor(getResources().getColor(R.color.black));
				four.setTextColor(getResources().getColor(R.color.black));
				one2.setBackgroundColor(getResources().getColor(R.color.main_color));
				two2.setBackgroundColor(getResources().getColor(R.color.white));
				three2.setBackgroundColor(getResources().getColor(R.color.white));
				four2.setBackgroundColor(getResources().getColor(R.color.white));
				order=0;
				page=1;
				GetImage(page, et_search_txt.getText().toString().trim(), order);
				break;
			case R.id.two:
				list.clear();
				listviewAdapter.notifyDataSetChanged();
				one.setTextColor(getResources().getColor(R.color.black));
				two.setTextColor(getResources().getColor(R.color.main_color));
				three.setTextColor(getResources().getColor(R.color.black));
				four.setTextColor(getResources().getColor(R.color.black));
				one2.setBackgroundColor(getResources().getColor(R.color.white));
				two2.setBackgroundColor(getResources().getColor(R.color.main_color));
				three2.setBackgroundColor(getResources().getColor(R.color.white));
				four2.setBackgroundColor(getResources().getColor(R.color.white));
				order=1;
				page=1;
				GetImage(page, et_search_txt.getText().toString().trim(), order);
				break;
			case R.id.three:
				list.clear();
				listviewAdapter.notifyDataSetChanged();
				one.setTextColor(getResources().getColor(R.color.black));
				two.setTextColor(getResources().getColor(R.color.black));
				three.setTextColor(getResources().getColor(R.color.main_color));
				four.setTextColor(getResources().getColor(R.color.black));
				one2.setBackgroundColor(getResources().getColor(R.color.white));
				two2.setBackgroundColor(getResources().getColor(R.color.white));
				three2.setBackgroundColor(getResources().getColor(R.color.main_color));
				four2.setBackgroundColor(getResources().getColor(R.color.white));
				order=2;
				page=1;
				GetImage(page, et_search_txt.getText().toString().trim(), order);
				break;
			case R.id.four:
				list.clear();
				listviewAdapter.notifyDataSetChanged();
				one.setTextColor(getResources().getColor(R.color.black));
				two.setTextColor(getResources().getColor(R.color.black));
				three.setTextColor(getResources().getColor(R.color.black));
				four.setTextColor(getResources().getColor(R.color.main_color));
				one2.setBackgroundColor(getResources().getColor(R.color.white));
				two2.setBackgroundColor(getResources().getColor(R.color.white));
				three2.setBackgroundColor(getResources().getColor(R.color.white));
				four2.setBackgroundColor(getResources().getColor(R.color.main_color));
				order=3;
				page=1;
				GetImage(page, et_search_txt.getText().toString().trim(), order);
				break;
			case R.id.tv_seach:
				// When the field held text, clearing it fires afterTextChanged. That sets the
				// label to 取消 and requests page 1 with empty text, and the following setText then
				// leaves the label reading 搜索.
				list.clear();
				et_search_txt.getText().clear();
				tv_search.setText("搜索");
				break;
			case R.id.img_search_left:
				finish();
				break;
			case R.id.seach_toTop:
				// Scrolls smoothly back to row 0. The button itself is hidden again by onScroll
				// once the first row is on screen.
				listView.smoothScrollToPosition(0);
				listviewAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 设置listview 加载更多，刷新的监听
	 */

	public class MyListviewListener implements XListView.IXListViewListener {

		@Override
		public void onRefresh() { // 更新
			// The work runs 2000 ms later on handler's thread. It clears the list, requests page 1
			// with the current text and order, reattaches the adapter and closes the refresh
			// header.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					list.clear();
					page = 1;
					GetImage(page, et_search_txt.getText().toString().trim(), order);
					listView.setAdapter(listviewAdapter);
					onLoad();
				}
			}, 2000);
		}

		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Asks for the following page with the same text and order. Its reply is
					// appended after the rows already shown, as long as no first-page request has
					// been made in the meantime.
					page++;
					GetImage(page, et_search_txt.getText().toString().trim(), order);
					listviewAdapter.notifyDataSetChanged();
					onLoad();
				}
			}, 2000);
		}
	}
}
