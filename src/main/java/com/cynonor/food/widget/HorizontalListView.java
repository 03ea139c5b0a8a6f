/*
 * Builds one child view per adapter item after each data change, measures each at its natural
 * width, and places them side by side, shifted left by mOffset. Setting an adapter or an observer
 * callback sets mDataChanged and requests layout, so the next onMeasure rebuilds the children.
 * Touches go to a GestureDetector: drags move the row through scrollRowTo, and taps look for the
 * child under the finger.
 */
package com.cynonor.food.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An AdapterView that lays all its items out left to right in one row and scrolls that row
 * sideways; a tap on an item goes to the item click listener with the item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/**
	 * Set by the observer and cleared by the next onMeasure, which then rebuilds every child from
	 * the adapter and resets the scroll to 0.
	 */
	private boolean mDataChanged;
	/** How far the row is scrolled to the left, and the width of the whole row. */
	private int mOffset, mRowWidth;
	private final GestureDetector mGesture;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true claims the down, so this view keeps getting the moves and the up
				// that make scrolls and taps.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the new one, so a drag to the left is
				// positive, raises the offset and moves the items left.
				scrollRowTo(mOffset + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Children are added in adapter order, so the child index is also the item
					// position.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		// Marks the data changed and requests layout, so the new adapter's items are built at the
		// next measure.
		mObserver.onChanged();
	}

	/** The row keeps no selection. */
	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls the row so that the item at this position starts at the left edge. */
	@Override
	public void setSelection(int position) {
		scrollRowTo(mOffset + getChildAt(position).getLeft());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			mDataChanged = false;
			mOffset = 0;
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				addViewInLayout(mAdapter.getView(i, null, this), -1,
						new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
			}
		}
		boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
		// An exact height is passed to every child; otherwise each child picks its own height and
		// the row takes the tallest, e.g. children 40 and 56 px tall give 56 under AT_MOST 100.
		int childHeight = exact ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeight);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With items 100 px wide and mOffset 30, the second item lies from 70 to 170.
			child.layout(x - mOffset, 0, x - mOffset + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// The summed child widths bound the scroll in scrollRowTo.
		mRowWidth = x;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}

	private void scrollRowTo(int offset) {
		// Keeps the offset within 0 to mRowWidth minus the view width, e.g. 0 to 200 for a 500 px
		// row in a 300 px view; a row narrower than the view gets 0.
		offset = Math.max(0, Math.min(offset, mRowWidth - getWidth()));
		for (int i = 0; i < getChildCount(); i++) {
			// Moves the children by the change alone; a later onLayout puts them at the same spots
			// from mOffset.
			getChildAt(i).offsetLeftAndRight(mOffset - offset);
		}
		mOffset = offset;
		invalidate();
	}
}
