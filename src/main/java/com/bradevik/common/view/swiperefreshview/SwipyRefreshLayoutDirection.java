/*
 * Three refresh directions with the integer codes 0, 1 and 2. getFromInt maps a code back, so 1
 * gives BOTTOM and any unknown code, such as 5, falls back to BOTH.
 */
package com.bradevik.common.view.swiperefreshview;

public enum SwipyRefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);
    
    private int mValue;
    
    private SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }
    
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection v : SwipyRefreshLayoutDirection.values()) {
            if (v.mValue == value) {
                return v;
            } 
        }
        return BOTH;
    }
}
