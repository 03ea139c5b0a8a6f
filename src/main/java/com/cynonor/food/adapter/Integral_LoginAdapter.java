/*
 * Shows login history rows, each with a formatted creation time and a source, with even positions
 * shaded. getView inflates a new row whenever the list is non-empty. It fills the row from the
 * IntegralBean at that position and stores a ViewHolder in the row's tag. Both texts are drawn in
 * main_color.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.IntegralBean;
import com.cynonor.food.tools.ChooseDateDialog;

import java.util.ArrayList;
import java.util.List;

public class Integral_LoginAdapter extends BaseAdapter {

	public List<IntegralBean> list = new ArrayList<IntegralBean>();
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	public Activity activity;

	public Integral_LoginAdapter(Activity activity, List<IntegralBean> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		ViewHolder viewHolder;
		// With a non-empty list this branch runs on every call, so recycled views are never
		// reused. The else branch, which reads the tag, runs only when the list is null or empty.
		if (list != null && list.size() > 0) {
			contentView = View
					.inflate(activity,
							R.layout.intefral_login_and_sign_historyitem, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_time = (TextView) contentView
					.findViewById(R.id.ilshi_time);
			viewHolder.tv_app = (TextView) contentView
					.findViewById(R.id.ilshi_app);
			viewHolder.l_background = (LinearLayout) contentView
					.findViewById(R.id.ilshi_linearyout);
			IntegralBean submodel = list.get(position);
			// ChooseDateDialog.getStringDate formats the bean's creation time for display.
			viewHolder.tv_time.setText(ChooseDateDialog
					.getStringDate(submodel.getCreateTime()));
			viewHolder.tv_app.setText(submodel.getSource());
			viewHolder.tv_time.setTextColor(activity.getResources().getColor(
					R.color.main_color));
			viewHolder.tv_app.setTextColor(activity.getResources().getColor(
					R.color.main_color));
			// Only even positions get the shade, so positions 0, 2 and 4 are shaded. Odd rows keep
			// the layout's background because each row is freshly inflated.
			if (position % 2 == 0) {
				viewHolder.l_background.setBackgroundColor(Color
						.parseColor("#f9f9f9"));
			}
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		if (imageLoader == null) {
			imageLoader = AppController.getInstance().getImageLoader();
		}
		return contentView;
	}

	private class ViewHolder {
		private TextView tv_time;
		private TextView tv_app;
		private LinearLayout l_background;
	}
}
