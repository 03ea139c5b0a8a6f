/*
 * List adapter for car booking orders. Each row shows the booker's name, party size, car number,
 * pick-up and drop-off addresses, creation time and a status label. Data comes from the
 * BookCarListBean list given to the constructor, with one row per item, inflated fresh each time.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.BookCarListBean;
import com.cynonor.food.tools.ChooseDateDialog;

import java.util.List;

public class BookCarListAdapter extends BaseAdapter{

	 
	private Activity activity;
			
	private LayoutInflater inflater;
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();


	private List<BookCarListBean> shopItems;
	
	public BookCarListAdapter(Activity activity,
			List<BookCarListBean> shopItems) {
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
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused, so every row drawn gets its own inflated layout.
		if (shopItems != null && shopItems.size() > 0) {
			convertView = inflater.inflate(R.layout.bookcaritem, null);
		}
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		//订座人
		TextView tvName;
		//人数
		TextView tvNumber;
		//车号
		TextView tvCarNumber;
		//上车地址
		TextView tvAddress1;
		//下车地址
		TextView tvAddress2;
		//时间
		TextView tvTime;
		//订单状态
	    TextView tvStatus;
	   //对象实例化
	   tvName = (TextView) convertView.findViewById(R.id.tv_bctName);
	   tvNumber = (TextView) convertView.findViewById(R.id.tv_bctNumber);
	   tvCarNumber = (TextView) convertView.findViewById(R.id.tv_bctCarNum);
	   tvAddress1 = (TextView) convertView.findViewById(R.id.tv_bctAddress);
	   tvAddress2 = (TextView) convertView.findViewById(R.id.tv_bctAddress2);
	   tvTime = (TextView) convertView.findViewById(R.id.tv_bctTime);
	   tvStatus = (TextView) convertView.findViewById(R.id.tv_bctStatue);
	   
	   //取值
		BookCarListBean  m = shopItems.get(position);
		
		// Prints each bound bean to standard output. Below, the car number is prefixed with an
		// empty string so a numeric value becomes text instead of being taken by setText as a
		// resource id, and the party size gets a people suffix.
		System.out.println("m:"+m);
		//订座人姓名
		tvName.setText(m.getName());
		//车号
		tvCarNumber.setText(""+m.getCarNumber());
		//订座人数
		tvNumber.setText(m.getNumber()+"人");
		//下车地址
		tvAddress2.setText(m.getDestination());
		//上车地址
		tvAddress1.setText(m.getAddress());
		//时间
		tvTime.setText(ChooseDateDialog.getTime(m.getCreateTime()));
		//订单状态
		int status = m.getStatus();
		// Status codes 0 to 3 map to dispatching, accepted, cancelled and completed. Any other
		// code leaves the label as inflated.
		if(status == 0)
		{
			tvStatus.setText("派单中");
		}else if(status == 1){
			tvStatus.setText("已接单");
		}else if(status == 2){
			tvStatus.setText("已取消");
		}else if(status == 3){
			tvStatus.setText("已完成");
		}
		return convertView;
	}

}
