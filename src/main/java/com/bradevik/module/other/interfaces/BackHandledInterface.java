/*
 * Contract through which a hosting activity is told which BackHandledFragment is currently
 * selected.
 */
package com.bradevik.module.other.interfaces;

/**
 * 由包含 BackHandledFragment 的 Activity 实现，用于记录当前选中的 Fragment。
 */
public interface BackHandledInterface {
    public void setSelectedFragment(BackHandledFragment selectedFragment);
}
