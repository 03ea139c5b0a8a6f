package com.cynonor.food.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Countdowns kept per view: a recycled view's old countdown gives way to its new one, and cancel
 * stops them all.
 */
public class CountDownTask {
	private final Map<View, CountDownTimers> timers = new HashMap<View, CountDownTimers>();

	public static CountDownTask create() {
		return new CountDownTask();
	}

	public void until(View view, long millisInFuture, long intervalMs, CountDownTimers.OnCountDownListener listener) {
		CountDownTimers old = timers.get(view);
		if (old != null) {
			old.cancel();
		}
		CountDownTimers timer = new CountDownTimers(view, millisInFuture, intervalMs, listener);
		timers.put(view, timer);
		timer.start();
	}

	public void cancel() {
		for (CountDownTimers timer : timers.values()) {
			timer.cancel();
		}
		timers.clear();
	}
}
