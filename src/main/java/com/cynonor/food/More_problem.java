/*
 * Shows a paged list of common-problem help documents and opens the tapped one in Problem_detail.
 * InitThread posts a page request on a background thread and passes the raw reply to handler. The
 * handler parses the reply on the main thread, appends the beans to list and refreshes adapter.
 * Pull-to-refresh resets pageNo to 1 and empties list, while load-more increments pageNo, so
 * between refreshes list only grows by appended pages. The same list object is shared by this
 * activity and adapter.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonor.food.adapter.MoreProblemListAdapter;
import com.cynonor.food.bean.More_problem_bean;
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

public class More_problem extends Activity{
	XListView listView;
	MoreProblemListAdapter adapter;
	List<More_problem_bean> list = new ArrayList<More_problem_bean>();
	int pageNo = 1;
	int pageSize =30 ;
	ImageView img_problem_left;
	TextView title;
	/**
	 * Bound to the main thread's looper, so parsing and adapter updates run there. Only a reply
	 * with errorcode 0 adds rows, but the adapter is refreshed in every case, including after a
	 * JSONException.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				JSONObject object2 = new JSONObject(msg.obj.toString());
				int errorcode = object2.getInt("errorcode");
				if (errorcode == 0) {
					String string2 = object2.getString("data");
					JsonParser jsonParser = new JsonParser();
					JsonArray documents = jsonParser.parse(string2) .getAsJsonArray();
					// Each array element becomes one bean, appended after the rows of earlier
					// pages.
					for(JsonElement document:documents){
				        //使用GSON，直接转成Bean对象
						More_problem_bean bean2 = new Gson().fromJson(document, More_problem_bean.class);
			            System.out.println("object:"+bean2);
			            list.add(bean2);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			adapter.notifyDataSetChanged();
		};
	};
	
	/**
	 * pageno is captured for each call, so changing pageNo later does not alter a request already
	 * started. pageSize is read when the thread runs.
	 */
	public void InitThread(final int pageno){
		new Thread(){
			@Override
			public void run() {
				String url = MyUrl.GetHelpDocument(User.ticket);
				String data = JsonHelper.postHelpDocument(pageno, pageSize, "CataLog_CommonProblem");
				String str = HttpUtils.doPost(url, data);
				Message msg = new Message();
				msg.obj = str;
				handler.sendMessage(msg);
			};
		}.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.more_problem);
		
		title = (TextView)findViewById(R.id.txt_title);
		title.setText("常见问题");
		
		listView = (XListView)findViewById(R.id.more_problem_list);
		img_problem_left = (ImageView)findViewById(R.id.img_problem_left);
		// The request starts before adapter exists. Its reply is handled by the main-thread
		// handler only after onCreate returns, and adapter is assigned by then.
		InitThread(pageNo);
		listView.setPullLoadEnable(true);
		MyListviewListener listener = new MyListviewListener();
		listView.setXListViewListener(listener);
		adapter = new MoreProblemListAdapter(More_problem.this, list);
		listView.setAdapter(adapter);
		
		img_problem_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) { 
				Bundle data = new Bundle();
				// position is shifted down by one before indexing list, so tapped position 1 reads
				// list element 0.
				String content = list.get(position-1).getContent();
				Intent intent = new Intent();
				data.putString("content", content);
				data.putString("title", list.get(position-1).getTitle());
				intent.putExtras(data);
				intent.setClass(More_problem.this, Problem_detail.class);
				startActivity(intent);
			}
		});
	}

	public class MyListviewListener implements XListView.IXListViewListener {
		@Override
		public void onLoadMore() {
			// The page number advances before the request, so a second page is asked for as pageNo
			// 2 with 30 rows per page.
			pageNo++;
			InitThread(pageNo);
			adapter.notifyDataSetChanged();
			// The loading indicators stop straight away, not when the reply arrives.
			onLoad();
		}

		@Override
		public void onRefresh() {
			// Clearing before the request keeps the new page 1 from being appended to the old
			// rows.
			list.clear(); 
			pageNo=1;
			InitThread(pageNo);
			listView.setAdapter(adapter);
			onLoad();
		}
	}
	
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
}
