package com.cynonor.food.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonor.food.R;

/**
 * A ListView with pull-to-refresh and load-more. Its refresh header is always row 0, so the
 * caller's rows start at position 1 (or later, for headers the caller adds); the load-more footer
 * is the last row and takes its own taps.
 */
public class XListView extends ListView {
	/** The header grows by one pixel for every two that the finger moves. */
	private static final float PULL_RATIO = 2f;

	private final View mHeaderContent;
	private final TextView mHeaderHint, mHeaderTime, mFooterHint;
	/** Pulled past this height, the header refreshes on release; it also stays this tall while refreshing. */
	private final int mHeaderHeight;
	private float mLastY = -1, mPulledUp;
	private boolean mRefreshing, mPullLoadEnable, mPullLoading;
	private IXListViewListener mListener;
	private OnScrollListener mScrollListener;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		mHeaderContent.measure(0, 0);
		mHeaderHeight = mHeaderContent.getMeasuredHeight();
		addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mFooterHint.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
		super.setOnScrollListener(listener);
	}

	public void stopRefresh() {
		if (mRefreshing) {
			mRefreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPulledUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// The down may have gone to a row; the pull then starts with the first move.
			float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int visible = mHeaderContent.getLayoutParams().height;
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || visible > 0)) {
				setHeaderHeight(visible + (int) (deltaY / PULL_RATIO));
				setSelection(0);
				return true;
			}
			if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				mPulledUp -= deltaY;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (!mRefreshing && mHeaderContent.getLayoutParams().height > 0) {
				if (mHeaderContent.getLayoutParams().height > mHeaderHeight && mListener != null) {
					mRefreshing = true;
					setHeaderHeight(mHeaderHeight);
					mListener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (mPulledUp > mHeaderHeight) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
		if (mRefreshing) {
			mHeaderHint.setText(R.string.xlistview_loading);
		} else {
			mHeaderHint.setText(height > mHeaderHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
		if (mScrollListener instanceof OnXScrollListener) {
			((OnXScrollListener) mScrollListener).onXScrolling(mHeaderContent);
		}
	}

	private void startLoadMore() {
		if (mPullLoadEnable && !mPullLoading && mListener != null) {
			mPullLoading = true;
			mFooterHint.setText(R.string.xlistview_loading);
			mListener.onLoadMore();
		}
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** A scroll listener that also hears of the header being pulled. */
	public interface OnXScrollListener extends AbsListView.OnScrollListener {
		void onXScrolling(View view);
	}
}
