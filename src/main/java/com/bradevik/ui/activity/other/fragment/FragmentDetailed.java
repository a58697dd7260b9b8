/*
 * Shows a paged list of detail records with pull-down refresh and pull-up loading. Each load runs
 * RequestDetailed on the shared thread pool with the current page number, and mHandler receives
 * the outcome on the main thread. A refresh resets the page to 1 and drops the adapter, so the
 * next result builds a fresh one; loading more only increments the page. onCreateView shows a wait
 * dialog but sends no request, and the list is first filled when mHandler gets MSG_QUERY.
 */
package com.bradevik.ui.activity.other.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.DetailedInfo;
import com.bradevik.common.net.other.RequestDetailed;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.view.swiperefreshview.SwipyRefreshLayout;
import com.bradevik.common.view.swiperefreshview.SwipyRefreshLayoutDirection;
import com.bradevik.ui.adapter.DetailedAdapterOld;
import com.bradevik.ui.base.BaseFragment;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailed extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
	public static final int MSG_NO_DATA = 4;
	/**
	 * MSG_PULL_FAIL and MSG_SHOW have no case in mHandler, so they only close the wait dialog.
	 */
	public static final int MSG_PULL_FAIL = 2;
	public static final int MSG_QUERY = 3;
	public static final int MSG_SHOW = 5;
	public static final int MSG_UPDATE_ADAPTER = 1;
	private static final String TAG = FragmentDetailed.class.getSimpleName();
	private LinearLayout layNoData;
	private List<String> list_docNo;
	private List<DetailedInfo> mList;
	public static final String EXIT_LOGIN = "ExitLogin";
	private Context mContext;
	private String title;
	private int startIndex;
	/**
	 * Set in onAttach and again in onCreateView, then passed to the adapter that mHandler creates.
	 */
	private static Activity mActivity;
	

	public FragmentDetailed() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_detailed, container, false);
		
		initView(view);
		mActivity = getActivity();
		initSwinpView(view);
		return view;
	}

	private void initView(View view) {
		mList = new ArrayList<>();
		layNoData = (LinearLayout) view.findViewById(R.id.ll_hint);
		layNoData.setVisibility(View.GONE);
		DialogUtil.getInstance().showWaitDialog(getActivity(), R.string.xlistview_header_hint_loading);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private List<DetailedInfo> mListNew = new ArrayList<DetailedInfo>();
	private DetailedAdapterOld mAdapter;
	private ListView mmListView;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	/**
	 * 1-based page sent with each request; a pull-down resets it to 1 and a pull-up increments it.
	 */
	private int PageNum = 1;
	private int start = 0;

	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Every message closes the loading dialog, including codes that have no case.
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			case MSG_UPDATE_ADAPTER:
				// The received list replaces mList rather than being appended to it.
				mList = (List<DetailedInfo>) msg.obj;
				if (mAdapter == null) {
					mAdapter = new DetailedAdapterOld(mActivity, mList);
					mmListView.setAdapter(mAdapter);
				} else {
					// With an adapter already present, only pages after the first update it. A
					// page-1 result reaches the screen through a new adapter, because a refresh
					// and MSG_QUERY set mAdapter to null first. Example: after one pull-up PageNum
					// is 2, so setList receives the new list.
					if (1 < PageNum) {
						mAdapter.setList(mList);
					}
				}
				break;
			case MSG_QUERY:
				SPManager.isLogin();
				if (mList != null) {
					mList.clear();
				}
				if (mListNew != null) {
					mListNew.clear();
				}
				if (mAdapter != null) {
					// Dropping the adapter makes the next MSG_UPDATE_ADAPTER create and attach a
					// new one.
					mAdapter = null;
				}
				requestUserDoc();
				break;
				
			case MSG_NO_DATA:
				DialogUtil.getInstance().dismissWaitDialog();
				// No adapter means nothing has loaded since the last reset, so the empty hint
				// shows; otherwise the shown rows stay and a toast reports that all data is
				// loaded.
				if (mAdapter == null) {
					layNoData.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.isAllData),Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		};
	};

	protected void requestUserDoc() {
		// PageNum is passed by value, so a later change does not affect a request already queued.
		MyApplication.threadPool.execute(new RequestDetailed(mHandler,PageNum));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	private static int refreshCnt = 0;
	private final int TOP_REFRESH = 1;
	private final int BOTTOM_REFRESH = 2;

	@Override
	public void onRefresh(int index) {
		LogUtil.E("onRefresh  onRefresh  onRefresh  onRefresh");
		dataOption(TOP_REFRESH);
	}

	@Override
	public void onLoad(int index) {
		LogUtil.E("onLoad  onLoad  onLoad  onLoad");
		dataOption(BOTTOM_REFRESH);
	}

	private void initSwinpView(View view) {
		mSwipyRefreshLayout = (SwipyRefreshLayout) view
				.findViewById(R.id.main_SwipyRefreshLayout);
		mmListView = (ListView) view.findViewById(R.id.main_ListView);
		mSwipyRefreshLayout.setFirstIndex(0);
		// BOTH enables pull-down, which calls onRefresh, and pull-up, which calls onLoad.
		mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		mSwipyRefreshLayout.setOnRefreshListener(this);
	}
	/*下拉刷新，上滑加载更多  功能*/
	private void dataOption(int setDir) {
		switch (setDir) {
		case TOP_REFRESH:
			LogUtil.E("TOP_REFRESH  TOP_REFRESH  TOP_REFRESH  TOP_REFRESH");
			PageNum = 1;
			mList.clear();
			if (mListNew != null) {
				mListNew.clear();
			}
			if (mAdapter != null) {
				mAdapter = null;
			}
			requestUserDoc();
			break;
		case BOTTOM_REFRESH:
			LogUtil.E("BOTTOM_REFRESH  BOTTOM_REFRESH  BOTTOM_REFRESH  BOTTOM_REFRESH");
			// Example: starting from page 1, two pull-ups request pages 2 and 3, and a pull-down
			// goes back to 1.
			PageNum++;
			requestUserDoc();
			break;
		}
		// The spinner stops as soon as the request is queued, not when the reply arrives.
		mSwipyRefreshLayout.setRefreshing(false);
	}
}
