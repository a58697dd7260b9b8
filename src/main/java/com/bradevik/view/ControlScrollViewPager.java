/*
 * A ViewPager whose user swiping can be turned off through the cantScroll flag. When the flag is
 * set, it claims that children can scroll and consumes touch events itself.
 */
package com.bradevik.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ControlScrollViewPager extends ViewPager {
    private boolean cantScroll = false;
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

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return cantScroll == true ? true : super.canScroll(v, checkV, dx, x, y);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming the event without calling super keeps touches from ever moving pages.
        return cantScroll == true ? true : super.onTouchEvent(ev);

    }


}
