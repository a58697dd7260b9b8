/*
 * Shows the wallet screen with two tabs, balance and detail, each a fragment in R.id.layout. Only
 * the balance fragment is added at start. switchFragment hides the current fragment, adds or shows
 * the other one, and recolors the two buttons to mark the selection. Every touch also goes to a
 * GestureDetector, and a rightward fling closes the screen with RESULT_CANCELED and the reverse
 * slide animation.
 */
package com.bradevik.ui.activity.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.bradevik.ui.activity.other.fragment.FragmentBalance;
import com.bradevik.ui.activity.other.fragment.FragmentDetailed;

/**
 * 我的钱包页面
 */
public class FragmentMyWalletActivity extends FragmentActivity implements View.OnClickListener,View.OnTouchListener {
	public static final int RANK_WEEK_PAGE_INDEX = 0;
	public static final int MSG_UPDATE_ADAPTER = 1;
	public static final int MSG_PULL_FAIL = 2;
	private static final String TAG = FragmentMyWalletActivity.class.getSimpleName();
	//手势类
	private GestureDetector gd;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private FragmentBalance fBalance;
	private FragmentDetailed fDetailed;
	private Button btnBalance;
	private Button btnDetailed;
	private Context mContext;
	private LinearLayout lay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the entry slide; every exit uses the mirror pair slide_left_in and
		// slide_right_out.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		setContentView(R.layout.fragment_mywallet_main);
		initView();
	}

	private void initView() {
		ActionbarView actionbar = (ActionbarView) findViewById(R.id.mainband_actionbar);
		actionbar.setTitle(R.string.menu_mywallet);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setTitleColor(getResources().getColor(R.color.white));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);
		//LinearLayout--》按钮1 ---》 按钮2
		btnBalance = (Button) findViewById(R.id.btn_unPrint);
		btnBalance.setText(R.string.myWallet_Balance);
		btnBalance.setTextColor(Color.WHITE);
		btnDetailed = (Button) findViewById(R.id.btn_unPay);
		btnDetailed.setText(R.string.myWallet_details);
		btnDetailed.setTextColor(getResources().getColor(R.color.text_font_color));
		btnBalance.setOnClickListener(this);
		btnDetailed.setOnClickListener(this);
		//fragment调用类建立实例
		manager = getSupportFragmentManager();
		fBalance = new FragmentBalance();
		fDetailed = new FragmentDetailed();
		// commit only schedules the add, so fBalance may not be attached yet when the message
		// below is queued.
		manager.beginTransaction().add(R.id.layout,fBalance).commit();
		fBalance.mHandler.sendEmptyMessage(3);
		gd = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				boolean result = true;
				//最小手指移动距离设置
				final int distance = 200;
				final int velocityDistance = 150;
				// A fling acts only if vertical drift is at most 100 px, horizontal speed is at
				// least 150 and horizontal travel exceeds 200 px. For example, down at x=300 and
				// up at x=550 with dy=40 and velocityX=900 gives 250, which is more than 200, so
				// pre() is called. A travel of 150 px falls through to the default onFling.
				if(Math.abs(e1.getRawY()-e2.getRawY())>100){
					result=true;
				}else if(Math.abs(velocityX)<velocityDistance){
					result = true;
				}else {
					if (e1.getRawX()-e2.getRawX()>distance) {
						next();
					}else if(e2.getRawX()-e1.getRawX()>distance){
						pre();
					}else {
						result = super.onFling(e1,e2,velocityX,velocityY);
					}}
				return result;

			}});
	}

	/**
	 * Leftward flings land here and do nothing.
	 */
	public void next() {
	}

	/**
	 * Leaves the same way as onBackPressed: RESULT_CANCELED and the reverse slide.
	 */
	public void pre() {
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gd.onTouchEvent(event);
	}

	@Override
	//视图消息分发，如果不加此方法，大部分手势监听都不会被调用
	public boolean dispatchTouchEvent(MotionEvent ev){
		// The detector sees every event before the views do, so flings over the fragments' child
		// views still count; the normal dispatch result is returned.
		gd.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Does nothing if either fragment is null. A fragment not yet added is added to R.id.layout;
	 * later switches only show and hide, so each fragment stays in the manager. The buttons are
	 * restyled by comparing to with fBalance: the balance tab turns blue on the left, or the
	 * detail tab turns blue on the right.
	 */
	public void switchFragment(Fragment from, Fragment to) {
		if (from != null && to != null) {
			transaction = manager.beginTransaction();
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.layout, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
			if (to.equals(fBalance)) {
				btnBalance.setBackgroundResource(R.drawable.rectangle_blue_left);
				btnBalance.setTextColor(Color.WHITE);
				btnDetailed.setBackgroundResource(R.drawable.rectangle_white_right);
				btnDetailed.setTextColor(getResources().getColor(R.color.text_font_color));
			} else {
				btnBalance.setBackgroundResource(R.drawable.rectangle_white_left);
				btnBalance.setTextColor(getResources().getColor(R.color.text_font_color));
				btnDetailed.setBackgroundResource(R.drawable.rectangle_blue_right);
				btnDetailed.setTextColor(Color.WHITE);
			}
		}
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
			case R.id.btn_unPrint:
				// Returns to balance, then update() asks it to refresh through its handler; the
				// detail tab sends its own message after switching.
				switchFragment(fDetailed, fBalance);
				update();
				break;

			case R.id.btn_unPay:
				switchFragment(fBalance, fDetailed);
				fDetailed.mHandler.sendEmptyMessage(3);
				break;
			default:
				break;
		}
	}

	public void update() {
		fBalance.mHandler.sendEmptyMessage(3);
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
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

		}
	};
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
	public void onBackPressed() {
		// The caller receives RESULT_CANCELED, the same code as a rightward fling.
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		super.onBackPressed();
	}
}
