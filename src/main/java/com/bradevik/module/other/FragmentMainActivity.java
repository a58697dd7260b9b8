/*
 * Hosts the app's sliding-menu screen: the content area holds the feature fragments, and the menu
 * area behind it holds the menu fragment. On first creation, every content fragment is added
 * hidden under its class-name tag, and the menu fragment is placed in the menu frame. The getters
 * then find those instances by tag, or create new ones. switchContent swaps the visible content,
 * activity results are passed to two registered listeners, and Back either exits from the home
 * page or toggles the menu.
 */
package com.bradevik.module.other;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.norrodex.ui.view.DialogUtil;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.BaseSlidingActivity;
import com.bradevik.module.homepage.HomePageFragment;
import com.bradevik.module.homepage.interfaces.OnResultListener;
import com.bradevik.module.other.interfaces.BackHandledFragment;
import com.bradevik.module.other.interfaces.BackHandledInterface;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;

import java.util.List;

public class FragmentMainActivity extends BaseSlidingActivity implements
		BackHandledInterface {

	private static final String TAG = FragmentMainActivity.class.getSimpleName();
	private Fragment mContent;
	private BackHandledFragment mBackHandedFragment;
	private String strTag;
	private OnResultListener mHomeResult;
	private OnResultListener mTwoCodeResult;
	/**
	 * Public callback, also set through setonLocalKeyDownListener.
	 */
	public onLocalKeyDownListener onLocalKeyDownListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildInterface(savedInstanceState);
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
	public void onStop() {
		super.onStop();
	}

	/**
	 * Asks for at most one running task, the most recent, and returns true only when its top
	 * activity belongs to a different package; an empty task list yields false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * replace removes every fragment currently in content_frame, including the hidden ones added
	 * by initFragments, before adding the given one; the menu is then slid shut so the new content
	 * is visible.
	 */
	public void switchContent(Fragment fragment) {
		mContent = fragment;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		getSlidingMenu().showContent();
	}

	public void setonLocalKeyDownListener(
			onLocalKeyDownListener onLocalKeyDownListener) {

		this.onLocalKeyDownListener = onLocalKeyDownListener;
	}

	/**
	 * The content view must be set before buildPhoneInterface adds the behind view; fragments are
	 * only created when there is no saved state, because the fragment manager restores them itself
	 * otherwise.
	 */
	private void buildInterface(Bundle savedInstanceState) {
		setContentView(R.layout.content_frame);
		buildPhoneInterface(savedInstanceState);

		if (savedInstanceState == null) {
			initFragments();
			FragmentTransaction secondFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			secondFragmentTransaction.replace(R.id.menu_frame,
					getMyMenuFragment(), MenuFragment.class.getName());
			getSlidingMenu().showContent();
			secondFragmentTransaction.commit();
		}
	}

	/**
	 * Each getter reuses an instance already registered under its class-name tag, so only
	 * fragments not yet added are put into content_frame, each hidden and tagged with the same
	 * class name the getters later search for.
	 */
	private void initFragments() {

		Fragment mainband = getMyFragmentMainband();
		Fragment Share = getMyFragmentShare();
		Fragment usrData = getMyFragmentUsrData();
		Fragment msgCenter = getMyFragmentMsgCenter();
		Fragment myWallet = getMyFragmentMyWallet();
		Fragment QRCode = getMyFragmentQRCode();
		Fragment setting = getMyFragmentSetting();
		Fragment OrderCenter = getMyFragmentOrderCenter();

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		if (!mainband.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, mainband,
					HomePageFragment.class.getName());
			fragmentTransaction.hide(mainband);
		}
		if (!usrData.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, usrData,
					FragmentUsrData.class.getName());
			fragmentTransaction.hide(usrData);
		}
		if (!msgCenter.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, msgCenter,
					FragmentMsgCenter.class.getName());
			fragmentTransaction.hide(msgCenter);
		}

		if (!myWallet.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, myWallet,
					FragmentMyWallet.class.getName());
			fragmentTransaction.hide(myWallet);
		}
		if (!Share.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, Share,
					FragmentShare.class.getName());
			fragmentTransaction.hide(Share);
		}

		if (!QRCode.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, QRCode,
					FragmentQRCode.class.getName());
			fragmentTransaction.hide(QRCode);
		}

		if (!setting.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, setting,
					FragmentSetting.class.getName());
			fragmentTransaction.hide(setting);
		}

		if (!OrderCenter.isAdded()) {
			fragmentTransaction.add(R.id.content_frame, OrderCenter,
					FragmentOrderCenter.class.getName());
			fragmentTransaction.hide(OrderCenter);
		}

		// Committing only when something was added avoids an empty commit;
		// executePendingTransactions applies it at once so later findFragmentByTag lookups already
		// see these fragments.
		if (!fragmentTransaction.isEmpty()) {
			fragmentTransaction.commit();
			getSupportFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * Sets the menu layout behind the content and installs two canvas transformers that zoom the
	 * menu in while the content zooms out as the menu opens.
	 */
	private void buildPhoneInterface(Bundle savedInstanceState) {
		setBehindContentView(R.layout.menu_frame);
		getSlidingMenu().setSlidingEnabled(true);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		getSlidingMenu().setBehindCanvasTransformer(
				new SlidingMenu.CanvasTransformer() {
					@Override
					public void transformCanvas(Canvas canvas, float percentOpen) {
						// Grows from 0.75 when closed to 1.0 when fully open, e.g. percentOpen 0.5
						// gives 0.875; the soft keyboard is also closed on every frame of the
						// slide.
						float scale = (float) (percentOpen * 0.25 + 0.75);
						canvas.scale(scale, scale, -canvas.getWidth() / 2,
								canvas.getHeight() / 2);
						TextTools.closeInput(FragmentMainActivity.this);
					}
				});

		getSlidingMenu().setAboveCanvasTransformer(
				new SlidingMenu.CanvasTransformer() {
					@Override
					public void transformCanvas(Canvas canvas, float percentOpen) {
						// Shrinks from 1.0 to 0.75 as the menu opens, e.g. percentOpen 0.4 gives
						// 0.9, pivoting on the left edge at mid-height.
						float scale = (float) (1 - percentOpen * 0.25);
						canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
					}
				});
	}

	/**
	 * Returns the instance registered under the class-name tag if the fragment manager has one,
	 * otherwise a fresh unattached instance; the getters below follow the same pattern.
	 */
	public FragmentOrderCenter getMyFragmentOrderCenter() {
		FragmentOrderCenter fragment = (FragmentOrderCenter) getSupportFragmentManager()
				.findFragmentByTag(FragmentOrderCenter.class.getName());
		if (fragment == null) {
			fragment = FragmentOrderCenter.newInstance();
		}
		return fragment;
	}

	public HomePageFragment getMyFragmentMainband() {
		HomePageFragment fragment = (HomePageFragment) getSupportFragmentManager()
				.findFragmentByTag(HomePageFragment.class.getName());
		if (fragment == null) {
			fragment = HomePageFragment.newInstance();
		}
		return fragment;
	}

	public FragmentUsrData getMyFragmentUsrData() {
		FragmentUsrData fragment = (FragmentUsrData) getSupportFragmentManager()
				.findFragmentByTag(FragmentUsrData.class.getName());
		if (fragment == null) {
			fragment = FragmentUsrData.newInstance();
		}
		return fragment;
	}

	public FragmentMsgCenter getMyFragmentMsgCenter() {
		FragmentMsgCenter fragment = (FragmentMsgCenter) getSupportFragmentManager()
				.findFragmentByTag(FragmentMsgCenter.class.getName());
		if (fragment == null) {
			fragment = FragmentMsgCenter.newInstance();
		}
		return fragment;
	}

	public FragmentMyWallet getMyFragmentMyWallet() {
		FragmentMyWallet fragment = (FragmentMyWallet) getSupportFragmentManager()
				.findFragmentByTag(FragmentMyWallet.class.getName());
		if (fragment == null) {
			fragment = FragmentMyWallet.newInstance();
		}
		return fragment;
	}

	public FragmentQRCode getMyFragmentQRCode() {
		FragmentQRCode fragment = (FragmentQRCode) getSupportFragmentManager()
				.findFragmentByTag(FragmentQRCode.class.getName());
		if (fragment == null) {
			fragment = FragmentQRCode.newInstance();
		}
		return fragment;
	}

	public FragmentShare getMyFragmentShare() {
		FragmentShare fragment = (FragmentShare) getSupportFragmentManager()
				.findFragmentByTag(FragmentShare.class.getName());
		if (fragment == null) {
			fragment = FragmentShare.newInstance();
		}
		return fragment;
	}

	/**
	 * Found under the tag given to it in buildInterface, so a restored menu fragment is reused.
	 */
	public MenuFragment getMyMenuFragment() {
		MenuFragment fragment = (MenuFragment) getSupportFragmentManager()
				.findFragmentByTag(MenuFragment.class.getName());
		if (fragment == null) {
			fragment = MenuFragment.newInstance();
		}

		return fragment;
	}

	public FragmentSetting getMyFragmentSetting() {
		FragmentSetting fragmentSetting = (FragmentSetting) getSupportFragmentManager()
				.findFragmentByTag(FragmentSetting.class.getName());
		if (fragmentSetting == null) {
			fragmentSetting = FragmentSetting.newInstance();
		}

		return fragmentSetting;
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setTwoCodeResult(OnResultListener mListener) {
		mTwoCodeResult = mListener;
	}

	public void setHomeResult(OnResultListener mListener) {
		mHomeResult = mListener;
	}

	/**
	 * Every result goes to both listeners, home first, whatever the request code, so each listener
	 * must filter by requestCode itself.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mHomeResult != null) {
			mHomeResult.onResult(requestCode, resultCode, data);
		}
		if (mTwoCodeResult != null) {
			mTwoCodeResult.onResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		this.mBackHandedFragment = selectedFragment;

	}

	/**
	 * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast.
	 */
	private long mkeyTime;

	public interface onLocalKeyDownListener {
		void onLocalKeyDown();
	}

	/**
	 * When the fragment reported by MenuFragment.fragment carries the home page tag, two presses
	 * within 2000 ms end the process; on any other page Back toggles the sliding menu.
	 */
	@Override
	public void onBackPressed() {

		if (TextTools.isTextEqual(MenuFragment.fragment.getTag(),
				"com.bradevik.module.homepage.HomePageFragment")) {
			// E.g. a press at t shows the toast; another at t+1500 exits, while one at t+2500
			// shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - mkeyTime) > 2000) {
				mkeyTime = System.currentTimeMillis();
				T.Toast(getResources().getString(R.string.exit), true);
			} else {
				// Analytics is told before System.exit so its pending data is flushed.
				MobclickAgent.onKillProcess(this); // 需要调用的，以保证所有数据被发送
				System.exit(0);
				finish();
			}
			return;
		} else {
			if (this instanceof BaseSlidingActivity) {
				BaseSlidingActivity baseActivity = (BaseSlidingActivity) this;
				baseActivity.getSlidingMenu().toggle();
			}
		}
	};

	/**
	 * Any wait dialog still showing is dismissed when the activity returns to the foreground.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		DialogUtil.getInstance().dismissWaitDialog();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
