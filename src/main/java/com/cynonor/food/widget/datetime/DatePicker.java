package com.cynonor.food.widget.datetime;

import java.util.List;

/** The calendar's listeners; DatePicker2 is the calendar view itself. */
public class DatePicker {
	/** A day picked in DPMode.SINGLE, as "yyyy-M-d". */
	public interface OnDatePickedListener {
		void onDatePicked(String date);
	}

	/** The days selected in DPMode.MULTIPLE, each as "yyyy-M-d". */
	public interface OnDateSelectedListener {
		void onDateSelected(List<String> date);
	}
}
