/*
 * Searches the user's orders by the text typed into a field, shows the matches page by page in a
 * pull-to-refresh list, and lets each row be cancelled or previewed. Every trigger (keyboard
 * action, query button, a successful cancel) posts MSG_QUERY to one Handler, which resets paging
 * and starts a background request that is given that same Handler. mList holds the latest page and
 * mListNew collects all pages shown, while a null mAdapter marks that the next page starts a fresh
 * adapter. Cancelling stores the row's order number in strOrderNo and sends message 7.
 */
package com.bradevik.module.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.norrodex.tools.NetUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.OrderCenterInfo;
import com.bradevik.net.RequestCancelOrderByOrderNo;
import com.bradevik.net.RequestOrderCenter;
import com.bradevik.net.RequestOrderQueryFileCenter;
import com.bradevik.utils.Des;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;
import com.bradevik.view.ActionbarView;
import com.bradevik.view.XListView;
import com.bradevik.view.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QueryFileActivity extends Activity implements OnClickListener,IXListViewListener{

	/**
	 * What mHandler switches on; the cancel step uses the bare value 7 rather than a named
	 * constant.
	 */
	public static final int MSG_UPDATE_ADAPTER = 1;
	public static final int MSG_PULL_FAIL = 2;
	public static final int MSG_QUERY = 3;
	public static final int MSG_NO_DATA = 4;
	public static final int MSG_SHOW = 5;
	public static final int MSG_TOAST = 6;
	private Context mContext;	
	private EditText etFileInfo;
	private OrderCenterQueryFileAdapter mAdapter;

	private XListView mListView;
	private List<OrderCenterInfo> mList;
	/**
	 * Collects every page received since the last reset; mList is only the most recent page, and
	 * it is replaced by the list object carried in the message.
	 */
	private List<OrderCenterInfo> mListNew = new ArrayList<OrderCenterInfo>();

	private Button btnQuery;
	private String strOrderNo;

	private static String TAG = "QueryFileActivity";

	/**
	 * One-based page index: reset to 1 by a new query, refresh or clear, and raised by one on each
	 * load-more.
	 */
	private int PageNum = 1;
	private ActionbarView actionbar;
	private TextView tv_query;
	private TextView tv_clear;
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onLeftBtnClick(View view) {
			finish();
		}

		@Override
		public void onRightBtnClick(View view) {
		}

		@Override
		public void onRightSecondBtnClick(View view) {
		}

		@Override
		public void onRightTextClick(View view) {
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.order_center_query_file);
		initView();
	}

	/**
	 * Shows the clear button once the field holds text; it is hidden again only by the clear
	 * click. onTextChanged runs before afterTextChanged, so temp is already set when its length is
	 * read.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			editStart = etFileInfo.getSelectionStart();
			editEnd = etFileInfo.getSelectionEnd();
			if (temp.length() > 0) {
				tv_clear.setVisibility(View.VISIBLE);
			}
		}
	};
	/**
	 * Must run after setContentView, because every lookup here needs the inflated layout.
	 */
	private void initView() {
		actionbar = (ActionbarView) findViewById(R.id.orderCenter_actionbar);
		actionbar.setTitle(R.string.queryFile);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(22);
		tv_clear = (TextView) findViewById(R.id.tvClear);
		tv_clear.setOnClickListener(this);
		tv_query = (TextView) findViewById(R.id.tvQuery);
		tv_query.setOnClickListener(this);
		etFileInfo = (EditText) findViewById(R.id.et_Query);
		// Any editor action, whatever its id, hides the keyboard and queues a new search;
		// returning true consumes the key.
		etFileInfo.setOnEditorActionListener(new OnEditorActionListener() {			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				System.out.println("=================mAdapter========================" + String.valueOf(mAdapter));
				System.out.println("=====================mListNew====================" + String.valueOf(mListNew));
				System.out.println("=====================mList====================" + String.valueOf(mList));
				TextTools.closeInput(QueryFileActivity.this);
				mHandler.sendEmptyMessage(MSG_QUERY);
				return true;
			}
		});
		etFileInfo.addTextChangedListener(mTextWatcher);
		// mList must exist before any clear path or handler message runs, since those call size()
		// on it.
		mList = new ArrayList<OrderCenterInfo>();
		mListView = (XListView) findViewById(R.id.xListView);				
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvQuery:
			TextTools.closeInput(this);
			System.out.println("=================mAdapter========================" + String.valueOf(mAdapter));
			System.out.println("=====================mListNew====================" + String.valueOf(mListNew));
			System.out.println("=====================mList====================" + String.valueOf(mList));
			mHandler.sendEmptyMessage(MSG_QUERY);
			break;
		// Empties the field and both lists and drops the adapter without sending a request, so the
		// list stays empty until the next query.
		case R.id.tvClear:
			etFileInfo.setText("");
			tv_clear.setVisibility(View.INVISIBLE);
			if(mListNew.size() > 0){
				mListNew.clear();
			}
			if(mList.size() > 0){
				mList.clear();
			}
			PageNum = 1;
			// Setting mAdapter to null makes the next MSG_UPDATE_ADAPTER create a new adapter.
			// PageNum goes back to 1.
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
				mAdapter = null;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * With no connection nothing is sent and no page message follows. The typed text goes through
	 * Des.encryption before it is handed to the request, together with the current PageNum.
	 */
	protected void requestUserOrder() {
		if (NetUtils.isConnected(getApplicationContext())) {
			MyApplication.threadPool.execute(new RequestOrderQueryFileCenter(
					mHandler, PageNum, Des.encryption(etFileInfo.getText().toString()),
					"", mContext));
		}
	}
	
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs for every message, so message 7 first dismisses and then shows the wait dialog.
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			// The first page after a reset builds an adapter over that page's list; later pages
			// switch the adapter to the growing mListNew. Example: page 1 with 10 rows gives
			// mListNew 10 rows shown through mList, then page 2 with 10 rows makes mListNew 20 and
			// the adapter shows all 20.
			case MSG_UPDATE_ADAPTER:
				mList = ((List<OrderCenterInfo>) msg.obj);
				mListNew.addAll(mList);
				if (mAdapter == null) {
					mAdapter = new OrderCenterQueryFileAdapter(mContext, mList, mHandler);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.setList(mListNew);
				}
				break;
			case MSG_PULL_FAIL:
				XListView.mFooterView.mContentView.setVisibility(View.GONE);
				break;
			// Same reset as the clear button, then asks for page 1 again with the current field
			// text; exceptions are printed and the message is otherwise ignored.
			case MSG_QUERY:
				SPManager.isLogin();
				try {
					if (mListNew.size() > 0) {
						mListNew.clear();
					}
					if (mList.size() > 0) {
						mList.clear();
					}
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
						mAdapter = null;
					}
					PageNum = 1;
					requestUserOrder();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MSG_NO_DATA:
				break;
			case MSG_SHOW:
				XListView.mFooterView.mContentView.setVisibility(View.VISIBLE);
				break;
			case MSG_TOAST:
				T.Toast((String)msg.obj, true);
				// A message equal to the cancel-success string re-runs the search from page 1, so
				// the cancelled order's new state is reloaded.
				if(TextTools.isTextEqual(getResources().getString(R.string.cancelIsOk), (String)msg.obj)){
					mHandler.sendEmptyMessage(MSG_QUERY);
				}else if(TextTools.isTextEqual("无订单列表", (String)msg.obj)){
					// The rows shown so far are emptied before the adapter is dropped.
					mListNew.clear();
					mList.clear();
					if(mAdapter != null){
						mAdapter.notifyDataSetChanged();
						mAdapter = null;
					}					
				}
				break;
			case 7:
				DialogUtil.getInstance().showWaitDialog(mContext, getResources().getString(R.string.cancleOrderIng));
				// Returning here leaves the wait dialog showing, because the dismiss at the top of
				// handleMessage has already run.
				if(TextTools.isTextEqual("0", strOrderNo)){
					return;
				}
				MyApplication.threadPool.execute(new RequestCancelOrderByOrderNo(mHandler, Des.encryption(strOrderNo)));
				break;
			}
		};
	};
	
	/**
	 * Its list is whichever list it was last given, first a single page and later mListNew, so
	 * clearing those lists empties it too.
	 */
	class OrderCenterQueryFileAdapter extends BaseAdapter {
		Context mContext;
		private LayoutInflater lif;
		private List<OrderCenterInfo> list;
		/**
		 * The activity's handler, passed in by the constructor that takes a list; the cancel click
		 * sends message 7 through it.
		 */
		Handler mHandler = null;
		
		public OrderCenterQueryFileAdapter(Context mContext) {
			super();
			this.mContext = mContext;
			lif = LayoutInflater.from(mContext);
		}
		
		public OrderCenterQueryFileAdapter(Context mContext,
				List<OrderCenterInfo> items, Handler mHandler) {
			super();
			this.mContext = mContext;
			lif = LayoutInflater.from(mContext);
			list = items;
			this.mHandler = mHandler;
		}
	
		/**
		 * Swaps the backing list and redraws at once.
		 */
		public synchronized void setList(List<OrderCenterInfo> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public OrderCenterInfo getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Views are looked up again on each call, and both status branches set every visibility
		 * they touch, because a recycled row keeps whatever an earlier row left.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView== null){
				convertView = lif.inflate(R.layout.frame_order_center_item, null);
			}

			TextView tvFileName = (TextView) convertView.findViewById(R.id.tv_fileName);
			TextView tvCreateTime = (TextView)convertView.findViewById(R.id.tv_CreateTime);
			TextView tvShopName = (TextView)convertView.findViewById(R.id.tv_shopName);
			TextView tvStatus = (TextView)convertView.findViewById(R.id.tv_status);
			TextView tvAmount = (TextView)convertView.findViewById(R.id.tv_printAmount);
			TextView tvCopies = (TextView)convertView.findViewById(R.id.tv_printCopies);
			RelativeLayout layShop = (RelativeLayout) convertView.findViewById(R.id.lay_shop);
			TextView tvLine = (TextView) convertView.findViewById(R.id.line);
			TextView tvLine2 = (TextView) convertView.findViewById(R.id.tvLine2);
			Button btnCancle = (Button)convertView.findViewById(R.id.btn_cancle);
			btnCancle.setFocusable(false);
			Button btnPreview = (Button)convertView.findViewById(R.id.btn_preview);
			// Reads the list when clicked, not when bound; if the list has shrunk in between, the
			// index error is caught and the adapter is redrawn instead of sending a cancel.
			btnCancle.setOnClickListener(new OnClickListener() {								
				@Override
				public void onClick(View v) {
					try {
						LogUtil.E("position========>" + list.get(position).getOrderCenterNo());
						// the cancel request itself is sent by message 7, which skips order number "0"
						strOrderNo = list.get(position).getOrderCenterNo();
						mHandler.sendEmptyMessage(7);
					} catch (IndexOutOfBoundsException e) {
						if(mAdapter != null){
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			});
			
			btnPreview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens ClauseActivity with the preview title and the row's file path as its
					// url.
					Intent intent = new Intent(mContext, ClauseActivity.class);
					intent.putExtra("strTitle", mContext.getResources().getString(R.string.preview));
					intent.putExtra("url", list.get(position).getPath());
					mContext.startActivity(intent);
				}
			});
			tvFileName.setText(list.get(position).getFileName());
			
			// Status "2" shows the time and shop and hides cancel and preview. Other statuses hide
			// the shop block. "1" and "0" get their own labels, and any other value clears the
			// status text.
			if(TextTools.isTextEqual("2", list.get(position).getOrderStatus())){
				layShop.setVisibility(View.VISIBLE);
				tvLine.setVisibility(View.VISIBLE);
				tvStatus.setText(R.string.takePart);
				tvCreateTime.setText(mContext.getResources().getString(R.string.order_time) + list.get(position).getCreateTime());
				tvShopName.setText(mContext.getResources().getString(R.string.order_cloudPrintShop) + list.get(position).getShopName());
				tvLine2.setVisibility(View.GONE);
				btnCancle.setVisibility(View.GONE);
				btnPreview.setVisibility(View.GONE);
			}else{
				layShop.setVisibility(View.GONE);
				tvLine.setVisibility(View.GONE);
				tvLine2.setVisibility(View.VISIBLE);
				btnCancle.setVisibility(View.VISIBLE);
				btnPreview.setVisibility(View.VISIBLE);
				if(TextTools.isTextEqual("1", list.get(position).getOrderStatus())){
					tvStatus.setText(R.string.noTakePart);
				}else if(TextTools.isTextEqual("0", list.get(position).getOrderStatus())){
					tvStatus.setText(R.string.noPay);
				}else{
					tvStatus.setText("");
				}
			}
			
			// Copies and amount are joined as plain text, so a null value shows as "null".
			tvCopies.setText("共" + list.get(position).getCopies() + "份  "  + "合计:");
			tvAmount.setText(" ￥" + list.get(position).getAmount());
			
			return convertView;
			}					
		}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	

	/**
	 * Stops both pull indicators and stamps the current time as the last refresh time.
	 */
	private void onLoad() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
	    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
	    final String dateText = formatter.format(curDate);
	    
		mListView.stopRefresh();
		mListView.stopLoadMore();
	    mListView.setRefreshTime(dateText);
	    		
	}
	/**
	 * Resets like MSG_QUERY but sends RequestOrderCenter, without the connectivity check, and
	 * calls onLoad right after queueing, so the indicator stops before any reply arrives.
	 */
	@Override
	public void onRefresh() {
		PageNum = 1;
		if(mListNew.size() > 0){
			mListNew.clear();
		}
		if(mList.size() > 0){
			mList.clear();
		}
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
			mAdapter = null;
		}
		if(mListNew.size() > 0){
			mListNew.clear();
		}
		TextTools.closeInput(this);		
		MyApplication.threadPool.execute(new RequestOrderCenter(mHandler, PageNum,
				Des.encryption(etFileInfo.getText().toString()), "", this));		
		onLoad();		
	}

	/**
	 * PageNum rises at once, and the request for it is sent two seconds later on the main thread.
	 * The redraw in that step shows the rows already held, since the new page arrives later as
	 * MSG_UPDATE_ADAPTER.
	 */
	@Override
	public void onLoadMore() {		
		PageNum = PageNum + 1;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestUserOrder();
				if(mAdapter != null){
					mAdapter.notifyDataSetChanged();
				}
				onLoad();
			}
		}, 2 * 1000);
	}

	/**
	 * Pairs with the MobclickAgent.onResume call so the analytics session for this screen is
	 * closed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
