/*
 * Base screen that locks portrait orientation, registers itself in the application's shared
 * activity list while it exists, and offers a right swipe that closes it. onCreate sets mContext
 * and builds the gesture detector that onTouch feeds; onDestroy undoes the registration.
 */
package com.bradevik.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bradevik.R;

import cn.norrodex.annotation.InjectUtil;
import cn.norrodex.ui.view.DialogUtil;

/**
 * Activity的最基类
 */
public class BaseActivity extends Activity implements View.OnTouchListener
{ 
	private final static String LOG_TAG ="BaseActivity";

	protected Context mContext;
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Added here and removed in onDestroy, so the application can finish every open screen
		// from this list.
		MyApplication.activities.add(this);
		InjectUtil.inject(this);
		mContext = this;
		initGestureDetectorView(this);
	}

	/**
	 * A right swipe on a view that passes its touches here (setOnTouchListener(this)) closes the
	 * screen, as its back button does.
	 */
	protected void initGestureDetectorView(Context context) {
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// e1 can be null, so it is checked first; a fling from x 50 to x 200 moves 150
				// pixels right and, if mostly horizontal, closes the screen.
				if (e1 != null && e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > Math.abs(velocityY)) {
					finish();
					overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses the wait dialog so it does not outlive this screen.
		DialogUtil.getInstance().dismissWaitDialog();
		if(MyApplication.activities!=null)
		{
			MyApplication.activities.remove(this);
		}
		super.onDestroy();
	}

}
