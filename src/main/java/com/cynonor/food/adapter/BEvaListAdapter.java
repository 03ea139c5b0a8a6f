/*
 * List adapter for received evaluations. Each row combines a BEvaBean with its Order and
 * TenantCustomer parts to show the customer's avatar and sex badge, the order's nickname, the
 * time, the text and a star rating. A new row is inflated on every call while the list is
 * non-empty.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.BEvaBean;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.widget.ChineseTextView;
import com.cynonor.food.widget.CircleNetworkImageView;
import com.cynonor.food.widget.RatingBar;

import java.util.List;

public class BEvaListAdapter extends BaseAdapter {
     
    private Activity activity;
	
	private LayoutInflater inflater;
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();


	private List<BEvaBean> shopItems;

	public BEvaListAdapter(Activity activity,
			List<BEvaBean> shopItems) {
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

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is replaced rather than reused, so each getView call costs one inflation.
		if (shopItems != null && shopItems.size() > 0) {
			convertView = inflater.inflate(R.layout.eva_item, null);
		}
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		
		CircleNetworkImageView imgHead;
		TextView tvHeadSex;
		TextView tvBookName;
		TextView tvTime;
		ChineseTextView tvContent;
		RatingBar RatBar;
		imgHead = (CircleNetworkImageView) convertView.findViewById(R.id.beva_img);
		tvHeadSex = (TextView) convertView.findViewById(R.id.beva_img2);
		tvBookName = (TextView) convertView.findViewById(R.id.tv_eva_bookname);
		tvTime = (TextView) convertView.findViewById(R.id.tv_eva_Time);
		tvContent = (ChineseTextView) convertView.findViewById(R.id.tv_evacontent);
		RatBar = (RatingBar) convertView.findViewById(R.id.eva_RatingBar01);
		
		BEvaBean m = shopItems.get(position);
		
		// Both nested beans are dereferenced below, so a row with a missing order or customer
		// throws.
		BEvaBean.Order Order = m.getOrder();
		BEvaBean.TenantCustomer tenantCustomer = m.getTenantCustomer();
		
				// 头像
				imgHead.setDefaultImageResId(R.drawable.man);
				// The head image string is used as given, unlike AllevaListAdapter, which builds
				// the address through MyUrl.getImageUrl.
				imgHead.setImageUrl(tenantCustomer.getHeadImage(),
						imageLoader);
				imgHead.setErrorImageResId(R.drawable.man);
                //昵称
				tvBookName.setText(Order.getNickName());
				//时间
				tvTime.setText(ChooseDateDialog.getTime(m.getCreateTime()));
				//评价内容
				tvContent.setText("      " +m.getContent().toString());
				//评分
				RatBar.setStar(m.getScore());
			    
				//性别
				int sex = tenantCustomer.getSex();
				
				// Codes 0, 1 and 2 pick the neutral, boy and girl badge backgrounds. Any other
				// code keeps the layout's own background.
				if(sex == 0)
				{
					tvHeadSex.setBackgroundResource(R.drawable.circles_sex);
				}else if(sex == 1)
				{
					tvHeadSex.setBackgroundResource(R.drawable.circles_sex_boy);
				}else if(sex == 2)
				{
					tvHeadSex.setBackgroundResource(R.drawable.circles_sex_girl);
				}
		return convertView;
	}
}
