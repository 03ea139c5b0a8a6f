/*
 * Lists gift exchange records, split into received and unclaimed by two radio buttons, with a
 * keyword search and paging. Every load goes through initThread, which stores the search word,
 * posts page, page size, word and the isreceive flag as JSON on a background thread, and passes
 * the reply to inithandler on the main thread to append rows to list. Switching tab, searching,
 * refreshing and onResume clear the list and reset no to 1; load-more only raises no. Tapping a
 * row opens the detail screen for received items or the address form for unclaimed ones, passing
 * the item id.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynonor.food.adapter.ExChangeHistoryAdapter;
import com.cynonor.food.bean.IntegralBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.DataJson;
import com.cynonor.food.widget.ClearEditText;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录 1.已领取 2.未领取 点击item 如果是已领取 显示详情 如果是未领取 领取 填写地址和手机啊
 */
public class Integral_exchangeHistory extends Activity {

	ClearEditText edt_txt; // 搜索框
	Button btn_search; // 搜索按钮
	RadioGroup group; // 单选配置器
	RadioButton rb_already; // 已领取
	RadioButton rb_unclaimed;// 未领取
	ImageView img_none; // 空数据显示的图片
	XListView listview; // 数据列表

	int no = 1, size = 30;  //页码 和每页条数
	List<IntegralBean> list = new ArrayList<IntegralBean>();
	ExChangeHistoryAdapter adapter;
	boolean isreceive = true; // true 已领取 false 未领取
	/** The search word of the list shown, which load-more and a return keep. */
	String word = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integral_exchange);

		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("兑换记录");
		edt_txt = (ClearEditText) findViewById(R.id.ie_edittext);
		btn_search = (Button) findViewById(R.id.ie_search);
		group = (RadioGroup) findViewById(R.id.ie_group);
		rb_already = (RadioButton) findViewById(R.id.ie_already);
		rb_unclaimed = (RadioButton) findViewById(R.id.ie_Unclaimed);
		img_none = (ImageView) findViewById(R.id.ie_nonehistory);
		listview = (XListView) findViewById(R.id.ie_listview);
		adapter = new ExChangeHistoryAdapter(this, list);
		
	

		listview.setPullLoadEnable(true);
		MyListviewListener listener = new MyListviewListener();
		listview.setXListViewListener(listener);
		listview.setAdapter(adapter);
		
//查看item 详情
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// isreceive is the tab now shown, so what a tap opens follows the last tab switch.
				if (isreceive) {
					Intent intent = new Intent(Integral_exchangeHistory.this,
							Integral_Exchangedetaile.class);
					Bundle bundle = new Bundle();
					// position - 1 turns the list row into an index in list, with the first row
					// not counted as an item.
					bundle.putString("id", list.get(position - 1).getId());// 已领取，点进去看详情
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Integral_exchangeHistory.this,
							Integral_address.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", list.get(position - 1).getId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		
//点击切换类别
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each branch clears the search box and sends an empty word, so word also goes
				// back to empty with the tab change.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				if (rb_already.getId() == radioButtonId) {// 已领取
					edt_txt.setText("");
					rb_already.setTextColor(getResources().getColor(R.color.main_color));
					rb_unclaimed.setTextColor(getResources().getColor(R.color.black));
					list.clear();
					no = 1;
					isreceive = true;
					initThread(no, size, "", "", isreceive, "");
				} else if (rb_unclaimed.getId() == radioButtonId) {
					edt_txt.setText("");
					rb_already.setTextColor(getResources().getColor(
							R.color.black));
					rb_unclaimed.setTextColor(getResources().getColor(
							R.color.main_color));
					list.clear();
					no = 1;
					isreceive = false;
					initThread(no, size, "", "", isreceive, "");
				}
			}
		});
//点击搜索
		btn_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				list.clear();
				no = 1;
				// The typed text becomes word through initThread, so later load-more pages and
				// returns keep this search.
				initThread(no, size, edt_txt.getText().toString(), "",
						isreceive, "");
			}
		});
	}

	private class Postbean {
		private int pageNo; // 页码
		private int pageSize; // 每页显示的信息条数 (Integer 类型 )
		/**
		 * Gson uses these field names as JSON keys, spelling included, so they must match what the
		 * server reads.
		 */
		private String MutliWord; // 多关键字（手机号码）
		private String MobilePhone;
		private boolean IsReceive; // true 已领取 false 未领取
		private String No; // 兑换号

		public Postbean(int pageNo, int pageSize, String MutliWord,
				String MobilePhone, boolean IsReceive, String No) {
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			this.MutliWord = MutliWord;
			this.MobilePhone = MobilePhone;
			this.IsReceive = IsReceive;
			this.No = No;
		}
	}

//网络线程 上送
	private void initThread(int no, int size, String MutliWord,
			String MobilePhone, boolean IsReceive, String No) {
		// Stored before the request so onLoadMore and onResume repeat the same word.
		word = MutliWord;
		Postbean bean = new Postbean(no, size, MutliWord, MobilePhone,
				IsReceive, No);
		final String json = new Gson().toJson(bean);
		new Thread() {
			public void run() {
				String str = HttpUtils.doPost(MyUrl.getexChangeGiftHistory(),
						json);
				Message msg = new Message();
				msg.obj = str;
				msg.what = 1;
				inithandler.sendMessage(msg);
			}
		}.start();
	}

//接收
	Handler inithandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String str = msg.obj.toString();
				JsonArray jsonArray = DataJson
						.dataJsonArray(Integral_exchangeHistory.this, str);
				// Each element becomes an IntegralBean and is appended, so a later page lands
				// after the earlier ones.
				for (JsonElement jsonElement : jsonArray) {
					IntegralBean bean = new GsonBuilder().serializeNulls()
							.create()
							.fromJson(jsonElement, IntegralBean.class);
					list.add(bean);
				}

				// The empty image shows only when the whole list, not just this page, has no rows.
				if (list.size() <= 0) {
					img_none.setVisibility(View.VISIBLE);
				} else {
					img_none.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		};
	};

//刷新和加载更多
	public class MyListviewListener implements XListView.IXListViewListener {
		public void onRefresh() {
			list.clear();
			no = 1;
			// Refresh sends an empty word, which replaces word for later load-more pages, but
			// keeps the current tab.
			initThread(no, size, "", "", isreceive, "");
			listview.setAdapter(adapter);
			onLoad();
		}

		public void onLoadMore() {
			no++;
			// The page is raised first; word and isreceive keep the last search and tab.
			initThread(no, size, word, "", isreceive, "");
			adapter.notifyDataSetChanged();
			// The request runs on its own thread, so the indicators stop before the reply arrives.
			onLoad();
		}
	}

//刷新重置
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}

	public void doFinish(View v) {
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This also gives the first load after onCreate. A return starts again from page 1.
		list.clear();
		no = 1;
		// On the first call word is still empty and isreceive is true, so the received tab loads
		// unfiltered.
		initThread(no, size, word, "", isreceive, "");
	}
}
