/*
 * Searches the user's orders by file name and shows the results in a pull-to-refresh list. A query
 * from the button or the keyboard action resets the page to 1 and clears the rows. It then posts
 * RequestOrderQueryFileCenter to the shared thread pool with the trimmed search text, and the
 * reply comes back through mHandler, which builds or extends the adapter. Pulling down repeats
 * page 1, and pulling up asks for the next page and appends it. mList, PageNum and mAdapter are
 * the shared state: once the adapter is built from a result, mList and the adapter's list are one
 * object, so clearing mList empties the visible rows.
 */
package com.bradevik.ui.activity.other;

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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrodex.tools.NetUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.OrderCenterInfo;
import com.bradevik.common.net.other.RequestCancelOrderByOrderNo;
import com.bradevik.common.net.other.RequestOrderQueryFileCenter;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.common.view.swiperefreshview.SwipyRefreshLayout;
import com.bradevik.common.view.swiperefreshview.SwipyRefreshLayoutDirection;
import com.bradevik.ui.activity.home.DocPreViewActivity;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名查询
 * 
 */

public class QueryFileActivity extends BaseActivity implements
		View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
	private static String TAG = QueryFileActivity.class.getSimpleName();

	private Context mContext;

	private Button btnQuery;// 查询按钮
	private TextView tv_query;
	private TextView tv_clear;
	private EditText etFileInfo;// EditText输入框

	private TextView tvMsgToast;
	private LinearLayout lay_noData;

	private ListView mmListView;

	private List<OrderCenterInfo> mList;
	private List<OrderCenterInfo> mListNew = new ArrayList<OrderCenterInfo>();
	private OrderCenterQueryFileAdapter mAdapter;
	private ActionbarView actionbar;
	/**
	 * 1-based page sent with each request. Every new search or top pull resets it to 1, and each
	 * bottom pull adds 1.
	 */
	private int PageNum = 1;
	private String strOrderNo;

	private RelativeLayout lay;

	private int startIndex;

	private SwipyRefreshLayout mSwipyRefreshLayout;

	/**
	 * Options for dataOption, passed by onRefresh and onLoad respectively.
	 */
	private final int TOP_REFRESH = 1;
	private final int BOTTOM_REFRESH = 2;

	/**
	 * Message codes for the handler below. Its switch matches 1 and 3 as literals, and code 7
	 * (show the cancel wait dialog) has no constant. Codes with no case, such as MSG_PULL_FAIL,
	 * only close the wait dialog.
	 */
	public static final int MSG_UPDATE_ADAPTER = 0x01;
	public static final int MSG_PULL_FAIL = 0x02;
	public static final int MSG_QUERY = 0x03;
	public static final int MSG_NO_DATA = 0x04;
	public static final int MSG_SHOW = 0x05;
	public static final int MSG_TOAST = 0x06;
	/**
	 * Created with the activity on the main thread, so results sent by the pool workers are
	 * handled here on the UI thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs first for every message, so any reply ends the loading dialog; case 7 opens a
			// new one straight after.
			DialogUtil.getInstance().dismissWaitDialog();

			switch (msg.what) {
			case 1:

				QueryFileActivity.this.lay_noData.setVisibility(View.GONE);

				mList = (List<OrderCenterInfo>) msg.obj;

				LogUtil.E("mList====size====:>" + mList.size());
				LogUtil.E("mList====mAdapter====:>" + mAdapter);
				// First result after a reset: the adapter wraps the received list itself, so mList
				// and the adapter share one list. Example: page 1 returns 10 rows and the adapter
				// shows those 10.
				if (mAdapter == null) {
					mAdapter = new OrderCenterQueryFileAdapter(
							QueryFileActivity.this.mContext, mList, mHandler);

					mmListView.setAdapter(mAdapter);
				} else {
					// setList copies the rows into the adapter and empties the received list, so
					// mList is pointed at the adapter's list again. Example: 10 shown, page 2
					// brings 5, and the adapter and mList then hold 15. With an adapter in place
					// and PageNum at 1, the rows are not added to it.
					if (1 < PageNum) {
						mAdapter.setList(mList);
						mList = mAdapter.listOrder;
					}
				}
				break;
			case 3:

				SPManager.isLogin();
				try {

					// Starts a fresh search: both lists are emptied and the adapter is redrawn
					// empty, then dropped so the page-1 reply creates a new one.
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
			{
				try {
					T.Toast((String) msg.obj, true);
					// Dropping the reference makes the next result build and set a new adapter;
					// the list view keeps the old one until then.
					if (mAdapter != null) {
						mAdapter = null;
					}
					lay_noData.setVisibility(View.VISIBLE);
					
					T.Toast(mContext.getResources().getString(R.string.isAllData), true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case MSG_TOAST:
			{
				try {
					T.Toast((String) msg.obj, true);
					// A successful cancel only shows the toast, because the row was already
					// removed when the button was pressed.
					if (TextTools.isTextEqual(getResources().getString(
							R.string.cancelIsOk), (String) msg.obj)) {
					} else {

						// Only this exact text empties the rows and resets the adapter. Any other
						// toast leaves the list as it is.
						if (TextTools.isTextEqual("无订单列表", (String) msg.obj)) {
							if (mAdapter != null) {
								mList.clear();
								mAdapter.notifyDataSetChanged();
								mAdapter = null;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 7:
				DialogUtil.getInstance().showWaitDialog(
						mContext,
						QueryFileActivity.this.getResources().getString(
								R.string.cancleOrderIng));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = QueryFileActivity.this;

		setContentView(R.layout.order_center_query_file);

		initView();
		initSwinpView();

	}

	/**
	 * Finds the action bar, search field and hint views and wires their listeners. mList is
	 * created here, so it exists before any handler message or click reads it.
	 */
	private void initView() {
		actionbar = (ActionbarView) findViewById(R.id.orderCenter_actionbar);
		actionbar.setTitle(R.string.searchOrder);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);

		tv_clear = (TextView) findViewById(R.id.tvClear);
		tv_clear.setOnClickListener(this);

		tv_query = (TextView) findViewById(R.id.tvQuery);
		tv_query.setOnClickListener(this);

		lay_noData = (LinearLayout) findViewById(R.id.ll_hint);
		tvMsgToast = (TextView) findViewById(R.id.tv_msgToast);
		tvMsgToast.setText(getResources().getString(R.string.no_data));

		etFileInfo = (EditText) findViewById(R.id.et_Query);
		etFileInfo
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						TextTools.closeInput(QueryFileActivity.this);
						// Any editor action clears the old rows and queries page 1 with the current
						// text. Unlike the query button, it does no empty check and shows no wait
						// dialog.
						ClearViewAndData();
						requestUserOrder();
						return true;
					}

				});

		// 监听文本框内容变化
		etFileInfo.addTextChangedListener(this.mTextWatcher);
		mList = new ArrayList<OrderCenterInfo>();
	}

	/**
	 * Shows the clear button once the field holds text. onTextChanged runs before
	 * afterTextChanged, so temp is set when its length is read. Deleting the text does not hide
	 * the button; only a tap on the clear button does.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;

		private int editEnd;

		private CharSequence temp;

		/**
		 * 编辑框内容改变的回调
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		/**
		 * 编辑框内容改变之前的回调方法
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		/**
		 * 编辑框内容改变之后的回调方法
		 */
		@Override
		public void afterTextChanged(Editable s) {
			editStart = etFileInfo.getSelectionStart();
			editEnd = etFileInfo.getSelectionEnd();

			if (temp.length() > 0) {
				tv_clear.setVisibility(View.VISIBLE);
			}
		}
	};

	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {

		}

		@Override
		public void onRightSecondBtnClick(View v) {

		}

		@Override
		public void onRightBtnClick(View v) {

		}

		// The back button closes the screen with a slide-out animation.
		@Override
		public void onLeftBtnClick(View v) {
			QueryFileActivity.this.finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}

		@Override
		public void onLeftTextClick(View v) {

		}

	};

	// 单击事件监听器
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvQuery:
				// Empty input only shows a hint. Otherwise the wait dialog stays up until the
				// handler gets a reply, or until requestUserOrder closes it when offline.
				if (!TextTools.isNull(etFileInfo.getText().toString()
						.toString())) {
					DialogUtil
							.getInstance()
							.showWaitDialog(mContext,
									R.string.xlistview_header_hint_loading);
					ClearViewAndData();
					TextTools.closeInput(this);
					requestUserOrder();
				} else {
					T.Toast(R.string.inputFileName);
				}
			break;
		case R.id.tvClear:
			// Empties the field and the rows without sending a request; PageNum keeps its value
			// until the next search resets it.
			etFileInfo.setText("");
			tv_clear.setVisibility(View.INVISIBLE);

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

			break;
		}
	}

	/**
	 * 获取订单列表
	 */
	protected void requestUserOrder() {
		LogUtil.E("etFileInfo===========>"
				+ etFileInfo.getText().toString().trim());
		
		// Offline, no request is made and no message reaches the handler, so the wait dialog is
		// closed here.
		if (NetUtils.isConnected(getApplicationContext())) {
			// The worker gets the handler, the current page and the trimmed text, so PageNum must
			// be set before this call.
			MyApplication.threadPool.execute(new RequestOrderQueryFileCenter(
					mHandler, PageNum, etFileInfo.getText().toString().trim(),
					"",mContext));
		} else {
			DialogUtil.getInstance().dismissWaitDialog();
		}
	}

	/**
	 * Shared reset before a new search. It sets the page to 1, empties the rows through mList (the
	 * adapter's list) and redraws them, drops the adapter so the next reply builds a fresh one,
	 * and hides the keyboard.
	 */
	private void ClearViewAndData() {
		PageNum = 1;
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
		TextTools.closeInput(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Session reporting for the analytics library, paired with onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 订单列表Adapter
	 */
	class OrderCenterQueryFileAdapter extends BaseAdapter {

		/**
		 * When built with a list, the adapter uses that list object directly, which lets the
		 * activity clear rows through mList. Its handler receives message 7 and is passed to each
		 * cancel request.
		 */
		Context mContext;
		private LayoutInflater lif;
		private List<OrderCenterInfo> listOrder = new ArrayList<OrderCenterInfo>();
		Handler mHandler = null;

		public OrderCenterQueryFileAdapter(Context context) {
			this.mContext = context;
			lif = LayoutInflater.from(mContext);
		}

		public OrderCenterQueryFileAdapter(Context context,
				List<OrderCenterInfo> list, Handler mHandler) {
			this.mContext = context;
			lif = LayoutInflater.from(mContext);
			this.listOrder = list;
			this.mHandler = mHandler;
		}

		// 给list添加数据
		public synchronized void setList(List<OrderCenterInfo> list) {
			listOrder.addAll(list);
			list.clear();
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return listOrder.size();
		}

		@Override
		public OrderCenterInfo getItem(int position) {
			return listOrder.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view;
			// Reuses convertView, so each visibility below must be set again for every row.
			if (convertView == null) {
				view = lif.inflate(R.layout.frame_order_center_item, null);
			} else {
				view = convertView;
			}
			TextView tv_FileName = (TextView) view
					.findViewById(R.id.tv_fileName);
			TextView tv_createTime = (TextView) view
					.findViewById(R.id.tv_CreateTime);
			TextView tv_shopName = (TextView) view
					.findViewById(R.id.tv_shopName);
			TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
			TextView tv_amount = (TextView) view
					.findViewById(R.id.tv_printAmount);
			TextView tv_copies = (TextView) view
					.findViewById(R.id.tv_printCopies);
			TextView tv_printType = (TextView) view
					.findViewById(R.id.tv_printType);

			RelativeLayout layShop = (RelativeLayout) view
					.findViewById(R.id.lay_shop);
			TextView tvLineShop = (TextView) view.findViewById(R.id.tv_lineShop);

			TextView tvLine = (TextView) view.findViewById(R.id.line);
			TextView tvLine2 = (TextView) view.findViewById(R.id.tvLine2);

			Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
			btnCancle.setFocusable(false);
			Button btnPreview = (Button) view.findViewById(R.id.btn_preview);

			tv_FileName.setText(listOrder.get(position).getFileName());

			// Status "1" and "2" hide the shop line and offer cancel and preview; "3" shows the
			// shop line and hides both buttons. Any other status sets none of these, so a reused
			// row keeps what the previous row set.
			if (TextTools.isTextEqual("1", listOrder.get(position)
					.getOrderStatus())) {
				tv_status.setText(R.string.noPay);
				layShop.setVisibility(View.GONE);
				tvLineShop.setVisibility(View.GONE);
				tvLine.setVisibility(View.VISIBLE);

				tv_createTime.setText(new StringBuilder(mContext
						.getResources().getString(R.string.order_time))
						.append(" ").append(listOrder.get(position).getCreateTime()).toString());

				tv_shopName
						.setText(new StringBuilder(
								mContext.getResources().getString(
										R.string.order_cloudPrintShop))
								.append(" ")
								.append(listOrder.get(position).getShopName())
								.toString());
				tvLine2.setVisibility(View.VISIBLE);
				btnCancle.setVisibility(View.VISIBLE);
				btnPreview.setVisibility(View.VISIBLE);
			} else if (TextTools.isTextEqual("2", listOrder.get(position)
					.getOrderStatus())) {
				tv_status.setText(R.string.noTakePart);
				layShop.setVisibility(View.GONE);
				tvLineShop.setVisibility(View.GONE);
				tvLine.setVisibility(View.VISIBLE);

				tv_createTime.setText(new StringBuilder(mContext
						.getResources().getString(R.string.order_time))
						.append(" ").append(listOrder.get(position).getCreateTime()).toString());

				tv_shopName
						.setText(new StringBuilder(
								mContext.getResources().getString(
										R.string.order_cloudPrintShop))
								.append(" ")
								.append(listOrder.get(position).getShopName())
								.toString());
				tvLine2.setVisibility(View.VISIBLE);
				btnCancle.setVisibility(View.VISIBLE);
				btnPreview.setVisibility(View.VISIBLE);
			} else if (TextTools.isTextEqual("3", listOrder.get(position)
					.getOrderStatus())) {
				tv_status.setText(R.string.takePart);

				layShop.setVisibility(View.VISIBLE);
				tvLineShop.setVisibility(View.VISIBLE);
				tvLine.setVisibility(View.VISIBLE);

				tv_createTime.setText(new StringBuilder(mContext
						.getResources().getString(R.string.order_time))
						.append(" ").append(listOrder.get(position).getCreateTime()).toString());
				tv_shopName
						.setText(new StringBuilder(
								mContext.getResources().getString(
										R.string.order_cloudPrintShop))
								.append(" ")
								.append(listOrder.get(position).getShopName())
								.toString());
				tvLine2.setVisibility(View.GONE);
				btnCancle.setVisibility(View.GONE);
				btnPreview.setVisibility(View.GONE);
			}

			tv_printType.setText(new StringBuilder(mContext.getResources().getString(
							R.string.printType)).append(" ")
					.append(listOrder.get(position).getPrintTypeStr())
					.toString());
			tv_copies
					.setText(new StringBuilder(
							mContext.getResources().getString(R.string.order_or))
							.append(listOrder.get(position).getCopies())
							.append(mContext.getResources().getString(
									R.string.order_num)).toString());
			tv_amount.setText(new StringBuilder(" ￥").append(
					listOrder.get(position).getAmount()).toString());
			// Order number "0" is skipped. Otherwise message 7 opens the wait dialog, the cancel
			// request runs on the pool, and the row is removed at once without waiting for the
			// result. position is fixed when the row is bound, so if rows have shifted, get or
			// remove can throw; the list is then just redrawn.
			btnCancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (!TextTools.isTextEqual("0",
								listOrder.get(position).getOrderCenterNo())) {
							strOrderNo = listOrder.get(position)
									.getOrderCenterNo();
							// 显示取消订单中的等待框
							mHandler.sendEmptyMessage(7);

							if (!TextTools.isNull(strOrderNo)) {
								if (!TextTools.isTextEqual("0", strOrderNo)) {
									MyApplication.threadPool
											.execute(new RequestCancelOrderByOrderNo(
													mContext, mHandler,
													strOrderNo, "isQueryFile"));
									listOrder.remove(position);
									OrderCenterQueryFileAdapter.this.notifyDataSetChanged();
								}
							}
						}
					} catch (IndexOutOfBoundsException e) {
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			});
			// Opens the file at the row's path in the preview screen, with request code 2.
			btnPreview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {		
					 Intent intent = new Intent( mContext,
							 DocPreViewActivity.class);  
					 intent.putExtra( "strTitle",
							 mContext.getResources().getString(
									 R.string.preview));
					 intent.putExtra( "URL",
							 listOrder.get(position).getPath());
					 startActivityForResult(intent , 2);
				}
			});
			return view;
		}

	}

	// ListView 刷新
	private void initSwinpView() {

		// Both directions are on: pulling down calls onRefresh and pulling up calls onLoad.
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.main_SwipyRefreshLayout);
		mmListView = (ListView) findViewById(R.id.main_ListView);

		mSwipyRefreshLayout.setFirstIndex(0);
		mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		mSwipyRefreshLayout.setOnRefreshListener(this);

	}

	/**
	 * A top pull resets to page 1 and clears the rows like a new search. A bottom pull keeps the
	 * rows and asks for the next page, which the handler appends. Example: after page 2, a pull up
	 * requests page 3.
	 */
	private void dataOption(int option) {
		switch (option) {
		case TOP_REFRESH:
			LogUtil.E("TOP_REFRESH  TOP_REFRESH  TOP_REFRESH  TOP_REFRESH");
			PageNum = 1;
			mList.clear();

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

			requestUserOrder();

			break;
		case BOTTOM_REFRESH:
			LogUtil.E("BOTTOM_REFRESH  BOTTOM_REFRESH  BOTTOM_REFRESH  BOTTOM_REFRESH");

			PageNum++;
			requestUserOrder();
			break;
		default:
			break;
		}

		// The spinner stops as soon as the request is posted, not when its reply arrives; these
		// pulls show no wait dialog.
		mSwipyRefreshLayout.setRefreshing(false);
	}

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
}
