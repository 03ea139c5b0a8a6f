package com.cynonor.food.adapter;

import android.os.CountDownTimer;
import android.view.View;

/**
 * One view's countdown, run by CountDownTask: it tells its listener each tick and the end.
 */
public class CountDownTimers extends CountDownTimer {

	public interface OnCountDownListener {
		void onTick(View v, long millisUntilFinished);

		void onFinish(View v);
	}

	private final View view;
	private final OnCountDownListener listener;

	CountDownTimers(View view, long millisInFuture, long intervalMs, OnCountDownListener listener) {
		super(millisInFuture, intervalMs);
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		listener.onTick(view, millisUntilFinished);
	}

	@Override
	public void onFinish() {
		listener.onFinish(view);
	}
}
