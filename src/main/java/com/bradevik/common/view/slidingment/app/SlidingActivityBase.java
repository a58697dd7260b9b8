package com.bradevik.common.view.slidingment.app;

import android.view.View;
import android.view.ViewGroup;

import com.bradevik.common.view.slidingment.SlidingMenu;

/**
 * SlidingActivityBase is provided as a way to add a SlidingMenu
 * to an already existing Activity easily.
 */
public interface SlidingActivityBase {
	
	/**
	 * Sets the Behind view Dynamically from within your code
	 * @param v Content to use
	 */
	public void setBehindContentView(View v);
	
	/**
	 * Sets the Behind view Dynamically from within your code
	 * @param v Content to use
	 * @param p Layout Parameters
	 */
	public void setBehindContentView(View v, ViewGroup.LayoutParams p);
	
	/**
	 * Sets the Behind view Dynamically from within your code
	 * @param id Layout Resource ID
	 */
	public void setBehindContentView(int id);

	/**
	 * @return Return the SlidingMenu view
	 */
	public SlidingMenu getSlidingMenu();
	
	/**
	 * Toggle the SlidingMenu. If it is open, it will be closed, and vice versa.
	 */
	public void toggle();
	
	/**
	 * Close the SlidingMenu and show the content view.
	 */
	public void showContent();
	
	/**
	 * Open the SlidingMenu and show the menu view.
	 */
	public void showMenu();
	
	/**
	 * Open the SlidingMenu and show the secondary (right) menu view.
	 * Will default to the regular menu if there is only one.
	 */
	public void showSecondaryMenu();
	
	/**
	 * Controls whether the ActionBar slides along with the Content
	 * @param b true to slide, false to stay in place
	 */
	public void setSlidingActionBarEnabled(boolean b);

}
