/*
 * Binds a list of ShopName items to shopitemdetails rows showing the logo, name, monthly sales,
 * rating and distance. The distance runs from the current location stored in AddressLocation to
 * the shop's coordinates. It is shown in kilometres, in metres, or as within 500 m. A new row is
 * inflated on each call while the list is non-empty.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.AddressLocation;
import com.cynonor.food.bean.ShopName;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.Distance;
import com.cynonor.food.widget.RatingBar;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<ShopName> shopItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public CustomListAdapter(Activity activity, List<ShopName> shopItems) {   //构造函数
		this.activity = activity;
		this.shopItems = shopItems;
	}

	@Override
	public int getCount() {  //获得列表内容数量
		return shopItems.size();
	}

	@Override
	public Object getItem(int location) {//获得某一项
		return shopItems.get(location);
	}

	@Override
	public long getItemId(int position) {  //获得某一项的id 
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  //获得每一项显示的view
   
		if (inflater == null){ 
	     inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Without braces this check covers only the inflate; the binding below runs either way,
		// and a non-empty list means convertView is never reused.
		if (shopItems != null && shopItems.size() > 0)
			convertView = inflater.inflate(R.layout.shopitemdetails, null);
			
			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();
			NetworkImageView img_shopimg = (NetworkImageView) convertView
					.findViewById(R.id.img_shopimg); // shop image
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_shopname); // shop name
			TextView tv_address = (TextView) convertView.findViewById(R.id.tv_showaddress);// shop distance
			TextView tv_sale = (TextView) convertView.findViewById(R.id.tv_sale);// shop sale volume
			TextView tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);// shop grade
			RatingBar main_rat = (RatingBar) convertView
					.findViewById(R.id.main_rat);

			// shop data for the row
			ShopName s = shopItems.get(position);

			// thumbnail image
			String url = s.getLogo();
			// Logos that already carry an http or https scheme are used as they are; others go
			// through MyUrl.getImageUrl.
			if (url.startsWith("https://") || url.startsWith("http://")) {
				img_shopimg.setImageUrl(s.getLogo(), imageLoader);
			} else {
				img_shopimg.setImageUrl(MyUrl.getImageUrl(s.getLogo()),
						imageLoader);
			}

			// title
			tv_name.setText(s.getName());
			double lat1 = s.getLatitude();
			double lon1 = s.getLongitude();
			// Arguments go longitude first, with the current location before the shop; the
			// branches below treat the result as metres.
			double currentDistance = Distance.getDistance(
					AddressLocation.LON, AddressLocation.LAT, lon1, lat1);
			tv_sale.setText("月售"+s.getSalesVolume()+"单");
			// The same average drives both the star bar and the grade text.
			main_rat.setStar(s.getAverage());
			tv_grade.setText("评分："+s.getAverage());
			// For example 2500 shows "2.5km", 750 shows "750.0m" and 300 shows "500m内"; the km
			// value is not rounded, so 1234.5 gives "1.2345km".
			if (currentDistance > 1000) {
				currentDistance = currentDistance / 1000;
				tv_address.setText(currentDistance + "km");

			} else if (currentDistance < 500) {
				tv_address.setText("500m内");
			} else {
				tv_address.setText(currentDistance + "m");
			}

		

		return convertView;
	}

}
