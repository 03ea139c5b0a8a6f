package com.cynonor.food.widget.datetime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * One month's days in a grid of square cells, seven columns from Sunday (as DPLManager.titleWeek),
 * as many rows as the month needs. Days given to DPCManager.setDecorBG, and today while today
 * display is on, get the DPDecor background. With scrolling on, a sideways swipe shows the next
 * or previous month and an upward or downward one the next or previous year; in DPMode.SINGLE a
 * tap picks a day, and in DPMode.MULTIPLE it selects the day or drops it from the selection.
 */
public class MonthView extends View {
	/** Fixed-date festivals as "M-d", and their names. */
	private static final String[] FESTIVAL_DAYS = { "1-1", "5-1", "10-1", "3-8", "6-1" };
	private static final String[] FESTIVAL_NAMES = { "元旦", "劳动节", "国庆节", "妇女节", "儿童节" };
	/** The first festivals are public days off, marked 休 while deferred display is on. */
	private static final int DAYS_OFF = 3;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect mCell = new Rect();
	private int mYear, mMonth;
	private DPMode mDPMode = DPMode.MULTIPLE;
	private DPDecor mDecor;
	private boolean mIsScroll = true, mTodayDisplay, mFestivalDisplay, mHolidayDisplay, mDeferredDisplay;
	private boolean mSelChangeColor;
	private int mSelColor;
	/** The day picked in DPMode.SINGLE, as "yyyy-M-d". */
	private String mPicked;
	/** The days selected in DPMode.MULTIPLE, as "yyyy-M-d". */
	private final List<String> mSelected = new ArrayList<>();
	private float mDownX, mDownY;
	private OnDateChangeListener mDateChangeListener;
	private OnDateScrollChangeListener mScrollChangeListener;
	private DatePicker.OnDatePickedListener mDatePickedListener;
	private DatePicker.OnDateSelectedListener mDateSelectedListener;

	public MonthView(Context context) {
		super(context);
		Calendar today = Calendar.getInstance();
		mYear = today.get(Calendar.YEAR);
		mMonth = today.get(Calendar.MONTH) + 1;
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnDateChangeListener(OnDateChangeListener listener) {
		mDateChangeListener = listener;
	}

	public void setOnDateScrollChangeListener(OnDateScrollChangeListener listener) {
		mScrollChangeListener = listener;
	}

	public void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
		mDatePickedListener = listener;
	}

	public void setOnDateSelectedListener(DatePicker.OnDateSelectedListener listener) {
		mDateSelectedListener = listener;
	}

	/** Shows that month (1-12) of that year. */
	public void setDate(int year, int month) {
		mYear = year;
		mMonth = month;
		mDateChangeListener.onAllChange(year, month);
		mDateChangeListener.onYearChange(year);
		mDateChangeListener.onMonthChange(month);
		requestLayout();
		invalidate();
	}

	public void setDPMode(DPMode mode) {
		mDPMode = mode;
		invalidate();
	}

	public DPMode getDPMode() {
		return mDPMode;
	}

	public void setIsScroll(boolean scrolling) {
		mIsScroll = scrolling;
		invalidate();
	}

	public void setDPDecor(DPDecor decor) {
		mDecor = decor;
		invalidate();
	}

	public void setTodayDisplay(boolean todayDisplay) {
		mTodayDisplay = todayDisplay;
		invalidate();
	}

	public void setFestivalDisplay(boolean festivalDisplay) {
		mFestivalDisplay = festivalDisplay;
		invalidate();
	}

	/** Whether Saturdays and Sundays show in red. */
	public void setHolidayDisplay(boolean holidayDisplay) {
		mHolidayDisplay = holidayDisplay;
		invalidate();
	}

	public void setDeferredDisplay(boolean deferredDisplay) {
		mDeferredDisplay = deferredDisplay;
		invalidate();
	}

	/** Whether the picked day, or the selected days, get a background of that colour. */
	public void setIsSelChangeColor(boolean isChanged, int color) {
		mSelChangeColor = isChanged;
		mSelColor = color;
		invalidate();
	}

