/*
 * Home screen fragment with two bottom tabs, print and pick-up, whose child fragments share
 * R.id.layout and are swapped by hiding one and showing the other. The toolbar's left button
 * toggles the host's sliding menu and its right button opens a popup with scan and Wi-Fi entries.
 * The scan flow runs in this order: tapping scan sets the userData flag isScanCode to "true" and
 * opens CaptureActivity with request 1. onActivityResult parses a login type and id from the
 * result and runs ScanCodeRunnable on the shared thread pool. On status 8000 the runnable opens
 * ScanCodeLoginActivity with request 2, and its return restarts scanning. mHandler carries dialogs
 * and toasts back to the UI thread, and EventBus events switch tabs or prompt for the school.
 */
package com.bradevik.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.norrodex.tools.TextUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.tallalix.zxing.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.common.view.PopupMenu;
import com.bradevik.ui.activity.home.event.PrintRefreshEvent;
import com.bradevik.ui.activity.home.event.SaveSucceedEvent;
import com.bradevik.ui.activity.home.event.SubSucceedEvent;
import com.bradevik.ui.activity.other.ScanCodeLoginActivity;
import com.bradevik.ui.base.BaseSlidingActivity;
import com.bradevik.ui.base.MyApplication;

import de.greenrobot.event.EventBus;

import org.json.JSONException;

public class HomePageFragment extends Fragment implements View.OnClickListener{

	/**
	 * Message codes for mHandler; 0 is also matched as a request code in onActivityResult, where
	 * it posts SCAN_CODE_NO_DATA.
	 */
	public static final int SCAN_CODE_CLOSE_VIEW = 0;
	public static final int SCAN_CODE_WAIT = 1;
	public static final int SCAN_CODE_ERROR = 2;
	public static final int SCAN_CODE_NO_DATA = 3;

	private ActionbarView actionbar;

	private FragmentManager manager;
	private FragmentTransaction transaction;

	/**
	 * Created once in initViews and reused by switchFragment, which hides and shows them instead
	 * of replacing them, so each keeps its state.
	 */
	private FragmenPrintEntrance printEntrance;
	private PickUpFragment pickUpFragment;
	private PrintFragment printFragment;

	private LinearLayout llPrint,llPickUp;
	private ImageView ivPrint,ivPickUp;
	private TextView tvPrint,tvPickUp;

	private PopupMenu popupMenu;
	/**
	 * Written on the UI thread in onActivityResult and read by ScanCodeRunnable on a pool thread;
	 * sTmpType and sTmpID are forwarded to ScanCodeLoginActivity.
	 */
	private String scanResult;
	private String sTmpType;
	private String sTmpID;
	private String strResult;	// 服务器返回的信息
	private String strStatus; //服务器返回的状态
	private String strMsg; // 描述

