/*
 * Shows the user's order list in a pull-to-refresh list with paging, and lets each row cancel or
 * preview its order. Requests run on MyApplication.threadPool and report back to mHandler by
 * message code, and the handler is where mList, mListNew and the adapter are filled from replies.
 * A pull-down refresh clears both lists, drops the adapter and asks for page 1, while loading more
 * raises PageNum and asks for the next page after a delay. A successful cancel reply leads to
 * update(), which clears everything and sends MSG_QUERY to reload from page 1. The cancel button
 * stores the row's order number in strOrderNo before sending message 7, and the handler reads that
 * field when it makes the cancel request.
 */
package com.bradevik.ui.activity.other.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrodex.tools.NetUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.lidroid.xutils.DbUtils;
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.OrderCenterInfo;
import com.bradevik.common.net.other.RequestCancelOrderByOrderNo;
import com.bradevik.common.net.other.RequestOrderCenter;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.common.view.XListView;
import com.bradevik.ui.activity.home.HomePageFragment;
import com.bradevik.ui.activity.other.ClauseActivity;
import com.bradevik.ui.activity.other.QueryFileActivity;
import com.bradevik.ui.base.BaseFragment;
import com.bradevik.ui.base.BaseSlidingActivity;
import com.bradevik.ui.base.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements XListView's listener so a pull-down calls onRefresh and a pull-up calls onLoadMore.
 */
public class FragmentOrderCenter extends BaseFragment implements XListView.IXListViewListener{
	
	private static final String TAG = FragmentOrderCenter.class.getSimpleName();
	
	/**
	 * Static, so it is shared by every instance; it is set in both onAttach and onCreateView and
	 * is the context for the adapter and the cancel request.
	 */
	private static Activity mActivity;
	private static int refreshCnt = 0;

	private RelativeLayout tvQueryFile;
	private LinearLayout layNoData;

	private XListView mListView;
	private Context mContext;
	/**
	 * Holds the rows of the latest reply delivered by MSG_UPDATE_ADAPTER; the first adapter is
	 * built over this list.
	 */
	private List<OrderCenterInfo> mList;
	/**
	 * Collects rows across all pages since the last refresh; after the first page the adapter is
	 * switched to this list.
	 */
	private List<OrderCenterInfo> mListNew = new ArrayList<OrderCenterInfo>();
	private OrderCenterAdapter mAdapter;
	/** 本页的页数 */
	private int PageNum = 1;
	
	private int start = 0;
	private Fragment contentFragment;
	private FragmentManager fragmentManager;
	/** 用户登录成功后退出登录 */
	public static final String EXIT_LOGIN = "ExitLogin";
	private ActionbarView Actionbar;
	/** 数据库工具 */
	private DbUtils db;
	/** 订单号 */
	private String strOrderNo;
	private List<String> list_docNo;
	private String title;
	
	/** 消息处理 类型 */
	/** 刷新数据 */
	public static final int MSG_UPDATE_ADAPTER = 1;
	/** 加载失败，隐藏加载状态 */
	public static final int MSG_PULL_FAIL = 2;
	/** 从第一页重新请求订单列表 */
	public static final int MSG_QUERY = 3;
	/** 无数据 */
	public static final int MSG_NO_DATA = 4;
	/** 显示加载数据状态 */
	public static final int MSG_SHOW = 5;
	/** 错误返回 调用Toast把错误返回信息显示 */
	public static final int MSG_TOAST = 6;
	
