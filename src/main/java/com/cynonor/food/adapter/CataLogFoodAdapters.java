/*
 * Binds a list of FoodChild items to rows of the foodclassify layout. Each row shows an image,
 * name, price and an editable count with plus and minus buttons. getView gets the inflater lazily,
 * reuses or inflates the row, then fills it and attaches fresh listeners. A tap parses the count
 * field, changes it, writes it to both the item and the field, and calls notifyDataSetChanged so
 * the list re-binds. The list is held by reference, so count changes are visible to whoever shares
 * it.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.FoodChild;
import com.cynonor.food.http.MyUrl;

import java.util.List;

public class CataLogFoodAdapters extends BaseAdapter {
	private Activity activity;
	/**
	 * Shared image cache from the AppController singleton, taken when the adapter is built.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private List<FoodChild> foodItems;
	/**
	 * These view fields are overwritten on every getView call, so between calls they point at the
	 * last row bound.
	 */
	NetworkImageView img_shopimg;
	TextView tv_foodname;
	TextView tv_price;
	TextView add;
	TextView sub;
	private LayoutInflater inflater;

	public CataLogFoodAdapters(Activity activity, List<FoodChild> foodItems) {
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
		// The position doubles as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Only a missing row is inflated; a passed-in one is reused.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.foodclassify, null);
		}
		// A recycled row comes back here too, so each call binds the row to its own item.
		add = (TextView) convertView.findViewById(R.id.tv_add);
		sub = (TextView) convertView.findViewById(R.id.tv_reduce);
		// Both click listeners capture this field and this row's item, so each row's buttons
		// change only that item's quantity.
		final EditText count = (EditText) convertView
				.findViewById(R.id.tv_num);
		img_shopimg = (NetworkImageView) convertView
				.findViewById(R.id.img_foodimg); // food image
		tv_foodname = (TextView) convertView.findViewById(R.id.tv_foodname); // food name
		tv_price = (TextView) convertView.findViewById(R.id.tv_foodprice);// food price
		final FoodChild child = foodItems.get(position);
		img_shopimg.setImageUrl(MyUrl.getImageUrl(child.getImage()),
				imageLoader);
		tv_foodname.setText(child.getName());
		tv_price.setText(child.getPrice() + "");// double
		count.setText(child.getCount() + "");
		
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("点击了加号");
				String countText = count.getText().toString().trim();
				// Empty or non-numeric text counts as 0. For example, "3" becomes "4".
				int num = 0;
				try {
					num = Integer.parseInt(countText);
				} catch (NumberFormatException e) {
				}
				num++;
				child.setCount(num);
				count.setText(num + "");
				// The item is updated before this call because the redraw re-binds the field from
				// getCount.
				notifyDataSetChanged();
			}
		});
		sub.setOnClickListener(new View.OnClickListener() {// 减号

					@Override
					public void onClick(View v) {
						System.out.println("点击了减号");
						String countText = count.getText().toString().trim();
						int num = 0;
						try {
							num = Integer.parseInt(countText);
						} catch (NumberFormatException e) {
						}
						// Non-numeric text also lands here: for example "abc" fails to parse, num
						// stays 0, the field is reset to "0" and the toast shows.
						if (num == 0) {
							child.setCount(0);
							count.setText("0");
							Toast.makeText(activity, "已经不能再减了", 1000)
									.show();
						} else {
							num--;
							child.setCount(num);
							count.setText(num + "");
							notifyDataSetChanged();
						}
					}
				});

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		return convertView;
	}

}
