/*
 * Shows the to-pay list by hosting one UnPayFragment in content_frame under a visible action bar.
 * A wait dialog opens before the fragment is added, and onResume closes it. A rightward fling or
 * the action bar's left button leaves with RESULT_FIRST_USER, while the back key leaves with
 * RESULT_CANCELED, so the caller can tell the two exits apart.
 */
package com.bradevik.ui.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.activity.home.UnPayFragment;

public class FragmentUnPayActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
	public static final int RANK_WEEK_PAGE_INDEX = 0;
	public static final int MSG_UPDATE_ADAPTER = 1;
	public static final int MSG_PULL_FAIL = 2;
	private static final String TAG = FragmentUnPayActivity.class.getSimpleName();
	// 手势类
	private GestureDetector gd;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private UnPayFragment unPayFragment;
	private ActionbarView actionbar;
	private Button btnBalance;
	private Button btnDetailed;
	private Context mContext;
	private LinearLayout lay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		// Kept for DialogUtil, which needs a Context to show the dialog.
		mContext = this;
		setContentView(R.layout.content_frame);
		initView();
	}

	private void initView() {
		actionbar = (ActionbarView) findViewById(R.id.main_actionbar);
		// The action bar in the content_frame layout is made visible for this screen.
		actionbar.setVisibility(View.VISIBLE);
		actionbar.setTitle(R.string.toPay);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);

		// onResume follows onCreate, so this dialog is closed once the screen first resumes.
		DialogUtil.getInstance().showWaitDialog(mContext, R.string.xlistview_header_hint_loading);
		// fragment调用类建立实例
		manager = getSupportFragmentManager();
		unPayFragment = new UnPayFragment();
		manager.beginTransaction().add(R.id.content_frame, unPayFragment).commit();

		gd = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				boolean result = true;
				// 最小手指移动距离设置
				final int distance = 200;
				final int velocityDistance = 150;
				// A fling acts only with at most 100 px of vertical drift, horizontal speed of at
				// least 150 and more than 200 px of horizontal travel. For example, a fling from
				// x=200 to x=500 gives 300 and calls pre().
				if (Math.abs(e1.getRawY() - e2.getRawY()) > 100) {
					result = true;
				} else if (Math.abs(velocityX) < velocityDistance) {
					result = true;
				} else {
					if (e1.getRawX() - e2.getRawX() > distance) {
						next();
					} else if (e2.getRawX() - e1.getRawX() > distance) {
						pre();
					} else {
						result = super.onFling(e1, e2, velocityX, velocityY);
					}
				}
				return result;

			}
		});
	}

	/**
	 * Leftward flings end here and do nothing.
	 */
	public void next() {
	}

	/**
	 * RESULT_FIRST_USER marks a swipe or action-bar exit.
	 */
	public void pre() {
		setResult(RESULT_FIRST_USER);
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		DialogUtil.getInstance().dismissWaitDialog();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gd.onTouchEvent(event);
	}

	@Override
	// 视图消息分发，如果不加此方法，大部分手势监听都不会被调用
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Normal dispatch runs first and its result is dropped; the return value is whatever the
		// detector reports for this event.
		super.dispatchTouchEvent(ev);
		return gd.onTouchEvent(ev);
	}

	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View view) {

		}

		@Override
		public void onRightSecondBtnClick(View view) {

		}

		@Override
		public void onRightBtnClick(View view) {

		}

		@Override
		public void onLeftTextClick(View view) {

		}

		@Override
		public void onLeftBtnClick(View view) {
			// Same result code as a rightward fling.
			setResult(RESULT_FIRST_USER);
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

		}
	};

	@Override
	public void onBackPressed() {
		// The back key reports RESULT_CANCELED instead of RESULT_FIRST_USER.
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		super.onBackPressed();
	}

}
