package com.cynonor.food.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with a back-to-top view: the view shows once the page is scrolled down, hides at
 * the top, and a tap on it scrolls back to the top.
 */
public class ScrollViews extends ScrollView {
	private View mTopView;

	public ScrollViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(View topView) {
		mTopView = topView;
		topView.setVisibility(getScrollY() > 0 ? VISIBLE : GONE);
		topView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				smoothScrollTo(0, 0);
			}
		});
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mTopView != null) {
			mTopView.setVisibility(t > 0 ? VISIBLE : GONE);
		}
	}
}
