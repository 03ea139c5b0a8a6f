/*
 * Binds a list of FoodChild items to read-only detailshopfood rows showing the item's image, name
 * and price. Rows are reused when the list passes one back, and the price is shown with a ￥ sign
 * and two decimals.
 */
package com.cynonor.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.FoodChild;
import com.cynonor.food.http.MyUrl;

import java.util.List;

public class DetailShopAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Shared image cache from the AppController singleton; getView takes it again if this is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<FoodChild> foodItems;

    public DetailShopAdapter(Activity activity, List<FoodChild> foodItems) {
        this.activity = activity;
        this.foodItems = foodItems;
    }

    @Override
    public int getCount() {
        return foodItems.size();
    }

    @Override
    public Object getItem(int location) {
        return foodItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null) {

            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A passed-in row is reused, so every field below must be set on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.detailshopfood, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView img_shopimg = (NetworkImageView) convertView
                .findViewById(R.id.img_foodimg2); // food image
        TextView tv_foodname = (TextView) convertView.findViewById(R.id.tv_foodname2); // food name
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_foodprice2);// food price

        // food data for the row
        FoodChild child = foodItems.get(position);
        // thumbnail image
        try {
            // Any exception while binding is swallowed; a reused row then keeps whatever it last
            // showed.
            img_shopimg.setImageUrl(MyUrl.getImageUrl(child.getImage()), imageLoader);
            tv_foodname.setText(child.getName());
            // For example a price of 12.5 becomes "￥12.50"; String.format uses the default locale,
            // so the decimal separator can differ.
            tv_price.setText(("￥"+String.format("%.2f", child.getPrice())).toString().trim());// double
        } catch (Exception e) {

        }


        return convertView;
    }

}
