/*
 * Shows a paged list of sign-in records between two dates picked in text views. Every load goes
 * through initGetsSign, which stores the dates, posts page number, page size and dates as JSON on
 * a background thread, and hands the reply to inithandler on the main thread, where rows are
 * appended to list_sign and the adapter is told. The page counter no and list_sign are shared:
 * search, refresh and onResume clear the list and reset no to 1, while load-more only raises no so
 * new rows append.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonor.food.adapter.Integral_Sign_Adapter;
import com.cynonor.food.bean.PBean;
import com.cynonor.food.bean.SignBean;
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

/**
 * 签到历史
 * */
public class Integral_SignHistory extends Activity {

	TextView tv_starttime, tv_endtime; // 开始时间，结束时间 
	ImageView img_none;        //搜索不到记录时显示的图片
	LinearLayout layout, l_search; // 标题布局，搜索布局
	XListView listview;
	List<SignBean> list_sign = new ArrayList<SignBean>();
	Integral_Sign_Adapter adapter;
	/**
	 * no is the page asked for next, starting at 1; size is the rows per page sent with every
	 * request.
	 */
	int no = 1,size = 31;
	/** The dates of the list shown, which load-more and a return keep. */
	String starttime = "", endtime = "";

//入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.integral_login_and_sign_history);
		
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		TextView ils_time = (TextView) findViewById(R.id.ils_time);
		TextView ils_statue = (TextView) findViewById(R.id.ils_statue);

		tv_starttime = (TextView) findViewById(R.id.ils_startime);
		tv_endtime = (TextView) findViewById(R.id.ils_endtime);
		listview = (XListView) findViewById(R.id.ilsh_listview);
		l_search = (LinearLayout) findViewById(R.id.ils_linearlayout);
		img_none = (ImageView) findViewById(R.id.ilsh_nonehistory);
		layout = (LinearLayout) findViewById(R.id.l_ilsh_title);
		
		txt_title.setText("签到记录");
		ils_time.setText("签到时间");
		ils_statue.setText("签到状态");
		// Both date views start with the string ChooseDateDialog.getStringDate returns, and the
		// search reads the dates back from these views.
		tv_starttime.setText(ChooseDateDialog.getStringDate());
		tv_endtime.setText(ChooseDateDialog.getStringDate());

//选择开始时间
		tv_starttime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_SignHistory.this, tv_starttime,false);
			}
		});
//选择结束时间
		tv_endtime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ChooseDateDialog dateDialog = new ChooseDateDialog();
				dateDialog.ShowTime(Integral_SignHistory.this, tv_endtime,false);
			}
		});
		
		// Turns on pull-up load-more, which calls onLoadMore below.
		listview.setPullLoadEnable(true);
		adapter = new Integral_Sign_Adapter(this, list_sign);
		listview.setAdapter(adapter);
		MyListviewListener listener = new MyListviewListener();
		listview.setXListViewListener(listener);

//点击搜索
		l_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				list_sign.clear();
				no = 1;
				// The search takes its dates from the two views, so they become starttime and
				// endtime for later load-more pages and returns.
				initGetsSign(no, size, "",tv_starttime.getText().toString(),tv_endtime.getText().toString());
			}
		});
		
	}
	
	public class MyListviewListener implements XListView.IXListViewListener {
//刷新
		public void onRefresh() {
			list_sign.clear();
			no = 1;
			// Refresh sends empty dates, and since initGetsSign stores its arguments, later
			// load-more and onResume calls also go with empty dates until the next search.
			initGetsSign(no, size, "","","");
			listview.setAdapter(adapter);
			// The request runs on its own thread, so the indicators stop before the reply arrives;
			// the handler fills the list when it does.
			onLoad();
		}
//加载更多
		public void onLoadMore() {
			// The page is raised before the call and list_sign is not cleared, so page 2 rows
			// follow page 1.
			no++;
			initGetsSign(no, size, "", starttime, endtime);
			adapter.notifyDataSetChanged();
			onLoad();
		}
	}

	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}

	public void doFinish(View v) {
		finish();
	}
	
//请求 	网络线程
	public void initGetsSign(int no, int size,String MultiWord,String BeginTime,String EndTime) {
		// The dates are stored first so that load-more and onResume repeat the same range.
		starttime = BeginTime;
		endtime = EndTime;
		PBean pbean = new PBean(no, size, MultiWord, BeginTime, EndTime);
		final String pb = new Gson().toJson(pbean);
		new Thread() {
			public void run() {
				String str = HttpUtils.doPost(MyUrl.getsSignHistory(), pb);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = str;
				inithandler.sendMessage(msg);
			}
		}.start();
	}
	
	/**
	 * Created as a field on the main thread, so handleMessage runs there and may touch views and
	 * list_sign.
	 */
	private Handler inithandler = new Handler() {
//接收
		public void handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 1:
				str = msg.obj.toString();
				try {
					JsonArray jsonArray = DataJson.dataJsonArray(
							Integral_SignHistory.this, str);
					if (jsonArray.size() > 0) {
						for (JsonElement jsonElement : jsonArray) {
							SignBean bean = new Gson().fromJson(jsonElement,
									SignBean.class);
							list_sign.add(bean);
						}
					}
					// The check is on the whole list, not just this page; with rows, the title
					// layout is made visible and the image hidden.
					if (list_sign.size() <= 0) {
						img_none.setVisibility(View.VISIBLE);
					} else {
						layout.setVisibility(View.VISIBLE);
						img_none.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.e("ERROR", e.toString());
				}
				break;
			}
		};
	};

//进入时获取签到历史
	@Override
	protected void onResume() {
		super.onResume();
		// a return starts again from page 1, with the same dates
		list_sign.clear();
		// onResume also runs right after onCreate, so this gives the first load, with empty dates
		// at that point.
		no = 1;
		initGetsSign(no, size, "", starttime, endtime);
	}
}
