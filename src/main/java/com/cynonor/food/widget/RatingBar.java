package com.cynonor.food.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynonor.food.R;

/**
 * Five stars showing a score from 0 to 5; a fraction fills that part of a star. Once a listener is
 * set, a touch on the n-th star sets the score to n and tells the listener.
 */
public class RatingBar extends View {
	private static final int STARS = 5;
	/** Star size when the layout leaves the height open, in dp. */
	private static final int STAR_DP = 16;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mStar = new Path();
	private float mRating;
	private OnRatingChangeListener mListener;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStar(float rating) {
		mRating = rating;
		invalidate();
	}

	public void setOnRatingChangeListener(OnRatingChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec)
				: (int) (STAR_DP * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = getHeight();
		for (int i = 0; i < STARS; i++) {
			starPath(i * size + size / 2f, size / 2f, size * 0.48f);
			mPaint.setColor(0xFFDDDDDD);
			canvas.drawPath(mStar, mPaint);
			float filled = Math.min(1f, mRating - i);
			if (filled > 0) {
				canvas.save();
				canvas.clipRect(i * size, 0, i * size + size * filled, size);
				mPaint.setColor(getResources().getColor(R.color.main_color));
				canvas.drawPath(mStar, mPaint);
				canvas.restore();
			}
		}
	}

	/** A five-pointed star around (cx, cy), first point straight up. */
	private void starPath(float cx, float cy, float radius) {
		mStar.reset();
		for (int p = 0; p < 10; p++) {
			double angle = Math.PI * p / 5 - Math.PI / 2;
			float r = p % 2 == 0 ? radius : radius * 0.4f;
			float x = cx + (float) (r * Math.cos(angle));
			float y = cy + (float) (r * Math.sin(angle));
			if (p == 0) {
				mStar.moveTo(x, y);
			} else {
				mStar.lineTo(x, y);
			}
		}
		mStar.close();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mListener == null) {
			return super.onTouchEvent(event);
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			int rating = Math.max(1, Math.min(STARS, (int) (event.getX() / getHeight()) + 1));
			if (rating != mRating) {
				setStar(rating);
				mListener.onRatingChange(rating);
			}
		}
		return true;
	}

	public interface OnRatingChangeListener {
		void onRatingChange(float ratingCount);
	}
}
