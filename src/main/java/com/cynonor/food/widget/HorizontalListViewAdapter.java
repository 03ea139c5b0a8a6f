/*
 * Adapts a list of FoodParent entries, showing each one's text in a view inflated from
 * horizontal_item, whose root must be a TextView for the cast in getView.
 */
package com.cynonor.food.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonor.food.R;
import com.cynonor.food.bean.FoodParent;

import java.util.List;

/** ShowFood's dish categories in HorizontalListView, one name each. */
public class HorizontalListViewAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<FoodParent> mList;

	public HorizontalListViewAdapter(Context context, List<FoodParent> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also the id, which HorizontalListView passes to the item click listener.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// HorizontalListView always passes null here, so each of its calls inflates a new view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.horizontal_item, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getText());
		return convertView;
	}
}