	/** Column of the month's first day, 0 for Sunday. */
	private int firstColumn() {
		Calendar first = Calendar.getInstance();
		first.set(mYear, mMonth - 1, 1);
		return first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int rows = (firstColumn() + Util.getMonthAllDay(mMonth, mYear) + 6) / 7;
		setMeasuredDimension(width, rows * (width / 7));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = getWidth() / 7;
		int first = firstColumn();
		Calendar now = Calendar.getInstance();
		String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
				+ now.get(Calendar.DAY_OF_MONTH);
		DPCManager manager = DPCManager.getInstance();
		for (int day = 1; day <= Util.getMonthAllDay(mMonth, mYear); day++) {
			int column = (first + day - 1) % 7, row = (first + day - 1) / 7;
			mCell.set(column * size, row * size, (column + 1) * size, (row + 1) * size);
			String date = mYear + "-" + mMonth + "-" + day;
			if (mSelChangeColor && (date.equals(mPicked) || mSelected.contains(date))) {
				mPaint.setColor(mSelColor);
				canvas.drawRect(mCell, mPaint);
			}
			boolean decorated = mDecor != null
					&& (manager.isDecorBG(date) || (mTodayDisplay && date.equals(today)));
			if (decorated) {
				mDecor.drawDecorBG(canvas, mCell, mPaint);
				mPaint.setColor(0xFFFFFFFF);
			} else if (mHolidayDisplay && (column == 0 || column == 6)) {
				mPaint.setColor(0xFFF44336);
			} else {
				mPaint.setColor(0xFF333333);
			}
			mPaint.setTextSize(size / 3f);
			canvas.drawText(String.valueOf(day), mCell.centerX(), mCell.centerY() + size / 9f, mPaint);
			int festival = Arrays.asList(FESTIVAL_DAYS).indexOf(mMonth + "-" + day);
			mPaint.setTextSize(size / 6f);
			if (mFestivalDisplay && festival >= 0) {
				canvas.drawText(FESTIVAL_NAMES[festival], mCell.centerX(), mCell.bottom - size / 10f, mPaint);
			}
			if (mDeferredDisplay && festival >= 0 && festival < DAYS_OFF) {
				canvas.drawText("休", mCell.right - size / 6f, mCell.top + size / 4f, mPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDPMode == DPMode.NONE && !mIsScroll) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - mDownX, dy = event.getY() - mDownY;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
				if (mDPMode != DPMode.NONE) {
					pick(event.getX(), event.getY());
				}
			} else if (mIsScroll) {
				swipe(dx, dy);
			}
			break;
		}
		return true;
	}

	private void pick(float x, float y) {
		int size = getWidth() / 7;
		int day = (int) (y / size) * 7 + (int) (x / size) - firstColumn() + 1;
		if (day < 1 || day > Util.getMonthAllDay(mMonth, mYear)) {
			return;
		}
		String date = mYear + "-" + mMonth + "-" + day;
		if (mDPMode == DPMode.MULTIPLE) {
			if (!mSelected.remove(date)) {
				mSelected.add(date);
			}
			invalidate();
			if (mDateSelectedListener != null) {
				mDateSelectedListener.onDateSelected(new ArrayList<>(mSelected));
			}
			return;
		}
		mPicked = date;
		invalidate();
		if (mDatePickedListener != null) {
			mDatePickedListener.onDatePicked(mPicked);
		}
	}

	/** Left shows the next month and right the previous one; up the next year and down the previous. */
	private void swipe(float dx, float dy) {
		if (Math.abs(dx) > Math.abs(dy)) {
			int month = mMonth + (dx < 0 ? 1 : -1);
			int year = mYear + (month > 12 ? 1 : month < 1 ? -1 : 0);
			setDate(year, (month + 11) % 12 + 1);
			if (dx < 0) {
				mScrollChangeListener.scrollLeft(mYear, mMonth);
			} else {
				mScrollChangeListener.scrollRight(mYear, mMonth);
			}
		} else {
			setDate(mYear + (dy < 0 ? 1 : -1), mMonth);
			if (dy < 0) {
				mScrollChangeListener.scrollTop(mYear, mMonth);
			} else {
				mScrollChangeListener.scrollBottom(mYear, mMonth);
			}
		}
	}

	public interface OnDateChangeListener {
		void onAllChange(int year, int month);

		void onMonthChange(int month);

		void onYearChange(int year);
	}

	/** Told of a swipe, with the year and month it shows next. */
	public interface OnDateScrollChangeListener {
		void scrollBottom(int year, int month);

		void scrollLeft(int year, int month);

		void scrollRight(int year, int month);

		void scrollTop(int year, int month);
	}
}
