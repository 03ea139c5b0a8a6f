package com.cynonor.food.widget.datetime;

/** The calendar's Chinese labels. */
public class DPLManager {
	private static DPLManager sManager;

	public static DPLManager getInstance() {
		if (sManager == null) {
			sManager = new DPLManager();
		}
		return sManager;
	}

	/** Weekday column titles, Sunday first, as MonthView's columns. */
	public String[] titleWeek() {
		return new String[] { "日", "一", "二", "三", "四", "五", "六" };
	}

	public String[] titleMonth() {
		return new String[] { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月",
				"十二月" };
	}

	/** Shown in place of the minus sign of a year before the common era. */
	public String titleBC() {
		return "公元前";
	}
}