	/**
	 * Created with no looper argument, so it handles messages on the thread that builds the
	 * fragment; request threads post their results here.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message closes the wait dialog first, so message 7 closes any open dialog
			// before showing its own.
			DialogUtil.getInstance().dismissWaitDialog();
			// A reply that arrives after the fragment was detached is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
				case MSG_UPDATE_ADAPTER:
					// Example: page 1 brings 10 rows, so mListNew holds 10 and a new adapter shows
					// mList; page 2 brings 10 more, mListNew reaches 20 and setList points the
					// existing adapter at it.
					mList = (List<OrderCenterInfo>) msg.obj;
			    	mListNew.addAll(mList);
			    	
			    	if (mAdapter == null) {
			    		mAdapter = new OrderCenterAdapter(mActivity, mList, mHandler);
			    		mListView.setAdapter(mAdapter);
					} else {
						mAdapter.setList(mListNew);
					}
			    	
			    	break;
				case MSG_PULL_FAIL:
					// Hides the load-more footer content through XListView's static footer;
					// MSG_SHOW makes it visible again.
					XListView.mFooterView.mContentView.setVisibility(View.GONE);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					break;
				case MSG_QUERY:
					SPManager.isLogin();
					// Resets paging so the request asks for the first page; update() sends this
					// message after clearing the lists.
					PageNum = 1;
					requestUserOrder();
					break;
				case MSG_NO_DATA:
					// Shows the no-data hint; nothing in this class hides it again.
					layNoData.setVisibility(View.VISIBLE);
					break;
				case MSG_SHOW:
					XListView.mFooterView.mContentView.setVisibility(View.VISIBLE);
					break;
				case MSG_TOAST:
					T.Toast((String)msg.obj, true);
					// The cancel-success text is recognised by comparing the reply with a string
					// resource; on a match update() reloads the list from page 1.
					if (TextTools.isTextEqual(getResources().getString(R.string.cancelIsOk), (String)msg.obj)) {
						update();
						break;
					}
					// With no orders, the rows are emptied and the adapter is dropped so the next data
					// builds a fresh one.
					if (TextTools.isTextEqual("无订单列表", (String)msg.obj)) {
						mListNew.clear();
						mList.clear();
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
							mAdapter = null;
						}
					}
					break;
				// Sent by a row's cancel button; shows the cancel-in-progress wait dialog and asks
				// the server to cancel the noted order.
				case 7:
					DialogUtil.getInstance().showWaitDialog(getActivity(), getActivity().getResources().getString(R.string.cancleOrderIng));
					// No request is made when the stored order number is "0", but the wait dialog
					// is still shown.
					if (!TextTools.isTextEqual("0", strOrderNo))
						MyApplication.threadPool.execute(new RequestCancelOrderByOrderNo(mActivity, mHandler, strOrderNo, "isOrderCenter"));
					break;
					
				default:
					break;
			}
		};
	};
	
	/**
	 * Builds the fragment with an empty argument bundle.
	 */
	public static FragmentOrderCenter newInstance() {
		FragmentOrderCenter fragment = new FragmentOrderCenter();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		mActivity = getActivity();
		// Opens the xUtils database helper for this activity and keeps the handle in db.
		db = DbUtils.create(mActivity);
		View view = (View) inflater.inflate(R.layout.fragment_order_center, container, false);
		
		initView(view);
		
		return view;
	}
	
