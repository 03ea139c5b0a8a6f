/*
 * Shows the user's evaluations as a paged pull-to-refresh list. InitThread sends the page request
 * on a new thread and passes the raw reply to handler, which runs on the main thread. There Gson
 * parses the items and adds them to list, the same list object the adapter was built on, so
 * notifyDataSetChanged is enough to redraw. onResume and a pull-down clear list and ask for page
 * 1; a pull-up raises pageNo and asks for the next page. The ticket in User.ticket goes into the
 * request URL.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.adapter.AllevaListAdapter;
import com.cynonor.food.bean.AllEvaluateBean;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluate extends Activity{
	//定义控件
	TextView view_title;
	XListView  eva_list;
	AllevaListAdapter adapter;
	List<AllEvaluateBean> list=new ArrayList<AllEvaluateBean>();
	/**
	 * pageNo is the last page requested; onLoadMore raises it before the reply arrives.
	 */
	int pageNo=1;//当前页数
	int pageSize=30;//每页数量
	ImageView gotop;
	ImageView img_none;
	/**
	 * Ends both pull indicators and sets the refresh label to the "just now" text. The listeners
	 * call it right after starting a request, not when the reply comes back.
	 */
	private void onLoad() {
		eva_list.stopRefresh();
		eva_list.stopLoadMore();
		eva_list.setRefreshTime("刚刚");
	}
	  Handler handler = new Handler()
	  {
		  @Override
		  public void handleMessage(Message msg) {
	                 // Only arg1 1 is ever sent. The reply must be a JSON object with errorcode
	                 // and errormsg, plus a data array when errorcode is 0.
	                 switch (msg.arg1) {
	                 case 1:
	            {
	            	 String str=msg.obj.toString();
	            	 JsonObject jsobject=new JsonParser().parse(str).getAsJsonObject();
					 int errorcode=jsobject.get("errorcode").getAsInt();//状态码
					 String errormsg=jsobject.get("errormsg").getAsString();
					 if(errorcode==0){
						 JsonArray data=jsobject.get("data").getAsJsonArray();
						 // Items are appended to list. onRefresh and onResume clear it.
						 for (JsonElement je : data) {  
							    Log.d("TAG", je.toString());  
							    AllEvaluateBean aeb=new Gson().fromJson(je, AllEvaluateBean.class);
							    list.add(aeb);
	            	    }
						 // The check covers the whole list, not just this page, so an empty later
						 // page keeps the placeholder hidden once earlier pages gave items.
						 if(list.size()>0){
							 img_none.setVisibility(View.GONE);
						 }else{
							 img_none.setVisibility(View.VISIBLE);
						 }
						 
					 }else{
						 Toast.makeText(AllEvaluate.this, errormsg, Toast.LENGTH_SHORT).show();
					 }
	            adapter.notifyDataSetChanged();
	            break;
	            }
	            default:
	                break;
	            }
	  };
	  };
	/**
	 * The pageNo parameter hides the field, so the page requested is whatever the caller passes;
	 * pageSize (30) is read from the field.
	 */
	public void InitThread(final int pageNo) {
		new Thread(){
			@Override
			public void run() {
				String url=MyUrl.getalleva(User.ticket);
				String parm= JsonHelper.postAllOrder(pageNo, pageSize,null);
				String result=HttpUtils.doPost(url, parm);
				System.out.println("数据："+result);
				Message msg=new Message();
        		msg.obj=result;
        		msg.arg1=1;
 				handler.sendMessage(msg);
			}
		}.start();
		}
	public void doFinish(View view) {
		finish();
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xlistview);
		view_title=(TextView) findViewById(R.id.txt_title)	;
		view_title.setText("我的评价");
		gotop=(ImageView) findViewById(R.id.goTop);
		eva_list=(XListView) findViewById(R.id.bc_list);
		img_none=(ImageView) findViewById(R.id.none);
		eva_list.setPullLoadEnable(true);
	  MyListviewListener listviewListener = new MyListviewListener();
	  eva_list.setXListViewListener(listviewListener);			
	  adapter=new AllevaListAdapter(this, list);
	  eva_list.setAdapter(adapter);
	  eva_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The clicked position is lowered by one before it indexes list, so position 1
				// prints the first item's content.
				System.out.println(list.get(position-1).getContent());
				
			}
		});
	  //控制置顶按钮的显示
	  eva_list.setOnScrollListener(new AbsListView.OnScrollListener()
	  {
	    @Override
	    public void onScrollStateChanged(AbsListView view, int scrollState)
	    {
	    }
	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	    {
	      // Example: with 8 rows on screen, the top button appears once row 8 or later is the
	      // first visible row, which is about one screen of scrolling.
	      if (firstVisibleItem >= visibleItemCount)
	      {
	    	  gotop.setVisibility(View.VISIBLE);
	      }
	      else
	      {
	      	  gotop.setVisibility(View.GONE);
	      }
	    }
	  });
	  gotop.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			eva_list.smoothScrollToPosition(0);
			adapter.notifyDataSetChanged();
		}     
	  });
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	  @Override
	  protected void onResume() {
	   super.onResume();
	   // Page 1 is requested on an empty list each time this screen becomes visible again.
	   list.clear();
	   adapter.notifyDataSetChanged();
	   pageNo=1;
	   InitThread(1);
	  }
	 public class MyListviewListener implements XListView.IXListViewListener {
		  //刷新
		@Override
		public void onRefresh() {
			list.clear();
			pageNo=1;
			InitThread(1);
			eva_list.setAdapter(adapter);
			onLoad();  
		}
		 //加载更多
		@Override
		public void onLoadMore() {
			// Example: after page 1 (items 1 to 30), the first pull-up requests page 2, and its
			// items are added after the first 30.
			pageNo++;
			InitThread(pageNo);
			adapter.notifyDataSetChanged(); 
			onLoad();
		}
	}
}
