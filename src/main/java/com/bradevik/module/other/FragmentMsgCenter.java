/*
 * Shows a paged "message square" list loaded by RequestMsgSquare on the application thread pool,
 * whose results come back as mHandler messages. Pull-to-refresh and a received "action.msg"
 * broadcast restart at page 1, while load-more asks for the next page; refresh and load-more send
 * their request after a 2 s delay. Loaded pages are accumulated in mListNew, which the adapter
 * shows once it exists. The receiver is registered when the view is built and unregistered when it
 * is destroyed, and update() triggers a full reload through MSG_QUERY.
 */
package com.bradevik.module.other;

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
import com.bradevik.adapter.MsgSquareAdapter;
import com.bradevik.base.BaseSlidingActivity;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.MsgSquareInfo;
import com.bradevik.net.RequestMsgSquare;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.view.ActionbarView;
import com.bradevik.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class FragmentMsgCenter extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	private static final String TAG = FragmentMsgCenter.class.getSimpleName();
	/**
	 * Message codes handled by mHandler, posted by this fragment and by the request and adapter it
	 * hands mHandler to.
	 */
	public static final int MSG_UPDATE_ADAPTER = 1;
	public static final int MSG_PULL_FAIL = 2;
	public static final int MSG_QUERY = 3;
	public static final int MSG_NO_DATA = 4;
	public static final int MSG_SHOW = 5;
	public static final int MSG_TOAST = 6;
	private static boolean isBack = false;
	private ActionbarView actionbar;
	private XListView mListView;
	private List<MsgSquareInfo> mList;
	private MsgSquareAdapter mAdapter;
	private String strBackMsg;
	private String str_msg;
	private LocalBroadcastManager lbm;
	/**
	 * 1-based page index sent with each request.
	 */
	private int PageNum = 1;
	/**
	 * Rows of every page loaded since the last reset.
	 */
	private List<MsgSquareInfo> mListNew = new ArrayList<MsgSquareInfo>();
	/**
	 * Static, so it refers to the receiver created by the most recent initView.
	 */
	public static MsgBorderReceiver receiverMsg;

	public static FragmentMsgCenter newInstance() {
		FragmentMsgCenter fragment = new FragmentMsgCenter();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives configuration changes, so PageNum and the lists persist while the
		// view is rebuilt.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.fragment_msg_square,
				container, false);
		initView(content);
		return content;
	}

	private void initView(View content) {
		actionbar = (ActionbarView) content
				.findViewById(R.id.msgCenter_actionbar);
		actionbar.setTitle(R.string.message_square);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setRightText(getResources().getString(R.string.message));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);

		mList = new ArrayList<MsgSquareInfo>();
		mListView = (XListView) content.findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);

		createBrocastReceiver();
	}

	private void createBrocastReceiver() {

		receiverMsg = new MsgBorderReceiver();
		IntentFilter filter_borde = new IntentFilter();

		filter_borde.addAction("action.msg");
		// Registered with the activity rather than through LocalBroadcastManager, so it must be
		// unregistered in onDestroyView for each view created.
		getActivity().registerReceiver(receiverMsg, filter_borde);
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
	public void onDestroyView() {
		super.onDestroyView();

		if (receiverMsg != null) {
			getActivity().unregisterReceiver(receiverMsg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * Does nothing when detached or offline; otherwise queues a request for the current PageNum
	 * whose result arrives on mHandler.
	 */
	protected void requestMsgSquare() {
		if (getActivity() == null) {
			return;
		}

		if (NetUtils.isConnected(getActivity().getApplicationContext())) {
			MyApplication.threadPool.execute(new RequestMsgSquare(mHandler,
					PageNum, ""));
		}
	}

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			// The wait dialog is dismissed for every message type, before dispatching.
			DialogUtil.getInstance().dismissWaitDialog();

			switch (msg.what) {

			case MSG_UPDATE_ADAPTER:

				// The first result creates the adapter over this page's list; later pages are
				// appended to mListNew and handed over whole. E.g. 10 rows then 10 more: the
				// adapter starts with 10, then receives mListNew with 20.
				mList = (List<MsgSquareInfo>) msg.obj;

				mListNew.addAll(mList);
				if (mAdapter == null) {
					mAdapter = new MsgSquareAdapter(getActivity(), mList,
							mHandler);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.setList(mListNew);
				}

				break;
			case MSG_PULL_FAIL:
				// MSG_PULL_FAIL hides the footer content and MSG_SHOW makes it visible again.
				XListView.mFooterView.mContentView.setVisibility(View.GONE);
				break;
			case MSG_QUERY:

				SPManager.isLogin();

				if (mList != null) {
					mList.clear();
				}
				if (mListNew != null) {
					mListNew.clear();
				}

				// Dropping the adapter makes the next MSG_UPDATE_ADAPTER build a new one for page
				// 1.
				if (mAdapter != null) {
					mAdapter = null;
				}

				PageNum = 1;
				requestMsgSquare();

				break;
			case MSG_NO_DATA:

				break;
			case MSG_SHOW:
				XListView.mFooterView.mContentView.setVisibility(View.VISIBLE);
				break;
			case MSG_TOAST:
				T.Toast((String) msg.obj, true);
				break;

			}
		}
	};
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {

			Intent intent = new Intent(getActivity(), MessageActivity.class);
			getActivity().startActivity(intent);

		}

		@Override
		public void onRightSecondBtnClick(View v) {

		}

		@Override
		public void onRightBtnClick(View v) {

		}

		@Override
		public void onLeftBtnClick(View v) {
			FragmentActivity activity = getActivity();
			if (activity instanceof BaseSlidingActivity) {
				BaseSlidingActivity baseActivity = (BaseSlidingActivity) activity;
				baseActivity.getSlidingMenu().toggle();
			}

		}
	};

	/**
	 * Stops both the refresh and load-more indicators and stamps the current time as the last
	 * refresh.
	 */
	private void onLoad() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(str);
	}

	@Override
	public void onRefresh() {
		// Lists are cleared and the footer hidden at once, but the page-1 request is sent 2000 ms
		// later; onLoad then stops the indicator without waiting for the response.
		PageNum = 1;
		if (mListNew != null) {
			mListNew.clear();
		}
		if (mList != null) {
			mList.clear();
		}
		mHandler.sendEmptyMessage(MSG_PULL_FAIL);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestMsgSquare();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the delayed request, so the request asks for the next
		// page.
		PageNum++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestMsgSquare();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * 介绍:发来的最新消息广播
	 */
	public class MsgBorderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			String action = intent.getAction();
			LogUtil.E("action==========================>" + action);
			// A matching broadcast resets to page 1 and discards the adapter so the next result
			// rebuilds the list.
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
	 * Routes the reload through mHandler so it runs on the handler's thread.
	 */
	public void update() {
		mHandler.sendEmptyMessage(MSG_QUERY);

	}
}
