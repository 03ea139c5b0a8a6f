package com.cynonor.food.widget.datetime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Keeps the dates ("yyyy-M-d") whose day cells MonthView draws with the DPDecor background. */
public final class DPCManager {
	private static DPCManager sManager;

	private final Set<String> mDecorBG = new HashSet<>();

	public static DPCManager getInstance() {
		if (sManager == null) {
			sManager = new DPCManager();
		}
		return sManager;
	}

	/** Forgets every date given to setDecorBG. */
	public void clearnDATE_CACHE() {
		mDecorBG.clear();
	}

	public void setDecorBG(List<String> dates) {
		mDecorBG.addAll(dates);
	}

	boolean isDecorBG(String date) {
		return mDecorBG.contains(date);
	}
}
