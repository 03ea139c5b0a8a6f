/*
 * Renders a mixed history of table bookings and product orders in one list. For each item, the
 * type, status and the ordered or commented flags pick an icon, the status labels and the text of
 * a details button. Every getView call inflates a new history_items row and fills it. Clicking the
 * button opens ShowBooktable for a booking or Orderdetail for an order, with the item id in the
 * extras. Tenant name, title and formatted creation time are set for every item, whatever its
 * type.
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

public class HistoryAdapter extends BaseAdapter {
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	private Activity activity;
	private LayoutInflater inflater;
	private List<HistoryItems> shopItems;
	public HistoryAdapter(Activity activity, List<HistoryItems> shopItems) {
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
		// Rows are inflated anew on every call, so a visibility change made for one item, such as
		// hiding the button, never reaches another row.
		if (shopItems != null && shopItems.size() > 0)
			convertView = inflater.inflate(R.layout.history_items, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance()
					.getImageLoader();
		ImageView imgFood = (ImageView) convertView.findViewById(R.id.img_his_food);
		TextView foodName = (TextView) convertView.findViewById(R.id.tv_hisname);
		TextView HotelName = (TextView) convertView.findViewById(R.id.tv_histitle);
		TextView status=(TextView)convertView.findViewById(R.id.tv_hisstatus);
		TextView time=(TextView)convertView.findViewById(R.id.tv_hisTime);
		
		// Here show holds R.id.or and show2 holds R.id.statue; OrderListAdapter binds them the
		// other way round.
		TextView show=(TextView)convertView.findViewById(R.id.or);
		TextView show2=(TextView)convertView.findViewById(R.id.statue);
		TextView state=(TextView)convertView.findViewById(R.id.money);
		// The amount view is hidden for every item.
		state.setVisibility(View.GONE);
		TextView evaluate=(TextView)convertView.findViewById(R.id.tv_his_evaluateOrPay);
		
		
		final HistoryItems obj = shopItems.get(position);
		final int T=obj.getType();//0:product, 1:table
		final int S=obj.getStatus();
		final boolean ISO=obj.getIsOrder();//判断是否已下单
		final boolean ISC=obj.getIsComment();//判断是否已评价
		HotelName.setText(obj.getTenantName());
		if (T==1) {//table(订桌)
			imgFood.setImageResource(R.drawable.ico_histable);
			// A booking that has been ordered ignores its status and always shows approved with a
			// details button.
			if (ISO) {
				show.setText("下单状态：");
				status.setText("已下单");
				show2.setText("审核通过");
				evaluate.setText("详情");
			}else {
				show.setText("下单状态：");
				status.setText("未下单");
				// Status 1 overwrites the not-ordered text set just above, while statuses 2 to 4
				// keep it. A status outside 1 to 4 leaves show2 and the button with the layout's
				// texts.
				if (S==1) {//待审核
					//订单状态就是待审核
					status.setText("待审核");
					//订桌状态也是待审核
					show2.setText("待审核");
					//按钮显示为详情
					evaluate.setText("详情");
				}else if (S==2) {
					show2.setText("审核通过");
					//按钮显示为详情
					evaluate.setText("详情");
				}else if (S==3) {
					show2.setText("已取消");
					// A cancelled booking keeps the button's space but hides it, while status 4
					// removes the button with GONE. The listener below is attached in both cases.
					evaluate.setVisibility(View.INVISIBLE);
				}else if (S==4) {
					show.setText("订桌状态：");
					show2.setText("审核不通过");
					evaluate.setVisibility(View.GONE);
				}
			}
			evaluate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// Bookings pass the id of the captured item under the key data.
					bundle.putString("data", obj.getId());
					intent.putExtras(bundle);
					intent.setClass(activity, ShowBooktable.class);
					activity.startActivity(intent);
				}
			});
		}else if(T==0) {//product(订单)
			imgFood.setImageResource(R.drawable.ico_hisorder);
			show.setText("评价状态：");
			// A commented order shows as paid, whatever its status value.
			if (ISC) {//用户当前订单是否已评价
				status.setText("已评价");
				show2.setText("已支付");
				evaluate.setText("详情");
			}else {
				status.setText("未评价");
				if (S==0) {//待支付
					show2.setText("待支付");
					evaluate.setText("详情");
				}else if (S==1) {
					show2.setText("已支付");
					evaluate.setText("详情");
				}else if (S==2) {
					show2.setText("已取消");
					evaluate.setText("详情");
				}
			}
			evaluate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					// Orders pass the id under the key Id. It is read from the list by position at
					// click time, not from obj.
					bundle.putString("Id", shopItems.get(position).getId());
					intent.putExtras(bundle);
					intent.setClass(activity, Orderdetail.class);
					activity.startActivity(intent);
				}
			});
		}
		
		foodName.setText(obj.getTitle());
		// The empty-string prefix turns the getTime result into text for setText.
		time.setText(""+ChooseDateDialog.getTime(obj.getCreateTime()));
		return convertView;
	}
}
