/*
 * Pager adapter for banner images. It reuses a fixed list of page views and a list of TitlePicture
 * entries, indexing both modulo their sizes, and reports a near-endless count when there are two
 * or more pictures so the banner can keep scrolling. Each page loads its picture through the
 * shared Volley ImageLoader and opens the matching help document when clicked.
 */
package com.cynonor.food.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.volley.toolbox.NetworkImageView;
import com.cynonor.food.R;
import com.cynonor.food.bean.TitlePicture;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.HelpDocument;

import java.util.List;

public class AdvertiseAdapter extends PagerAdapter {
	com.android.volley.toolbox.ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	ViewPager pager;
	private List<View> views = null;
	List<TitlePicture> list;
	private Context context;
	public AdvertiseAdapter() {

	}

	public AdvertiseAdapter(Context context, List<View> views,
			List<TitlePicture> list) {
		this.context = context;
		this.views = views;
		this.list = list;
		// Both lists must be non-null here, because their sizes are logged.
		Log.e("数组范围：", views.size() + "list:" + list.size());
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	public Object instantiateItem(ViewGroup container, final int position) {
		// With 3 views and 5 pictures, position 7 uses view 1 and picture 2.
		View v = views.get(position % views.size());
		try {
			// The same View objects are handed out for many positions, so a view may still be
			// attached to another parent. addView throws for a child that already has a parent, so
			// it is detached first.
			ViewParent vp = v.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(v);
			}
			((ViewPager) container).addView(v);
			String path = MyUrl.getImageUrl(list.get(
					position % list.size()).getHeadFigure());
			NetworkImageView imgadvertise = (NetworkImageView) v
					.findViewById(R.id.ivAdvertise);
			imgadvertise.setDefaultImageResId(R.drawable.ico_nonefood);
			imgadvertise.setImageUrl(path, imageLoader);
			imgadvertise.setErrorImageResId(R.drawable.ico_nonefood);
			imgadvertise.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						HelpDocument.getDocument(context, list.get(position % list.size()).getId());
					} catch (Exception e) {
					}
					
				}
			});

		} catch (Exception e) {
			System.out.println("instantiateItem:" + e);
		}

		return v;

	}

	public int getCount() {
		// With zero or one picture the real size is returned, so a single banner does not scroll.
		if(list.size() <= 1){
			return list.size();
		}else
		{
			return Integer.MAX_VALUE;	
		}
	}
}
