/*
 * Declares the setup steps a screen implements: views, data, event listeners.
 */
package com.bradevik.base;

public interface ActivityInit {
	
	//init view
	void initView();
	void initData();
	void addEvent();
}
