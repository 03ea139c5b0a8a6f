/*
 * Shows a member's sign-in calendar and lets the member post one sign-in for today. onResume posts
 * a history request on a worker thread. The reply reaches inithandler as message 1: its dates are
 * gathered into list_str, filtered to the month shown in tv_year/tv_month and handed to DPCManager
 * as the days DatePicker2 marks with circles. The sign button posts to the sign URL, and its reply
 * arrives as message 2; on errorcode 0 it adds today to list_str, disables the button and opens a
 * success dialog. The month arrows and the date dialog each clear the DPCManager cache and rebuild
 * the marks from list_str for the new year and month before redrawing.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.bean.SignBean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.ChooseDateDialog;
import com.cynonor.food.tools.DataJson;
import com.cynonor.food.tools.ShowDialog;
import com.cynonor.food.widget.CircleNetworkImageView;
import com.cynonor.food.widget.MyDatePicker;
import com.cynonor.food.widget.datetime.DPCManager;
import com.cynonor.food.widget.datetime.DPDecor;
import com.cynonor.food.widget.datetime.DPMode;
import com.cynonor.food.widget.datetime.DataUtils;
import com.cynonor.food.widget.datetime.DatePicker2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 会员签到界面
 *
 */
public class Integral_SignCenters extends Activity {
    /**
     * 扩展插件
     */
    DPCManager dpcManager;
    /**
     * 签到按钮
     */
    Button sign_btn;
    /**
     * 左右切换月份按钮及显示控件
     */
    TextView tv_left, tv_right, tv_year, tv_month,tv_viewscore,tv_name,tv_sex;
    /**
     * Tapping this row opens the year/month chooser dialog built in onCreate.
     */
    LinearLayout l_selsign;
    CircleNetworkImageView headerImage;
    /**
     * Not read or written anywhere else in this class.
     */
    List<SignBean> list_sign = new ArrayList<>();
    /**
     * Rebuilt on every tap of l_selsign; kept as a field so the confirm and cancel listeners can
     * dismiss it.
     */
    Dialog dialog_seltime;
    /**
     * Picker inside dialog_seltime; its month is 0-based like Calendar.MONTH.
     */
    MyDatePicker datePicker;
    /**
     * Signed dates as strings, from history replies and from a successful sign. It feeds both the
     * marks and the today check. Each message 1 appends without clearing, so a date can appear
     * more than once; isToDaySign stops at the first match, so repeats do not change its answer.
     */
    List<String> list_str = new ArrayList<>();
    /**
     * The date picked in the dialog. It is reset to the device date each time the dialog opens,
     * and mMonth is 0-based (January is 0).
     */
    int mYear, mMonth, mDay;
    /**
     * 分页参数
     */
    int page = 1, pagesize = 30;
    /**
     * 加载头像
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * 订制的日期空间
     */
    DatePicker2 picker;
    /**
     * The device date read once in onCreate. year and month stand for "the current month" when
     * deciding whether the sign button may be enabled.
     */
    int year;
    int month;
    int day;
    //签到成功的dialog
    Dialog signdialog;
    /**
     * Reused for both dialogs' content views and reassigned each time one is built.
     */
    View inflate;
    /**
     * 加载数据的dialog
     */
    Dialog loadingdialog;

    /**
     * 点击签到按钮
     */
    public void createSign() {
        /**
         * 向服务器提交签到
         */
        new Thread() {

            // Runs on a worker thread because HttpUtils.doPost returns the reply synchronously,
            // and Android does not allow network calls on the main thread.
            public void run() {
                // The body is an empty JSON object; no paging or filter fields are sent with a
                // sign request.
                String result = HttpUtils.doPost(MyUrl.sign(),"{}");
                Message msg = new Message();
                msg.obj = result;
                // what = 2 routes the reply to the sign branch of inithandler. A null result
                // becomes a caught exception there and is treated as errorcode -1.
                msg.what = 2;//这个2是签到
                inithandler.sendMessage(msg);
            }

            ;
        }.start();

    }
    /*
    返回按钮
     */

