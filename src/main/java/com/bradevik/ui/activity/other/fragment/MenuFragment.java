/*
 * Builds the sliding-menu drawer for a FragmentMainActivity host and decides which of eight
 * content fragments that host shows. Once the host exists, onActivityCreated collects the eight
 * fragments from the host's getters into rightFragments, keyed by the index constants, and shows
 * the main screen. Each show*Page method checks currentIndex and a reset flag. Its show*Imp
 * partner hides the other seven fragments and shows the chosen one in a single transaction,
 * records it in the static fragment field, and the page method then closes the drawer. Menu clicks
 * re-show the main screen or start separate activities. onCreateView must fill layout before
 * onViewCreated reads it.
 */
package com.bradevik.ui.activity.other.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.common.utils.SPManager;
import com.bradevik.ui.activity.other.FragmentMainActivity;
import com.bradevik.ui.activity.other.FragmentMyWalletActivity;
import com.bradevik.ui.activity.other.MsgCenterActivity;
import com.bradevik.ui.activity.other.OrderCenterActivity;
import com.bradevik.ui.activity.other.QRCodeActivity;
import com.bradevik.ui.activity.other.SettingActivity;
import com.bradevik.ui.activity.other.ShareActivity;
import com.bradevik.ui.activity.other.UsrDataActivity;

/**
 * Lint's ValidFragment check is suppressed for this class; instances are built through
 * newInstance, which attaches an empty argument Bundle.
 */
@SuppressLint("ValidFragment")
public class MenuFragment  extends Fragment{
	/**
	 * 打印日志所用到的标签
	 */
	private static final String TAG = MenuFragment.class.getSimpleName();
	
	// 定义Fragment category的类型
	public static final int MAINBAND_INDEX = 0;
	/**
	 * Indexes 0 to 7 serve both as keys into rightFragments and as values of currentIndex; every
	 * show*Imp method hides the seven keys it does not show, so adding an index means adding a
	 * hide call to each of them.
	 */
	public static final int QRCODE_INDEX = 1;
	public static final int SHARE_INDEX = 2;
	public static final int MSGCENTER_INDEX = 3;
	public static final int USRDATA_INDEX = 4;
	public static final int SETTING_INDEX= 5;
	public static final int ORDER_CENTER_INDEX = 6;
	public static final int MYWALLET_INDEX = 7;

	
	/**
	 * Preferences file name passed to SPManager.findData in onViewCreated to read the stored
	 * "UserName" shown in the drawer title.
	 */
	private static final String SP_FILE_NAME = "userData";
	

	// 当前Fragment
	public static Fragment fragment;
	// 当前Fragment的类型索引
	private int currentIndex = 0;
	// 子Fragment的list
	private SparseArray<Fragment> rightFragments = new SparseArray<Fragment>();
	
    /**
     * Shared by every click case: each case overwrites it with a fresh Intent before starting the
     * target activity.
     */
    private Intent intent;
	
	

