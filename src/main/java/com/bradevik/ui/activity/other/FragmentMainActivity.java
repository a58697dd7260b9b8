/*
 * Hosts the main screen: a sliding menu sits behind a content frame, and both are filled with
 * support fragments that are looked up by their class-name tag. On first creation it adds the home
 * fragment hidden and adds the menu fragment. It then fetches user info on the shared thread pool,
 * saves the parsed data and posts a sticky save event. switchContent replaces the front content
 * and closes the menu, and a SubSucceedEvent puts the menu fragment back. Results from launched
 * screens go to listeners that other code registers, and two back presses within two seconds
 * relaunch this activity with an exit flag that onNewIntent uses to finish and kill the process.
 */
package com.bradevik.ui.activity.other;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.SchoolAndShopInfo;
import com.bradevik.common.interfaces.BackHandledInterface;
import com.bradevik.common.interfaces.OnResultListener;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.slidingment.SlidingMenu;
import com.bradevik.ui.activity.home.HomePageFragment;
import com.bradevik.ui.activity.home.event.SaveSucceedEvent;
import com.bradevik.ui.activity.home.event.SubSucceedEvent;
import com.bradevik.ui.activity.other.fragment.BackHandledFragment;
import com.bradevik.ui.activity.other.fragment.FragmentMsgCenter;
import com.bradevik.ui.activity.other.fragment.FragmentMyWallet;
import com.bradevik.ui.activity.other.fragment.FragmentOrderCenter;
import com.bradevik.ui.activity.other.fragment.FragmentQRCode;
import com.bradevik.ui.activity.other.fragment.FragmentSetting;
import com.bradevik.ui.activity.other.fragment.FragmentShare;
import com.bradevik.ui.activity.other.fragment.FragmentUsrData;
import com.bradevik.ui.activity.other.fragment.MenuFragment;
import com.bradevik.ui.base.BaseSlidingActivity;
import com.bradevik.ui.base.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Fragment的分发主界面
 */
