/*
 * Fragment base whose subclasses must supply a name through tag().
 */
package com.bradevik.ui.base;

/**
 * 带界面的Fragment基类：子类用 tag() 给出自己的名字。
 */
public abstract class BaseUIFragment extends BaseFragment {

	protected abstract String tag();
}
