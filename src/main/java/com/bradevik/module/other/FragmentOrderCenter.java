/*
 * Shows the user's order list in a pull-to-refresh XListView. Pages are fetched on a worker
 * thread, and every result, error and cancel reply goes through the single mHandler.
 * requestUserOrder posts a RequestOrderCenter job for the current PageNum when the network is
 * connected. The replies append rows to mListNew, build or refresh OrderCenterAdapter, toggle the
 * list footer and toast server text. Refresh, update and a successful cancel all empty the lists,
 * drop the adapter and reload from page 1; load-more raises PageNum and requests after two
 * seconds. A row's cancel button stores its order number in strOrderNo and sends message 7, which
 * shows a wait dialog and posts the encrypted cancel request.
 */
package com.bradevik.module.other;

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
import com.bradevik.base.BaseFragment;
import com.bradevik.base.BaseSlidingActivity;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.OrderCenterInfo;
import com.bradevik.net.RequestCancelOrderByOrderNo;
import com.bradevik.net.RequestOrderCenter;
import com.bradevik.utils.Des;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;
import com.bradevik.view.ActionbarView;
import com.bradevik.view.LoadMoreListView;
import com.bradevik.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentOrderCenter extends BaseFragment implements XListView.IXListViewListener {
    
    private static final String TAG = FragmentOrderCenter.class.getSimpleName ();
    private DbUtils db;
    public static final String EXIT_LOGIN = "ExitLogin";
    /* 请求码 */
    public static final int MSG_SHOW = 5;
    public static final int MSG_UPDATE_ADAPTER = 1;
    public static final int MSG_PULL_FAIL = 2;
    public static final int MSG_QUERY = 3;
    /**
     * 提示信息
     */
    public static final int MSG_TOAST = 6;
    /**
     * 无数据
     */
    public static final int MSG_NO_DATA = 4;
    
    private OrderCenterAdapter mAdapter;
    private XListView mListView;
    private List<OrderCenterInfo> mList;
    /**
     * Collects every page appended since the last clear. The adapter is switched onto this list
     * from the second result onward.
     */
    private List<OrderCenterInfo> mListNew = new ArrayList<OrderCenterInfo> ();
    private Context mContext;
    /**
     * Static, so it holds the activity most recently attached to any instance. It is set in both
     * onAttach and onCreateView and is used to build the adapter.
     */
    private static Activity mActivity;
    
    /**
     * Page number sent with each request. MSG_QUERY and onRefresh reset it to 1, and onLoadMore
     * adds 1.
     */
    private int PageNum = 1;
    private int start = 0;
    private String title;
    private Fragment contentFragment;
    private FragmentManager fragmentManager;
    private RelativeLayout tvQueryFile;
    private LinearLayout layNoData;
    private static int refreshCnt = 0;
    private List<String> list_docNo;
    /**
     * Order number of the last row whose cancel button was tapped; message 7 reads it.
     */
    private String strOrderNo;
    private LoadMoreListView lv_main;
    
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment. It is passed to both request jobs and to the adapter.
     */
    public Handler mHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            // Dismissing first means any message, success or failure, closes the spinner that
            // message 7 opens; message 7 itself then reopens it.
            DialogUtil.getInstance ().dismissWaitDialog ();
            // A reply that arrives after the fragment was detached is dropped.
            if (getActivity () == null)
                return;
            switch (msg.what) {
                case MSG_QUERY:// 刷新。
                    SPManager.isLogin ();
                    
                    PageNum = 1;
                    requestUserOrder ();
                    break;
                
                case MSG_NO_DATA:// 暂无数据
                    layNoData.setVisibility (View.VISIBLE);
                    break;
                
                case MSG_UPDATE_ADAPTER:
                    // Example: a first page of 10 rows sets mList to those rows, grows mListNew to
                    // 10, and builds the adapter over mList. A second page of 10 replaces mList,
                    // grows mListNew to 20, and points the adapter at mListNew, so all 20 rows
                    // show.
                    mList = (List<OrderCenterInfo>) msg.obj;
                    mListNew.addAll (mList);
                    
                    if (mAdapter == null) {
                        mAdapter = new OrderCenterAdapter (mActivity, mList, mHandler);
                        mListView.setAdapter (mAdapter);
                    }
                    else {
                        mAdapter.setList (mListNew);
                    }
                    break;
                case MSG_TOAST:
                    T.Toast ((String) msg.obj, true);
                    // A successful cancel reloads from page 1. The no-order-list message empties the
                    // rows and drops the adapter, so the next result builds a fresh one.
                    if (TextTools.isTextEqual (getResources ().getString (R.string.cancelIsOk), (String) msg.obj))
                        update ();
                    else if (TextTools.isTextEqual ("无订单列表", (String) msg.obj)) {
                        mListNew.clear ();
                        mList.clear ();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged ();
                            mAdapter = null;
                        }
                    }
                    break;
                case MSG_SHOW: // 显示
                    // MSG_SHOW and MSG_PULL_FAIL toggle the footer content through XListView's
                    // static footer field. A pull failure also redraws any rows already shown.
                    XListView.mFooterView.mContentView.setVisibility (View.VISIBLE);
                    break;
                case MSG_PULL_FAIL:
                    XListView.mFooterView.mContentView.setVisibility (View.GONE);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged ();
                    break;
                // Code 7 has no named constant and comes from the row cancel button. When
                // strOrderNo is "0", no request is posted and the dialog stays open until another
                // message arrives. Otherwise the order number is encrypted with Des before it is
                // sent.
                case 7:
                    DialogUtil.getInstance ().showWaitDialog (getActivity (), getActivity ().getResources ().getString (R.string.cancleOrderIng));
                    if (!TextTools.isTextEqual ("0", strOrderNo))
                        MyApplication.threadPool.execute (new RequestCancelOrderByOrderNo (mHandler, Des.encryption (strOrderNo)));
                    break;
                default:
                    break;
            }
            
        }
    };
    ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener () {
        
        @Override
        public void onRightTextClick(View view) { // 直接按一下右标
            
            // The right-side text opens UnPayActivity; the other right-side callbacks are empty.
            Intent intent = new Intent (getActivity (), UnPayActivity.class);
            getActivity ().startActivity (intent);
        }
        
        @Override
        public void onRightSecondBtnClick(View view) {// 右二按钮
        }
        
        @Override
        public void onRightBtnClick(View view) {// 右侧触发按钮
        
        }
        
        @Override
        public void onLeftBtnClick(View view) {
            FragmentActivity ctx = FragmentOrderCenter.this.getActivity ();
            if (ctx instanceof BaseSlidingActivity) {
                BaseSlidingActivity sctx = (BaseSlidingActivity) ctx;
                sctx.getSlidingMenu ().toggle ();
            }
        }
    };
    private ActionbarView actionbar;
    
    /**
     * Attaches an empty argument Bundle, so getArguments is non-null for instances made here.
     */
    public static FragmentOrderCenter newInstance() {
        FragmentOrderCenter fragment = new FragmentOrderCenter ();
        Bundle args = new Bundle ();
        fragment.setArguments (args);
        return fragment;
    }
    
    /**
     * Each view creation re-reads the activity into the static mActivity and creates a DbUtils for
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = this.getActivity ();
        db = DbUtils.create (mActivity);
        View view = inflater.inflate (R.layout.fragment_order_center, container, false);
        initView (view);
        return view;
    }
    
    /**
     * Nothing is requested here. The list starts empty until a refresh, load-more or MSG_QUERY
     * triggers requestUserOrder. Pull-load is enabled and this fragment receives both refresh and
     * load-more callbacks.
     */
    private void initView(View content) {
        actionbar = (ActionbarView) content.findViewById (R.id.orderCenter_actionbar);
        actionbar.setTitle (R.string.menu_OrderCenter);
        actionbar.setLeftbunttonImage (R.drawable.btn_back);
        actionbar.setOnActionBtnClickListener (onActionBtnClickListener);
        actionbar.setRightText (getResources ().getString (R.string.toPay));
        actionbar.setTitleSize (20);
        
        // 查询打印文件
        tvQueryFile = (RelativeLayout) content.findViewById (R.id.query);
        tvQueryFile.setOnClickListener (new View.OnClickListener () {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (getActivity (), QueryFileActivity.class);
                getActivity ().startActivity (intent);
            }
        });
        
        mList = new ArrayList<OrderCenterInfo> ();
        mListView = (XListView) content.findViewById (R.id.xListView);
        layNoData = (LinearLayout) content.findViewById (R.id.ll_hint);
        mListView.setPullLoadEnable (true);
        mListView.setXListViewListener (this);
        
    }
    
    /**
     * 
     * 方法摘要：订单列表适配器
     */
    class OrderCenterAdapter extends BaseAdapter {
        
        /**
         * Rows come from whichever list the constructor or setList last supplied. Every getView
         * call re-binds all child views and both click listeners, even on a recycled view.
         */
        private LayoutInflater lif;
        Context mContext;
        XListView mListView;
        Handler mHandler = null;
        private List<OrderCenterInfo> list;
        
        public OrderCenterAdapter(Context context, List<OrderCenterInfo> orderItems, Handler handler) {
            mContext = context;
            lif = LayoutInflater.from (context);
            list = orderItems;
            mHandler = handler;
        }
        
        /**
         * Swaps the reference without copying and redraws at once, so later changes to the passed
         * list show on the next redraw.
         */
        public synchronized void setList(List<OrderCenterInfo> list) {
            this.list = list;
            notifyDataSetChanged ();
        }
        
        public int getCount() {
            return list.size ();
        }
        
        public OrderCenterInfo getItem(int position) {
            return list.get (position);
        }
        
        public long getItemId(int position) {
            return position;
        }
        
        /**
         * A layout is inflated only when no recycled view is passed. Because of recycling, every
         * visibility and text below is set on every call, so a row never keeps state from another
         * order.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            
            if (convertView == null) {
                convertView = lif.inflate (R.layout.frame_order_center_item, null);
            }
            
            final TextView tvFileName = (TextView) convertView.findViewById (R.id.tv_fileName);
            final TextView tvCreateTime = (TextView) convertView.findViewById (R.id.tv_CreateTime);
            final TextView tvShopName = (TextView) convertView.findViewById (R.id.tv_shopName);
            final TextView tvStatus = (TextView) convertView.findViewById (R.id.tv_status);
            final TextView tvAmount = (TextView) convertView.findViewById (R.id.tv_printAmount);
            final TextView tvCopies = (TextView) convertView.findViewById (R.id.tv_printCopies);
            final RelativeLayout layShop = (RelativeLayout) convertView.findViewById (R.id.lay_shop);
            final TextView tvLine = (TextView) convertView.findViewById (R.id.line);
            final TextView tvLine2 = (TextView) convertView.findViewById (R.id.tvLine2);
            
            final Button btnCancle = (Button) convertView.findViewById (R.id.btn_cancle);
            // Keeps the button from taking focus away from the list row it sits in.
            btnCancle.setFocusable (false);
            
            final Button btnPreview = (Button) convertView.findViewById (R.id.btn_preview);
            
            btnCancle.setOnClickListener (new View.OnClickListener () {
                
                @Override
                public void onClick(View v) {
                    try {
                        LogUtil.E ("position========>" + list.get (position).getOrderCenterNo ());
                        // 记下要取消的订单号，取消请求由消息 7 发出
                        strOrderNo = list.get (position).getOrderCenterNo ();
                    }
                    catch (IndexOutOfBoundsException e) {
                        // The position is stale when the list shrank after this row was drawn. The
                        // list is redrawn and nothing is cancelled.
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged ();
                        return;
                    }
                    
                    // Sent only after the order number was read, so a stale row never triggers a
                    // cancel.
                    mHandler.sendEmptyMessage (7);
                }
            });
            btnPreview.setOnClickListener (new View.OnClickListener () {
                
                @Override
                public void onClick(View v) {
                    // Preview opens ClauseActivity with a preview title and passes this row's path
                    // under the key "url".
                    Intent intent = new Intent (mContext, ClauseActivity.class);
                    intent.putExtra ("strTitle", mContext.getResources ().getString (R.string.preview));
                    intent.putExtra ("url", list.get (position).getPath ());
                    mContext.startActivity (intent);
                }
            });
            
            tvFileName.setText (list.get (position).getFileName ());
            // Status "2" shows time and shop and hides cancel and preview. Other statuses show
            // cancel and preview; "1" and "0" set the status label, and other values clear it.
            if (TextTools.isTextEqual ("2", list.get (position).getOrderStatus ())) {
                
                tvStatus.setText (R.string.takePart);
                tvCreateTime.setText (mContext.getResources ().getString (R.string.order_time) + list.get (position).getCreateTime ());
                tvShopName.setText (mContext.getResources ().getString (R.string.order_cloudPrintShop) + list.get (position).getShopName ());
                layShop.setVisibility (View.VISIBLE);
                tvLine.setVisibility (View.VISIBLE);
                tvLine2.setVisibility (View.GONE);
                btnCancle.setVisibility (View.GONE);
                btnPreview.setVisibility (View.GONE);
            }
            else {
                layShop.setVisibility (View.GONE);
                tvLine.setVisibility (View.GONE);
                tvLine2.setVisibility (View.VISIBLE);
                btnCancle.setVisibility (View.VISIBLE);
                btnPreview.setVisibility (View.VISIBLE);
                // Example: status "1" shows the noTakePart label along with the cancel and preview
                // buttons; status "0" shows noPay with the same buttons.
                if (TextTools.isTextEqual ("1", list.get (position).getOrderStatus ())) {
                    tvStatus.setText (R.string.noTakePart);
                }
                else if (TextTools.isTextEqual ("0", list.get (position).getOrderStatus ())) {// 未支付
                    tvStatus.setText (R.string.noPay);
                }
                else {
                    tvStatus.setText ("");
                }
            }
            // Copies read as order_or text, then the count, then order_num text; the amount gets a
            // " ￥" prefix.
            tvCopies.setText (mContext.getResources ().getString (R.string.order_or) + list.get (position).getCopies () + mContext.getResources ().getString (R.string.order_num));
            tvAmount.setText (" ￥" + list.get (position).getAmount ());
            return convertView;
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach (activity);
        mActivity = activity;
    }
    
    @Override
    public void onStart() {
        super.onStart ();
    };
    
    /**
     * 方法摘要：从服务器请求数据
     */
    protected void requestUserOrder() {
        // When the device is offline nothing is posted and no reply message arrives, so the list
        // and PageNum stay as they are. getActivity must be non-null here.
        if (NetUtils.isConnected (getActivity ().getApplicationContext ())) {
            MyApplication.threadPool.execute (new RequestOrderCenter (mHandler, PageNum, "", "", getActivity ()));
        }
    }
    
    /**
     * Dropping the adapter makes the next MSG_UPDATE_ADAPTER build a new one and set it on the
     * list. onLoad runs at once, so the refresh indicator stops before the reply arrives.
     */
    @Override
    public void onRefresh() {
        PageNum = 1;
        if (mListNew != null)
            mListNew.clear ();
        if (mList != null)
            mList.clear ();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged ();
            mAdapter = null;
        }
        requestUserOrder ();
        onLoad ();
    }
    
    private void onLoad() {
        // 获取时间
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日    HH:mm:ss");
        Date curDate = new Date (System.currentTimeMillis ());
        String str = formatter.format (curDate);
        mListView.stopRefresh ();
        mListView.stopLoadMore ();
        mListView.setRefreshTime (str);
    }
    
    /**
     * PageNum rises at once, but the request goes out 2000 ms later. Example: from page 1, a
     * load-more asks for page 2 after two seconds. The runnable returns early if the fragment was
     * detached in the meantime.
     */
    @Override
    public void onLoadMore() {
        PageNum += 1;
        // 延时加载下一页
        mHandler.postDelayed (new Runnable () {
            
            @Override
            public void run() {
                if (getActivity () == null)
                    return;
                requestUserOrder ();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged ();
                }
                onLoad ();
            }
        }, 2000);
    }
    
    @Override
    public void onResume() {
        super.onResume ();
        // Pairs with onPageEnd in onPause, bracketing visible time under the page name
        // "MainScreen".
        MobclickAgent.onPageStart ("MainScreen"); // 统计页面
    }
    
    @Override
    public void onPause() {
        super.onPause ();
        MobclickAgent.onPageEnd ("MainScreen");
    }
    
    /**
     * 
     * 更新界面
     */
    public void update() {
        
        // Both lists are emptied and the adapter is dropped, then MSG_QUERY does the reload on the
        // handler with PageNum reset to 1. Any exception is printed and swallowed, and no query is
        // sent in that case.
        try {
            if (mListNew.size () > 0)
                mListNew.clear ();
            if (mList.size () > 0)
                mList.clear ();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged ();
                mAdapter = null;
            }
            mHandler.sendEmptyMessage (MSG_QUERY);
        }
        catch (Exception e) {
            e.printStackTrace ();
        }
    }
}
