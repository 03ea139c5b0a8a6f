/*
 * Lists points records as rows showing the source, the creation time and a signed amount. The
 * type, fixed at construction, decides whether rows read as gains or as spendings. Rows are
 * recycled: a Viewholder stored in the view's tag keeps the three text views, so findViewById runs
 * only when a row is first inflated.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.IntegralBean;

import java.util.ArrayList;
import java.util.List;

public class GetAndOutAdapter extends BaseAdapter {
	Activity activity;
	List<IntegralBean> list = new ArrayList<IntegralBean>();
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * A value of 1 shows points as gains and 2 shows them as spendings; any other value leaves the
	 * rows unfilled.
	 */
	int type;

	public GetAndOutAdapter(Activity activity, List<IntegralBean> list, int type) {
		super();
		this.activity = activity;
		this.list = list;
		this.type = type;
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
	public View getView(int position, View view, ViewGroup arg2) {
		Viewholder viewholder;
		// Only a null view is inflated; a recycled view brings its holder back through getTag.
		if (view == null) {
			view = View.inflate(activity, R.layout.include_get_out_item, null);
			viewholder = new Viewholder();
			viewholder.tv_name = (TextView) view.findViewById(R.id.igoi_name);
			viewholder.tv_time = (TextView) view.findViewById(R.id.igoi_time);
			viewholder.tv_integral = (TextView) view
					.findViewById(R.id.igoi_integral);
			view.setTag(viewholder);
		} else {
			viewholder = (Viewholder) view.getTag();
		}
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		IntegralBean bean = list.get(position);
		// Gains are red and prefixed with a plus sign, so a point value of 20 reads +20.
		if (type == 1) {
			viewholder.tv_integral.setTextColor(activity.getResources()
					.getColor(R.color.red));
			viewholder.tv_name.setText(bean.getSource());
			viewholder.tv_time.setText(bean.getCreateTime());
			viewholder.tv_integral.setText("+" + bean.getPoint());
		}
		// Spendings use main_color and a minus prefix, for example -20. When the type is neither 1
		// nor 2, neither branch runs, and a recycled row keeps the texts of the position it showed
		// before.
		if (type == 2) {
			viewholder.tv_integral.setTextColor(activity.getResources()
					.getColor(R.color.main_color));
			viewholder.tv_name.setText(bean.getSource());
			viewholder.tv_time.setText(bean.getCreateTime());
			viewholder.tv_integral.setText("-" + bean.getPoint());
		}
		return view;
	}

	private class Viewholder {
		private TextView tv_name, tv_time, tv_integral;
	}
}
