/*
 * List adapter for the user's evaluations of shops. Each row shows the tenant's avatar and name, a
 * star rating, the formatted creation time and the evaluation text. Rows come from the
 * AllEvaluateBean list passed in, and positions map directly onto list indexes.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.AllEvaluateBean;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.widget.ChineseTextView;
import com.cynonor.food.widget.CircleNetworkImageView;
import com.cynonor.food.widget.RatingBar;

import java.util.List;

public class AllevaListAdapter extends BaseAdapter {
    
    private Activity activity;
	
	private LayoutInflater inflater;
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();


	private List<AllEvaluateBean> shopItems;

	public AllevaListAdapter(Activity activity,
			List<AllEvaluateBean> shopItems) {
		this.activity = activity;
		this.shopItems = shopItems;
	}

	@Override
	public int getCount() {
		return shopItems.size();
	}

	@Override
	public Object getItem(int location) {
		return shopItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched on first use and kept for later rows.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated whenever the list has items, so the convertView passed in by the
		// list is never reused. With an empty list getCount is 0, so the list does not ask for
		// rows.
		if (shopItems != null && shopItems.size() > 0) {
			convertView = inflater.inflate(R.layout.alleva_item, null);
		}
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		//ImageView
		CircleNetworkImageView imgHeadImage;
		//TextView control
		TextView tvShopName;
		TextView tvEvaCreatTime;
		ChineseTextView tvEvaContext;
		//RatingBar control
		RatingBar ratStart;
		
		imgHeadImage = (CircleNetworkImageView) convertView
				.findViewById(R.id.img_ae_name);

		tvShopName = (TextView) convertView.findViewById(R.id.tv_ae_shopname);
		tvEvaCreatTime = (TextView) convertView.findViewById(R.id.tv_ae_creattime);
		tvEvaContext = (ChineseTextView) convertView.findViewById(R.id.tv_ae_context);
		ratStart = (RatingBar) convertView.findViewById(R.id.rat_ae_start);
		
		AllEvaluateBean m = shopItems.get(position);
		
		m.getTenantCustomer();
		// The tenant must be non-null, because its image and name are read below.
		AllEvaluateBean.Tenant tenant = m.getTenant();
		//评分
		ratStart.setStar(m.getScore());
		
		// 头像
		imgHeadImage.setDefaultImageResId(R.drawable.man);
		// MyUrl.getImageUrl turns the tenant's image path into the address to load. The man
		// drawable is shown while loading and on error.
		imgHeadImage.setImageUrl(MyUrl.getImageUrl(tenant.getImage()),
				imageLoader);
		imgHeadImage.setErrorImageResId(R.drawable.man);
		tvShopName.setText(tenant.getName());
		
		tvEvaCreatTime.setText(ChooseDateDialog.getMonthTime(m.getCreateTime()));
		// Html.fromHtml strips markup from the trimmed content, and the six leading spaces indent
		// the first line. A null content would throw.
		tvEvaContext.setText("      " + Html.fromHtml(m.getContent().trim()).toString());
		 
          
		return convertView;
	}
}
