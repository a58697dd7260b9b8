/*
 * Creates the SlidingMenu in onCreate and routes both setContentView and setBehindContentView into
 * it. The first call of either makes the SlidingMenu the window's content. Subclasses must call
 * super.onCreate before setting views, because mSlidingMenu is null until then. The remaining
 * methods forward to the menu.
 */
package com.bradevik.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bradevik.common.view.slidingment.SlidingMenu;
import com.bradevik.common.view.slidingment.app.SlidingActivityBase;

/**
 * FragmentActivity whose window is a SlidingMenu: setContentView fills the content above,
 * setBehindContentView the menu behind.
 */
public class BaseSlidingActivity extends FragmentActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
	}

	private void attach() {
		// Attaches only once; later calls only swap the content or menu inside the SlidingMenu.
		if (mSlidingMenu.getParent() == null) {
			super.setContentView(mSlidingMenu);
		}
	}

	@Override
	public void setContentView(int id) {
		// Inflated without a parent; SlidingMenu wraps it in its own match-parent params.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		mSlidingMenu.setContent(v);
		attach();
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		// The given params are ignored; the content always fills the SlidingMenu.
		setContentView(v);
	}

	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View v) {
		mSlidingMenu.setMenu(v);
		attach();
	}

	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams p) {
		// The given params are ignored; the menu always fills its frame.
		setBehindContentView(v);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	/** There is only one menu, so this shows it. */
	@Override
	public void showSecondaryMenu() {
		mSlidingMenu.showMenu();
	}

	/** The window has no framework action bar; the title bar is part of the content and slides with it. */
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
	}
}
