package com.cynonor.food.widget.datetime;

/** The calendar's colours. */
public class DPTManager {
	private static DPTManager sManager;

	public static DPTManager getInstance() {
		if (sManager == null) {
			sManager = new DPTManager();
		}
		return sManager;
	}

	/** Background of the title row (the app colour). */
	public int colorTitleBG() {
		return 0xFFFF6A00;
	}

	/** Title texts, and the background of the weekday row. */
	public int colorTitle() {
		return 0xFFFFFFFF;
	}
}
