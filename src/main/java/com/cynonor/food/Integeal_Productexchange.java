/*
 * Lists exchangeable gifts page by page with a countdown for each item, and opens the detail
 * screen for a tapped gift. initGetsProduct turns page number, page size and search text into
 * PBean JSON and posts it on a worker thread. gethandler then appends the parsed items to the list
 * that TimeListAdapter shows, stamping each item with the server's datetime. Refresh, search and
 * onResume clear the list and restart at page 1, while load-more moves to the next page with the
 * same search. startCountDown creates the countdown task, and onPause, onDestroy, a back press and
 * doFinish cancel it.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.adapter.CountDownTask;
import com.cynonor.food.adapter.TimeListAdapter;
import com.cynonor.food.bean.PBean;
import com.cynonor.food.bean.ProductBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.tools.DataJson;
import com.cynonor.food.tools.ShowDialog;
import com.cynonor.food.widget.XListView;
import com.cynonor.food.widget.XListView.IXListViewListener;
import com.cynonor.food.widget.XListView.OnXScrollListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Integeal_Productexchange extends Activity {
	private XListView listView;
	private ImageView pc_toTop;
	/**
	 * The same object given to TimeListAdapter; it is only cleared and appended to, never
	 * reassigned.
	 */
	private List<ProductBean> list = new ArrayList<ProductBean>();
	private Dialog loading_doalog;
	private LinearLayout l_title;
	/**
	 * Reset to 1 whenever the list is cleared; pagesize 31 is sent unchanged with every request.
	 */
	int pageno = 1;
	int pagesize =31;
	private TimeListAdapter myCountAdapter;
	private long time_Current;
	private Button pc_search;
	private EditText edt_seach;
	private CountDownTask mCountDownTask ;
	/** The search of the list shown, which load-more and a return keep. */
	private String search = "";
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	public class ViewHolder {
		private TextView tv_day;
		private TextView tv_hour;
		private TextView tv_minute;
		private TextView tv_second;
		private TextView tv_name;
		private TextView tv_view;
		private TextView tv_count;
		private TextView tv_integral;
		private TextView pi_exchange;
		private TextView tv_isstart;
		private NetworkImageView product_img;
		private LinearLayout l_timecount;
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void doFinish(View v) {
		finish();
		cancelCountDown(); 
	}
	/**
	 * Each call opens a new loading dialog and records search, so later load-more pages keep the
	 * same filter; the JSON body is built on the calling thread and captured as final for the
	 * worker.
	 */
	public void initGetsProduct(int pageno, int pagesize,String search) {
		this.search = search;
		loading_doalog = ShowDialog.showCustomDialog(this);
		PBean pBean = new PBean(pageno, pagesize, search);
		Gson gson = new Gson();
		final String jsonStr = gson.toJson(pBean);
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.obj = HttpUtils.doPost(MyUrl.getsProduct(),
						jsonStr);
				msg.what = 1;
				gethandler.sendMessage(msg);
			}
		}.start();
	}

	public class MyListviewListener implements IXListViewListener {

		/**
		 * Clearing first makes the reply's items the whole list; onLoad stops the pull indicator
		 * at once, before the reply arrives.
		 */
		public void onRefresh() {
			list.clear();
			pageno=1;
			initGetsProduct(pageno, pagesize,"");
			listView.setAdapter(myCountAdapter);
			onLoad();
		}

		public void onLoadMore() {
			// pageno advances before the request, so a load-more after page 1 asks for page 2; the
			// new rows are appended later by gethandler, so the notify call below runs before they
			// exist.
			pageno++;
			initGetsProduct(pageno, pagesize,search);
			myCountAdapter.notifyDataSetChanged();
			onLoad();
		}
	}

	/**
	 * Ends both the refresh and load-more indicators and stamps the refresh-time label.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	protected void onDestroy() {
		cancelCountDown();
		super.onDestroy();
	}

	Handler gethandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Closed before parsing, so a bad reply cannot leave the dialog open.
					ShowDialog.closeDialog(loading_doalog);
					
					// The reply is read twice: DataJson takes the data array, and a second parse
					// reads the top-level datetime string.
					JsonArray data = DataJson.dataJsonArray(
							Integeal_Productexchange.this, msg.obj.toString());
					JsonParser parser = new JsonParser();
					JsonObject obj = parser.parse(msg.obj.toString())
							.getAsJsonObject();
					String dateTime = obj.get("datetime").getAsString();
					for(JsonElement o: data) {
					      Gson gson = new Gson();
					      ProductBean prodt =  gson.fromJson(o, ProductBean.class);
					      // Every item of this reply gets the same server time in milliseconds
					      // from getlongTime2, giving all rows one reference time.
					      prodt.setSystemTime(ChooseDateDialog.getlongTime2(dateTime));
					      list.add(prodt);
					    }				

					
					time_Current = ChooseDateDialog.getlongTime2(dateTime);
					// list.size counts every page loaded so far, not only this reply; when it is
					// empty the l_title layout is hidden, otherwise a new countdown task is
					// attached.
					if (list.size() > 0) {
						startCountDown();
					} else {
						l_title.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		};
	};
	/**
	 * Detaches the task from the adapter, then cancels it; mCountDownTask is first created by
	 * startCountDown in onResume.
	 */
	private void cancelCountDown() { 
		myCountAdapter.setCountDownTask(null); 
	        mCountDownTask.cancel(); 
	} 
	
	 /**
	  * Each call creates a fresh task and hands it to the adapter; onResume and every non-empty
	  * reply call it.
	  */
	 private void startCountDown(){ 
		  
	        mCountDownTask = CountDownTask.create(); 
	        myCountAdapter.setCountDownTask(mCountDownTask); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.productexchange);
		((TextView) findViewById(R.id.txt_title)).setText("兑换礼品");
		listView = (XListView) findViewById(R.id.product_list);
		pc_toTop = (ImageView)findViewById(R.id.pc_toTop);
		l_title = (LinearLayout) findViewById(R.id.l_pc_title);
		pc_search = (Button)findViewById(R.id.pc_search);
		edt_seach = (EditText)findViewById(R.id.edt_seach);
		listView.setPullLoadEnable(true);
		MyListviewListener listener = new MyListviewListener();
		listView.setXListViewListener(listener);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				final Intent intent = new Intent(Integeal_Productexchange.this,
 						Integeal_ProductDetail.class);
				Bundle bundle = new Bundle();
				// the list view has a header row, so positions are offset by one
				bundle.putString("id", list.get(position-1).getId());
				intent.putExtras(bundle);
			    startActivity(intent);
			}
		});
		listView.setOnScrollListener(new OnXScrollListener() {
			
			@Override
			public void onXScrolling(View view) {
				
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button shows once the first visible row index reaches the number
				// of visible rows; e.g. with 8 rows on screen it appears from row 8.
				if(firstVisibleItem>=visibleItemCount){
					pc_toTop.setVisibility(View.VISIBLE);
				}else{
					pc_toTop.setVisibility(View.GONE);
				}
			}
		});
		
		pc_toTop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listView.smoothScrollToPosition(0);
				myCountAdapter.notifyDataSetChanged();
			}
		});
		 // Built once on the shared list and set before any data arrives; later replies only add
		 // to that list.
		 myCountAdapter = new TimeListAdapter(this, list);
			listView.setAdapter(myCountAdapter);
			pc_search.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Refresh sends an empty search; load-more and a return keep this one.
					list.clear();
					pageno = 1;
					initGetsProduct(pageno, pagesize,edt_seach.getText().toString());
				}
			});

	}
	
	@Override 
	protected void onPause() { 
	  
	        super.onPause(); 
	        cancelCountDown(); 
	} 
	
	@Override 
	protected void onResume() { 
	    
	        super.onResume(); 
	        // Each return to the screen reloads from page 1 with the remembered search, so pages
	        // added by load-more are dropped.
	        list.clear();
			pageno=1;
	        initGetsProduct(pageno, pagesize,search);
	        // Runs even before the reply arrives, pairing with the cancel in onPause.
	        startCountDown();
	} 
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	  
	        // Only the key-down event of back cancels the countdown; passing on to super keeps the
	        // default back handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { 
	    cancelCountDown(); 
	        } 
	        return super.onKeyDown(keyCode, event); 
	}
}
