/*
 * Builds a vertical calendar widget in code: a row of weekday labels taken from DPLManager, then a
 * MonthView, both stretched to full width. Most public setters pass straight through to the
 * MonthView. The MonthView reports month and year changes back so the year and month labels are
 * rewritten, and reports swipes as short toasts. The sign-in label's text and colour follow the
 * flag set by setRightTitle, and its tap reaches the OnClickSignIn callback only while that flag
 * is false. Both listener setters check the MonthView's current mode, so setMode must be called
 * before them.
 */
package com.cynonor.food.widget.datetime;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.R;

public class DatePicker2 extends LinearLayout {
    private Context mContext;
    private MonthView monthView;
    private TextView tvYear, tvMonth,tvEnsure;
    private RelativeLayout signIn;
    /**
     * Sign-in state shown by tvEnsure; while it is true, taps on that label are ignored.
     */
    private boolean isSignIn=false;
    /**
     * Theme colours and localized titles come from these managers, fetched through getInstance
     * when the view is created.
     */
    private DPTManager mTManager = DPTManager.getInstance();
    private DPLManager mLManager = DPLManager.getInstance();
    private DatePicker.OnDateSelectedListener onDateSelectedListener;
    private OnClickSignIn onClickSignIn;

    public DatePicker2(Context context) {
        this(context, null);
    }

