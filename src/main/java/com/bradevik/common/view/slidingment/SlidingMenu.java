/*
 * Places two frames at the origin: the menu, narrower by mBehindOffset, and the full-width content
 * on top of it. Opening is the content's translationX, from 0 to menuWidth. onDown decides whether
 * a gesture may drag, startDrag claims it once the move is horizontal and past the slop, and
 * onTouchEvent moves the content and snaps it on release. drawChild passes the open fraction to
 * the transformers, and onLayout re-applies mMenuShowing whenever no drag is under way.
 */
package com.bradevik.common.view.slidingment;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu lying behind the content. The content slides right to uncover the menu, by a horizontal
 * drag (see setTouchModeAbove) or by showMenu/showContent/toggle. Transformers may change the
 * canvas of either side while it slides.
 */
public class SlidingMenu extends ViewGroup {

	/** A drag opens the menu only when it starts at the left edge of the content. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** A drag anywhere on the content opens the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** The content cannot be dragged. */
	public static final int TOUCHMODE_NONE = 2;

	/**
	 * Called before a side is drawn; percentOpen runs from 0 when closed to 1 when fully open.
	 */
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private CanvasTransformer mBehindTransformer;
	private CanvasTransformer mAboveTransformer;
	private boolean mSlidingEnabled = true;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private boolean mMenuShowing;
	/**
	 * Width the content still covers when the menu is fully open: 80 dp.
	 */
	private final int mBehindOffset;
	/**
	 * Width of the left strip where a TOUCHMODE_MARGIN drag may start: 24 dp.
	 */
	private final int mMargin;
	private final int mTouchSlop;
	/**
	 * Down position, with openX at that moment in mDownOpen; moves are measured from these.
	 */
	private float mDownX, mDownY;
	private int mDownOpen;
	/**
	 * mCanDrag means the down allowed a drag; mDragging means the move has passed the slop
	 * horizontally.
	 */
	private boolean mCanDrag, mDragging;

	public SlidingMenu(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		mBehindOffset = (int) (80 * density);
		mMargin = (int) (24 * density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		// While closed the menu is invisible, so nothing under the content is drawn or touched.
		mBehind.setVisibility(INVISIBLE);
		addView(mBehind);
		// Added after the menu, so the content is drawn on top of it.
		addView(mAbove);
	}

	public void setContent(View v) {
		mAbove.removeAllViews();
		mAbove.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View v) {
		mBehind.removeAllViews();
		mBehind.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSlidingEnabled(boolean b) {
		mSlidingEnabled = b;
	}

	public void setTouchModeAbove(int i) {
		mTouchModeAbove = i;
	}

	public void setBehindCanvasTransformer(CanvasTransformer t) {
		mBehindTransformer = t;
	}

	public void setAboveCanvasTransformer(CanvasTransformer t) {
		mAboveTransformer = t;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		setOpen(menuWidth());
	}

	public void showContent() {
		mMenuShowing = false;
		setOpen(0);
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/**
	 * Example: 1080 px wide at density 3 gives 1080 - 240 = 840.
	 */
	private int menuWidth() {
		return Math.max(getWidth() - mBehindOffset, 0);
	}

	private int openX() {
		return (int) mAbove.getTranslationX();
	}

	private void setOpen(int x) {
		// Clamped, so a drag past either end stops there; before the first layout the width is 0
		// and every x becomes 0.
		x = Math.max(0, Math.min(x, menuWidth()));
		mAbove.setTranslationX(x);
		mBehind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		// Redraws, so drawChild gives the transformers the new fraction.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(0, widthMeasureSpec);
		int h = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(w, h);
		int hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		mAbove.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
		// The menu is measured to menuWidth, so it fits exactly the strip the open content
		// uncovers.
		mBehind.measure(MeasureSpec.makeMeasureSpec(Math.max(w - mBehindOffset, 0), MeasureSpec.EXACTLY), hs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mBehind.layout(0, 0, mBehind.getMeasuredWidth(), b - t);
		mAbove.layout(0, 0, r - l, b - t);
		// Keeps the open or closed position after a size change, such as a rotation. It is skipped
		// mid-drag so the content does not jump under the finger.
		if (!mDragging) {
			setOpen(mMenuShowing ? menuWidth() : 0);
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		int w = menuWidth();
		// Example: openX 420 of a 840 px menuWidth gives 0.5.
		float percentOpen = w > 0 ? (float) openX() / w : 0;
		CanvasTransformer t = child == mAbove ? mAboveTransformer : mBehindTransformer;
		// A closed menu is drawn without its transformer; it is invisible then anyway.
		if (t == null || (child == mBehind && percentOpen == 0)) {
			return super.drawChild(canvas, child, drawingTime);
		}
		canvas.save();
		// The above side is moved by its translation; the transformer works in its own coordinates.
		float dx = child == mAbove ? openX() : 0;
		canvas.translate(dx, 0);
		t.transformCanvas(canvas, percentOpen);
		canvas.translate(-dx, 0);
		boolean r = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return r;
	}

	/** Starts a gesture: true when it may move the content or close the open menu. */
	private boolean onDown(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		mDownOpen = openX();
		mDragging = false;
		if (!mSlidingEnabled) {
			mCanDrag = false;
		} else if (mMenuShowing) {
			// With the menu open, only touches on the visible content (x at or right of its left
			// edge) may drag or close it; touches on the menu reach its views.
			mCanDrag = mDownX >= mDownOpen;
		} else {
			mCanDrag = mTouchModeAbove == TOUCHMODE_FULLSCREEN
					|| (mTouchModeAbove == TOUCHMODE_MARGIN && mDownX < mMargin);
		}
		return mCanDrag;
	}

	private boolean startDrag(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		// A drag is claimed only when the horizontal move beats both the slop and the vertical
		// move, so vertical scrolling in children still works; the parent is then told not to
		// intercept.
		if (mCanDrag && !mDragging && Math.abs(dx) > mTouchSlop
				&& Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
			mDragging = true;
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return mDragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// An open menu takes every touch on the uncovered content: a tap there closes it.
			return onDown(ev) && mMenuShowing;
		case MotionEvent.ACTION_MOVE:
			return startDrag(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return onDown(ev);
		case MotionEvent.ACTION_MOVE:
			if (startDrag(ev)) {
				// Example: closed (mDownOpen 0) and the finger moves 300 px right gives 300;
				// setOpen clamps this to the menu width.
				setOpen((int) (mDownOpen + ev.getX() - mDownX));
			}
			// Returning mCanDrag keeps the rest of the gesture coming here even before the slop is
			// passed.
			return mCanDrag;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				mDragging = false;
				// Snaps to the nearer end: with menuWidth 840, 500 > 420 opens the menu and 300
				// closes it.
				if (openX() > menuWidth() / 2) {
					showMenu();
				} else {
					showContent();
				}
			} else if (mMenuShowing && mCanDrag) {
				showContent();
			}
			return true;
		}
		return false;
	}
}
