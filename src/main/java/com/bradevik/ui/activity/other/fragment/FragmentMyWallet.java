/*
 * Wallet screen with two tab buttons that switch between a balance child fragment and a details
 * child fragment inside R.id.layout. The children live in the child fragment manager. Switching
 * hides the current one and adds or shows the other, so each keeps its state, then restyles the
 * buttons so the selected one is blue with white text. Message code 3 goes to a child's mHandler
 * each time that child is switched to, and to the balance child each time the view is built.
 */
package com.bradevik.ui.activity.other.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.base.BaseSlidingActivity;

/**
 * 我的钱包
 */
public class FragmentMyWallet extends Fragment implements View.OnClickListener{

	private static final String TAG = FragmentMyWallet.class.getSimpleName();
	/**显示脉动账户**/
	private Button btnBalance;
	/**小计**/
	private Button btnDetailed;
	/**更新界面**/
	public static final int MSG_UPDATE_ADAPTER = 1;
	/**刷新失败**/
	public static final int MSG_PULL_FAIL = 2;
	/**上下文**/
	private Context mContext;
	/**余额**/
	private FragmentBalance fBalance;
	/**明细**/
	private FragmentDetailed fDetailed;
	/**本周排行，从第一页开始**/
	public static final int RANK_WEEK_PAGE_INDEX = 0;
	/**fragment的管理器**/
	private FragmentManager manager;
	/**fragment的事物**/
	private FragmentTransaction transaction;
	
	/**
	 * 新建实例
	 */
	public static FragmentMyWallet newInstance() {
		FragmentMyWallet fragment = new FragmentMyWallet();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained so fBalance and fDetailed survive configuration changes and initView does not
		// add them again.
		setRetainInstance(true);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View mainView = inflater.inflate(R.layout.fragment_mywallet_main, container, false);
		initView(mainView);
		return mainView;
	}

	private void initView(View view) {
		mContext = view.getContext();
		ActionbarView actionbar = (ActionbarView) view.findViewById(R.id.mainband_actionbar);
		actionbar.setTitle(R.string.menu_mywallet);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setTitleColor(view.getResources().getColor(R.color.white));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);
	
		// The ids btn_unPrint and btn_unPay serve as the balance and details buttons, and onClick
		// switches on these ids.
		btnBalance = (Button) view.findViewById(R.id.btn_unPrint);
		btnBalance.setText(R.string.myWallet_Balance);
		btnBalance.setTextColor(Color.WHITE);
		btnDetailed = (Button) view.findViewById(R.id.btn_unPay);
		btnDetailed.setText(R.string.myWallet_details);
		// Balance starts as the selected tab: white text on it, the normal font color on the
		// details button.
		btnDetailed.setTextColor(getResources().getColor(R.color.text_font_color));
		
		btnBalance.setOnClickListener(this);
		btnDetailed.setOnClickListener(this);
		// The child manager ties both children to this fragment's lifecycle rather than the
		// activity's.
		manager = this.getChildFragmentManager();
		// fBalance is null only on the first view creation. fDetailed is created here too, but it
		// is added only when first switched to.
		if (fBalance == null) {
			fBalance = new FragmentBalance();
			fDetailed = new FragmentDetailed();
			//默认显示脉动账户
			manager.beginTransaction().add(R.id.layout, fBalance).commit();
		}
		// Sent on every view creation, including a rebuild of a retained fragment, so the balance
		// child gets code 3 whenever the screen appears.
		fBalance.mHandler.sendEmptyMessage(3);

	}
	
	public void switchFragment(Fragment from, Fragment to) {
		// If either argument is null the call does nothing, including the button restyle.
		if ((from != null) && (to != null)) {
			transaction  = manager.beginTransaction();
			// The first switch to a child adds it to the container; later switches only show it,
			// so it is never added twice.
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.layout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
			}
			else {
				transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}		
			// Styling follows the target: balance gets the blue left rectangle, and any other
			// target gets the blue right one.
			if (to.equals(fBalance)) {
				btnBalance.setBackgroundResource(R.drawable.rectangle_blue_left);
				btnBalance.setTextColor(Color.WHITE);
				btnDetailed.setBackgroundResource(R.drawable.rectangle_white_right);
				btnDetailed.setTextColor(getResources().getColor(R.color.text_font_color));
			}
			else {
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


	/**
	 * actionItem响应事件
	 */
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {
			
		}

		/**菜单**/
		@Override
		public void onLeftBtnClick(View v) {
			FragmentActivity activity = getActivity();
			if (activity instanceof BaseSlidingActivity) {
				BaseSlidingActivity mActivity = (BaseSlidingActivity) activity;
				mActivity.getSlidingMenu().toggle();
			}
			
		}
		@Override
		public void onLeftTextClick(View v) {}
		@Override
		public void onRightBtnClick(View v) {}
		@Override
		public void onRightSecondBtnClick(View v) {}
	};


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		/**脉动账户**/
		case R.id.btn_unPrint:
		{
			// Returns to the balance child, then sends it code 3 through update().
			switchFragment(fDetailed, fBalance);
			update();
			break;
		}
		/**查询小计**/
		case R.id.btn_unPay:
		{
			switchFragment(fBalance, fDetailed);
			// Each switch to details sends it code 3, as update() does for the balance child.
			fDetailed.mHandler.sendEmptyMessage(3);		
			break;
		}
		default:
			break;
		}
	}
	
	/**查询数据**/
	public void update(){
		// The same message initView sends, here for the balance child only.
		fBalance.mHandler.sendEmptyMessage(3);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the same page name, "MainScreen", that FragmentMsgCenter uses.
		MobclickAgent.onPageStart("MainScreen");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen"); 
	}

}
