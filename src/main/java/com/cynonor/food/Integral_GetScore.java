/*
 * Shows a paged list of integral records filtered by a start and end date, and sends action code 1
 * with every request. Each load goes through initGetScore, which stores the dates, posts a JSON
 * request on a new thread and hands the reply to inithandler on the main thread. The handler
 * appends the parsed items to list, which the adapter displays. Search, pull-to-refresh and
 * onResume clear list and restart at page 1, while load-more raises no and reuses the stored
 * dates.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Integral_GetScore extends Activity {
	XListView listview;
	GetAndOutAdapter adapter;
	TextView tv_starttime, tv_endtime;
	LinearLayout l_alllayout;
	Button btn_search;
	ImageView img_none;// 搜索无历史
	/**
	 * Page number sent with each request; it starts at 1 and each load-more adds one, so after
	 * pages 1 and 2 the next request sends no = 3.
	 */
	int no = 1;
	int size = 31;
	/**
	 * The adapter reads this list. Replies are appended to it, so callers must clear it before
	 * asking for page 1.
	 */
	List<IntegralBean> list = new ArrayList<IntegralBean>();
	/** The dates of the list shown, which load-more and a return keep. */
	String starttime = "", endtime = "";

	public class MyListviewListener implements
			XListView.IXListViewListener {
		@Override
		public void onRefresh() {
			// Refresh sends empty dates, and initGetScore stores them, so a later load-more also
			// sends empty dates until a search sets new ones.
			list.clear();
			no = 1;
			initGetScore(no, size, "", 1, "", "");
			listview.setAdapter(adapter);
			// The indicators stop as soon as the request is started, not when its reply arrives.
			onLoad();

		}

		@Override
		public void onLoadMore() {
			no++;
			initGetScore(no, size, "", 1, starttime, endtime);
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
		// Runs on the thread that created the Handler, so list and the views are changed only
		// there.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JsonArray array = DataJson.dataJsonArray(
							Integral_GetScore.this, msg.obj.toString());
					if (array.size() > 0) {
						for (JsonElement jsonElement : array) {
							IntegralBean backBean = new Gson().fromJson(
									jsonElement, IntegralBean.class);
							list.add(backBean);
						}
					}
					// Checks the whole list, not just this page, so an empty later page keeps the
					// placeholder hidden.
					if (list.size() > 0) {
						img_none.setVisibility(View.GONE);
					} else {
						img_none.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.e("ERROR", e.toString());
				}
				break;
			default:
				break;
			}
		};
	};

	public void doFinish(View v) {
		Integral_GetScore.this.finish();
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
				// inithandler acts only on what = 1.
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
		txttitle.setText("积分记录");
		tv_starttime = (TextView) findViewById(R.id.igos_startime);
		tv_endtime = (TextView) findViewById(R.id.igos_endtime);
		btn_search = (Button) findViewById(R.id.igos_search);
		listview = (XListView) findViewById(R.id.igos_listview);
		l_alllayout = (LinearLayout) findViewById(R.id.igos_layout);
		img_none = (ImageView) findViewById(R.id.igos_nonehistory);
		tv_starttime.setText(ChooseDateDialog.getStringDate());
		tv_endtime.setText(ChooseDateDialog.getStringDate());
		tv_starttime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_GetScore.this, tv_starttime, false);
			}
		});
		tv_endtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_GetScore.this, tv_endtime, false);
			}
		});
		listview.setPullLoadEnable(true);
		// The adapter holds the same list object that the handler fills, and it gets the same
		// action code 1 as the requests.
		adapter = new GetAndOutAdapter(this, list, 1);
		listview.setAdapter(adapter);

		MyListviewListener blistener = new MyListviewListener();
		listview.setXListViewListener(blistener);
		btn_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Search is the only call here that reads the dates from the two text views.
				list.clear();
				no = 1;
				initGetScore(no, size, "", 1, tv_starttime.getText().toString(),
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
		initGetScore(no, size, "", 1, starttime, endtime);
	}

}
