/*
 * Shows sign-in history as rows pairing a formatted creation time with a fixed signed-in label,
 * and shades even positions. Rows are recycled through a ViewHolder kept in the view's tag. Each
 * getView call therefore sets every field it uses, the background included, so that nothing the
 * previous position left behind remains visible.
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
import com.cynonor.food.bean.SignBean;
import com.cynonor.food.tools.ChooseDateDialog;

import java.util.ArrayList;
import java.util.List;

public class Integral_Sign_Adapter extends BaseAdapter {

	public List<SignBean> list = new ArrayList<SignBean>();
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	public Activity activity;

	public Integral_Sign_Adapter(Activity activity, List<SignBean> list) {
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
		// A row is inflated and its views are looked up only when no recycled view is given.
		if (contentView == null) {
			contentView = View.inflate(activity, R.layout.intefral_login_and_sign_historyitem, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_time = (TextView) contentView.findViewById(R.id.ilshi_time);
			viewHolder.tv_app = (TextView) contentView.findViewById(R.id.ilshi_app);
			viewHolder.l_background = (LinearLayout) contentView.findViewById(R.id.ilshi_linearyout);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		if (imageLoader == null) {
			imageLoader = AppController.getInstance().getImageLoader();
		}
		// Only the bean's creation time is read; the label text is the same for every row.
		SignBean submodel = list.get(position);
		// Even positions are shaded; odd ones are clear, also when their view was an even row's.
		if (position%2==0) {
			viewHolder.l_background.setBackgroundColor(Color.parseColor("#f9f9f9"));
		} else {
			viewHolder.l_background.setBackgroundColor(Color.TRANSPARENT);
		}
		viewHolder.tv_time.setText(ChooseDateDialog.getStringDate(submodel.getCreateTime()));
		viewHolder.tv_app.setText("已签到");
		// The text colours are set on every bind, so a recycled row always ends up with the same
		// colours.
		viewHolder.tv_time.setTextColor(Color.parseColor("#05C0AD"));
		viewHolder.tv_app.setTextColor(Color.parseColor("#05C0AD"));
		return contentView;
	}

	private class ViewHolder {
		private TextView tv_time;
		private TextView tv_app;
		private LinearLayout l_background;
	}
}
