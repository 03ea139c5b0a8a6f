/*
 * Shows a paged list of login records between a start and end date. InitThread stores the dates,
 * posts a JSON request on a new thread and passes the reply to inithandler. On the main thread,
 * inithandler appends the parsed items to list and updates the header row and the placeholder. A
 * tap on the search row, pull-to-refresh and onResume clear list and reload page 1, while
 * load-more raises no and repeats the stored dates. Unlike the two score screens, the request
 * carries no action code.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonor.food.adapter.Integral_LoginAdapter;
import com.cynonor.food.bean.IntegralBean;
import com.cynonor.food.bean.PBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.tools.DataJson;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class Integral_LoginHistory extends Activity {
	XListView listview;
	Integral_LoginAdapter adapter;
	TextView tv_starttime, tv_endtime;
	LinearLayout l_search, l_layout;
	/**
	 * Page number sent with each request; each load-more adds one before asking, so after page 1
	 * the next request sends no = 2.
	 */
	int no = 1;
	int size = 31;
	/** The dates of the list shown, which load-more and a return keep. */
	String start = "", end = "";
	ImageView img_none;// 搜索无历史
	/**
	 * The adapter reads this list. Replies are appended to it, so callers clear it before asking
	 * for page 1.
	 */
	List<IntegralBean> list = new ArrayList<IntegralBean>();

	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}

	public class MyListviewListener implements XListView.IXListViewListener {
		@Override
		public void onRefresh() {
			list.clear();
			no = 1;
			// Empty dates are stored by InitThread, so a load-more after a refresh also sends
			// empty dates.
			InitThread(no, size, "", "", "");
			listview.setAdapter(adapter);
			// The indicators stop as soon as the request is started, not when its reply arrives.
			onLoad();

		}

		@Override
		public void onLoadMore() {
			no++;
			InitThread(no, size, "", start, end);
			adapter.notifyDataSetChanged();
			onLoad();
		}
	}

	/**
	 * Refresh sends empty start and end strings; the search click passes the chosen dates, which
	 * load-more and resume keep.
	 */
	public void InitThread(int no, int size, String key, String starttime, String endtime) {
		// Stored before the request so that a later load-more or onResume sends the same range.
		start = starttime;
		end = endtime;
		PBean getWelfInfo = new PBean(no, size, key, starttime, endtime);
		// The request is serialised on the calling thread; only the network post runs on the new
		// thread.
		final String getWelfInfoJSONParams = new Gson().toJson(getWelfInfo);

		new Thread() {
			public void run() {
				Message msg = new Message();
				// The post runs off the main thread, and its reply travels to inithandler inside
				// the message.
				msg.obj = HttpUtils.doPost(MyUrl.getsLoginHistory(),
						getWelfInfoJSONParams);
				msg.what = 1;
				inithandler.sendMessage(msg);
			};
		}.start();
	}

	Handler inithandler = new Handler() {
		// Runs on the thread that created the Handler, so list and the views are changed only
		// there.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JsonArray array = DataJson.dataJsonArray(
							Integral_LoginHistory.this, msg.obj.toString());
					if (array.size() > 0) {
						for (JsonElement jsonElement : array) {
							IntegralBean backBean = new Gson().fromJson(
									jsonElement, IntegralBean.class);
							list.add(backBean);
						}
					}
					if (list.size() > 0) {
						// The header row is shown once list has items. The empty branch does not
						// hide it again, so it stays visible after a later search that finds
						// nothing.
						l_layout.setVisibility(View.VISIBLE);
						img_none.setVisibility(View.GONE);
					} else {
						// Checks the whole list, not just this page, so an empty later page keeps
						// the placeholder hidden.
						img_none.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					// A parse failure, or a null reply whose toString throws, is only logged, and
					// list keeps what it had.
					Log.e("ERROR", e.toString());
				}
				break;
			default:
				break;
			}
		};
	};

	public void doFinish(View v) {
		Integral_LoginHistory.this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integral_login_and_sign_history);

		TextView txttitle = (TextView) findViewById(R.id.txt_title);
		TextView txt_time = (TextView) findViewById(R.id.ils_time);
		TextView txt_statue = (TextView) findViewById(R.id.ils_statue);
		tv_starttime = (TextView) findViewById(R.id.ils_startime);
		tv_endtime = (TextView) findViewById(R.id.ils_endtime);
		l_search = (LinearLayout) findViewById(R.id.ils_linearlayout);

		listview = (XListView) findViewById(R.id.ilsh_listview);
		l_layout=(LinearLayout)findViewById(R.id.l_ilsh_title);
		img_none = (ImageView) findViewById(R.id.ilsh_nonehistory);
		listview.setPullLoadEnable(true);
		
		// The adapter holds the same list object that the handler fills.
		adapter = new Integral_LoginAdapter(this, list);
		listview.setAdapter(adapter);
		MyListviewListener blistener = new MyListviewListener();
		listview.setXListViewListener(blistener);

		txttitle.setText("登录记录");
		txt_time.setText("登录时间");
		txt_statue.setText("登录应用");
		tv_starttime.setText(ChooseDateDialog.getStringDate());
		tv_endtime.setText(ChooseDateDialog.getStringDate());

		tv_starttime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_LoginHistory.this, tv_starttime,
						false);
			}
		});
		tv_endtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_LoginHistory.this, tv_endtime,
						false);

			}
		});

		// The whole search row takes the click. This is the only call that reads the dates from
		// the text views.
		l_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				list.clear();
				no = 1;
				InitThread(no, size, "", tv_starttime.getText().toString(),
						tv_endtime.getText().toString());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// a return starts again from page 1, with the same dates
		list.clear();
		// onResume also runs right after onCreate, so the first load sends the empty starting
		// dates, not the dates shown in the views.
		no = 1;
		InitThread(no, size, "", start, end);
	}
}
