/*
 * Fills status texts and a details button only for the history items still waiting: table bookings
 * under review and product orders awaiting payment. It reuses HistoryAdapter's history_items
 * layout and inflates a new row on every getView call. The button opens ShowBooktable with the
 * booking id or Orderdetail with the order id. Items with any other combination of type and status
 * keep the layout's default texts, with only the tenant name, title and time filled in.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.Orderdetail;
import com.cynonor.food.R;
import com.cynonor.food.ShowBooktable;
import com.cynonor.food.bean.HistoryItems;
import com.cynonor.food.tools.ChooseDateDialog;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	private Activity activity;
	private LayoutInflater inflater;
	private List<HistoryItems> shopItems;
	public OrderListAdapter(Activity activity, List<HistoryItems> shopItems) {
		this.activity = activity;
		this.shopItems = shopItems;
	}

	@Override
	public int getCount() {
		return shopItems.size();
	}

	@Override
	public Object getItem(int location) {
		return shopItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is built on every call, so state set for one item is never left on another
		// item's row.
		if (shopItems != null && shopItems.size() > 0)
			convertView = inflater.inflate(R.layout.history_items, null);

		
		ImageView imgFood = (ImageView) convertView.findViewById(R.id.img_his_food);
		TextView foodName = (TextView) convertView.findViewById(R.id.tv_hisname);
		TextView HotelName = (TextView) convertView.findViewById(R.id.tv_histitle);
		TextView status=(TextView)convertView.findViewById(R.id.tv_hisstatus);
		TextView time=(TextView) convertView.findViewById(R.id.tv_hisTime);
		// Here show holds R.id.statue and show2 holds R.id.or, the reverse of HistoryAdapter, so
		// the label text goes through show2.
		TextView show=(TextView)convertView.findViewById(R.id.statue);
		TextView show2=(TextView) convertView.findViewById(R.id.or);
		TextView state=(TextView)convertView.findViewById(R.id.money);
		TextView evaluate=(TextView)convertView.findViewById(R.id.tv_his_evaluateOrPay);
		
		final HistoryItems obj = shopItems.get(position);
		final int T=obj.getType();//0:product, 1:table
		final int S=obj.getStatus();
		HotelName.setText(obj.getTenantName());
		//订桌&&待审核
		if(T==1&&S==1){
			imgFood.setImageResource(R.drawable.ico_histable);
			convertView.setVisibility(View.VISIBLE);
			show2.setText("下单状态：");
			status.setText("未下单");
			//订桌状态是待审核
			show.setText("待审核");
			//金额为空
			state.setVisibility(View.INVISIBLE);
			//按钮显示为详情
			evaluate.setText("详情");
			
			evaluate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// Bookings pass the id of the captured item under the key data, while orders
					// below use the key Id.
					bundle.putString("data", obj.getId());
					intent.putExtras(bundle);
					intent.setClass(activity, ShowBooktable.class);
					activity.startActivity(intent);
				}
			});
		}else if (T==0&&S==0) {
			imgFood.setImageResource(R.drawable.ico_hisorder);
			show2.setText("评价状态：");
			status.setText("未评价");
			show.setText("待支付");
			//金额为空
			state.setVisibility(View.INVISIBLE);
			//按钮显示为详情
			evaluate.setText("详情");
			
			evaluate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// The order id is read from the list by position when the button is clicked.
					bundle.putString("Id", shopItems.get(position).getId());
					intent.putExtras(bundle);
					intent.setClass(activity, Orderdetail.class);
					activity.startActivity(intent);
				}
			});
		}
        
        // The title and formatted creation time are set for every item, including those no branch
        // above matched. For those items the money view stays visible and the button has no
        // listener.
        foodName.setText(obj.getTitle());
		time.setText(""+ChooseDateDialog.getTime(obj.getCreateTime()));
		
		if (imageLoader == null)
			imageLoader = AppController.getInstance()
					.getImageLoader();
		return convertView;
	}
}