	public static HomePageFragment newInstance() {
		HomePageFragment mainTabFragment = new HomePageFragment();
		Bundle bundle = new Bundle();
		mainTabFragment.setArguments(bundle);
		return mainTabFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			android.os.Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homepage, container, false);
		initViews(view);
		// Paired with unregister in onDestroy. This is what delivers SubSucceedEvent and
		// SaveSucceedEvent below; sticky, as they are posted, so an answer that came first still arrives.
		EventBus.getDefault().registerSticky(this);
		// Each view creation starts with the scan flag cleared; only the popup's scan entry sets
		// it to "true".
		SPManager.saveData("userData", "isScanCode", "false");
		return view;
	}

	private void initViews(View view) {
		actionbar = (ActionbarView) view.findViewById(R.id.mainband_actionbar);
		actionbar.hiddenRightBtn(false);
		actionbar.setTitle(R.string.app_name);
		actionbar.setTitleSize(18);
		actionbar.setTitleColor(view.getResources().getColor(R.color.white));
		actionbar.setLeftbunttonImage(R.drawable.menu);
		actionbar.setRightbunttonImage(R.drawable.add_bg);
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);

		llPrint = (LinearLayout) view.findViewById(R.id.ll_print);
		llPickUp = (LinearLayout) view.findViewById(R.id.ll_pick_up);
		llPrint.setOnClickListener(this);
		llPickUp.setOnClickListener(this);

		ivPrint = (ImageView) view.findViewById(R.id.iv_print);
		ivPickUp = (ImageView) view.findViewById(R.id.iv_pick_up);
		tvPrint = (TextView) view.findViewById(R.id.tv_print);
		tvPickUp = (TextView) view.findViewById(R.id.tv_pick_up);

		// The child manager keeps the tab fragments inside this fragment; only the print entrance
		// is added now, and the pick-up fragment is added on the first switch.
		manager = getChildFragmentManager();
		pickUpFragment = new PickUpFragment();
		printEntrance = new FragmenPrintEntrance();
		// 设置默认Fragment
		manager.beginTransaction().add(R.id.layout, printEntrance).commit();
	}

	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {
		@Override
		public void onLeftBtnClick(View view) {
			// The tap does nothing unless the host is a BaseSlidingActivity.
			FragmentActivity root = getActivity();
			if(root instanceof BaseSlidingActivity){
				BaseSlidingActivity fragmentationActivity = (BaseSlidingActivity)root;
				fragmentationActivity.getSlidingMenu().toggle();
			}
		}

		@Override
		public void onRightSecondBtnClick(View view) {

		}

		@Override
		public void onRightBtnClick(View view) {
			popUpMyOverflow();
		}



		@Override
		public void onRightTextClick(View view) {

		}

		@Override
		public void onLeftTextClick(View view) {

		}
	};

	public void popUpMyOverflow() {
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// x ends up as the vertical offset (visible frame top plus actionbar height, less 15 px),
		// and y, 5 dp in pixels, as the horizontal offset from the right edge, because
		// showAtLocation takes the horizontal value first.
		int x = frame.top + actionbar.getHeight() - 15;
		int y = Dp2Px(this, 5);

		View parent = getActivity().getLayoutInflater().inflate(R.layout.fragment_homepage, null);
		View back = getActivity().getLayoutInflater().inflate(R.layout.popup_menu, null);
		LinearLayout layScan = (LinearLayout) back.findViewById(R.id.lay_scan);
		LinearLayout layWifi = (LinearLayout) back.findViewById(R.id.lay_wifi);
		final PopupWindow popWind = new PopupWindow(back, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWind.setBackgroundDrawable(new BitmapDrawable());
		popWind.setFocusable(true);
		popWind.setTouchable(true);
		popWind.setOutsideTouchable(true);
		popWind.setAnimationStyle(android.R.style.Animation_Dialog);
		popWind.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, y, x);

		layScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CaptureActivity.class);
				// Request code 1 routes the scanner's answer to the parsing branch of
				// onActivityResult; the flag set next lets parse errors there show a toast.
				startActivityForResult(intent, 1);
				SPManager.saveData("userData", "isScanCode", "true");
				popWind.dismiss();
			}
		});

		layWifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				T.Toast(getActivity().getResources().getString(R.string.the_function_yet_opened));
				popWind.dismiss();
			}
		});
	}
	/**
	 * Converts dp to pixels with rounding: at density 2.0, 5 dp gives 5*2+0.5 = 10.5, cast to 10.
	 */
	public  int Dp2Px(HomePageFragment context, float dp) {
		final float scale = context.getResources()
				.getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_print:
				EventBus.getDefault().post(new PrintRefreshEvent());
				switchFragment(pickUpFragment, printEntrance);
				setViewBg(ivPrint, ivPickUp, tvPrint, tvPickUp, true);
				break;
			case R.id.ll_pick_up:
				switchFragment(printEntrance, pickUpFragment);
				setViewBg(ivPrint, ivPickUp, tvPrint, tvPickUp, false);
				break;
		}
	}

	//提交成功，切换到取件页
	public void onEventMainThread(SubSucceedEvent msg) {
		// Same switch as tapping the pick-up tab; EventBus delivers onEventMainThread on the main
		// thread, so the transaction runs there.
		switchFragment(printEntrance, pickUpFragment);
		setViewBg(ivPrint, ivPickUp, tvPrint, tvPickUp, false);
	}
	//保存成功，查看是否需要补全信息
	public void onEventMainThread(SaveSucceedEvent msg) {
		if (EventBus.getDefault().removeStickyEvent(msg)) { // once, though a sticky event can arrive twice while registering
			initEditSchool();
		}
	}

	private void initEditSchool() {
		//没有大学信息时需要补全
		String schoolNo = SPManager.findData("userData", "SchoolNo");
		if (TextUtils.isNull(schoolNo)) {
			// Uses DialogFragment's own show with a tag, not the static show(manager, listener),
			// so this path sets no SchoolListener.
			LocationSchoolFragment dialog = new LocationSchoolFragment();
			dialog.show(manager, "SelectSchoolFragment");
		}
	}

	/**
	 * Hides from and shows to in one transaction, adding to into R.id.layout the first time.
	 * commitAllowingStateLoss does not throw when the state is already saved, as can happen when
	 * an event arrives late. If either argument is null, nothing happens.
	 */
	public void switchFragment(Fragment from, Fragment to) {
		if (from == null || to == null)
			return;

		transaction = manager.beginTransaction();
		if (!to.isAdded()) {
			transaction.hide(from).add(R.id.layout, to).show(to)
					.commitAllowingStateLoss();
		} else {
			transaction.hide(from).show(to).commitAllowingStateLoss();
		}
	}

	public void setViewBg(ImageView ivLift, ImageView ivRight, TextView tvLift,
			TextView tvRight, boolean isClickLift) {
		// true highlights the left (print) tab's text color and icon and resets the right tab;
		// false does the reverse.
		if (isClickLift) {
			tvLift.setTextColor(Color.parseColor("#0094f4"));
			ivLift.setImageResource(R.drawable.printer_click);
			tvRight.setTextColor(Color.parseColor("#000000"));
			ivRight.setImageResource(R.drawable.pick_up);
		} else {
			tvLift.setTextColor(Color.parseColor("#000000"));
			ivLift.setImageResource(R.drawable.printer);
			tvRight.setTextColor(Color.parseColor("#0094f4"));
			ivRight.setImageResource(R.drawable.pick_up_click);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	//扫码结果
	public Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SCAN_CODE_CLOSE_VIEW:
					DialogUtil.getInstance().dismissWaitDialog();
					break;
				case SCAN_CODE_WAIT:
					DialogUtil.getInstance().showWaitDialog(getActivity(), "正在验证,请稍候...");
					break;
				case SCAN_CODE_ERROR:
					DialogUtil.getInstance().dismissWaitDialog();
					T.Toast(getActivity().getResources().getString(R.string.usrRefreshScanCodeError));
					SPManager.saveData("userData", "isScanCode", "false");
					break;
				case SCAN_CODE_NO_DATA:
					DialogUtil.getInstance().dismissWaitDialog();
					T.Toast(getActivity().getResources().getString(R.string.usrRefreshScanCodePcLoginOld));
					SPManager.saveData("userData", "isScanCode", "false");
					break;
			}
		};
	};

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.E("data===requestCode====>" + requestCode);
		LogUtil.E("data===HomePageFragmentHomePageFragment====>" + data);
		LogUtil.E("data===isScanCode====>" + SPManager.findData("userData", "isScanCode"));
		// Three request codes: 0 reports no data, 1 is the scanner's answer and 2 is the return
		// from ScanCodeLoginActivity.
		switch (requestCode) {
			case SCAN_CODE_CLOSE_VIEW:  //返回
				mHandler.sendEmptyMessage(SCAN_CODE_NO_DATA);
				break;
			case 1:
				if (data != null) {
					try {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							scanResult = bundle.getString("result"); 		//得到扫描到二维码信息
							LogUtil.E("data===scanResult====>" + scanResult);
							// Example: for a&b&c&d&k=T-42#z, the fifth &-segment is k=T-42#z, the
							// part before # is k=T-42, the value after = is T-42, which gives type
							// T and id 42. Too few segments or a missing separator throws, and the
							// catch below handles it.
							String[] s = scanResult.split("&"); 			//按&拆分二维码内容
							String sTmp = null;
							LogUtil.E("data===s====>" + s);
							for (int i = 0; i < s.length; i++) {
								sTmp = s[4];								//取第五段
							}
							s = sTmp.split("#");
							for (int i = 0; i < s.length; i++) {
								sTmp = s[0];								//取#之前的部分
							}
							s = sTmp.split("=");
							for (int i = 0; i < s.length; i++) {
								sTmp = s[1];								//取=之后的值
							}
							s = sTmp.split("-");
							for (int i = 0; i < s.length; i++) {
								sTmpType = s[0];							//登录类型
								sTmpID = s[1];								//登录id
							}
							// Shows the wait dialog, then runs the login check off the UI thread;
							// the runnable closes the dialog itself.
							mHandler.sendEmptyMessage(SCAN_CODE_WAIT);
							MyApplication.threadPool.execute(ScanCodeRunnable);
						}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.E("isScanCode===>" + SPManager.findData("userData", "isScanCode"));
						//返回二维码错误
						if (TextTools.isTextEqual("true", SPManager.findData("userData", "isScanCode")))
							mHandler.sendEmptyMessage(SCAN_CODE_ERROR);
					}
				}
				break;
			case 2:
				//扫码登录页返回后,重新打开扫码
				if (TextTools.isTextEqual("true", SPManager.findData("userData", "isScanCode"))) {
					SPManager.saveData("userData", "isScanCode", "false");
					Intent intent = new Intent(getActivity(), CaptureActivity.class);
					startActivityForResult(intent, 1);
				}

				break;
		}

	}

	// 扫码
	private Runnable ScanCodeRunnable = new Runnable() {

		@Override
		public void run() {

			// Blocking network call on a pool thread; the wait dialog closes right after it,
			// whatever the answer.
			strResult = HttpManager.requestScanCodeLogin(sTmpID);
			mHandler.sendEmptyMessage(SCAN_CODE_CLOSE_VIEW);
			if (!TextTools.isNull(strResult)) {
				try {
					strStatus = JSONHelper.parseJsonString(strResult, "status");
					strMsg = JSONHelper.parseJsonString(strResult, "msg");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// On status 8000 the login page is opened through mHandler on the UI thread with
				// request code 2; any other status is only logged.
				if (TextTools.isTextEqual("8000", strStatus)) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// The fragment may have been detached while the request ran, and
							// starting an activity from a detached fragment throws, so it stops
							// here.
							if (!isAdded())
								return;
							Intent intent = new Intent(getActivity(), ScanCodeLoginActivity.class);
							intent.putExtra("loginType", sTmpType);		//登录类型
							intent.putExtra("loginTypeId", sTmpID);		//登录id
							startActivityForResult(intent, 2);
						}
					});
				} else {
					LogUtil.E("strStatus=>" + strStatus + "\n" + " msg=>" + strMsg);
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking pair: onPageStart here and onPageEnd in onPause, under the same page name.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
