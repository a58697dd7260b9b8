/*
 * Turns vertical drags on a ListView into two stretchable areas: a header whose height follows a
 * downward pull at the top, and a footer whose bottom margin follows an upward pull at the end.
 * onTouchEvent tracks the finger, setHeaderState and XListViewFooter.setState switch the hints,
 * and on release a stretch past mThreshold calls the listener. mRefreshing and mLoading stop a
 * second request until the screen calls stopRefresh or stopLoadMore.
 */
package com.bradevik.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevik.R;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for more: pull
 * up at the end of the list, or click the footer.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The footer of the list made last; screens show or hide its content through it. */
	public static XListViewFooter mFooterView;

	/**
	 * Finger movement is divided by this, so the areas grow slower than the finger: a 90 px move
	 * adds 50 px.
	 */
	private static final float PULL_RATE = 1.8f;
	/**
	 * Shared by header and footer: NORMAL shows the pull hint, READY the release hint with the
	 * arrow turned 180 degrees, BUSY the spinner.
	 */
	private static final int NORMAL = 0, READY = 1, BUSY = 2;

	private final XListViewFooter mFooter;
	private final LinearLayout mHeader;
	private final TextView mHeaderHint;
	private final TextView mHeaderTime;
	private final ImageView mHeaderArrow;
	private final ProgressBar mHeaderProgress;
	/**
	 * Stretch in pixels past which a release triggers refresh or load: 60 dp, e.g. 120 px at
	 * density 2.
	 */
	private final int mThreshold;
	private IXListViewListener mListener;
	private boolean mPullLoadEnable;
	private boolean mRefreshing;
	private boolean mLoading;
	/**
	 * Raw Y of the previous touch event; -1 means no gesture is being tracked.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// The header starts at height 0, so nothing shows until it is pulled.
		mHeader.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mHeaderHint = (TextView) mHeader.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeader.findViewById(R.id.xlistview_header_time);
		mHeaderArrow = (ImageView) mHeader.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) mHeader.findViewById(R.id.xlistview_header_progressbar);
		// Added as a non-selectable header, so adapter data starts at list position 1 and position
		// 0 is always the header.
		addHeaderView(mHeader, null, false);
		mFooter = new XListViewFooter(context);
		// Every new XListView overwrites this static field, so it refers only to the footer of the
		// most recently built list.
		mFooterView = mFooter;
		addFooterView(mFooter, null, false);
		mFooter.mContentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer content stays hidden until the screen enables load-more.
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		// canLoad also checks this visibility, so disabling stops both clicks and pulls.
		mFooter.mContentView.setVisibility(enable ? VISIBLE : GONE);
		mFooter.setState(NORMAL);
	}

	public void stopRefresh() {
		// Only a refresh started by a release is stopped: the header collapses to 0 and the hint
		// goes back to normal.
		if (mRefreshing) {
			mRefreshing = false;
			setHeaderState(NORMAL);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mLoading) {
			mLoading = false;
			mFooter.setState(NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private boolean canLoad() {
		return mPullLoadEnable && !mLoading && mFooter.mContentView.getVisibility() == VISIBLE;
	}

	/**
	 * mLoading is set before the listener runs, so further clicks or pulls are ignored until
	 * stopLoadMore.
	 */
	private void startLoadMore() {
		if (!canLoad()) {
			return;
		}
		mLoading = true;
		mFooter.setState(BUSY);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private int headerHeight() {
		return mHeader.getLayoutParams().height;
	}

	private void setHeaderHeight(int h) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeader.getLayoutParams();
		// Clamped at 0, so pushing back past the rest position never gives a negative height.
		lp.height = Math.max(h, 0);
		mHeader.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		mHeaderArrow.setVisibility(state == BUSY ? INVISIBLE : VISIBLE);
		mHeaderArrow.setRotation(state == READY ? 180 : 0);
		mHeaderProgress.setVisibility(state == BUSY ? VISIBLE : INVISIBLE);
		mHeaderHint.setText(state == NORMAL ? R.string.xlistview_header_hint_normal
				: state == READY ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_loading);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// If the down was not seen here, this move measures from itself, giving dy 0.
			if (mLastY < 0) {
				mLastY = ev.getRawY();
			}
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header grows only at the top, when it is already open or the finger moves down,
			// and never while refreshing. Example: height 100, dy 90 gives 150; above a 120
			// threshold the state becomes READY.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				setHeaderHeight((int) (headerHeight() + dy / PULL_RATE));
				setHeaderState(headerHeight() > mThreshold ? READY : NORMAL);
				// Holds the list at its top while the header stretches, so the list itself does
				// not scroll.
				setSelection(0);
				return true;
			}
			// An upward move has dy below 0, so subtracting dy / PULL_RATE widens the footer
			// margin.
			if (canLoad() && getLastVisiblePosition() == getCount() - 1
					&& (mFooter.getBottomMargin() > 0 || dy < 0)) {
				mFooter.setBottomMargin((int) (mFooter.getBottomMargin() - dy / PULL_RATE));
				mFooter.setState(mFooter.getBottomMargin() > mThreshold ? READY : NORMAL);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (!mRefreshing && headerHeight() > 0) {
				// A release past the threshold keeps the header at exactly mThreshold while busy;
				// a shorter pull collapses it to 0.
				if (headerHeight() > mThreshold) {
					mRefreshing = true;
					setHeaderState(BUSY);
					setHeaderHeight(mThreshold);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			if (mFooter.getBottomMargin() > 0) {
				// Decided before the reset, because setBottomMargin(0) changes what
				// getBottomMargin returns.
				boolean load = mFooter.getBottomMargin() > mThreshold;
				mFooter.setBottomMargin(0);
				mFooter.setState(NORMAL);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		// Every event still reaches ListView, so its own down, move and up handling carries on.
		return super.onTouchEvent(ev);
	}

	/** Footer of an XListView; mContentView is the part that shows the load-more hint. */
	public static class XListViewFooter extends LinearLayout {

		public View mContentView;
		private final ProgressBar mProgress;
		private final TextView mHint;

		public XListViewFooter(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, true);
			mContentView = findViewById(R.id.xlistview_footer_content);
			mProgress = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
			mHint = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		}

		void setState(int state) {
			// BUSY swaps the hint for the spinner; any other state shows the hint with the READY
			// text or the normal text.
			mProgress.setVisibility(state == BUSY ? VISIBLE : GONE);
			mHint.setVisibility(state == BUSY ? GONE : VISIBLE);
			mHint.setText(state == READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
		}

		int getBottomMargin() {
			return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
		}

		void setBottomMargin(int margin) {
			LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
			// Clamped at 0, so a downward move after an upward pull cannot make the margin
			// negative.
			lp.bottomMargin = Math.max(margin, 0);
			mContentView.setLayoutParams(lp);
		}
	}
}
