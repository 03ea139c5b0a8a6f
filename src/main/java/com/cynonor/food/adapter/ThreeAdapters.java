/*
 * Binds Viewbean items to griditem cells showing a round network image, a title and a subtitle
 * whose colour can come from the bean. getView inflates a new cell on every call while the list
 * has items and fills it from the bean at that position. Before applying the bean's font colour,
 * it logs that colour at error level. The shared image loader from AppController serves each
 * cell's image request.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class ThreeAdapters extends BaseAdapter {
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	private Activity activity;
	private LayoutInflater inflater;
	private List<Viewbean> foodItems;

	public ThreeAdapters(Activity activity, List<Viewbean> foodItems) {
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
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Recycled views are not reused: each call with a non-empty list builds a fresh cell, so a
		// subtitle colour set for one item cannot carry over to another.
		if (foodItems != null && foodItems.size() > 0)
			convertView = inflater.inflate(R.layout.griditem, null);
		if (foodItems != null && foodItems.size() > 0) {
		TextView title = (TextView) convertView
				.findViewById(R.id.item_title);
		TextView title2 = (TextView) convertView
				.findViewById(R.id.item_title2);
		CircleNetworkImageView image =(CircleNetworkImageView) convertView
				.findViewById(R.id.item_img);
		Viewbean viewbean = foodItems.get(position);
		// The image address comes from applying MyUrl.getImageUrl to the bean's head-figure value.
		image.setImageUrl(
				MyUrl.getImageUrl(viewbean
						.getHeadFigure()), imageLoader);
		title.setText(viewbean.getTitle());
		title2.setText(viewbean.getSmallTitle());
		String fontColor = viewbean.getFontColor();
		// The value is logged even when it is null; the empty-string prefix turns a null colour
		// into the text null for the log.
		Log.e("字体颜色：", ""+fontColor);
			
			if (fontColor!=null) {
				// The colour is read again from the bean. On empty or other text that
				// Color.parseColor cannot read, the subtitle keeps the layout's colour.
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