	private void initView(View view) {
		Actionbar = (ActionbarView) view.findViewById(R.id.orderCenter_actionbar);
		Actionbar.setTitle(R.string.menu_OrderCenter);
		Actionbar.setLeftbunttonImage(R.drawable.btn_back);
		Actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		Actionbar.setRightText(getResources().getString(R.string.toPay));
		Actionbar.setTitleSize(20);
		
		tvQueryFile = (RelativeLayout) view.findViewById(R.id.query);
		tvQueryFile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 开始查询文件
				Intent intent = new Intent(getActivity(), QueryFileActivity.class);
				getActivity().startActivity(intent);
			}
		});
		
		// Starts with an empty list so the clear calls in the handler and refresh have a list to
		// work on before the first reply.
		mList = new ArrayList<OrderCenterInfo>();
		mListView = (XListView) view.findViewById(R.id.xListView);
		layNoData = (LinearLayout) view.findViewById(R.id.ll_hint);
		//设置能够加载更多
		mListView.setPullLoadEnable(true);
		//设置下拉刷新与加载更多的监听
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
	 * 获取用户订单
	 */
	protected void requestUserOrder() {
		//如果网络是连接的,开启请求线程
	    if(NetUtils.isConnected(getActivity().getApplicationContext())) {
		    // With no connection nothing is sent, so no reply message arrives for this request.
		    MyApplication.threadPool.execute(new RequestOrderCenter(mHandler, "", PageNum, "", "", getActivity()));
	    } 
	}
	
	
	/**
	 * 停止下拉刷新与加载，并把当前时间保存成字符串赋值给下拉刷新Listview 的RefreshTime
	 */
	private void onLoad() {
	 // The header's refresh label is a formatted wall-clock string; stopping both refresh and
	 // load-more means either gesture ends here.
	 SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日    HH:mm:ss");
	 Date curDate = new Date(System.currentTimeMillis());
	 String refreshTime = formatter.format(curDate);
	 mListView.stopRefresh();
	 mListView.stopLoadMore();
	 mListView.setRefreshTime(refreshTime);
	}
	
	@Override
	public void onRefresh() {
		// Clears the accumulated rows and drops the adapter so the next MSG_UPDATE_ADAPTER builds
		// a fresh one for page 1.
		PageNum = 1;
		if (mListNew != null) {
			mListNew.clear();
		}
		if (mList != null) {
			mList.clear();
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
			mAdapter = null;
		}
		requestUserOrder();
		
		// Ends the refresh spinner right after the request is queued, without waiting for its
		// reply.
		onLoad();
	}
	
	@Override
	public void onLoadMore() {
		// Example: after the first page PageNum becomes 2, and page 2 is requested 2000 ms later.
		PageNum++;
		mHandler.postDelayed(new Runnable() {
			@Override
		    public void run() {
				// The delayed task may run after the fragment is detached; returning then keeps
				// requestUserOrder from calling into a null activity.
				if (getActivity() == null) {
					return;
				}
				requestUserOrder();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				onLoad();
			}
		}, 2000);
	}
	
	//友盟统计
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onPageStart("MainScreen"); //统计页面
		}
		
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("MainScreen"); //统计页面
		}
	
	
	/**
	 * Inner class, so it can write the fragment's strOrderNo and read mAdapter; each row reads its
	 * item by position from whichever list it currently holds.
	 */
	class OrderCenterAdapter extends BaseAdapter{
		
		Context mContext;
		XListView mListView;
		private LayoutInflater lif;
		private List<OrderCenterInfo> list;
		Handler mHandler = null;
		public OrderCenterAdapter(Context mContext, List<OrderCenterInfo> list, Handler mHandler){
			this.mContext = mContext;
			lif = LayoutInflater.from(mContext);
			this.list = list;
			this.mHandler = mHandler;
		}
		
		/**
		 * Replaces the backing list and redraws; the handler uses it to move from the first
		 * reply's list to the accumulated one.
		 */
		public synchronized void setList(List<OrderCenterInfo> list ){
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
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are reused, so the branches below set every view's visibility and a reused row
			// keeps nothing from its previous order.
			if(convertView == null){
				convertView = lif.inflate(R.layout.frame_order_center_item, null);
			}
			TextView tvFileName = (TextView) convertView.findViewById(R.id.tv_fileName);
			TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
			TextView tvShopName = (TextView) convertView.findViewById(R.id.tv_shopName);
			TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
			TextView tvAmount = (TextView) convertView.findViewById(R.id.tv_printAmount);
			TextView tvCopies = (TextView) convertView.findViewById(R.id.tv_printCopies);
			RelativeLayout layShop = (RelativeLayout) convertView.findViewById(R.id.lay_shop);
			TextView tvLine = (TextView) convertView.findViewById(R.id.line);
			TextView tvLine2 = (TextView) convertView.findViewById(R.id.tvLine2);
			Button btnCancle = (Button) convertView.findViewById(R.id.btn_cancle);
			// Kept unfocusable so the button does not take focus away from the list row.
			btnCancle.setFocusable(false);
			Button btnPreview = (Button) convertView.findViewById(R.id.btn_preview);
			
			btnCancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try {
						LogUtil.E("position========>"+list.get(position).getOrderCenterNo());
						if(!TextTools.isTextEqual("0", list.get(position).getOrderCenterNo())) {
							strOrderNo = list.get(position).getOrderCenterNo();
						}
					} catch (IndexOutOfBoundsException e) {
						// A stale row only redraws the list; nothing is cancelled.
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
						return;
					}
					// Message 7 follows unless the row was stale.
					mHandler.sendEmptyMessage(7);
				}
			});
			
			btnPreview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ClauseActivity.class);
					intent.putExtra("strTitle", mContext.getResources().getString(R.string.preview));
					// The row's path is passed as "url" to ClauseActivity along with the preview
					// title.
					intent.putExtra("url", list.get(position).getPath());
					mContext.startActivity(intent);
				}
			});
			tvFileName.setText(list.get(position).getFileName());
			
			// Status "2" shows the order time and shop and hides cancel and preview; any other
			// status hides the shop and shows both buttons, with a label for "1", for "0", or an
			// empty one.
			if (TextTools.isTextEqual("2", list.get(position).getOrderStatus())) {
				tvStatus.setText(R.string.takePart);
				tvCreateTime.setText(mContext.getResources().getString(R.string.order_time) + list.get(position).getCreateTime());
				tvShopName.setText(mContext.getResources().getString(R.string.order_cloudPrintShop) + list.get(position).getShopName());
				layShop.setVisibility(View.VISIBLE);
				tvLine.setVisibility(View.VISIBLE);
				tvLine2.setVisibility(View.GONE);
				btnCancle.setVisibility(View.GONE);
				btnPreview.setVisibility(View.GONE);
			} else {
				layShop.setVisibility(View.GONE);
				tvLine.setVisibility(View.GONE);
				tvLine2.setVisibility(View.VISIBLE);
				btnCancle.setVisibility(View.VISIBLE);
				btnPreview.setVisibility(View.VISIBLE);
				if (TextTools.isTextEqual("1", list.get(position).getOrderStatus())) {
					tvStatus.setText(R.string.noTakePart);
				} else if (TextTools.isTextEqual("0", list.get(position).getOrderStatus())) {
					tvStatus.setText(R.string.noPay);
				} else {
					tvStatus.setText("");
				}
			}
			// Copies and amount are filled in for every status.
			tvCopies.setText(mContext.getResources().getString(R.string.order_or)+list.get(position).getCopies()+mContext.getResources().getString(R.string.order_num));
			tvAmount.setText(" ￥" + list.get(position).getAmount());
			
			return convertView;
		}
	}
	
	/**
	 * Actionbar 点击事件
	 */
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {
		@Override
		public void onRightSecondBtnClick(View v) {}
		@Override
		public void onRightBtnClick(View v) {}
		
		@Override
		public void onRightTextClick(View v) {
			// 前往支付页面
			Intent intent = new Intent(getActivity(), HomePageFragment.class);
			getActivity().startActivity(intent);
		}
		
		@Override
		public void onLeftTextClick(View v) {
			
		}
		
		@Override
		public void onLeftBtnClick(View v) {
			// The back button toggles the sliding menu only when the host is a
			// BaseSlidingActivity; in any other host it does nothing.
			FragmentActivity mContext = getActivity();
	        if (mContext instanceof BaseSlidingActivity) {
	            BaseSlidingActivity ca = (BaseSlidingActivity) mContext;
	            ca.getSlidingMenu().toggle();
	        }
		}
	};
	
	/**
	 * Clears both lists, drops the adapter and queues MSG_QUERY, so the reload of page 1 happens
	 * on a later handler turn; an exception before the send is printed and the reload is skipped.
	 */
	public void update() {
		try {
			if (mListNew.size() > 0) {
				mListNew.clear();
			}
			if (mList.size() > 0) {
				mList.clear();
			}
			if (mAdapter != null ) {
				mAdapter.notifyDataSetChanged();
				mAdapter = null;
			}
			mHandler.sendEmptyMessage(MSG_QUERY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
