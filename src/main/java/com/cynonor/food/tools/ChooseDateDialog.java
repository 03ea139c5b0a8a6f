/*
 * Bundles date helpers and two date-picking dialogs. The static helpers read the system clock, or
 * parse a formatted string with SimpleDateFormat, and reformat the parsed Date into a shorter
 * pattern or a number. ShowTime opens a date-only dialog and writes the chosen date into a
 * TextView as yyyy-MM-dd. showDialog opens an AlertDialog with a DatePicker and a 24-hour
 * TimePicker and writes a full timestamp. Both dialogs keep the current selection in the instance
 * fields mYear through mMinute: picker listeners update them and the confirm button reads them.
 * showDialog must assign the static pickers before initData runs.
 */
package com.cynonor.food.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cynonor.food.R;
import com.cynonor.food.widget.MyDatePicker;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ChooseDateDialog {
	/**
	 * Holds the selection shared between listeners and confirm handlers. The month is zero-based
	 * like Calendar.MONTH (January is 0), unlike the 1-12 values the static helpers return.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	/**
	 * Static, so they always hold the pickers of the most recent showDialog call; initData reads
	 * them and fails if showDialog has not set them.
	 */
	private static DatePicker datePicker;
	private static TimePicker timePicker;
	Dialog dialog_time;
	View inflate;
	/**
	 * Set by ShowTime; being static, a later ShowTime call on any instance replaces it.
	 */
	private static MyDatePicker myDatePicker;

	boolean isdisplayDAY = false;

	/**
	 * Visits children in order and collects direct NumberPicker children. When a LinearLayout
	 * child's subtree holds any NumberPicker, it returns that subtree's list at once, dropping
	 * pickers collected so far and skipping later siblings. Other ViewGroup types are not
	 * searched, and a null group gives an empty list.
	 */
	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		View child = null;
		if (null != viewGroup) {
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				child = viewGroup.getChildAt(i);
				if (child instanceof NumberPicker) {
					npList.add((NumberPicker) child);
				} else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPicker((ViewGroup) child);
					if (result.size() > 0)
						return result;
				}
			}
		}
		return npList;
	}

	/**
	 * Formats the current moment in the default time zone and converts the zero-padded text, so
	 * "05" becomes 5.
	 */
	public static int getIntDay() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("dd");
		return Integer.valueOf(format.format(date));
	}

	/**
	 * Returns the month as 1-12, so it is one more than Calendar.MONTH for the same moment.
	 */
	public static int getIntMonth() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("MM");
		return Integer.valueOf(format.format(date));
	}

	public static int getIntYear() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		return Integer.valueOf(format.format(date));
	}

	/**
	 * Parses a yyyy-MM-dd prefix and returns the month as 1-12, so a month field of 03 gives 3.
	 * parse reads from the start of the string, so trailing text such as a time is ignored. The
	 * default lenient parsing rolls a month field of 13 over into the next year.
	 */
	public static int getMonth(String type) {
		String month = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = format.parse(type);
			format = new SimpleDateFormat("MM");
			month = format.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Integer.valueOf(month);
	}

	/**
	 * Turns "yyyy-MM-dd HH:mm:ss" text into "MM-dd HH:mm", dropping the year and seconds. After a
	 * ParseException it prints the stack trace and returns null.
	 */
	public static String getMonthTime(String type) {
		String month = null;
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd' 'HH:mm:ss");
		Date date;
		try {
			date = format.parse(type);
			format = new SimpleDateFormat("MM-dd HH:mm");
			month = format.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return month;
	}

	/**
	 * Gives today's date with zero-padded fields, the same pattern ShowTime writes.
	 */
	public static String getStringDate() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * Reformats without padding, so month 3 and day 5 come out as yyyy-3-5. Returns null if
	 * parsing fails.
	 */
	public static String getStringDate(String type) {
		String date = null;
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd' 'HH:mm:ss");
		Date date2;
		try {
			date2 = format.parse(type);
			format = new SimpleDateFormat("yyyy-M-d");
			date = format.format(date2);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * Uses the same unpadded yyyy-M-d pattern as getStringDate(String), but for the current
	 * moment.
	 */
	public static String getSystemDate() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		return format.format(date);
	}

	/**
	 * Keeps the date and drops only the seconds, for example HH:mm:ss 14:07:30 becomes 14:07.
	 */
	public static String getTime(String type) {
		String month = null;
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd' 'HH:mm:ss");
		Date date;
		try {
			date = format.parse(type);
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			month = format.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return month;
	}

	public static int getYear(String type) {
		String year = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = format.parse(type);
			format = new SimpleDateFormat("yyyy");
			year = format.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Integer.valueOf(year);
	}

	/**
	 * Reads the text as a local time in the default time zone and returns epoch milliseconds.
	 */
	public static long getlongTime(String type) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(type);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * Same as getlongTime, but the date part uses slashes instead of dashes.
	 */
	public static long getlongTime2(String type) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(type);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * Parses the 年/月/日 form that showDialog writes, reading only its date prefix, and returns the
	 * month as 1-12.
	 */
	public static int getselMonth(String type) {
		String month = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		Date date;
		try {
			date = format.parse(type);
			format = new SimpleDateFormat("MM");
			month = format.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Integer.valueOf(month);
	}

	/**
	 * Same parsing as getselMonth, but returns the four-digit year.
	 */
	public static int getselYear(String type) {
		String year = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		Date date;
		try {
			date = format.parse(type);
			format = new SimpleDateFormat("yyyy");
			year = format.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Integer.valueOf(year);
	}

	/**
	 * Parses showDialog's full output and returns the epoch time as text cut to its first ten
	 * characters. That equals whole seconds only while the millisecond value has thirteen digits:
	 * for example, 1600000000123 ms gives "1600000000".
	 */
	public static String postTime(String type) {
		String time = null;
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss");
		try {
			Date parse = format.parse(type);
			time = String.valueOf(parse.getTime());
			time = time.substring(0, 10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Replaces whatever params the picker layout assigned with wrap-content in both directions,
	 * letting each column shrink to its content.
	 */
	private void resizeNumberPicker(NumberPicker np) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		np.setLayoutParams(params);
	}

	private void resizePikcer(FrameLayout tp) {
		List<NumberPicker> npList = findNumberPicker(tp);
		for (NumberPicker np : npList) {
			resizeNumberPicker(np);
		}
	}

	/**
	 * Relies on the picker's internal view tree: its first child is a LinearLayout whose first
	 * child holds one NumberPicker per column. For each column, reflection finds NumberPicker's
	 * mSelectionDivider field and sets it to a transparent drawable, which hides the selection
	 * lines. A different view tree makes the casts throw.
	 */
	public static void setDatePickerDividerColor(MyDatePicker datePicker) {
		LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

		// 获取 mSpinners
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
		for (int i = 0; i < mSpinners.getChildCount(); i++) {
			// 设置每个 NumberPicker 的分割线
			NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
			Field[] pickerFields = NumberPicker.class.getDeclaredFields();
			for (Field pf : pickerFields) {
				if (pf.getName().equals("mSelectionDivider")) {
					pf.setAccessible(true);
					try {
						pf.set(picker, new ColorDrawable(Color.TRANSPARENT)); // 透明颜色
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Starts at today and uses setMaxDate(now), so dates later than today cannot be picked. The
	 * listener keeps mYear, mMonth and mDay current, and confirm formats them. When isdisplayDAY
	 * is true the third spinner column is hidden with GONE, but confirm still writes the day held
	 * in mDay.
	 */
	public void ShowTime(Context context, final TextView textView,
			boolean isdisplayDAY) {
		dialog_time = new Dialog(context,R.style.ActionSheetDialogStyle);
		inflate = LayoutInflater.from(context).inflate(
				R.layout.dialog_datepicker, null);
		myDatePicker = (MyDatePicker) inflate.findViewById(R.id.datepicker2);
		Button sign_sel_confirm = (Button) inflate
				.findViewById(R.id.sign_sel_confirm);
		Button sign_sel_cannel = (Button) inflate
				.findViewById(R.id.sign_sel_cannel);
		final TextView date_top=(TextView) inflate.findViewById(R.id.date_top);
		final TextView date_bottom=(TextView) inflate.findViewById(R.id.date_bottom);
		// 初始化当前日期
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		if (isdisplayDAY) {
			ViewGroup mSpinners = (ViewGroup)((ViewGroup) myDatePicker.getChildAt(0)).getChildAt(0);
			View mDaySpinner = mSpinners.getChildAt(2);
			mDaySpinner.setVisibility(View.GONE);
		}
		// The same spinner container as above; it is looked up again here because the earlier
		// variable exists only inside the if block.
		ViewGroup mSpinners = (ViewGroup)((ViewGroup) myDatePicker.getChildAt(0)).getChildAt(0);
		mSpinners.setBackgroundColor(Color.parseColor("#e8e8e8"));
		myDatePicker.setMaxDate(new Date().getTime());
		myDatePicker.init(mYear, mMonth, mDay,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
						mYear = year;
						mMonth = monthOfYear;
						mDay = dayOfMonth;
					}
				});
		// Runs after init on the same picker, so the transparent dividers apply to the columns
		// init has set up.
		setDatePickerDividerColor(myDatePicker);
		sign_sel_cannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_time.dismiss();
			}
		});
		sign_sel_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Calendar calendar = Calendar.getInstance();
				// set changes only the date fields of a Calendar that holds the current time. The
				// pattern prints the date only, and a zero-based mMonth of 2 prints as 03.
				calendar.set(mYear, mMonth, mDay);
				String text2 = sdf.format(calendar.getTime());
				textView.setText(text2);
				dialog_time.dismiss();
			}
		});

		dialog_time.setContentView(inflate);
		Window window = dialog_time.getWindow(); // 得到对话框
		window.setGravity(Gravity.CENTER);
		// The display size is read after show(), and the computed attributes are applied to the
		// window that is already shown.
		dialog_time.show();
		Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

		// 设置窗口的宽和高
		WindowManager.LayoutParams lp = dialog_time.getWindow().getAttributes();
		// Uses 75% of the display width, so a 1080 px wide display gives 810 px.
		lp.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75

		// 将上下两个文本的高度设置为屏幕的0.75
		lp.y=0;
		// Each spacer text gets 75% of the display height, so a 1920 px tall display gives 1440 px
		// each, above and below the picker.
		date_top.setHeight((int) (d.getHeight() * 0.75));
		date_bottom.setHeight((int) (d.getHeight() * 0.75));
		dialog_time.getWindow().setAttributes(lp);
	}

	/**
	 * Resets the selection to the current date, hour and minute, then attaches listeners so every
	 * picker change updates the fields that showDialog's confirm button reads. It calls methods on
	 * the static pickers, so they must already be assigned.
	 */
	public void initData() {
		Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		System.out.println("小时："+mHour);
		mMinute = calendar.get(Calendar.MINUTE);
		// 初始化DatePicker组件
		datePicker.init(mYear, mMonth, mDay,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// 记录选择的日期
						mYear = year;
						mMonth = monthOfYear;
						mDay = dayOfMonth;
					}
				});
		// The TimePicker is not initialised here. mHour and mMinute come from the Calendar above
		// until the user changes the time.
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				// 记录选择的时间
				mHour = hourOfDay;
				mMinute = minute;
			}

		});
	}

	/**
	 * Builds the dialog from the common_datetime layout and resets both pickers' columns to
	 * wrap-content before initData seeds the fields. Confirm writes "yyyy年MM月dd日 HH:mm:ss", the
	 * form that getselYear, getselMonth and postTime parse.
	 */
	public void showDialog(Context context, final TextView editText) {
		View dateTime = View.inflate(context, R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTime.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTime.findViewById(R.id.timepicker);
		timePicker.setIs24HourView(true);
		resizePikcer(datePicker);
		resizePikcer(timePicker);

		initData();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		Dialog dialog = builder
				.setTitle("请选择日期")
				.setView(dateTime)
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}

						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy年MM月dd日 HH:mm:ss");
								// The constructor takes a zero-based month and sets seconds to 0,
								// so mMonth 0, mHour 9 and mMinute 5 format as yyyy年01月dd日
								// 09:05:00.
								Calendar calendar = new GregorianCalendar(
										mYear, mMonth, mDay, mHour, mMinute);
								String text2 = sdf.format(calendar.getTime());
								editText.setText(text2);
								dialog.dismiss();
							}

						}).create();
		dialog.show();
	}
}