public class FragmentMainActivity extends BaseSlidingActivity implements BackHandledInterface {
	private static final String TAG = FragmentMainActivity.class.getSimpleName();
	public static final String TAG_EXIT = "exit";
	/**
	 * Static, so one list is shared by every instance and outlives the activity; it starts as
	 * null.
	 */
	public static List<SchoolAndShopInfo> list=null;
	private Fragment mContent;
	private BackHandledFragment mBackHandedFragment;// 处理返回键是否隐藏fragment的接口

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildInterface(savedInstanceState);
		// The user-info request runs off the main thread, and its outcome reaches subscribers
		// through a sticky SaveSucceedEvent.
		MyApplication.threadPool.execute(mRunnable);
		SplashActivity.isSplash=false;
		// Registering here makes onEventMainThread receive SubSucceedEvent; it is paired with
		// unregister in onDestroy, as is the receiver registered on the next line.
		EventBus.getDefault().register(this);
		registerReceiver(replaceReceiver, new IntentFilter("com.bradevik.replace"));
	}

	// Log out (SettingActivity) broadcasts com.bradevik.replace: the main screen closes under the login screen.
	private BroadcastReceiver replaceReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	/**
	 * Fetches user info, closes the wait dialog and reads status and msg from the JSON reply. Only
	 * a status equal to "8000" leads to the data object being flattened into a map, saved under
	 * "userData" and announced with sendSave. An empty reply skips everything after the dialog is
	 * dismissed.
	 */
	private Runnable mRunnable = new Runnable() {
		public void run() {
			strResult = HttpManager.requestGetUserInfo();
			DialogUtil.getInstance().dismissWaitDialog();
			if (!TextTools.isNull(strResult)) {
				try {
					strStatus = JSONHelper.parseJsonString(strResult,"status");
					strMsg = JSONHelper.parseJsonString(strResult, "msg");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if (TextTools.isTextEqual("8000",strStatus)) {
					try {
						Map<String, String> map = JSONHelper.saveJsonStringToMap(JSONHelper.parseJsonString(strResult,"data"));
						LogUtil.E("map=========>"+map);
						SPManager.saveData("userData", map);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// This sits after the catch, so the event is posted even if parsing data threw
					// and nothing new was saved.
					sendSave();
				}
			}
		};
	};
	/**
	 * Written by mRunnable on the pool thread and kept as fields between runs.
	 */
	private String strResult;
	private String strMsg;
	private String strStatus;
	private String strTag;


	/**
	 * postSticky keeps the latest event inside EventBus, so a subscriber that registers for sticky
	 * events after the fetch ends still gets it.
	 */
	public void sendSave() {
		EventBus.getDefault().postSticky(new SaveSucceedEvent(1));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Asks for the single most recent running task and returns true when its top activity belongs
	 * to another package. An empty task list yields false. For example, when another app's
	 * activity is on top the package names differ, so the result is true.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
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
	 * replace removes every fragment in content_frame, including the hidden home fragment from
	 * initFragments, and adds this one without a tag, so the getMy lookups will not find it by
	 * tag.
	 */
	public void switchContent(Fragment fragment) {
		mContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		getSlidingMenu().showContent();
	}

	/**
	 * Callback type stored through setonLocalKeyDownListener; each later call replaces the earlier
	 * listener.
	 */
	public interface onLocalKeyDownListener {
		public void onLocalKeyDown();
	}

	public onLocalKeyDownListener onLocalKeyDownListener;

	public void setonLocalKeyDownListener(onLocalKeyDownListener onLocalKeyDownListener) {
		this.onLocalKeyDownListener = onLocalKeyDownListener;
	}

	/**
	 * The layout is set first, then the menu layer. The fragment transactions run only when
	 * savedInstanceState is null, because on recreation the FragmentManager restores the fragments
	 * it already held, and adding them again would create duplicates.
	 */
	private void buildInterface(Bundle savedInstanceState) {
		setContentView(R.layout.content_frame);
		buildPhoneInterface(savedInstanceState);
		if (savedInstanceState == null) {
			initFragments();
			//菜单页面设置
			FragmentTransaction secondFragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Tagging the fragment with its class name lets getMyMenuFragment find this instance
			// later instead of creating another one.
			secondFragmentTransaction.replace(R.id.menu_frame, getMyMenuFragment(),MenuFragment.class.getName());
			getSlidingMenu().showContent();
			secondFragmentTransaction.commit();
		}
	}

	/**
	 * Because of its name, EventBus calls this on the main thread for each SubSucceedEvent, and
	 * the menu fragment is put back into menu_frame.
	 */
	public void onEventMainThread(SubSucceedEvent msg) {
		showMenuFragment();
	}

	/**
	 * Repeats the first-run menu setup. getMyMenuFragment reuses the tagged menu fragment when the
	 * manager still holds one; otherwise it creates a new one.
	 */
	private void showMenuFragment() {
		FragmentTransaction secondFragmentTransaction = getSupportFragmentManager().beginTransaction();
		secondFragmentTransaction.replace(R.id.menu_frame, getMyMenuFragment(),MenuFragment.class.getName());
		getSlidingMenu().showContent();
		secondFragmentTransaction.commit();
	}

	/**
	 * Adds the home fragment to content_frame, hidden and under its class-name tag.
	 */
	private void initFragments() {
		//增加HomePageFragment
		Fragment mainband = getMyFragmentMainband();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (!mainband.isAdded()){
			fragmentTransaction.add(R.id.content_frame, mainband, HomePageFragment.class.getName()).hide(mainband);
		}
		// An empty transaction is not committed. executePendingTransactions applies the add at
		// once, so a following findFragmentByTag sees the home fragment.
		if (!fragmentTransaction.isEmpty()){
			fragmentTransaction.commit();
			getSupportFragmentManager().executePendingTransactions();
		}
	}

	private void buildPhoneInterface(Bundle savedInstanceState) {
		setBehindContentView(R.layout.menu_frame);
		getSlidingMenu().setSlidingEnabled(true);
		getSlidingMenu().setTouchModeAbove(1);
		getSlidingMenu().setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
			public void transformCanvas(Canvas canvas, float percentOpen) {
				// The behind layer grows from 75% to full size as the menu opens: percentOpen 0
				// gives 0.75, 0.5 gives 0.875 and 1 gives 1.0. The pivot x of minus half the width
				// lies left of the view, so the menu also moves in from the left while it scales.
				float scale = (float) (percentOpen * 0.25 + 0.75);
				canvas.scale(scale, scale, -canvas.getWidth() / 2,canvas.getHeight() / 2);
				// Runs on each transform call, so the soft keyboard is hidden whenever the menu
				// moves.
				TextTools.closeInput(FragmentMainActivity.this);
			}
		});
		getSlidingMenu().setAboveCanvasTransformer(new SlidingMenu.CanvasTransformer() {
			public void transformCanvas(Canvas canvas, float percentOpen) {
				// The front content shrinks as the menu opens: percentOpen 0 keeps 1.0 and 1 gives
				// 0.75, pivoting on the left edge at mid height.
				float scale = (float) (1 - percentOpen * 0.25);
				canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
			}
		});
	}

	/**订单中心*/
	public FragmentOrderCenter getMyFragmentOrderCenter() {
		// Each getMy method looks up its fragment by class-name tag and creates a new instance,
		// not yet added, when none is found. A new instance is found on later calls only once it
		// has been added with that same tag.
		FragmentOrderCenter fragment = (FragmentOrderCenter) getSupportFragmentManager().findFragmentByTag(FragmentOrderCenter.class.getName());
		if (fragment == null) {
			fragment = FragmentOrderCenter.newInstance();
		}
		return fragment;
	}

	/**首页 */
	public HomePageFragment getMyFragmentMainband() {
		HomePageFragment fragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getName());
		if (fragment == null) {
			fragment = HomePageFragment.newInstance();
		}
		return fragment;
	}

	/**个人信息*/
	public FragmentUsrData getMyFragmentUsrData() {
		FragmentUsrData fragment = (FragmentUsrData) getSupportFragmentManager().findFragmentByTag(FragmentUsrData.class.getName());
		if (fragment == null) {
			fragment = FragmentUsrData.newInstance();
		}
		return fragment;
	}

	/**消息中心*/
	public FragmentMsgCenter getMyFragmentMsgCenter() {
		FragmentMsgCenter fragment = (FragmentMsgCenter) getSupportFragmentManager().findFragmentByTag(FragmentMsgCenter.class.getName());
		if (fragment == null) {
			fragment = FragmentMsgCenter.newInstance();
		}
		return fragment;
	}

	/**我的钱包*/
	public FragmentMyWallet getMyFragmentMyWallet() {
		FragmentMyWallet fragment = (FragmentMyWallet) getSupportFragmentManager().findFragmentByTag(FragmentMyWallet.class.getName());
		if (fragment == null) {
			fragment = FragmentMyWallet.newInstance();
		}
		return fragment;
	}

	/**分享电子券*/
	public FragmentQRCode getMyFragmentQRCode() {
		FragmentQRCode fragment = (FragmentQRCode) getSupportFragmentManager().findFragmentByTag(FragmentQRCode.class.getName());
		if (fragment == null) {
			fragment = FragmentQRCode.newInstance();
		}
		return fragment;
	}

	/**推荐有奖*/
	public FragmentShare getMyFragmentShare() {
		FragmentShare fragment = (FragmentShare) getSupportFragmentManager().findFragmentByTag(FragmentShare.class.getName());
		if (fragment == null) {
			fragment = FragmentShare.newInstance();
		}
		return fragment;
	}

	/**
	 * SlidingMenu 的起始界面
	 */
	public MenuFragment getMyMenuFragment() {
		MenuFragment fragment = (MenuFragment) getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getName());
		if (fragment == null) {
			fragment = MenuFragment.newInstance();
		}
		return fragment;
	}

	/**设置界面*/
	public FragmentSetting getMyFragmentSetting() {
		FragmentSetting fragment = (FragmentSetting) getSupportFragmentManager().findFragmentByTag(FragmentSetting.class.getName());
		if (fragment == null) {
			fragment = FragmentSetting.newInstance();
		}
		return fragment;
	}

	/**
	 * Receives results that carry from=1; each setter call replaces the previous listener.
	 */
	private OnResultListener mTwoCodeResult;

	public void setTwoCodeResult(OnResultListener mListener) {
		mTwoCodeResult = mListener;
	}

	/**
	 * Receives every result that has a data Intent.
	 */
	private OnResultListener mHomeResult;

	public void setHomeResult(OnResultListener mListener) {
		mHomeResult = mListener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with no data Intent reach neither listener. With data, mHomeResult gets the
		// result first, and mTwoCodeResult also gets it when the extra from equals 1. A missing
		// extra reads as 0, so both listeners receive a result only when from is 1.
		if (data != null) {
			if (mHomeResult != null){
				mHomeResult.onResult(requestCode, resultCode, data);
			}
			if (data.getIntExtra("from", 0) == 1) {
				if (mTwoCodeResult != null) {
					mTwoCodeResult.onResult(requestCode, resultCode, data);
				}
			}
		}

	}

	/**
	 * 记录当前处理返回键的Fragment
	 */
	@Override
	public void setSelectedFragment(BackHandledFragment selectedFragment) {
		// Each call replaces the previously recorded fragment.
		this.mBackHandedFragment = selectedFragment;
	}

	/**
	 * Time of the last back press that showed the exit toast; it is 0 until the first press.
	 */
	private long mkeyTime = 0L;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			// Presses more than 2000 ms apart only show the toast and restart the window. For
			// example, a first press at 10000 with mkeyTime 0 toasts and stores 10000. A press at
			// 11500 is 1500 ms later, so the exit Intent is sent, while a press at 12500 would
			// toast again.
			if ((System.currentTimeMillis() - mkeyTime) > 2000) {
				mkeyTime = System.currentTimeMillis();
				T.Toast(getResources().getString(R.string.exit),true);
			} else {
				// The exit goes through an Intent carrying TAG_EXIT to this activity, which
				// onNewIntent turns into finish and a process kill.
				Intent intent = new Intent(this, FragmentMainActivity.class);
				intent.putExtra(TAG_EXIT, true);
				startActivity(intent);
			}
			// Back is always consumed here, so the default finish never runs for it.
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			boolean isExit = intent.getBooleanExtra(TAG_EXIT, false);
			// MobclickAgent.onKillProcess is called before killProcess, which ends the process
			// immediately, so nothing after it runs.
			if (isExit) {
				this.finish();
				MobclickAgent.onKillProcess(this);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}

	}

	@Override
	public void onDestroy() {
		// Must match the registrations in onCreate; a receiver left registered would outlive the
		// activity.
		EventBus.getDefault().unregister(this);
		unregisterReceiver(replaceReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng session call here pairs with MobclickAgent.onPause below.
		MobclickAgent.onResume(this);
		// Closes any wait dialog held by the DialogUtil singleton when this screen returns to the
		// front.
		DialogUtil.getInstance().dismissWaitDialog();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
