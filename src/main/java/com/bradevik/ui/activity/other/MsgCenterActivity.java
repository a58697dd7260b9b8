/*
 * A paged list of messages shown in an XListView, with pull-to-refresh, load-more and an
 * empty-state hint. Each load goes through requestMsgSquare, which hands RequestMsgSquare the
 * current PageNum and mHandler; mHandler then acts on the message codes to build or extend the
 * adapter, show the no-data hint or toast. PageNum is shared state. It resets to 1 on refresh, on
 * the initial query and on the "action.msg" broadcast, and onLoadMore increments it. A receiver
 * registered in initView and unregistered in onDestroy reloads the list after MessageActivity
 * posts a comment.
 */
package com.bradevik.ui.activity.other;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bradevik.ui.adapter.MsgSquareAdapter;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 留言广场
 */
@SuppressLint("ResourceAsColor")
public class MsgCenterActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
	
	private static final String TAG = MsgCenterActivity.class.getSimpleName();
	
	//自定义常量
	public static final  int 
												MSG_UPDATE_ADAPTER=1,  //更新适配器
												MSG_PULL_FAIL = 2,  //下拉有关提示事件
												MSG_QUERY = 3,  //查询查询数据请求
												MSG_NO_DATA = 4,  //无数据处理
												MSG_SHOW = 5,  //上拉有关提示事件
												MSG_TOAST = 6;
	
	/**
	 * A 1-based page index sent with every request. It is reset to 1 before reloads and raised by
	 * one before each load-more.
	 */
	private int PageNum = 1;
	private ActionbarView actionbar;
	/**
	 * mList is reassigned to each page that arrives, while mListNew accumulates every page since
	 * the last reset.
	 */
	private List<MsgSquareInfo> mList, mListNew = new ArrayList<MsgSquareInfo>();
	private Context mContext;
	private XListView mListView;
	private LinearLayout lay_noData;
	private TextView tvMsgToast;
	private String str_msg;
	private LinearLayout lay;
	private MsgSquareAdapter mAdapter;
	private String strBackMsg;
	private static boolean isBack = false;
	/**
	 * This field is static and replaced on each registration, so it refers to the receiver of the
	 * most recent instance.
	 */
	public static MsgBorderReceiver receiverMsg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.fragment_msg_square);
		initView();
	}
	
	/**
	 * @Description初始化
	 */
	private void initView() {
		actionbar = (ActionbarView) findViewById(R.id.msgCenter_actionbar);
		actionbar.setTitle(R.string.message_square);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setRightText(getResources().getString(R.string.message));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);
		
		// 无数据处理
		lay_noData = (LinearLayout) findViewById(R.id.ll_hint);
		lay_noData.setVisibility(View.GONE);
		tvMsgToast = (TextView) findViewById(R.id.tv_msgToast);
		tvMsgToast.setText(getResources().getString(R.string.no_data));
		
		mList = new ArrayList<MsgSquareInfo>();
		mListView = (XListView) findViewById(R.id.xListView);
		// With pull-load enabled, the footer triggers onLoadMore through the listener set on the
		// next line.
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		createBrocastReceiver();
		// The first load goes through MSG_QUERY, so it uses the same reset path as a full reload.
		DialogUtil.getInstance().showWaitDialog(mContext,R.string.xlistview_header_hint_loading);
		mHandler.sendEmptyMessage(MSG_QUERY);
	}
	
	private void createBrocastReceiver() {
		receiverMsg = new MsgBorderReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.msg");
		// Registered here and unregistered in onDestroy.
		registerReceiver(receiverMsg, filter);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy() {
		// A failed unregister is caught and printed so that super.onDestroy still runs.
		try {
			if (null != receiverMsg)
				unregisterReceiver(receiverMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}
	
	/**
	 * @Description ActionBar 监听
	 */
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {
			// Opens the comment screen. A successful post there broadcasts "action.msg", which
			// MsgBorderReceiver below handles.
			Intent intent = new Intent(MsgCenterActivity.this,MessageActivity.class);
			startActivityForResult(intent, 0);
			MsgCenterActivity.this.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
		}

		@Override
		public void onRightSecondBtnClick(View v) {
		}

		@Override
		public void onRightBtnClick(View v) {
		}

		@Override
		public void onLeftTextClick(View v) {
		}

		@Override
		public void onLeftBtnClick(View v) {
			MsgCenterActivity.this.setResult(0);
			finish();
			MsgCenterActivity.this.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
		}
	};
	
	//请求留言广场 数据
		protected void requestMsgSquare(){
			LogUtil.E("PageNum============================>" + PageNum);
			// When offline no request is sent; the wait dialog is dismissed instead.
			if(NetUtils.isConnected(getApplicationContext())){
				// The task is given mHandler and is expected to answer with the MSG_ codes handled
				// below.
				MyApplication.threadPool.execute(new RequestMsgSquare(mContext, mHandler,PageNum, ""));
			} else {
				DialogUtil.getInstance().dismissWaitDialog();
			}
		}
	
	
	private void onLoad() {
		// onLoad stamps the current time as the refresh label and stops both the refresh and
		// load-more indicators.
		SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
		Date curDate   = new   Date(System.currentTimeMillis());//获取当前时间
		String   str   = formatter.format(curDate);

		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(str);
	}
	
	@Override
	public void onRefresh() {
		// The handler immediately closes the dialog and hides the footer content, and the reset
		// below runs 2000 ms later.
		mHandler.sendEmptyMessage(MSG_PULL_FAIL);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Fresh list instances replace the old ones. The adapter is dropped, so page 1
				// builds a new one.
				mAdapter = null;
				if(mListNew!=null){
					mListNew.clear();
					mListNew = null;
					mListNew = new ArrayList<MsgSquareInfo>();
				}				
				if(mList!=null){
					mList.clear();
					mList = null;
					mList = new ArrayList<MsgSquareInfo>();
				}
				// Page 1 is requested with the adapter set to null, so the response builds a fresh
				// adapter.
				PageNum = 1;
				requestMsgSquare();
				// onLoad runs right after the request is queued, not when the data arrives, so the
				// indicators stop before the page is shown.
				onLoad();
			}
		}, 2000);
	}
	
	@Override
	public void onLoadMore() {
		// The page number advances before the 2000 ms delay; from page 1 the delayed request asks
		// for page 2.
		PageNum++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestMsgSquare();
				if(mAdapter!=null){
					// This runs before the new page arrives. The page itself reaches the list
					// through MSG_UPDATE_ADAPTER.
					mAdapter.notifyDataSetChanged();
				}
				onLoad();
			}
		}, 2000);
	}
	
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_UPDATE_ADAPTER: //更新适配器
				DialogUtil.getInstance().dismissWaitDialog();
				// msg.obj holds one page of results (unchecked cast). mList keeps only that page,
				// while mListNew collects every page. The first page builds the adapter over
				// mList; later pages are appended to it. For example, two pages of 10 give an
				// adapter over 10 items, then 20.
				mList = (List<MsgSquareInfo>)msg.obj;
				mListNew.addAll(mList);
				if (mAdapter == null) {
					mAdapter = new MsgSquareAdapter(MsgCenterActivity.this,mList,mHandler);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.setList(mList);
				}
				break;
			case MSG_QUERY:  //查询数据
				SPManager.isLogin();
				// The lists are cleared and the adapter is dropped, so the next MSG_UPDATE_ADAPTER
				// creates a new adapter and attaches it to the list view.
				if(mList!=null){
					mList.clear();
				}
				if(mListNew!=null){
					mListNew.clear();
				}
				if(mAdapter!=null){
					mAdapter = null;
				}
				requestMsgSquare();
				break;
			case MSG_PULL_FAIL:
				DialogUtil.getInstance().dismissWaitDialog();
				// The footer is reached through the static XListView.mFooterView field, not
				// through this activity's list view.
				XListView.mFooterView.mContentView.setVisibility(View.GONE);
				break;
			case MSG_NO_DATA:
				DialogUtil.getInstance().dismissWaitDialog();
				// With no adapter, the first page came back empty, so the list is replaced by the
				// hint. With an adapter, paging has reached the end and only a toast is shown.
				if(mAdapter == null){
					lay_noData.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					XListView.mFooterView.mContentView.setVisibility(View.GONE);
				} else {
					Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
				}
				break;
			case MSG_SHOW: //显示加载更多
				DialogUtil.getInstance().dismissWaitDialog();
				XListView.mFooterView.mContentView.setVisibility(View.VISIBLE);
				break;
			
			case MSG_TOAST: // 评论错误提示
				DialogUtil.getInstance().dismissWaitDialog();
				// msg.obj is cast to String for this code, so senders must put the text there.
				T.Toast((String)msg.obj, true);
				break;
			}
		}
	};
	
	/**
	 * @method 生命周期管理
	 */
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.E("order onresume==========================================");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs when MessageActivity returns, whichever result it sets.
		initGestureDetectorView(mContext);
		LogUtil.E("msg   onActivityResult");
		
	}
	
	public class MsgBorderReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtil.E("action==========================>" + action);
			// The filter only admits "action.msg", so this check matches every broadcast delivered
			// to this receiver.
			if (action.equals("action.msg")) {
				if (mAdapter != null) {
					mAdapter = null;
				}
				// 重新从第一页加载，避免旧数据重复
				if (mListNew != null) {
					mListNew.clear();
				}
				// Unlike onRefresh, mList is not replaced here; the next page-1 response reassigns
				// it.
				PageNum = 1;
				requestMsgSquare();
			}
		}

	}

}
