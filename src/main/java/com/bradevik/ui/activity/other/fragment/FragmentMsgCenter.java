/*
 * Shows a paged, pull-to-refresh list of MsgSquareInfo items in an XListView. The items are
 * fetched by RequestMsgSquare tasks on MyApplication.threadPool, which report back through
 * mHandler. Pull-down refresh resets PageNum to 1 and clears the lists, load-more increments it,
 * and both fire the request after a 2-second delay. An MSG_UPDATE_ADAPTER reply either builds the
 * adapter, if it was dropped, or passes the new page to it. Dropping mAdapter is how MSG_QUERY
 * (sent by update()) and the "action.msg" broadcast force a rebuild from the first reply.
 */
package com.bradevik.ui.activity.other.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.norrodex.tools.NetUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.MsgSquareInfo;
import com.bradevik.common.net.other.RequestMsgSquare;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.common.view.XListView;
import com.bradevik.ui.activity.other.MessageActivity;
import com.bradevik.ui.adapter.MsgSquareAdapter;
import com.bradevik.ui.base.BaseSlidingActivity;
import com.bradevik.ui.base.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 圈子界面
 */
@SuppressLint("ResourceAsColor")
public class FragmentMsgCenter extends Fragment implements View.OnClickListener, XListView.IXListViewListener{

	private static final String TAG = FragmentMsgCenter.class.getSimpleName();
	private MsgSquareAdapter mAdapter;
	private XListView mListView;
	private List<MsgSquareInfo> mList;
	/**
	 * Page number sent with the next request. onRefresh and the broadcast receiver reset it to 1,
	 * onLoadMore increments it, and MSG_QUERY leaves it as it is.
	 */
	private int PageNum = 1;
	private static boolean isBack = false;//是否返回
	
	private String strBackMsg;
	private String str_msg;
	
