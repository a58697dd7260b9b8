/*
 * Base list fragment that loads its data once per view, either at activity creation when it is the
 * first page or the first time it becomes visible in a pager, and holds back list refreshes while
 * the list scrolls. A refresh goes through a Handler message: if the list is idle,
 * onDownloadStateChanged runs at once, otherwise a flag makes onScrollStateChanged run it when
 * scrolling stops. Subclasses supply the layout, the view, the request URL and content, and the
 * refresh itself.
 */
package com.bradevik.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;

public abstract class BaseListViewFragment extends BaseUIFragment 
					implements AbsListView.OnScrollListener, View.OnClickListener {
				

	private static final int MSG_NOTIFY_DATA_CHANGED = 1;

	protected boolean isLoading = true;			// show load view
	protected View lay_loading;					// load view

	private boolean isLoadBottom = true;					// is click load bottom	

	protected boolean isRequesting;					// is requesting data,use for lock 

	protected DisplayMetrics outMetrics = new DisplayMetrics();

	private boolean isUserVisibleHint;				// 是否有用户可见，用于多个Fragment装一个fragment-pager时有用

	private boolean isFragmentLoaded;				// Fragment是否已经加载，只限于一个Fragment装进一个pager的情况

	/**
	 * Last state from onScrollStateChanged; it starts at 0, which equals SCROLL_STATE_IDLE, so
	 * refreshes run before any scroll happens.
	 */
	private int scrollState;	
	
	// whether need notify data is changed when onScrollStateChanged.Not when onReceive.
	private boolean needNotifyChanged = false;
		
	private static final long NOTIFY_DELAY_IN_MILL = 1000;
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_NOTIFY_DATA_CHANGED:
				// A refresh arriving mid-scroll is only flagged, so the list is not redrawn while
				// it moves.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					onDownloadStateChanged();
					needNotifyChanged = false;
				}else
					needNotifyChanged = true;
				
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// Fills outMetrics with the default display's size and density for subclasses to use.
		wm.getDefaultDisplay().getMetrics(outMetrics);
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
				Bundle savedInstanceState) {		
	
		View view = onCreateView(inflater, container, savedInstanceState, 
				getLayoutResId());
		
		return view;

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Requests when this is the first page or the last visibility hint was true.
		if(isFirstFragment() || isUserVisibleHint) {
			request();
		}
	}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {		
		isUserVisibleHint = isVisibleToUser;
		// Non-first pages load on their first visible hint only; isFragmentLoaded blocks repeats
		// until onDestroyView clears it, so a rebuilt view loads again.
		if(isVisibleToUser && !isFirstFragment() && !isFragmentLoaded) {
			request();
			isFragmentLoaded = true;
		}
		
		super.setUserVisibleHint(isVisibleToUser);
	}

	protected boolean isFirstFragment() {
		return false;
	}

	
	protected abstract View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, int layoutResId);
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isFragmentLoaded = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	
	public void request() {
	}
	
	
	/**
	 * retry
	 */
	protected void retry() {
	}
	
	protected abstract String getRequestUrl();
	protected abstract String getRequestContent();
	
	protected abstract int getLayoutResId();

	protected abstract void onDownloadStateChanged();

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored before the switch so the handler sees the current state.
		this.scrollState = scrollState;
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// Runs the refresh that was held back while scrolling.
			if(needNotifyChanged){
				onDownloadStateChanged();
				needNotifyChanged = false;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {

		}
	}
		
	private void tryNotifyChange(){
		// Coalesces requests: while one message is pending, further calls add nothing, so a burst
		// within 1000 ms yields one refresh.
		if(!handler.hasMessages(MSG_NOTIFY_DATA_CHANGED))
			handler.sendEmptyMessageDelayed(MSG_NOTIFY_DATA_CHANGED, NOTIFY_DELAY_IN_MILL);
	}
	
	private void doNotifyChange(){
		// Drops any pending delayed message and posts one at once, so the refresh runs only once.
		handler.removeMessages(MSG_NOTIFY_DATA_CHANGED);
		handler.sendEmptyMessage(MSG_NOTIFY_DATA_CHANGED);
	}
		
	
	public void onAppClick(Object whatapp, int errcode, String msg) {
	}

}
