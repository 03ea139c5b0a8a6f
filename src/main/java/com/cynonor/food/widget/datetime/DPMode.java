package com.cynonor.food.widget.datetime;

/** What a tap on a day does: nothing, pick that one day, or (MULTIPLE) nothing in MonthView. */
public enum DPMode {
	NONE, SINGLE, MULTIPLE
}