	/**更新界面**/
	public static final int MSG_UPDATE_ADAPTER = 1;
	/**刷新失败**/
	public static final int MSG_PULL_FAIL = 2;
	/**查询**/
	public static final int MSG_QUERY = 3;
	/**没有数据**/
	public static final int MSG_NO_DATA = 4;
	/**显示**/
	public static final int MSG_SHOW = 5;
	/**吐司**/
	public static final int MSG_TOAST = 6;
	/***actionbar***/
	private ActionbarView actionbar;
	private LocalBroadcastManager lbm;
	/***
	 * 更新界面
	 */
	public Handler mHandler = new Handler() {
		// Runs on the looper of the thread that created the fragment, so replies from worker
		// threads touch views here. Every message first dismisses the wait dialog, including codes
		// with no case such as MSG_NO_DATA.
		public void handleMessage(Message msg) {
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			case MSG_UPDATE_ADAPTER://更新界面
			{
				// On the first reply after a reset the adapter is built over this page's list.
				// Later replies hand the adapter their page, which it appends.
				mList = (List<MsgSquareInfo>) msg.obj;
				// mListNew collects every page received since the last clear, while mList holds
				// only the latest page. For example, pages 1 and 2 of 10 items each leave 20
				// entries in mListNew and 10 in mList.
				mListNew.addAll(mList);

				if (mAdapter == null) {
					mAdapter = new MsgSquareAdapter(getActivity(), mList, mHandler);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.setList(mList);
				}
			}
			break;
			case MSG_PULL_FAIL:
				// Hides the list footer's content through XListView's static footer reference;
				// MSG_SHOW makes it visible again.
				XListView.mFooterView.mContentView.setVisibility(View.GONE);
				break;
			case MSG_QUERY:
				SPManager.isLogin();
				if(mList != null){
					mList.clear();
				}
				if(mListNew != null){
					mListNew.clear();
				}
				if(mAdapter != null){
					// With the adapter dropped, the next MSG_UPDATE_ADAPTER builds a fresh one
					// over that reply's list instead of handing the page to the old one.
					mAdapter = null;
				}
				requestMsgSquare();
			 	break;
			case MSG_SHOW:
				XListView.mFooterView.mContentView.setVisibility(View.VISIBLE);
				 break;
			case MSG_TOAST:
				String strToast = (String)msg.obj;
				T.Toast(strToast, true);
				break;
			default:
				break;
			}
		}
	};


	/**数据集合**/
	private List<MsgSquareInfo> mListNew = new ArrayList<MsgSquareInfo>();
	/**
	 * 新建实例
	 */
	public static FragmentMsgCenter newInstance() {
		FragmentMsgCenter fragment = new FragmentMsgCenter();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps mAdapter and the lists across configuration changes, so
		// initView can attach an existing adapter to the new list view.
		setRetainInstance(true);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View mainView = inflater.inflate(R.layout.fragment_msg_square, container, false);
		initView(mainView);
		return mainView;
	}

	private void initView(View view) {
		actionbar = (ActionbarView) view.findViewById(R.id.msgCenter_actionbar);
		actionbar.setTitle(R.string.message_square);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setRightText(getResources().getString(R.string.message));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);
		mList = new ArrayList<MsgSquareInfo>();
		mListView = (XListView) view.findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		// Non-null only when a retained fragment's view is rebuilt; on first creation the adapter
		// is made when the first reply arrives.
		if (mAdapter != null) {
			mListView.setAdapter(mAdapter);
		}
		createBrocastReceiver();

	}
	
	private void createBrocastReceiver(){
		 receiverMsg = new MsgBorderReceiver();
		 IntentFilter filter = new IntentFilter();
		 filter.addAction("action.msg");
		 // Registered on the activity rather than through lbm. Each view creation registers a new
		 // receiver, and onDestroyView unregisters it.
		 getActivity().registerReceiver(receiverMsg, filter);
	}
	
	

	
	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		
	}
	/**
	 * On "action.msg" this restarts the list from page 1: it drops the adapter, clears mListNew,
	 * resets PageNum and requests again.
	 */
	public class MsgBorderReceiver extends BroadcastReceiver {
		public MsgBorderReceiver() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtil.E("action==========================>" + action);
			if (action.equals("action.msg")) {
				if (mAdapter != null) {
					mAdapter = null;
				}
				mListNew.clear();
				PageNum = 1;
				requestMsgSquare();
			}
		}
	}
	/**
	 * Static, so it holds the receiver most recently registered by any instance.
	 */
	public static MsgBorderReceiver receiverMsg;

	@Override
	public void onDestroy() {	
		super.onDestroy();

	}
	
	@Override
	public void onDestroyView() {	
		super.onDestroyView();	
		if(receiverMsg != null){
			getActivity().unregisterReceiver(receiverMsg);
		}	
	}
	

	/**
	 * actionItem响应事件
	 */
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {
			Intent intent = new Intent(getActivity(), MessageActivity.class);
			getActivity().startActivity(intent);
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
		switch (v.getId()) {

		default:
			break;
		}
	}
	/**
	 * 请求 圈子信息
	 */
	protected void requestMsgSquare() {
		// Does nothing when the fragment is detached or offline; then no reply arrives and the
		// list keeps its current content.
		if (getActivity() != null && NetUtils.isConnected(getActivity().getApplicationContext())) {
			MyApplication.threadPool.execute(new RequestMsgSquare(getActivity(), mHandler, PageNum,""));
		}
	}
	/**加载监听的载入**/
	private void onLoad() {
		SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");       
		Date curDate = new Date(System.currentTimeMillis());
		String   date   =  formatter.format(curDate);  
		// Ends both the pull-down and the load-more animation, whichever one started, and stamps
		// the current time as the last refresh time.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(date);
	}
	
	/**重新刷新**/
	@Override
	public void onRefresh() {
		// The page is reset and both lists are cleared before the delayed request, so its reply
		// becomes the only content.
		PageNum = 1;
		if (mListNew != null) {
			mListNew.clear();
		}
		if (mList != null) {
			mList.clear();
		}
		// The footer is hidden through the handler, before the reload is scheduled.
		mHandler.sendEmptyMessage(MSG_PULL_FAIL);
		// The request starts 2000 ms later. onLoad then stops the refresh indicator right after
		// dispatching it, not when the reply arrives.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestMsgSquare();
				onLoad();	
			}
		}, 2000);
	}

	/**加载更多**/
	@Override
	public void onLoadMore() {
		// Incremented at once, for example from 1 to 2, so the delayed request asks for the next
		// page.
		PageNum++;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					requestMsgSquare();
					if (mAdapter != null) {
						// Runs right after the request is dispatched, before that page's reply has
						// arrived.
						mAdapter.notifyDataSetChanged();
					}
					onLoad();
				}
			}, 2000);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics page tracking, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("MainScreen");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen"); 
	}
	
	/**查询数据**/
	public void update(){
		// Routed through mHandler so the reset and the new request run on the handler's thread
		// whoever calls this.
		mHandler.sendEmptyMessage(MSG_QUERY);
	}

}
