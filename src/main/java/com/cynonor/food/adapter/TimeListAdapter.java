/*
 * Fills a list of product rows, each showing a name, a points value, a number, a network image and
 * a live countdown. getView builds a row and a ViewHolder that keeps its child views.
 * startCountDown then picks the row's phase by comparing the product's start and end times with
 * its system time. Countdowns run only after setCountDownTask supplies a CountDownTask; that
 * setter refreshes the list so the visible rows rebind and start their timers. Until then, rows
 * show static data and their timing labels stay unchanged.
 */
package com.cynonor.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.R;
import com.cynonor.food.bean.ProductBean;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.tools.UtilDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TimeListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's own list reference, not a copy, so later
     * changes to that list appear after notifyDataSetChanged.
     */
    private List<ProductBean> list = new ArrayList<ProductBean>();
    /**
     * Volley ImageLoader taken from AppController; getView fetches it again if it is null.
     */
    ImageLoader imageLoader;
    Context context;

    /**
     * Stays null until setCountDownTask runs, and while it is null startCountDown does nothing.
     */
    private CountDownTask mCountDownTask;

    public TimeListAdapter(Context context,List<ProductBean> list) {
        imageLoader = AppController.getInstance().getImageLoader();
        this.list = list;
        this.context=context;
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
        // Uses the position as the id, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // While the list has items, every call inflates a new row and tags a new holder on it; the
        // passed-in view and its tag are read only when the list is empty.
        ViewHolder holder=null;
        if (list != null && list.size() > 0) {
            view = View.inflate(parent.getContext(), R.layout.product_item, null);// 实例化布局
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.pi_name);
            holder.tv_day = (TextView) view.findViewById(R.id.tv_day);
            holder.tv_hour = (TextView) view.findViewById(R.id.tv_hour);
            holder.tv_minute = (TextView) view.findViewById(R.id.tv_minute);
            holder.tv_second = (TextView) view.findViewById(R.id.tv_second);
            holder.product_img = (NetworkImageView) view.findViewById(R.id.product_img);
            holder.pi_exchange = (TextView) view.findViewById(R.id.pi_exchange);
            holder.tv_isstart= (TextView)view.findViewById(R.id.pi_isstart);
            holder.l_timecount= (LinearLayout)view.findViewById(R.id.l_pitimeline);
            holder.tv_view= (TextView)view.findViewById(R.id.pi_view);
            holder.tv_integral= (TextView)view.findViewById(R.id.pi_integral);
            holder.tv_count= (TextView)view.findViewById(R.id.pi_count);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if(imageLoader==null){
            imageLoader= AppController.getInstance().getImageLoader();
        }

        ProductBean product = list.get(position);
        holder.tv_name.setText(product.getName());
        // Appends the word for points to the integral value.
        holder.tv_integral.setText(product.getIntegral()+"积分");
        // Appending an empty string turns the int into text, because setText with a bare int would
        // treat it as a string resource id.
        holder.tv_count.setText(product.getNumber()+"");
        // Set before the URL so that a failed load shows the pro_faile drawable.
        holder.product_img.setErrorImageResId(R.drawable.pro_faile);
        holder.product_img.setImageUrl(MyUrl.getImageUrl(product.getImages()), imageLoader);
        holder.pi_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        startCountDown(list.get(position), holder);

        return view;
    }
    /**
     * Picks one of three phases, then starts a one-second countdown toward the next boundary.
     * Times are compared on the scale returned by ChooseDateDialog.getlongTime and getSystemTime.
     * Example: start 10,000 and system 4,000 give "starting soon" with 6,000 left. Start 1,000,
     * end 9,000 and system 4,000 give 5,000 left until the end. System 9,500 gives -500 and the
     * row is marked as ended. A system time equal to the start falls into the started branch, and
     * one equal to the end gives 0, which still counts as redeemable.
     */
    private void startCountDown(ProductBean pro, final ViewHolder holder) {
        if (mCountDownTask != null) {
            long untilTime=0;
            if (ChooseDateDialog.getlongTime(pro.getStartTime())>pro.getSystemTime()){
                untilTime=ChooseDateDialog.getlongTime(pro.getStartTime())-pro.getSystemTime();
                holder.tv_isstart.setText("即将开始");
                holder.pi_exchange.setText("即将开始");
                // Before the start, both the status label and the button read "starting soon", and
                // the button is greyed.
                holder.pi_exchange.setBackgroundColor(context.getResources().getColor(R.color.grey_font));
            }else{
                untilTime=ChooseDateDialog.getlongTime(pro.getEndTime())-pro.getSystemTime();
                if(untilTime<0){
                    // Ended: hides the countdown block, says the event has ended, greys every
                    // label and shows "not redeemable" on the button.
                    holder.l_timecount.setVisibility(View.GONE);
                    holder.tv_isstart.setText("该活动已经结束啦！");
                    holder.tv_isstart.setTextColor(context.getResources().getColor(R.color.grey_font));

                    holder.pi_exchange.setText("不可兑换");
                    holder.pi_exchange.setBackgroundColor(context.getResources().getColor(R.color.loginbackground));
                    holder.pi_exchange.setTextColor(context.getResources().getColor(R.color.grey_font));

                    holder.tv_view.setTextColor(context.getResources().getColor(R.color.grey_font));
                    holder.tv_count.setTextColor(context.getResources().getColor(R.color.grey_font));
                    holder.tv_integral.setTextColor(context.getResources().getColor(R.color.grey_font));
                    // Returns before any countdown is started for an ended row.
                    return;
                }else{
                    holder.pi_exchange.setText("可兑换");
                }
            }

            // Passes tv_hour as the view this countdown is tied to, with a tick interval of 1,000.
            mCountDownTask.until(holder.tv_hour, untilTime, 1000, new CountDownTimers.OnCountDownListener() {
                @Override
                public void onTick(View v, long millisUntilFinished) {
                    // Adds one second before integer division, so 59,500 ms left gives 60,500 /
                    // 1000 = 60 seconds. formatDuring splits that into day, hour, minute and
                    // second strings, in that order of array slots.
                    String[] arr= UtilDate.formatDuring((millisUntilFinished+1000)/1000);
                    holder.tv_day.setText(arr[0]);
                    holder.tv_hour.setText(arr[1]);
                    holder.tv_minute.setText(arr[2]);
                    holder.tv_second.setText(arr[3]);

                }

                @Override
                public void onFinish(View v) {
                }
            });
        }
    }
    /**
     * Caches one row's child views so binding reads fields instead of searching the layout;
     * getView stores it as the row's tag.
     */
    public class ViewHolder{
        private  TextView tv_name;

        private  TextView tv_day;
        private  TextView tv_hour;
        private  TextView tv_minute;
        private  TextView tv_second;

        private NetworkImageView product_img;

        private TextView pi_exchange;

        private TextView tv_isstart;

        private LinearLayout l_timecount;
        private TextView tv_view;

        private TextView tv_integral;

        private TextView tv_count;


    }

    /**
     * Objects.equals skips the refresh when the same task, or null again, is passed. Any change
     * calls notifyDataSetChanged so getView rebinds the rows with the new task.
     */
    public void setCountDownTask(CountDownTask mCountDownTask) {
        if (!Objects.equals(this.mCountDownTask, mCountDownTask)) {
            this.mCountDownTask = mCountDownTask;
            notifyDataSetChanged();
        }
    }
}
