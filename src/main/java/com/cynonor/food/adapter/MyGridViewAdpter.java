/*
 * Serves one page of a product list to a grid, so a pager can build one adapter per page over the
 * same list. mIndex is the page number and mPargerSize is the page size. Each grid position is
 * shifted by mIndex*mPargerSize to reach its product in the full list. Each cell shows the product
 * title and its icon, loaded through the shared image loader.
 */
package com.cynonor.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.ProdctBean;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.CircleNetworkImageView;

import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private List<ProdctBean> lists;
	private Context context;

	private int mIndex;
	private int mPargerSize;// 每页显示的最大的数量

	static class ViewHolder {
		private CircleNetworkImageView iv_nul;
		private TextView tv_name;
	}

	public MyGridViewAdpter(Context context, List<ProdctBean> lists, int mIndex,
			int pargerSize) {

		this.context = context;
		this.lists = lists;
		this.mIndex = mIndex;
		this.mPargerSize = pargerSize;
	}

	@Override
	public int getCount() {
		// The count is the smaller of the page size and the number of items left from this page's
		// start. With 10 items and a page size of 8, page 0 has 8 cells and page 1 has 2.
		// mIndex*mPargerSize must not exceed the list size, or the count goes negative.
		return mPargerSize < lists.size() - mIndex * mPargerSize ? mPargerSize
				: lists.size() - mIndex * mPargerSize;
	}

	@Override
	public ProdctBean getItem(int position) {
		return lists.get(mIndex * mPargerSize + position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are absolute list indexes, so they stay distinct across pages.
		return mIndex * mPargerSize + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;

		// A cell is inflated only when no recycled view is given; otherwise its holder comes back
		// from the tag.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_view, null);

			viewholder.tv_name = (TextView) convertView
					.findViewById(R.id.item_name);
			viewholder.iv_nul = (CircleNetworkImageView) convertView
					.findViewById(R.id.item_image);

			convertView.setTag(viewholder);

		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		// pos is the absolute index: on page 1 with a page size of 8, position 0 maps to item 8.
		int pos = position + mIndex * mPargerSize;
		viewholder.tv_name.setText("" + lists.get(pos).getTitle());
		viewholder.iv_nul.setImageUrl(
				MyUrl.getImageUrl(lists.get(pos).getIcon()), imageLoader);
		return convertView;
	}

}
