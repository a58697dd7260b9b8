/*
 * A ViewPager whose swipe paging can be switched off at runtime with setCantScroll. While the flag
 * is set, it consumes its own touch events and reports every child as scrollable, so the pager
 * never starts a drag.
 */
package com.bradevik.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ControlScrollViewPager.java :
 *
 * 可关闭左右滑动的 ViewPager
 */

public class ControlScrollViewPager extends ViewPager {

    private boolean cantScroll = false; //默认false 可滑动

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCantScroll() {
        return cantScroll;
    }

    public void setCantScroll(boolean cantScroll) {
        this.cantScroll = cantScroll;
    }

    /**
     * 禁止滑动时视为子View可滑动，ViewPager不再拦截
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true tells ViewPager's intercept logic that a child can scroll horizontally,
        // so the pager leaves the gesture alone instead of intercepting it.
        if (cantScroll) {
            return true;
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }


    /**
     * 如果返回true，表示你已经处理了该事件，不再需要系统做其他处理，如果返回false则会把该事件交给其父View的onTouchEvent来处理。true来消耗，不向下传递
     */
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming the event while disabled stops ViewPager from dragging pages and keeps the
        // event from going up to parent views.
        if (cantScroll) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

}
