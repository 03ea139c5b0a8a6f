/*
 * Shows a paged list of integral records filtered by date. It uses the same layout and request URL
 * as Integral_GetScore but sends action code 2. initGetScore stores the dates, posts a JSON
 * request on a new thread and hands the reply to inithandler, which appends the items to list on
 * the main thread. Search, pull-to-refresh and onResume clear list and reload page 1, while
 * load-more raises no and repeats the stored dates.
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
import android.widget.Button;
import android.widget.TextView;

import com.cynonor.food.adapter.GetAndOutAdapter;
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

public class Integral_OutScore extends Activity {
	TextView tv_starttime, tv_endtime;
	GetAndOutAdapter adapter;
	XListView listview;
	Button btn_search;
	/**
	 * Page number sent with each request; each load-more adds one before asking.
	 */
	int no = 1;
	int size = 31;
	/**
	 * The adapter reads this list. Replies are appended to it, so callers clear it before asking
	 * for page 1.
	 */
	List<IntegralBean> list = new ArrayList<IntegralBean>();
	/** The dates of the list shown, which load-more and a return keep. */
	String starttime = "", endtime = "";

	public class MyListviewListener implements XListView.IXListViewListener {
		@Override
		public void onRefresh() {
			list.clear();
			no = 1;
			// Refresh sends empty dates and stores them, so a later load-more also sends empty
			// dates until a search sets new ones.
			initGetScore(no, size, "", 2, "", "");
			listview.setAdapter(adapter);
			// The indicators stop as soon as the request is started, not when its reply arrives.
			onLoad();

		}

		@Override
		public void onLoadMore() {
			no++;
			initGetScore(no, size, "", 2, starttime, endtime);
			adapter.notifyDataSetChanged();
			onLoad();
		}
	}

	// 结束下拉刷新
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}

	private Handler inithandler = new Handler() {
		// Runs on the thread that created the Handler, so list and the adapter are changed only
		// there.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				try {
					JsonArray array = DataJson.dataJsonArray(
							Integral_OutScore.this, msg.obj.toString());
					// An empty array adds nothing, and no placeholder is toggled here, so an empty
					// result just leaves the list blank.
					if (array.size() > 0) {
						for (JsonElement jsonElement : array) {
							IntegralBean backBean = new Gson().fromJson(
									jsonElement, IntegralBean.class);
							list.add(backBean);
						}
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
		Integral_OutScore.this.finish();
	}

	public void initGetScore(int no, int size, String key, int action, String starttime, String endtime) {
		// Stored before the request so that load-more and onResume repeat the same dates.
		this.starttime = starttime;
		this.endtime = endtime;
		PBean getWelfInfo = new PBean(no, size, key, action, starttime, endtime);
		// The request is serialised on the calling thread; only the network post runs on the new
		// thread.
		final String getWelfInfoJSONParams = new Gson().toJson(getWelfInfo);
		new Thread() {
			public void run() {
				String val = HttpUtils.doPost(MyUrl.getScoreOrOut(),
						getWelfInfoJSONParams);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = val;
				inithandler.sendMessage(msg);
			};
		}.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integral_get_out_score);
		TextView txttitle = (TextView) findViewById(R.id.txt_title);
		txttitle.setText("消费记录");
		tv_starttime = (TextView) findViewById(R.id.igos_startime);
		tv_endtime = (TextView) findViewById(R.id.igos_endtime);
		listview = (XListView) findViewById(R.id.igos_listview);
		btn_search = (Button) findViewById(R.id.igos_search);
		tv_starttime.setText(ChooseDateDialog.getStringDate());
		tv_endtime.setText(ChooseDateDialog.getStringDate());
		tv_starttime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_OutScore.this, tv_starttime, false);
			}
		});
		tv_endtime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_OutScore.this, tv_endtime, false);
			}
		});
		listview.setPullLoadEnable(true);
		// The adapter holds the same list that the handler fills, and it gets the same action code
		// 2 as the requests.
		adapter = new GetAndOutAdapter(this, list, 2);
		listview.setAdapter(adapter);
		MyListviewListener blistener = new MyListviewListener();
		listview.setXListViewListener(blistener);
		btn_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Search is the only call here that reads the dates from the two text views.
				list.clear();
				no = 1;
				initGetScore(no, size, "", 2, tv_starttime.getText().toString(),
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
		initGetScore(no, size, "", 2, starttime, endtime);
	}

}
