/*
 * Lists wallet transactions one page at a time. requestUserDoc gives a RequestDetailed task the
 * current PageNum, and replies come back as messages to mHandler, which builds or updates
 * DetailedAdapterOld. Pull-to-refresh resets to page 1, and load-more advances the page. Both wait
 * 2000 ms on mHandler before requesting.
 */
package com.bradevik.module.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.norrodex.tools.NetUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.adapter.DetailedAdapterOld;
import com.bradevik.base.BaseFragment;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.DetailedInfo;
import com.bradevik.net.RequestDetailed;
import com.bradevik.utils.SPManager;
import com.bradevik.view.LoadMoreListView;
import com.bradevik.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的钱包-交易明细
 * 
 */
public class FragmentDetailed extends BaseFragment implements XListView.IXListViewListener{
	private static final String TAG = FragmentDetailed.class.getSimpleName();
	/**
	 * Static, so every instance shares the last attached activity; onAttach and onCreateView both
	 * set it.
	 */
	private static Activity     mActivity;
	public static final String  EXIT_LOGIN = "ExitLogin";
	private static int 		 	refreshCnt = 0;
	private SwipeRefreshLayout  swip;
	private XListView  		   	mListView;
	private String  		   	title;
	private List<String>	   	list_docNo;
	private List<DetailedInfo> 	mList;
	/**
	 * Gathers rows from every page since the last reset, while mList holds only the page received
	 * most recently.
	 */
	private List<DetailedInfo>	mListNew = new ArrayList<DetailedInfo>();
	private DetailedAdapterOld 	mAdapter;
	private LoadMoreListView 	lv_main;
	private LinearLayout 	 	layNoData;
	private int PageNum = 1;
	private int start   = 0 ;
	public static final int MSG_UPDATE_ADAPTER = 1;
	public static final int MSG_PULL_FAIL      = 2;
	public static final int MSG_QUERY          = 3;
	public static final int MSG_NO_DATA        = 4;	
	public static final int MSG_SHOW           = 5;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_detailed, container, false);
		initView(view);
		mActivity = getActivity();
		return view;
	}
	
	private void initView(View view){
		mList    = new ArrayList<DetailedInfo>();				
		mListView = (XListView) view.findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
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
	
	/**
     * 请求明细数据
     * */
	protected void requestUserDoc() {
		Activity activity = getActivity();
		// Without an attached activity or a network connection no request is made, and no message
		// comes back.
		if(activity != null && NetUtils.isConnected(activity.getApplicationContext())){
			MyApplication.threadPool.execute(new RequestDetailed(mHandler, PageNum));
		}
	}
	
	public void setShowView(boolean isShowLv){
		if(isShowLv){
			swip.setVisibility(View.VISIBLE);
		}else{
			swip.setVisibility(View.GONE);
		}
	}
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the shared wait dialog first, whatever its type.
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what){
			    case MSG_NO_DATA:
			    	if(layNoData != null){
			    		layNoData.setVisibility(View.VISIBLE);
			    	}
			    	break;
				case MSG_QUERY:
					SPManager.isLogin();
					// Restarts at page 1 with empty lists and drops the adapter, so the next
					// MSG_UPDATE_ADAPTER builds a new one.
					PageNum = 1;
					if(mList != null){
						mList.clear();
					}
					if(mListNew != null){
						mListNew.clear();
					}
					if(mAdapter != null){
						mAdapter = null;
					}
					requestUserDoc();
					break;
					
				case MSG_PULL_FAIL:
					// Footer visibility goes through XListView's static mFooterView rather than
					// through mListView.
					XListView.mFooterView.mContentView.setVisibility(View.GONE);
					break;
					
				case MSG_SHOW:
					XListView.mFooterView.mContentView.setVisibility(View.VISIBLE);
					break;	
			
				case MSG_UPDATE_ADAPTER:
					mList = (List<DetailedInfo>) msg.obj;
					// The first page creates the adapter with that page's list. Later pages hand
					// it mListNew, so pages of 10 and 10 rows show 20 rows.
					mListNew.addAll(mList);
					if(mAdapter == null){
						mAdapter = new DetailedAdapterOld(mActivity, mList);
						mListView.setAdapter(mAdapter);
					}else{
						mAdapter.setList(mListNew);
					}
					
					break;
			}
		}
	};

	private void onLoad(){
		SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy年MM月dd日    HH:mm:ss");     
		Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间     
		String   str   =   formatter.format(curDate);  
		// Stops both the refresh and the load-more indicators, whichever one started, and then
		// stamps the label with the current time.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(str);
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh(){
		PageNum = 1;
		if(mListNew != null){
			mListNew.clear();
		}
		if(mList != null){
			mList.clear();
		}
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
					// The request only starts here, so onLoad stops the spinner before any reply
					// arrives.
					requestUserDoc();
				onLoad();		
			}
		}, 2000);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore(){
		// Advanced before the delayed request runs, so the page moves on even if requestUserDoc
		// makes no request.
		PageNum++;
		mHandler.postDelayed(new Runnable(){
					@Override
					public void run(){
						// 继续网络请求后续的数据
						requestUserDoc();
						if(mAdapter != null){
							mAdapter.notifyDataSetChanged();
						}
						onLoad();
					}
		}, 2000);
	}

	@Override
	public void onResume() {
		super.onResume();
		//统计页面
		MobclickAgent.onPageStart("MainScreen");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
