/*
 * Backs a list of ad entries. getView reuses the recycled row when one is given and points its
 * NetworkImageView at the entry's image, resolved by MyUrl.getImageUrl and fetched through the
 * app-wide Volley ImageLoader.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cynonor.food.R;
import com.cynonor.food.bean.AdImageView;
import com.cynonor.food.http.MyUrl;

import java.util.List;

/**
 * The home page's image ads, one image a row; the caller handles a tap.
 */
public class Adadapters extends BaseAdapter {
	/**
	 * One loader from AppController, taken once when the adapter is built and shared by every row.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private Activity activity;
	private List<AdImageView> list;

	public Adadapters(Activity activity, List<AdImageView> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since the entries carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent but not attached, as the list adds the row itself.
			convertView = activity.getLayoutInflater().inflate(R.layout.adimage_item, parent, false);
		}
		NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.ad_image);
		// The placeholder and error images are set on every bind, so a recycled row shows the
		// placeholder until its new image arrives, and the same image if loading fails.
		image.setDefaultImageResId(R.drawable.ico_nonefood);
		image.setErrorImageResId(R.drawable.ico_nonefood);
		image.setImageUrl(MyUrl.getImageUrl(list.get(position).getImageUrl()), imageLoader);
		return convertView;
	}
}
