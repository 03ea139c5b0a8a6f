package com.cynonor.food.tools;

/**
 * Splits a duration for a countdown.
 */
public class UtilDate {

	/** seconds as two-digit {days, hours, minutes, seconds} */
	public static String[] formatDuring(long seconds) {
		return new String[] { String.format("%02d", seconds / 86400), String.format("%02d", seconds % 86400 / 3600),
				String.format("%02d", seconds % 3600 / 60), String.format("%02d", seconds % 60) };
	}
}
