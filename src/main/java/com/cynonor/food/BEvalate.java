/*
 * Lists the comments for the store whose id is in BusinessDetail.id, page by page. onCreate shows
 * a loading dialog. InitThread fetches a page on a new thread. The handler then runs on the main
 * thread: it parses the reply, adds the beans to the list the adapter shares, and closes the
 * dialog. Resume and pull-down clear the list and reload page 1; pull-up requests the next page.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.adapter.BEvaListAdapter;
import com.cynonor.food.bean.BEvaBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ShowDialog;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class BEvalate extends Activity{
	//定义控件
	XListView  eva_list;
	BEvaListAdapter adapter;
	Dialog dialog;
    List<BEvaBean> list=new ArrayList<BEvaBean>();
	int pageNo=1;//当前页数
	int pageSize=30;//每页数量
	/**
	 * Stops both pull indicators and sets the refresh label to the "just now" text. It is called
	 * as soon as a request starts.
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
	                 switch (msg.arg1) {
	                 case 1:
	            // Any failure while parsing, such as a non-JSON reply, is caught, so the dialog is
	            // still closed and the list redrawn. Items added before the failure stay in the
	            // list.
	            try 
	            {
	            	 String str=msg.obj.toString();
	            	 JsonObject jsobject=new JsonParser().parse(str).getAsJsonObject();
					 int errorcode=jsobject.get("errorcode").getAsInt();//状态码
					 String errormsg=jsobject.get("errormsg").getAsString();
					 if(errorcode==0){
						 JsonArray data=jsobject.get("data").getAsJsonArray();
						 // Each page is appended to list. onRefresh and onResume clear it.
						 for (JsonElement je : data) {  
							    BEvaBean aeb=new Gson().fromJson(je, BEvaBean.class);
							    list.add(aeb);
	            	    }
					 }else{
						 Toast.makeText(BEvalate.this, errormsg, Toast.LENGTH_SHORT).show();
					 }
					 // closeDialog runs after every reply, so the dialog from onCreate is closed
					 // by the first one; later loads show no dialog.
					 ShowDialog.closeDialog(dialog);
				} catch (Exception e) {
					ShowDialog.closeDialog(dialog);
				}
	            adapter.notifyDataSetChanged();
	            break;
	            default:
	                break;
	            }
	  };
	  };
	/**
	 * All three values are copied into final parameters, so a later change to pageNo does not
	 * alter a request already running.
	 */
	public void InitThread(final int pageNo,final int pageSize,final int storeId) {
		new Thread(){
			@Override
			public void run() {
				String url=MyUrl.getalleva();
				String parm=JsonHelper.postAllEval(pageNo, pageSize, storeId);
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
		TextView view_title=(TextView) findViewById(R.id.txt_title)	;
		eva_list=(XListView) findViewById(R.id.bc_list);
		view_title.setText("评论");
		dialog=ShowDialog.showCustomDialog(this);
		eva_list.setPullLoadEnable(true);
	  MyListviewListener listviewListener = new MyListviewListener();
	  eva_list.setXListViewListener(listviewListener);			
	 adapter=new BEvaListAdapter(this, list);
	 eva_list.setAdapter(adapter);
	}
      @Override
      protected void onResume() {
       super.onResume();
       // Each resume starts again from page 1 on an empty list.
       list.clear();
       adapter.notifyDataSetChanged();
       pageNo=1;
       InitThread(pageNo, pageSize, BusinessDetail.id);
      }
	 public class MyListviewListener implements XListView.IXListViewListener {
		  //刷新
		@Override
		public void onRefresh() {
			list.clear();
			pageNo=1;
			InitThread(pageNo, pageSize, BusinessDetail.id);
			eva_list.setAdapter(adapter);
			onLoad();  
		}
		 //加载更多
		@Override
		public void onLoadMore() {
			// Example: the second pull-up after a refresh requests page 3, with pageSize 30, for
			// the same store.
			pageNo++;
			InitThread(pageNo, pageSize, BusinessDetail.id);
			adapter.notifyDataSetChanged(); 
			onLoad();
		}
	}
}
