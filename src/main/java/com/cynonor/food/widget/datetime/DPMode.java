package com.cynonor.food.widget.datetime;

/** What a tap on a day does: nothing, pick that one day, or select or unselect it among several. */
public enum DPMode {
	NONE, SINGLE, MULTIPLE
}
