/*
 * Claims a vertical move when the child cannot scroll further that way, slides the child with the
 * finger at half speed up to a cap, and on release past mThreshold shows the spinner at that edge
 * and calls the listener. mPull records the active edge and lasts until setRefreshing(false), so
 * the right spinner stays up and no new pull starts meanwhile. mIndex counts pages: refresh resets
 * it to mFirstIndex and each load increments it first.
 */
package com.bradevik.common.view.swiperefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child. Pulling it down at its top calls onRefresh with the first index;
 * pulling it up at its end calls onLoad with the next index (first index + 1, + 2, ...).
 * A spinner shows at that edge until setRefreshing(false).
 */
public class SwipyRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh(int index);

		void onLoad(int index);
	}

	private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.BOTH;
	private OnRefreshListener mListener;
	private int mFirstIndex, mIndex;
	private boolean mRefreshing;
	private ProgressBar mTopBar, mBottomBar;
	private View mTarget;
	private float mDownY;
	private int mPull; // 1 pulling down at the top, -1 pulling up at the end, 0 none
	/**
	 * Pull in pixels (after halving) needed to trigger: 64 dp, e.g. 128 px at density 2.
	 */
	private final int mThreshold;
	private final int mTouchSlop;

	public SwipyRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Expects the scrolling child to be the first one from XML; the bars are added after it,
		// so they draw over it.
		mTarget = getChildAt(0);
		mTopBar = addBar(Gravity.TOP);
		mBottomBar = addBar(Gravity.BOTTOM);
	}

	private ProgressBar addBar(int gravity) {
		ProgressBar bar = new ProgressBar(getContext());
		bar.setVisibility(GONE);
		addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				gravity | Gravity.CENTER_HORIZONTAL));
		return bar;
	}

	public void setFirstIndex(int index) {
		mFirstIndex = index;
		mIndex = index;
	}

	public void setDirection(SwipyRefreshLayoutDirection direction) {
		mDirection = direction;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
		// The bars exist only after inflation; an earlier call only records the flag.
		if (mTopBar != null) {
			// With mPull at 0 the top bar is the one shown.
			mTopBar.setVisibility(refreshing && mPull >= 0 ? VISIBLE : GONE);
			mBottomBar.setVisibility(refreshing && mPull < 0 ? VISIBLE : GONE);
		}
		if (!refreshing) {
			mPull = 0;
		}
	}

	/** Decides on a move whether a pull at an edge begins. */
	private boolean startPull(MotionEvent ev) {
		// An active pull stays claimed for the rest of the gesture; while refreshing nothing is
		// claimed.
		if (mPull != 0 || mRefreshing || mListener == null || mTarget == null) {
			return mPull != 0 && !mRefreshing;
		}
		float dy = ev.getY() - mDownY;
		// canScrollVertically(-1) false means the child is at its top; a direction of BOTTOM rules
		// this edge out.
		if (dy > mTouchSlop && mDirection != SwipyRefreshLayoutDirection.BOTTOM
				&& !mTarget.canScrollVertically(-1)) {
			mPull = 1;
		} else if (dy < -mTouchSlop && mDirection != SwipyRefreshLayoutDirection.TOP
				&& !mTarget.canScrollVertically(1)) {
			mPull = -1;
		}
		return mPull != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			if (!mRefreshing) {
				mPull = 0;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			return startPull(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			return !mRefreshing;
		case MotionEvent.ACTION_MOVE:
			if (startPull(ev)) {
				// Movement towards the wrong side counts as 0, and the distance is halved and
				// capped at 2 * mThreshold. Example: threshold 128, finger 300 px down gives 150;
				// 600 px gives 300, capped at 256.
				float d = Math.max(0, (ev.getY() - mDownY) * mPull) / 2;
				mTarget.setTranslationY(mPull * Math.min(d, 2 * mThreshold));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPull != 0 && !mRefreshing) {
				// Only ACTION_UP can trigger; a cancel just snaps back. It uses the same halving
				// as the display: 300 px down gives 150 > 128, so it triggers.
				boolean go = ev.getActionMasked() == MotionEvent.ACTION_UP
						&& (ev.getY() - mDownY) * mPull / 2 > mThreshold;
				mTarget.setTranslationY(0);
				if (go) {
					// setRefreshing(true) reads mPull to pick the bar and leaves it set, so mPull
					// still marks the edge until refreshing ends.
					int pull = mPull;
					setRefreshing(true);
					if (pull > 0) {
						mIndex = mFirstIndex;
						mListener.onRefresh(mIndex);
					} else {
						// Pre-increment: after setFirstIndex(1), the first load asks for 2 and the
						// next for 3.
						mListener.onLoad(++mIndex);
					}
				} else {
					mPull = 0;
				}
			}
			return true;
		}
		return false;
	}
}
