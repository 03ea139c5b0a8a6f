package com.cynonor.food.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of the review texts. Android's TextView already breaks a line between any two
 * Chinese characters, so it needs nothing beyond TextView.
 */
public class ChineseTextView extends TextView {
	public ChineseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
