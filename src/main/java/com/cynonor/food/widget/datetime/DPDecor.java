package com.cynonor.food.widget.datetime;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws the background of a decorated day; MonthView calls it with that day's cell. */
public abstract class DPDecor {
	public abstract void drawDecorBG(Canvas canvas, Rect rect, Paint paint);
}
