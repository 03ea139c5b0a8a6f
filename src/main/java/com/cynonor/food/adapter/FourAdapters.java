/*
 * Binds a list of Viewbean items to grid cells. Each cell shows a round network image, a title and
 * a subtitle whose colour can come from the bean. The activity supplies the list, and getCount and
 * getItem read it directly. getView inflates a griditem cell and fills it from the bean at the
 * requested position. The image loader comes from AppController and is passed to each cell's image
 * request.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.Viewbean;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.CircleNetworkImageView;

import java.util.List;

public class FourAdapters extends BaseAdapter {
	/**
	 * The Volley loader is taken from AppController when the adapter is built, and getView hands
	 * it to every image request.
	 */
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	private Activity activity;
	private LayoutInflater inflater;
	private List<Viewbean> foodItems;

	public FourAdapters(Activity activity, List<Viewbean> foodItems) {
		this.activity = activity;
		this.foodItems = foodItems;
	}

	@Override
	public int getCount() {
		return foodItems.size();
	}

	@Override
	public Object getItem(int location) {
		return foodItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is fetched from the activity on the first getView call and kept for later
		// calls.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh cell is inflated on every call while the list holds items. A recycled
		// convertView is therefore not reused, and a subtitle colour set for one item cannot carry
		// over to another.
		if (foodItems != null && foodItems.size() > 0)
			convertView = inflater.inflate(R.layout.griditem, null);
		if (foodItems != null && foodItems.size() > 0) {
			TextView title = (TextView) convertView.findViewById(R.id.item_title);
			TextView title2 = (TextView) convertView.findViewById(R.id.item_title2);
			CircleNetworkImageView image =(CircleNetworkImageView) convertView.findViewById(R.id.item_img);
			Viewbean viewbean = foodItems.get(position);
			// MyUrl.getImageUrl turns the bean's head-figure value into the address the network
			// image loads.
			image.setImageUrl(
					MyUrl.getImageUrl(viewbean
							.getHeadFigure()), imageLoader);
			title.setText(viewbean.getTitle());
			title2.setText(viewbean.getSmallTitle());
			// The subtitle colour changes only when the bean has a colour string that
			// Color.parseColor can read; on empty or other text it keeps the layout's colour.
			if (viewbean.getFontColor()!=null) {
				try {
					title2.setTextColor(Color.parseColor(viewbean.getFontColor()));
				} catch (Exception e) {
				}
			}
		}
		if (imageLoader == null)
			imageLoader = AppController.getInstance()
					.getImageLoader();
		return convertView;
	}
}