    public DatePicker2(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setBackgroundColor(mTManager.colorTitleBG());
        // Padding is given in dp and converted to pixels for the current screen, so the spacing
        // scales with density.
        int dp_10 = MeasureUtil.dp2px(context, 10);
        titleLayout.setPadding(dp_10, dp_10, dp_10, dp_10);
        final LinearLayout weekLayout = new LinearLayout(context);
        weekLayout.setBackgroundColor(mTManager.colorTitle());
        weekLayout.setOrientation(LinearLayout.HORIZONTAL);

        int dp_5 = MeasureUtil.dp2px(context, 5);
        weekLayout.setPadding(0, dp_5, 0, dp_5);
        LinearLayout.LayoutParams weekParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every weekday label gets weight 1, so the labels split the row's width evenly however
        // many entries titleWeek returns.
        weekParams.weight = 1;
        RelativeLayout.LayoutParams yearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        yearParams.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams monthParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        monthParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout.LayoutParams todayParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        todayParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvYear = new TextView(context);
        tvYear.setText("2015");
        tvYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvYear.setTextColor(mTManager.colorTitle());
        tvMonth = new TextView(context);
        tvMonth.setText("六月");
        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvMonth.setTextColor(mTManager.colorTitle());
        signIn = new RelativeLayout(context);
        signIn.setPadding(dp_10, dp_10, dp_10, dp_10);
        tvEnsure = new TextView(context);
        tvEnsure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvEnsure.setTextColor(mTManager.colorTitle());
        // This call has to come after tvEnsure is created and after mContext is set, because
        // setRightTitle writes to both; it starts the label in the not-signed-in state.
        setRightTitle(false);
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing once the user is signed in, or when no callback has been
                // registered.
                if(!isSignIn && onClickSignIn != null){
                    onClickSignIn.signIn();
                }
            }
        });
        titleLayout.addView(tvYear, yearParams);
        titleLayout.addView(tvMonth, monthParams);
        titleLayout.addView(tvEnsure, backParams);
        for (int i = 0; i < mLManager.titleWeek().length; i++) {
            Log.e("周期：",mLManager.titleWeek()[i]);
            TextView weekTv = new TextView(context);
            weekTv.setText(mLManager.titleWeek()[i]);
            weekTv.setGravity(Gravity.CENTER);
            weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            weekTv.setTextColor(getResources().getColor(R.color.darkgray));
            weekLayout.addView(weekTv, weekParams);
        }
        addView(weekLayout, layoutParams);
        monthView = new MonthView(context);
        monthView.setOnDateChangeListener(new MonthView.OnDateChangeListener() {
            @Override
            public void onAllChange(int year, int month) {

            }

            @Override
            public void onMonthChange(int month) {
                Log.e("月", "" + month);
                // The month arrives 1-based, so it is shifted down by one to index titleMonth;
                // month 1 reads element 0 and month 12 reads element 11.
                tvMonth.setText(mLManager.titleMonth()[month - 1]);
            }

            @Override
            public void onYearChange(int year) {
                Log.e("年", "" + year);
                String yearStr = String.valueOf(year);
                // A negative year such as -200 is shown with the prefix from titleBC in place of
                // the minus sign.
                if (yearStr.startsWith("-")) {
                    yearStr = yearStr.replace("-", mLManager.titleBC());
                }
                tvYear.setText(yearStr);
            }
        });
        monthView.setOnDateScrollChangeListener(new MonthView.OnDateScrollChangeListener() {
            @Override
            public void scrollBottom(int startDate, int endDate) {
                String dateStr = "向下滑动==年份=" + startDate + "--月份==" + endDate;
                Toast.makeText(context, dateStr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void scrollLeft(int startDate, int endDate) {
                String dateStr = "向左滑动==年份=" + startDate + "--月份==" + endDate;
                Toast.makeText(context, dateStr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void scrollRight(int startDate, int endDate) {
                String dateStr = "向右滑动==年份=" + startDate + "--月份==" + endDate;
                Toast.makeText(context, dateStr, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void scrollTop(int startDate, int endDate) {
                String dateStr = "向上滑动==年份=" + startDate + "--月份==" + endDate;
                Toast.makeText(context, dateStr, Toast.LENGTH_SHORT).show();
            }
        });
        addView(monthView, layoutParams);
    }

    /**
     * 设置是否可以滑动
     *
     * @param scrolling boolean
     */
    public void setIsScroll(boolean scrolling) {
        monthView.setIsScroll(scrolling);
    }

    /**
     * 设置装饰
     *
     * @param decor DPDecor
     */
    public void setDPDecor(DPDecor decor) {
        monthView.setDPDecor(decor);
    }

    /**
     * 初始化到某一日期
     */
    public void setDate(int year, int month) {
        // The month is clamped to 1..12 before it reaches MonthView, so 0 becomes 1 and 13 becomes
        // 12; the year is passed on unchanged.
        month = month < 1 ? 1 : month;
        month = month > 12 ? 12 : month;
        monthView.setDate(year, month);
    }

    public void setMode(DPMode mode) {
        // The sign-in label is hidden for any mode other than MULTIPLE, and a later call with
        // MULTIPLE does not make it visible again.
        if (mode != DPMode.MULTIPLE) {
            tvEnsure.setVisibility(GONE);
        }
        monthView.setDPMode(mode);
    }

    public void setFestivalDisplay(boolean festivalDisplay) {
        monthView.setFestivalDisplay(festivalDisplay);
    }

    public void setTodayDisplay(boolean todayDisplay) {
        monthView.setTodayDisplay(todayDisplay);
    }

    public void setHolidayDisplay(boolean holidayDisplay) {
        monthView.setHolidayDisplay(holidayDisplay);
    }

    public void setDeferredDisplay(boolean deferredDisplay) {
        monthView.setDeferredDisplay(deferredDisplay);
    }

    public void setOnClickSignIn(OnClickSignIn onClickSignIn) {
        this.onClickSignIn = onClickSignIn;
    }
    /**
     * 监听回调，仅限DPMode.SINGLE
     *
     * @param onDatePickedListener DatePicker.OnDatePickedListener
     */
    public void setOnDatePickedListener(
            DatePicker.OnDatePickedListener onDatePickedListener) {
        // Throws unless setMode(DPMode.SINGLE) was called earlier, because the MonthView's current
        // mode is checked here.
        if (monthView.getDPMode() != DPMode.SINGLE) {
            throw new RuntimeException(
                    "Current DPMode does not SINGLE! " + "Please call setMode set DPMode to SINGLE!");
        }
        monthView.setOnDatePickedListener(onDatePickedListener);
    }

    /**
     * 监听回调，仅限DPMode.MULTIPLE
     *
     * @param onDateSelectedListener DatePicker.OnDateSelectedListener
     */
    public void setOnDateSelectedListener(
            DatePicker.OnDateSelectedListener onDateSelectedListener) {
        // Throws unless setMode(DPMode.MULTIPLE) was called earlier; otherwise the listener is
        // kept in this view as well as handed to the MonthView.
        if (monthView.getDPMode() != DPMode.MULTIPLE) {
            throw new RuntimeException(
                    "Current DPMode does not MULTIPLE! " + "Please call setMode set DPMode to MULTIPLE!");
        }
        this.onDateSelectedListener = onDateSelectedListener;
        monthView.setOnDateSelectedListener(onDateSelectedListener);
    }

    /**
     * 设置被选中的时候背景颜色是否改变
     */
    public void setIsSelChangeColor(boolean isChanged, int color) {
        monthView.setIsSelChangeColor(isChanged, color);
    }
    public void setRightTitle(boolean isSignIn){
        this.isSignIn=isSignIn;
        // Text and colour change together so the label matches the flag just stored; the same flag
        // also gates the click handler set in the constructor.
        if(this.isSignIn){
            tvEnsure.setText("已签到");
            tvEnsure.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            tvEnsure.setText("未签到");
            tvEnsure.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
    }
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnClickSignIn {
        void signIn();
    }
}