    public void doFinish(View v) {
        // Closes the screen; an in-flight request still posts its reply to inithandler afterwards.
        finish();
    }

    /**
     * Serialises the paging and filter values through GetsSign and posts them. The reply is
     * handled as message 1, which rebuilds list_str and the calendar marks.
     */
    public void initGetsSign(int pageNo, int pageSize, String MutliWord, String StartTime, String EndTime) {
        GetsSign getsSign = new GetsSign(pageNo, pageSize, MutliWord, StartTime, EndTime);
        /**
         * 请求签到记录
         */
        final String json = new Gson().toJson(getsSign);
        new Thread() {

            public void run() {
                String result = HttpUtils.doPost(MyUrl.getsSignHistory(), json);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                inithandler.sendMessage(msg);
            }

            ;
        }.start();
    }

    /**
     * 今天是否已签到
     *
     * @param list_str
     * @return
     */
    public boolean isToDaySign(List<String> list_str) {
        // Linear scan over list_str. It compares each entry with ChooseDateDialog.getSystemDate()
        // and returns true at the first equal one; an empty list gives false.
        boolean isAvailable = false;
        for (String str : list_str) {
            if (str.equals(ChooseDateDialog.getSystemDate())) {
                return isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so handleMessage runs on the UI thread. That is why the worker threads may update
     * views through it.
     */
    private Handler inithandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Cleared before the new marks are stored, matching every other path that
                        // calls setDecorBG.
                        DPCManager.getInstance().clearnDATE_CACHE();
                        //加载款关闭
                        ShowDialog.closeDialog(loadingdialog);
                        // If parsing or a later step throws, the catch below only logs. The
                        // loading dialog has already been closed at that point, and the calendar
                        // keeps whatever marks remain after the clear above.
                        JsonArray jsonArray = DataJson.dataJsonArray(Integral_SignCenters.this, msg.obj.toString());
                        // With an empty array no marks are set or drawn for the month, but the
                        // today check below still runs on the dates already in list_str.
                        if (jsonArray.size() > 0) {
                            for (JsonElement json : jsonArray) {
                                SignBean sign = new Gson().fromJson(json, SignBean.class);
                                list_str.add(ChooseDateDialog.getStringDate(sign.getCreateTime()));
                            }
                            List<String> list = new ArrayList<>();
                            // Marks are built for the month shown in tv_year/tv_month.
                            list = DataUtils.getMonthdata(list_str, Integer.valueOf(tv_year.getText().toString()),
                                    Integer.valueOf(tv_month.getText().toString()));
                            /**
                             * 设置天数插件,根据当前的年月
                             */
                            DPCManager.getInstance().setDecorBG(list);
                            // The decor draws a filled circle in main_color centred in each marked
                            // cell. The radius is a third of the cell width, so a cell 90 px wide
                            // gets a 30 px radius.
                            picker.setDPDecor(new DPDecor() {
                                @Override
                                public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                                    paint.setColor(getResources().getColor(R.color.main_color));
                                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3.0F, paint);
                                }
                            });
                            // Forces a redraw so the new marks and decor show at once.
                            picker.invalidate();
                        }
                        // Today counts as signed if any collected history date matches the system
                        // date string, even when the month shown is a different one.
                        if (isToDaySign(list_str)) {//查询今天签到了没有

                            // Logs the result of a second call to isToDaySign.
                            Log.e("是否今日签到：", isToDaySign(list_str) + "");
                            tv_viewscore.setText("您今天已签到过，明天再来吧！");
                            tv_viewscore.setTextColor(getResources().getColor(R.color.red));
                            sign_btn.setEnabled(false);
                            sign_btn.setText("已签到");
                            sign_btn.setTextColor(getResources().getColor(R.color.darkgray));
                            sign_btn.setBackgroundColor(Color.parseColor("#f0f0f0"));
                            // The today flag on the picker follows the signed state: true when
                            // today is in list_str, false otherwise.
                            picker.setTodayDisplay(true);
                        }else {
                            picker.setTodayDisplay(false);
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", e.toString());
                    }
                    break;
                case 2:
                    // ErrorCode and ErrorMsg always get values: from the reply, or -1 and a
                    // network-error message when parsing fails.
                    int ErrorCode;
                    String ErrorMsg;
                    try {
                        // Expects an object with errorcode and errormsg fields. A missing field or
                        // a null reply throws and lands in the catch.
                        JsonObject object = new JsonParser().parse(msg.obj.toString()).getAsJsonObject();
                        ErrorCode = object.get("errorcode").getAsInt();
                        ErrorMsg = object.get("errormsg").getAsString();
                    } catch (Exception e) {
                        // a reply that is not the server's answer shows as a failed call
                        Log.e("ERROR", e.toString());
                        ErrorCode = -1;
                        ErrorMsg = "网络错误";
                    }
                    // Only errorcode 0 counts as success. Any other code shows the server's or the
                    // fallback message in a toast.
                    if (ErrorCode == 0) {
                        List<String> list = new ArrayList<>();
                        // today joins the signed dates, so the button stays off on every month change
                        list_str.add(ChooseDateDialog.getSystemDate());
                        // Uses the device year and month, not the text fields. The sign button is
                        // only enabled while that month is displayed, so the two match when a sign
                        // succeeds.
                        list = DataUtils.getMonthdata(list_str, year, month);
                        /**
                         * 设置天数插件,根据当前的年月
                         */
                        DPCManager.getInstance().setDecorBG(list);
                        // Today is flagged on the picker right away, without waiting for a new
                        // history reply.
                        picker.setTodayDisplay(true);
                        picker.setDPDecor(new DPDecor() {
                            @Override
                            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                                paint.setColor(getResources().getColor(R.color.main_color));
                                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3.0F, paint);
                            }
                        });
                        picker.invalidate();
                        tv_viewscore.setText("您今天已签到过，明天再来吧！");
                        tv_viewscore.setTextColor(getResources().getColor(R.color.red));
                        sign_btn.setEnabled(false);
                        sign_btn.setText("已签到");
                        sign_btn.setBackgroundColor(getResources().getColor(R.color.grey_font));
                        // A fresh dialog and content view are built on every successful sign. The
                        // close listener reads signdialog, which is why it is a field.
                        signdialog = new Dialog(Integral_SignCenters.this, R.style.exchange_dialog);
                        inflate = LayoutInflater.from(Integral_SignCenters.this).inflate(R.layout.dialog_signsucced, null);
                        TextView isc_dismiss = (TextView) inflate.findViewById(R.id.isc_dismiss);//关闭签到成功dialog
                        TextView ds_signhistory = (TextView) inflate.findViewById(R.id.ds_signhistory);//查看历史
                        ds_signhistory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the sign history screen. Returning here triggers onResume,
                                // which fetches the history again.
                                Intent intent = new Intent(Integral_SignCenters.this, Integral_SignHistory.class);
                                startActivity(intent);
                            }
                        });
                        isc_dismiss.setOnClickListener(new View.OnClickListener() {
                            //签到成功弹窗,关闭按钮
                            @Override
                            public void onClick(View v) {
                                signdialog.dismiss();
                            }
                        });
                        signdialog.setContentView(inflate);
                        Window dialogWindow = signdialog.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        // The width is set after show(). For a display 1080 px wide, 1080 × 0.65
                        // gives 702 px.
                        signdialog.show();
                        Display d = getWindowManager().getDefaultDisplay();
                        android.view.WindowManager.LayoutParams p = signdialog.getWindow().getAttributes();  //获取对话框当前的参数值

                        p.width = (int) (d.getWidth() * 0.65);
                        signdialog.getWindow().setAttributes(p);     //设置生效
                    } else {
                        Toast.makeText(Integral_SignCenters.this, ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                    // Redraws on both outcomes, so a failed sign still refreshes the calendar.
                    picker.invalidate();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sign);
        TextView tv_title = (TextView) findViewById(R.id.txt_title);
        sign_btn = (Button) findViewById(R.id.sign_btn);
        tv_left = (TextView) findViewById(R.id.sign_left);
        tv_right = (TextView) findViewById(R.id.sign_right);
        tv_year = (TextView) findViewById(R.id.sign_year);
        tv_month = (TextView) findViewById(R.id.sign_month);
        l_selsign = (LinearLayout) findViewById(R.id.l_selsign);
        tv_viewscore  = (TextView) findViewById(R.id.sign_viewscore);
        headerImage = (CircleNetworkImageView) findViewById(R.id.sign_img);
        tv_name = (TextView) findViewById(R.id.sign_headername);
        tv_sex = (TextView) findViewById(R.id.sign_sex);
        tv_title.setText("会员签到");
        // The dialog returned here is closed when the history reply reaches message 1.
        loadingdialog = ShowDialog.showCustomDialog(this);
        try{
            // The name, sex and image URL come from static fields of Vip_activity. A sex value
            // other than 0, 1 or 2 leaves the avatar and sex badge unset.
            tv_name.setText(Vip_activity.name);
            if (Vip_activity.sex==1) {
                headerImage.setErrorImageResId(R.drawable.man);
                headerImage.setDefaultImageResId(R.drawable.man);
                // If imgUrl is null, toString throws and the catch sets the fallback background.
                // For sex 1 this also skips the badge on the next line, since that line comes
                // after the throw.
                headerImage.setImageUrl(MyUrl.getImageUrl(Vip_activity.imgUrl.toString()), imageLoader);

                tv_sex.setBackgroundResource(R.drawable.circles_sex_boy);
            } else if (Vip_activity.sex==2) {
                headerImage.setErrorImageResId(R.drawable.human);
                headerImage.setDefaultImageResId(R.drawable.human);
                tv_sex.setBackgroundResource(R.drawable.circles_sex_girl);
                headerImage.setImageUrl(MyUrl.getImageUrl(Vip_activity.imgUrl.toString()), imageLoader);
            }else if (Vip_activity.sex==0) {
                headerImage.setErrorImageResId(R.drawable.man);
                headerImage.setDefaultImageResId(R.drawable.man);
                tv_sex.setBackgroundResource(R.drawable.circles_sex);
                headerImage.setImageUrl(MyUrl.getImageUrl(Vip_activity.imgUrl.toString()), imageLoader);
            }
        }catch (Exception e){
            e.printStackTrace();
            headerImage.setBackgroundResource(R.drawable.man);
        }
        // The calendar starts on the device's current month, and the same values seed
        // tv_year/tv_month. The history reply later reads those text fields back.
        picker = (DatePicker2) findViewById(R.id.sign_date);
        year = ChooseDateDialog.getIntYear();
        month = ChooseDateDialog.getIntMonth();
        day = ChooseDateDialog.getIntDay();
        tv_year.setText(year + "");
        tv_month.setText(month + "");
        /**
         * 设置起始年月份
         */
        picker.setDate(year, month);
        /**
         * 设置选择模式
         */
        picker.setMode(DPMode.NONE);
        /**
         * 不显示节日
         */
        picker.setFestivalDisplay(false);
        /**
         * 不显示假日
         */
        picker.setHolidayDisplay(false);

        // Together with the calls around it, this turns off every extra the picker offers, so the
        // calendar only shows plain days plus the sign marks.
        picker.setDeferredDisplay(false);
        /**
         * 设置是否显示previous,next
         */
        picker.setRightTitle(false);
        /*
        设置不让滑动
         */
        picker.setIsScroll(false);

        // Sets the same circle decor that every later path sets again after changing the marks.
        picker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(getResources().getColor(R.color.main_color));
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3.0F, paint);
            }
        });
        /**
         * 显示的年月为当前年月时,签到按钮可以点击
         */
        if (Integer.valueOf(tv_month.getText().toString()) == month && Integer.valueOf(tv_year.getText().toString()) == year
                ) {
            // Always reached here, because both text fields were just set from year and month. The
            // button is on until a history reply shows today as signed, and the click check below
            // stops a second post in that window.
            sign_btn.setEnabled(true);
        } else {
            sign_btn.setEnabled(false);
        }
        sign_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the request if today is already in list_str. The redraw still happens
                // either way.
                if (!isToDaySign(list_str)) {//查询今天签到了没有
                    createSign();
                }
                picker.invalidate();
            }
        });
        // Steps back one month. Everything is derived from the text fields, which are the single
        // record of the month shown.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 清空缓存的数据,
                 */
                DPCManager.getInstance().clearnDATE_CACHE();
                int tmpMonth = Integer.valueOf(tv_month.getText().toString());
                int tmpYear = Integer.valueOf(tv_year.getText().toString());
                // Wraps January, and any value at or below 1, to December of the previous year;
                // month 1 of year N becomes month 12 of year N−1.
                if (tmpMonth <= 1) {
                    tmpMonth = 12;
                    tmpYear -= 1;
                } else {
                    tmpMonth -= 1;
                }
                List<String> list = new ArrayList<>();
                /**
                 * 添加当前的数据
                 */
                list = DataUtils.getMonthdata(list_str, tmpYear, tmpMonth);
                // Marks for the new month come only from list_str in memory; no new request is
                // made.
                DPCManager.getInstance().setDecorBG(list);
                tv_year.setText(tmpYear + "");
                tv_month.setText(tmpMonth + "");
                /**
                 * 显示的年月为当前年月且今天未签到时,签到按钮可以点击
                 */
                if (Integer.valueOf(tv_month.getText().toString()) == month && Integer.valueOf(tv_year.getText().toString()) == year
                        && !isToDaySign(list_str)) {
                    // Enabled only when the shown month is the device's month and today is not yet
                    // signed.
                    sign_btn.setEnabled(true);
                } else {
                    sign_btn.setEnabled(false);

                }
                // setDate comes after the marks are stored, so the picker draws the new month with
                // them.
                picker.setDate(tmpYear, tmpMonth);
                picker.setDPDecor(new DPDecor() {
                    @Override
                    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                        paint.setColor(getResources().getColor(R.color.main_color));
                        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3.0F, paint);
                    }
                });

                picker.invalidate();
            }
        });
        // Steps forward one month, mirroring the left arrow.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 清空缓存的数据,
                 */
                DPCManager.getInstance().clearnDATE_CACHE();
                int tmpMonth = Integer.valueOf(tv_month.getText().toString());
                int tmpYear = Integer.valueOf(tv_year.getText().toString());
                // Wraps December to January of the next year; month 12 of year N becomes month 1
                // of year N+1.
                if (tmpMonth >= 12) {
                    tmpMonth = 1;
                    tmpYear += 1;
                } else {
                    tmpMonth += 1;
                }
                List<String> list = new ArrayList<>();
                /**
                 * 添加当前的数据
                 */
                list = DataUtils.getMonthdata(list_str, tmpYear, tmpMonth);
                DPCManager.getInstance().setDecorBG(list);
                tv_year.setText(tmpYear + "");
                tv_month.setText(tmpMonth + "");
                /**
                 * 显示的年月为当前年月且今天未签到时,签到按钮可以点击
                 */
                if (Integer.valueOf(tv_month.getText().toString()) == month && Integer.valueOf(tv_year.getText().toString()) == year
                        && !isToDaySign(list_str)) {
                    sign_btn.setEnabled(true);

                } else {
                    sign_btn.setEnabled(false);

                }
                picker.setDate(tmpYear, tmpMonth);
                picker.setDPDecor(new DPDecor() {
                    @Override
                    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                        paint.setColor(getResources().getColor(R.color.main_color));
                        // This copy divides by an int, so the radius is truncated; a 100 px cell
                        // gives 33 rather than 33.33.
                        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 3, paint);
                    }
                });

                picker.invalidate();
            }
        });
        l_selsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A new dialog and picker are built on every open, so no earlier choice carries
                // over.
                dialog_seltime = new Dialog(Integral_SignCenters.this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(Integral_SignCenters.this).inflate(R.layout.dialog_datepicker, null);
                datePicker = (MyDatePicker) inflate.findViewById(R.id.datepicker2);
                Button sign_sel_confirm = (Button) inflate.findViewById(R.id.sign_sel_confirm);
                Button sign_sel_cannel = (Button) inflate.findViewById(R.id.sign_sel_cannel);
                Calendar c = Calendar.getInstance();
                // Starts the picker at today's date; mMonth holds Calendar.MONTH, which is
                // 0-based.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).setBackgroundColor(Color.parseColor("#f8f8f8"));
                // The listener keeps mYear, mMonth and mDay in step with the spinners. Confirm
                // reads these fields, not the picker.
                datePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;

                    }
                });
                ChooseDateDialog.setDatePickerDividerColor(datePicker);
                sign_sel_cannel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog_seltime.dismiss();
                    }
                });
                sign_sel_confirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Formatting turns the 0-based mMonth into two 1-based digits (mMonth 2
                        // prints 03). getselYear and getselMonth then read the year and month back
                        // from this text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                        Calendar c = Calendar.getInstance();
                        c.set(mYear, mMonth, mDay);
                        String date_str = sdf.format(c.getTime());
                        // Only the year and month are used; the chosen day is ignored.
                        int selYear = ChooseDateDialog.getselYear(date_str);
                        int selMonth = ChooseDateDialog.getselMonth(date_str);
                        tv_year.setText(selYear + "");
                        tv_month.setText(selMonth + "");
                        picker.setDate(selYear, selMonth);
                        // The cache is cleared after setDate and before the marks for the chosen
                        // month are set. The sign button is on only for the current month, unsigned.
                        sign_btn.setEnabled(selMonth == month && selYear == year && !isToDaySign(list_str));
                        DPCManager.getInstance().clearnDATE_CACHE();
                        List<String> list = new ArrayList<>();
                        /**
                         * 添加当前的数据
                         */
                        list = DataUtils.getMonthdata(list_str, selYear, selMonth);
                        // Marks come from list_str in memory, just as with the arrow buttons.
                        DPCManager.getInstance().setDecorBG(list);
                        picker.invalidate();
                        dialog_seltime.dismiss();

                    }
                });
                dialog_seltime.setContentView(inflate);
                Window dialogWindow = dialog_seltime.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialog_seltime.show();
                Display d = getWindowManager().getDefaultDisplay();
                android.view.WindowManager.LayoutParams p = dialog_seltime.getWindow().getAttributes();  //获取对话框当前的参数值
                // For a display 1080 px wide, 1080 × 0.75 gives 810 px.
                p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
                // With the window gravity set to CENTER, a y offset of 0 keeps the dialog centred
                // vertically.
                p.y = 0;
                dialog_seltime.getWindow().setAttributes(p);     //设置生效

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 清空缓存的数据,
         */
        DPCManager.getInstance().clearnDATE_CACHE();
        // onResume follows onCreate and also runs on every return to the screen, so the history is
        // fetched again each time. page and pagesize are not changed in this class, so each
        // request is for page 1 with size 30 and empty filter strings.
        initGetsSign(page, pagesize, "", "", "");
    }

    /**
     * 签到传进来的参数实体
     */
    public class GetsSign {
        /**
         * Gson turns these fields, under these exact names, into the history request body.
         */
        private int pageNo;
        private int pageSize;
        private String MutliWord;
        private String StartTime;
        private String EndTime;

        public GetsSign(int pageNo, int pageSize, String mutliWord, String StartTime, String endTime) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.MutliWord = mutliWord;
            this.StartTime = StartTime;
            this.EndTime = endTime;
        }
    }

}
