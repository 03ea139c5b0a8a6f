/*
 * Binds a list of IntegralBean exchange records to integral_get_out_item rows through a Viewholder
 * kept as the row's tag. Received records show the gift, its points, the time, an arrow and either
 * the waybill number or "已领取". Unreceived ones hide the number and turn the last field into a "领取"
 * button that opens Integral_address with the record's id. Each record's gift details come from
 * getGift.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.Integral_address;
import com.cynonor.food.R;
import com.cynonor.food.bean.IntegralBean;
import com.cynonor.food.http.MyUrl;

import java.util.ArrayList;
import java.util.List;

public class ExChangeHistoryAdapter extends BaseAdapter {
    Activity activity;
    /**
     * This starting list is replaced by the constructor argument.
     */
    List<IntegralBean> list = new ArrayList<>();
    ImageLoader loader = AppController.getInstance().getImageLoader();

    public ExChangeHistoryAdapter(Activity activity, List<IntegralBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        Viewholder holder = null;
        // Whenever the list has items, a new row and holder are built, so convertView is not
        // reused; the else branch reads the holder tag of the passed-in view.
        if (list != null && list.size() > 0) {
            view = View.inflate(activity, R.layout.integral_get_out_item, null);
            holder = new Viewholder();
            holder.img_image = (NetworkImageView) view.findViewById(R.id.igoi_img);
            holder.tv_name = (TextView) view.findViewById(R.id.igoi_name);
            holder.tv_time = (TextView) view.findViewById(R.id.igoi_time);
            holder.tv_integral = (TextView) view.findViewById(R.id.igoi_integral);
            holder.tv_more = (TextView) view.findViewById(R.id.igoi_more);
            holder.tv_no = (TextView) view.findViewById(R.id.igoi_no);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        if (loader == null)
            loader = AppController.getInstance().getImageLoader();
        IntegralBean bean = list.get(postion);
        IntegralBean.GiftBean giftBean = bean.getGift();
        // isIsReceive selects which form of the row to show; both branches set the image with the
        // same fallback drawable for loading and errors.
        if ( bean.isIsReceive()) {
            holder.img_image.setImageUrl(MyUrl.getImageUrl(giftBean.getImages()), loader);
            holder.img_image.setDefaultImageResId(R.drawable.pro_faile);
            holder.img_image.setErrorImageResId(R.drawable.pro_faile);
            holder.tv_integral.setText(giftBean.getIntegral()+"积分");
            holder.tv_name.setText(giftBean.getName());
            holder.tv_time.setText(bean.getCreateTime());
            // Concatenating with "" turns a null number into the text "null", which the check
            // below catches, so a record without a number shows "已领取".
            String nu = bean.getNo()+"";
            Log.i("Object:",""+nu);
            if (!nu.toString().equals("null")) {
                holder.tv_no.setText("运单号：" + nu);
            }else{
                holder.tv_no.setText("已领取");
            }
            holder.tv_more.setBackground(activity.getResources().getDrawable(R.drawable.right_arrow));
        } else {
            holder.tv_name.setText(giftBean.getName());
            holder.tv_time.setText(bean.getCreateTime());
            // INVISIBLE hides the number but keeps its space in the layout.
            holder.tv_no.setVisibility(View.INVISIBLE);
            holder.tv_integral.setText(giftBean.getIntegral()+"积分");
            holder.img_image.setImageUrl(MyUrl.getImageUrl(giftBean.getImages()), loader);
            holder.img_image.setDefaultImageResId(R.drawable.pro_faile);
            holder.img_image.setErrorImageResId(R.drawable.pro_faile);
            holder.tv_more.setText("领取");
            holder.tv_more.setTextColor(activity.getResources().getColor(R.color.white));
            holder.tv_more.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
            // The click reads list.get(postion) when tapped, so it sends the id of whatever record
            // sits at that position then.
            holder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Integral_address.class);
                    Bundle bundle = new Bundle();
                    // The target activity gets the record id under the key "id".
                    bundle.putString("id",list.get(postion).getId());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Holds the row's view lookups so they can be read back from the tag instead of being found
     * again.
     */
    private class Viewholder {
        private NetworkImageView img_image;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_integral;
        private TextView tv_no;
        private TextView tv_more;
    }
}