	/**
	 * description:构造本类的实例时，生成一个构造参数的bundle
	 */
	public static MenuFragment newInstance() {
		// An empty Bundle is attached now so that getArguments() on this instance returns a Bundle
		// rather than null.
		MenuFragment fragment = new MenuFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	/**
	 * Nothing beyond the superclass state is written, so currentIndex survives only through the
	 * retained instance (see onCreate), not through this Bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/**
	 * getActivity() is cast to FragmentMainActivity for every getter, so a host of any other class
	 * throws ClassCastException here. On a later call to this method, SparseArray.append sees keys
	 * not above the largest existing key 7 and behaves like put, replacing the old entries instead
	 * of duplicating them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 将所有的模块Fragment集中管理起来
		rightFragments.append(MAINBAND_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentMainband());
		rightFragments.append(QRCODE_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentQRCode());
		rightFragments.append(SHARE_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentShare());
		rightFragments.append(MSGCENTER_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentMsgCenter());
		rightFragments.append(USRDATA_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentUsrData());
		rightFragments.append(SETTING_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentSetting());
		rightFragments.append(ORDER_CENTER_INDEX,((FragmentMainActivity) getActivity()).getMyFragmentOrderCenter());
		rightFragments.append(MYWALLET_INDEX,((FragmentMainActivity) getActivity()).getMyFragmentMyWallet());
		// currentIndex starts at 0, so the first call shows the main screen; switchCategory always
		// passes reset true, so the transaction runs even when that index is already current.
		switchCategory(currentIndex);
	}
	

	/**
	 * 切换Fragment类型
	 * @param position
	 */

	public void switchCategory(int position) {
		// Only MAINBAND_INDEX has a case, so any other position leaves the shown fragment and the
		// drawer unchanged.
		switch (position) {
		case MAINBAND_INDEX:// 主屏
			showMainbandPage(true);
			break;
		}
	}

	/**
	 * 主屏
	 */
	private boolean showMainbandPage(boolean reset) {
		// Returns true only when the main screen was already current and reset is false; in that
		// case no transaction runs. Both branches close the drawer through the host's sliding
		// menu.
		boolean isCurrCategory = false;
		if ((currentIndex == MAINBAND_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = MAINBAND_INDEX;
			showMainbandImp();// 显示主屏模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}

	/**
	 * 主屏
	 */
	private void showMainbandImp() {

		// Fragments are hidden and shown rather than replaced, so each keeps its view and state
		// while another one is on screen.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(USRDATA_INDEX));
		ft.hide(rightFragments.get(QRCODE_INDEX));
		ft.hide(rightFragments.get(MSGCENTER_INDEX));
		ft.hide(rightFragments.get(SETTING_INDEX));
		ft.hide(rightFragments.get(ORDER_CENTER_INDEX));
		ft.hide(rightFragments.get(MYWALLET_INDEX));
		ft.hide(rightFragments.get(SHARE_INDEX));
		// The static field is public, so other classes can read whichever fragment was last shown
		// by any MenuFragment instance.
		fragment = rightFragments.get(MAINBAND_INDEX);
		ft.show(fragment);
		// commit() schedules the transaction on the main thread instead of applying it at once,
		// and it throws IllegalStateException if called after the host has saved its state.
		ft.commit();

	}
	
	/**
	 * 分享
	 */
	private boolean showSharePage(boolean reset) {
		// Same rule as showMainbandPage, keyed on SHARE_INDEX: it returns true and skips the
		// transaction only when Share is current and reset is false.
		boolean isCurrCategory = false;
		if ((currentIndex == SHARE_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = SHARE_INDEX;
			showShareImp();// 显示分享模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}

	/**
	 * 分享
	 */
	private void showShareImp() {

		// Hides the other seven entries and shows the SHARE_INDEX fragment in one transaction.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(MAINBAND_INDEX));
		ft.hide(rightFragments.get(USRDATA_INDEX));
		ft.hide(rightFragments.get(QRCODE_INDEX));
		ft.hide(rightFragments.get(MSGCENTER_INDEX));
		ft.hide(rightFragments.get(SETTING_INDEX));
		ft.hide(rightFragments.get(ORDER_CENTER_INDEX));
		ft.hide(rightFragments.get(MYWALLET_INDEX));
		fragment = rightFragments.get(SHARE_INDEX);
		ft.show(fragment);
		ft.commit();

	}
	/**
	 * 个人信息
	 */
	private boolean showUsrDataPage(boolean reset) {
		// Same current-or-reset rule, for USRDATA_INDEX.
		boolean isCurrCategory = false;
		if ((currentIndex == USRDATA_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = USRDATA_INDEX;
			showUsrDataImp();// 显示个人信息模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}
	
	/**
	 * 个人信息
	 */
	private void showUsrDataImp() {

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(MAINBAND_INDEX));
		ft.hide(rightFragments.get(QRCODE_INDEX));
		ft.hide(rightFragments.get(MSGCENTER_INDEX));
		ft.hide(rightFragments.get(SETTING_INDEX));
		ft.hide(rightFragments.get(ORDER_CENTER_INDEX));
		ft.hide(rightFragments.get(MYWALLET_INDEX));
		ft.hide(rightFragments.get(SHARE_INDEX));
		// The entry must be a FragmentUsrData, since it is cast to call update() before the
		// transaction is committed; the fragment is refreshed before it becomes visible.
		fragment = rightFragments.get(USRDATA_INDEX);
		((FragmentUsrData)fragment).update();
		ft.show(fragment);
		ft.commit();

	}
	/**
	 * 二维码
	 */
	private boolean showQRCodePage(boolean reset) {
		// Same current-or-reset rule, for QRCODE_INDEX; unlike the user-data page, no update()
		// call is made on this fragment.
		boolean isCurrCategory = false;
		if ((currentIndex == QRCODE_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = QRCODE_INDEX;
			showQRCodeImp();// 显示二维码模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}
	
	/**
	 * 二维码
	 */
	private void showQRCodeImp() {

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(MAINBAND_INDEX));
		ft.hide(rightFragments.get(USRDATA_INDEX));
		ft.hide(rightFragments.get(SHARE_INDEX));
		ft.hide(rightFragments.get(MSGCENTER_INDEX));
		ft.hide(rightFragments.get(SETTING_INDEX));
		ft.hide(rightFragments.get(ORDER_CENTER_INDEX));
		ft.hide(rightFragments.get(MYWALLET_INDEX));
		fragment = rightFragments.get(QRCODE_INDEX);
		ft.show(fragment);
		ft.commit();

	}
	/**
	 * 消息中心
	 */
	private boolean showMsgCenterPage(boolean reset) {
		// Same current-or-reset rule, for MSGCENTER_INDEX.
		boolean isCurrCategory = false;
		if ((currentIndex == MSGCENTER_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = MSGCENTER_INDEX;
			showMsgCenterImp();// 显示消息中心模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}
	/**
	 * 消息中心
	 */
	private void showMsgCenterImp() {

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(MAINBAND_INDEX));
		ft.hide(rightFragments.get(USRDATA_INDEX));
		ft.hide(rightFragments.get(QRCODE_INDEX));
		ft.hide(rightFragments.get(SETTING_INDEX));
		ft.hide(rightFragments.get(ORDER_CENTER_INDEX));
		ft.hide(rightFragments.get(MYWALLET_INDEX));
		ft.hide(rightFragments.get(SHARE_INDEX));
		// The cast to FragmentMsgCenter requires that class at MSGCENTER_INDEX; update() runs
		// before show so the fragment is refreshed as it appears.
		fragment = rightFragments.get(MSGCENTER_INDEX);
		((FragmentMsgCenter)fragment).update();
		ft.show(fragment);
		ft.commit();

	}
	/**
	 * 设置
	 */
	private boolean showSettingPage(boolean reset) {
		// Same current-or-reset rule, for SETTING_INDEX; the settings fragment is shown without an
		// update() call.
		boolean isCurrCategory = false;
		if ((currentIndex == SETTING_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = SETTING_INDEX;
			showSettingImp();// 显示设置模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}
	/**
	 * 设置
	 */
	private void showSettingImp() {

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(MAINBAND_INDEX));
		ft.hide(rightFragments.get(USRDATA_INDEX));
		ft.hide(rightFragments.get(QRCODE_INDEX));
		ft.hide(rightFragments.get(MSGCENTER_INDEX));
		ft.hide(rightFragments.get(SHARE_INDEX));
		ft.hide(rightFragments.get(ORDER_CENTER_INDEX));
		ft.hide(rightFragments.get(MYWALLET_INDEX));
		fragment = rightFragments.get(SETTING_INDEX);
		ft.show(fragment);
		ft.commit();

	}
	/**
	 * 订单中心
	 */
	private boolean showOrderCenterPage(boolean reset) {
		// Same current-or-reset rule, for ORDER_CENTER_INDEX.
		boolean isCurrCategory = false;
		if ((currentIndex == ORDER_CENTER_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = ORDER_CENTER_INDEX;
			showOrderCenterImp();// 显示订单中心模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}
	/**
	 * 订单中心
	 */
	private void showOrderCenterImp() {

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(MAINBAND_INDEX));
		ft.hide(rightFragments.get(USRDATA_INDEX));
		ft.hide(rightFragments.get(QRCODE_INDEX));
		ft.hide(rightFragments.get(MSGCENTER_INDEX));
		ft.hide(rightFragments.get(SETTING_INDEX));
		ft.hide(rightFragments.get(MYWALLET_INDEX));
		ft.hide(rightFragments.get(SHARE_INDEX));
		// Requires a FragmentOrderCenter at ORDER_CENTER_INDEX, because of the cast used to call
		// update() before show.
		fragment = rightFragments.get(ORDER_CENTER_INDEX);
		((FragmentOrderCenter)fragment).update();
		ft.show(fragment);
		ft.commit();

	}

	/**
	 * 钱包中心
	 */
	private boolean showMyWalletPage(boolean reset) {
		// Same current-or-reset rule, for MYWALLET_INDEX.
		boolean isCurrCategory = false;
		if ((currentIndex == MYWALLET_INDEX) && !reset) {
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
			isCurrCategory = true;
		} else {
			currentIndex = MYWALLET_INDEX;
			showMyWalletImp();// 显示钱包中心模块
			((FragmentMainActivity) getActivity()).getSlidingMenu().showContent();
		}
		return isCurrCategory;
	}
	/**
	 * 钱包中心
	 */
	private void showMyWalletImp() {

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(rightFragments.get(MAINBAND_INDEX));
		ft.hide(rightFragments.get(USRDATA_INDEX));
		ft.hide(rightFragments.get(QRCODE_INDEX));
		ft.hide(rightFragments.get(MSGCENTER_INDEX));
		ft.hide(rightFragments.get(SETTING_INDEX));
		ft.hide(rightFragments.get(ORDER_CENTER_INDEX));
		ft.hide(rightFragments.get(SHARE_INDEX));
		// Requires a FragmentMyWallet at MYWALLET_INDEX, because of the cast used to call update()
		// before show.
		fragment = rightFragments.get(MYWALLET_INDEX);
		((FragmentMyWallet)fragment).update();
		ft.show(fragment);
		ft.commit();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance is not destroyed on configuration changes, so currentIndex and
		// rightFragments carry over while onCreateView and onActivityCreated run again.
		setRetainInstance(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast requires slidingmenu_contents to have a ScrollView root; attachToRoot is false
		// because the framework adds the returned view to the container itself.
		ScrollView view = (ScrollView) inflater.inflate(R.layout.slidingmenu_contents, container, false);

		// layout is rebuilt on every view creation, so it never holds views from an earlier,
		// destroyed hierarchy.
		layout = new Layout();
		layout.laySet = (LinearLayout) view.findViewById(R.id.menu_laySet);
		layout.layMainband = (LinearLayout) view.findViewById(R.id.menu_layMainband);
		layout.layShare = (LinearLayout) view.findViewById(R.id.menu_layShare);
		layout.layMsgCenter = (LinearLayout) view.findViewById(R.id.menu_layMsgCenter);
		layout.layUsrData = (LinearLayout) view.findViewById(R.id.menu_layUsrData);
		layout.layMyWallet = (LinearLayout)view.findViewById(R.id.menu_layMyWallet);
		layout.layOrderCenter = (LinearLayout)view.findViewById(R.id.menu_layOrderCenter);
		layout.ivSet = (TextView) view.findViewById(R.id.tvMenuSet);
		layout.usrId = (TextView) view.findViewById(R.id.tv_slidingmenu_title);
		layout.mainband = (TextView) view.findViewById(R.id.tvMenuMainband);
		layout.qShare = (TextView) view.findViewById(R.id.tvMenuShare);
		layout.qRcode = (TextView) view.findViewById(R.id.tvMenuQRCode);
		layout.msgCenter = (TextView) view.findViewById(R.id.tvMenuMsgCenter);
		layout.usrData = (TextView) view.findViewById(R.id.tvMenuUsrData);
		layout.orderCenter = (TextView)view.findViewById(R.id.tvMenuOrderCenter);
		layout.myWallet = (TextView)view.findViewById(R.id.tvMenuMyWallet);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the title with the stored user name before the drawer is first drawn.
		layout.usrId.setText(SPManager.findData(SP_FILE_NAME, "UserName"));
		layout.layMainband.setOnClickListener(onClickListener);
		layout.layShare.setOnClickListener(onClickListener);
		// The QR code entry gets its listener on the TextView rather than a LinearLayout, which is
		// why onClick matches R.id.tvMenuQRCode for it.
		layout.qRcode.setOnClickListener(onClickListener);
		layout.layMsgCenter.setOnClickListener(onClickListener);
		layout.layUsrData.setOnClickListener(onClickListener);
		layout.laySet.setOnClickListener(onClickListener);
		layout.layOrderCenter.setOnClickListener(onClickListener);
		layout.layMyWallet.setOnClickListener(onClickListener);
	}

	/**
	 * Holds the drawer's clickable rows and their icon text views; it is filled in onCreateView
	 * and read by onViewCreated and drawButtonsBackground.
	 */
	private class Layout {
		// 我的帐号
		LinearLayout layUsrData;
		// 主屏
		LinearLayout layMainband;
		// 分享
		LinearLayout layShare;
		// 消息中心
		LinearLayout layMsgCenter;
		// 设置
		LinearLayout laySet;
		// 我的订单
		LinearLayout layOrderCenter;
		
		LinearLayout layMyWallet;
		// 用户名称
		TextView usrId;
		// 我的帐号
		TextView usrData;
		// 主屏
		TextView mainband;
		// 二维码
		TextView qRcode;
		// 分享
		TextView qShare;
		// 消息中心
		TextView msgCenter;
		// 设置
		TextView ivSet;
		//订单中心
		TextView orderCenter;
		//钱包中心
		TextView myWallet;
	}

	/**
	 * Null until onCreateView runs, so onViewCreated and drawButtonsBackground depend on that
	 * order.
	 */
	private Layout layout;

	// 点击事件
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			// Dispatches on the clicked view's id; an id with no case does nothing.
			switch (v.getId()) {
			case R.id.tvMenuQRCode: // 二维码
				intent = new Intent(getActivity(), QRCodeActivity.class);
				// The extra is the String "false", not a boolean, so the receiver must read it as
				// a String; the Share case passes "true" the same way.
				intent.putExtra("isShare", "false");
				startActivity(intent);
				break;
			case R.id.menu_layMainband: // 主屏
				// Only this entry switches the embedded fragments; reset true re-runs the
				// transaction even when the main screen is already shown.
				showMainbandPage(true);
				break;
			case R.id.menu_layUsrData: // 个人信息
				intent = new Intent(getActivity(), UsrDataActivity.class);
				// Launched with request code 0, so a result from the user-data screen comes back
				// to this fragment's onActivityResult.
				startActivityForResult(intent, 0);
				break;
			case R.id.menu_layMyWallet://我的钱包
				intent = new Intent(getActivity(), FragmentMyWalletActivity.class);
				startActivity(intent);
				break;
			case R.id.menu_layOrderCenter://订单中心
				intent = new Intent(getActivity(),OrderCenterActivity.class );
				startActivity(intent);
				break;
			case R.id.menu_layShare: //分享
				intent = new Intent(getActivity(),ShareActivity.class);
				intent.putExtra("isShare", "true");
				startActivity(intent);
				break;
			case R.id.menu_layMsgCenter: //消息中心
				intent = new Intent(getActivity(), MsgCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.menu_laySet: // 设置
				intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);

				break;
			}

		}
	};

	/**
	 * First resets every row to btn_drawer_menu and every icon to its normal drawable, then
	 * highlights only the row for index. For example, index 2 (SHARE_INDEX) gives layShare the
	 * ics_blue_semi color and qShare menu_share_click. The QR code entry has no row layout, so
	 * only its icon changes.
	 */
	private void drawButtonsBackground(int index) {
		layout.layMainband
				.setBackgroundResource(R.drawable.btn_drawer_menu);
		layout.mainband.setBackgroundResource(R.drawable.menu_mainband);
		
		layout.layUsrData
				.setBackgroundResource(R.drawable.btn_drawer_menu);
		layout.usrData.setBackgroundResource(R.drawable.menu_usrdata);
		
		layout.layShare
		.setBackgroundResource(R.drawable.btn_drawer_menu);
		layout.qShare.setBackgroundResource(R.drawable.menu_share);

		layout.layMsgCenter
		.setBackgroundResource(R.drawable.btn_drawer_menu);
		layout.msgCenter.setBackgroundResource(R.drawable.menu_msg_center);
		
		layout.layMyWallet
		.setBackgroundResource(R.drawable.btn_drawer_menu);
		layout.myWallet.setBackgroundResource(R.drawable.menu_my_wallet);

		layout.laySet.setBackgroundResource(R.drawable.btn_drawer_menu);
		layout.ivSet.setBackgroundResource(R.drawable.menu_set);
		
		layout.layOrderCenter.setBackgroundResource(R.drawable.btn_drawer_menu);
		layout.orderCenter.setBackgroundResource(R.drawable.menu_about);
		
		layout.qRcode.setBackgroundResource(R.drawable.menu_qrcode);

			
		// An index outside 0 to 7 matches no case and leaves every entry in its normal state.
		switch (index) {
			
		case MAINBAND_INDEX:
			layout.layMainband.setBackgroundResource(R.color.ics_blue_semi);
			layout.mainband.setBackgroundResource(R.drawable.menu_mainband_h);
			break;
			
		case QRCODE_INDEX:
			layout.qRcode.setBackgroundResource(R.drawable.menu_qrcode_h); //二维码
			break;
			
		case SHARE_INDEX:
			layout.layShare.setBackgroundResource(R.color.ics_blue_semi);
			layout.qShare.setBackgroundResource(R.drawable.menu_share_click); //分享
			break;
			
		case MSGCENTER_INDEX:
			layout.layMsgCenter.setBackgroundResource(R.color.ics_blue_semi);
			layout.msgCenter.setBackgroundResource(R.drawable.menu_msg_center_h); //消息中心
			break;
			
		case USRDATA_INDEX:
			layout.layUsrData.setBackgroundResource(R.color.ics_blue_semi);
			layout.usrData.setBackgroundResource(R.drawable.menu_usrdata_h); //个人信息
			break;
			
		case SETTING_INDEX:
			layout.laySet.setBackgroundResource(R.color.ics_blue_semi);
			layout.ivSet.setBackgroundResource(R.drawable.menu_set_h); //设置
			break;
			
		case ORDER_CENTER_INDEX:
			layout.layOrderCenter.setBackgroundResource(R.color.ics_blue_semi);
			layout.orderCenter.setBackgroundResource(R.drawable.menu_about_selected); //订单中心
			break;
			
		case MYWALLET_INDEX:
			layout.layMyWallet.setBackgroundResource(R.color.ics_blue_semi);
			layout.myWallet.setBackgroundResource(R.drawable.menu_my_wallet_h); //钱包中心
			break;
		}
	}

	/**
	 * 切换Fragment
	 * @param fragment
	 */
	
	private void switchFragment(Fragment fragment) {
		// Returns early when the fragment is detached, because getActivity() is then null.
		if (getActivity() == null)
			return;
		// Hands the fragment to the host's switchContent only when the host is a
		// FragmentMainActivity; otherwise it does nothing.
		if (getActivity() instanceof FragmentMainActivity) {
			FragmentMainActivity fca = (FragmentMainActivity) getActivity();
			fca.switchContent(fragment);
		}
	}

}
