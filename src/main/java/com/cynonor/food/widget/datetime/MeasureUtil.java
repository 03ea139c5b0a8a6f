/*
 * Converts dp to whole pixels, rounded: 10 dp at density 1.5 is 15.
 */
package com.cynonor.food.widget.datetime;

import android.content.Context;

public class MeasureUtil {
	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
