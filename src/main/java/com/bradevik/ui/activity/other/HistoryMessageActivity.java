/*
 * Shows a paged list of message-square entries for the current user and supports pull-to-refresh
 * and load-more. `RequestMsgSquare` runs on the application thread pool with the current page
 * number and the stored `UserId`, and reports back through `mHandler`. `mHandler` dismisses the
 * wait dialog, collects each page and hands it to `MsgSquareAdapter` via `showListView`. Refresh
 * and load-more both change `PageNum`, then wait 2000 ms on the main thread before requesting. The
 * first load is also routed through `mHandler` (`MSG_QUERY`), so initial and later queries share
 * one reset path.
 */
package com.bradevik.ui.activity.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import cn.norrodex.tools.NetUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.ui.adapter.MsgSquareAdapter;
import com.bradevik.ui.base.MyApplication;
import com.bradevik.common.bean.MsgSquareInfo;
import com.bradevik.common.net.other.RequestMsgSquare;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.common.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryMessageActivity extends Activity implements
		View.OnClickListener, XListView.IXListViewListener {
	private ActionbarView actionbar;
	private XListView mListView;
	/**
	 * The page sent with every request: `onRefresh` resets it to 1 and `onLoadMore` increments it
	 * before asking.
	 */
	private int PageNum = 1;
	private List<MsgSquareInfo> mList;
	/**
	 * Accumulates every page received across `MSG_UPDATE_ADAPTER` messages; cleared by `MSG_QUERY`
	 * and `onRefresh`.
	 */
	private List<MsgSquareInfo> mListNew = new ArrayList<MsgSquareInfo>();

	/**
	 * Codes switched on in `mHandler`; any other code only dismisses the wait dialog.
	 */
	public final static int MSG_UPDATE_ADAPTER = 1;
	public final static int MSG_PULL_FAIL = 2;
	public final static int MSG_QUERY = 3;
	public final static int MSG_NO_DATA = 4;
	public final static int MSG_SHOW = 5;
	public final static int MSG_TOAST = 6;
	private MsgSquareAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_message);
		initView();
	}

	private void initView() {
		actionbar = (ActionbarView) findViewById(R.id.history_actionbar);
		actionbar.setTitle(R.string.history_message);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);
		mList = new ArrayList<MsgSquareInfo>();
		mListView = (XListView) findViewById(R.id.xListView);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mHandler.sendEmptyMessage(MSG_QUERY);
	}

	protected void requestMsgSquare() {
		// When offline nothing is queued and no message comes back, so the list keeps whatever it
		// showed.
		if (NetUtils.isConnected(getApplicationContext())) {
			MyApplication.threadPool.execute(new RequestMsgSquare(this, mHandler,
					PageNum, SPManager.findData("userData", "UserId")));
		}
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// Runs for every message code, so any reply closes a pending wait dialog.
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			case MSG_PULL_FAIL:
				XListView.mFooterView.mContentView.setVisibility(View.GONE);
				break;
			case MSG_UPDATE_ADAPTER:
				// `mList` becomes just the received page while `mListNew` keeps the running total,
				// e.g. pages of 10 then 5 items leave `mListNew` at 15 and pass 5 to
				// `showListView`.
				mList = (List<MsgSquareInfo>) msg.obj;
				mListNew.addAll(mList);
				showListView(mList);
				break;
			case MSG_SHOW:
				XListView.mFooterView.mContentView.setVisibility(View.VISIBLE);
				break;
			case MSG_QUERY:
				// 查询登录信息
				SPManager.isLogin();
				if (mList != null) {
					mList.clear();
				}
				if (mListNew != null) {
					mListNew.clear();
				}
				if (mAdapter != null) {
					// Dropping the adapter makes the next `showListView` build and attach a fresh
					// one.
					mAdapter = null;
				}
				requestMsgSquare();
				break;
			case MSG_TOAST:
				String strToast = (String) msg.obj;
				T.Toast(strToast, true);
				break;
			}
		}
	};
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onLeftBtnClick(View view) {
			System.out.println("back.......papapa");
			finish();
		}

		@Override
		public void onRightTextClick(View view) {

		}

		@Override
		public void onRightSecondBtnClick(View view) {

		}

		@Override
		public void onRightBtnClick(View view) {

		}

		@Override
		public void onLeftTextClick(View view) {

		}
	};

	@Override
	public void onClick(View v) {
	}

	/**
	 * The first call creates the adapter and sets it on the list view; later calls only swap the
	 * list into the existing adapter.
	 */
	private void showListView(List<MsgSquareInfo> mList) {
		if (mAdapter == null) {
			mAdapter = new MsgSquareAdapter(HistoryMessageActivity.this, mList,
					mHandler);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setList(mList);
		}
	}

	/**
	 * 停止加载或刷新
	 */
	private void onLoad() {
		// 获取当前系统时间
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		String str = formatter.format(curDate);

		// Stops both the header and footer animations, whichever gesture started them, then stamps
		// the header with the formatted current time.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(str);
	}

	@Override
	public void onRefresh() {
		PageNum = 1;
		mAdapter = null;
		if (mListNew != null) {
			mListNew.clear();
		}
		if (mList != null) {
			mList.clear();
		}
		// Hides the footer content while the refreshed first page is pending.
		mHandler.sendEmptyMessage(MSG_PULL_FAIL);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestMsgSquare();
				// `onLoad` runs right after the request is submitted, not when its reply arrives.
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the delayed request, so the first load-more asks for page 2.
		PageNum++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestMsgSquare();
				if (mAdapter != null) {
					// Redraws the data already held; the new page reaches the adapter later
					// through `MSG_UPDATE_ADAPTER`.
					mAdapter.notifyDataSetChanged();
				}
				onLoad();
			}
		}, 2000);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen; auto-repeated key events fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
