package com.cynonor.food.widget.datetime;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
	/**
	 * The dates ("yyyy-M-d") of the list that fall in that year and month (1-12), in list order.
	 * Entries that are null (a time that did not parse) are left out.
	 */
	public static List<String> getMonthdata(List<String> dates, int year, int month) {
		String prefix = year + "-" + month + "-";
		List<String> monthDates = new ArrayList<>();
		for (String date : dates) {
			if (date != null && date.startsWith(prefix)) {
				monthDates.add(date);
			}
		}
		return monthDates;
	}
}
