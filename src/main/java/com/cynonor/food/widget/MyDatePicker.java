package com.cynonor.food.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * A DatePicker in spinner mode without its calendar: child 0 is a LinearLayout whose child 0 is
 * the row of NumberPickers that ChooseDateDialog and Integral_SignCenters reach into.
 */
public class MyDatePicker extends DatePicker {
	public MyDatePicker(Context context, AttributeSet attrs) {
		// No default style: the theme's date picker style may ask for calendar mode, while a
		// DatePicker given no mode is a spinner one.
		super(context, attrs, 0);
		setCalendarViewShown(false);
	}
}
