/*
 * Lists orders page by page in a swipe-to-refresh list: a top pull restarts at page 1 and a bottom
 * pull asks for the next page. Each fetch runs RequestOrderCenter on the shared thread pool with
 * mHandler. The cases in mHandler then run on the main thread: they build the adapter from the
 * first page, append later pages, or step PageNum back when a page fails or is empty. PageNum,
 * mList and mAdapter are the shared state. update() has to clear them before a reload, because a
 * new adapter is built only while mAdapter is null. Buttons on each row cancel that order in place
 * or open a preview of its file.
 */
package com.bradevik.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bradevik.common.view.swiperefreshview.SwipyRefreshLayout;
import com.bradevik.common.view.swiperefreshview.SwipyRefreshLayoutDirection;
import com.bradevik.ui.activity.home.DocPreViewActivity;
import com.bradevik.ui.activity.home.event.SubSucceedEvent;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener
{
    private static final String TAG = OrderCenterActivity.class.getSimpleName();

    /**
     * Message codes read by mHandler. Code 7, posted by a row's cancel button, is handled too but
     * has no named constant.
     */
    public static final int MSG_UPDATE_ADAPTER = 1;
    public static final int MSG_PULL_FAIL      = 2;
    public static final int MSG_QUERY          = 3;
    public static final int MSG_NO_DATA        = 4;
    public static final int MSG_SHOW           = 5;
    public static final int MSG_TOAST          = 6;

    private static int      refreshCnt         = 0;
    private LinearLayout    layNoData;
    private TextView        tvMsgToast;
    private RelativeLayout  tvQueryFile;
    private ListView        mmListView;
    private OrderCenterAdapter mAdapter;
    public static final String EXIT_LOGIN      = "ExitLogin";
    private FragmentManager fragmentManager;
    private Fragment        contentFragment;
    private Context         mContext;
    /**
     * Order number of the row whose cancel button was last pressed; it is set before the cancel
     * request is queued.
     */
    private String          strOrderNo;

    /**
     * Latest list handed in by MSG_UPDATE_ADAPTER. After a first page the adapter holds this same
     * list object, so clearing mList also empties the rows it shows.
     */
    private List<OrderCenterInfo> mList;
    private List<OrderCenterInfo> mListNew     = new ArrayList<OrderCenterInfo>();
    /**
     * 1-based page to request next. Bottom pulls raise it before the request, and a failed or
     * empty page lowers it again, never below 1.
     */
    private int             PageNum            = 1;
    private int             start              = 0;
    private int             startIndex;
    private String          title;
    private ActionbarView   actionbar;
    private DbUtils         db;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RelativeLayout     lay;

    /**
     * Options for dataOption: onRefresh passes TOP_REFRESH for a top pull and onLoad passes
     * BOTTOM_REFRESH for a bottom pull.
     */
    private final int          TOP_REFRESH     = 1;
    private final int          BOTTOM_REFRESH  = 2;

    private List<String>       list_docNo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = OrderCenterActivity.this;

        setContentView(R.layout.fragment_order_center);

        // initView queues the first load through update(), while the ListView is only looked up
        // afterwards in initSwinpView. This works because the queued MSG_QUERY and its reply are
        // handled on a later pass of the main loop, after onCreate returns.
        initView();
        initSwinpView();
    }

    private void initView()
    {
        actionbar = (ActionbarView) findViewById(R.id.orderCenter_actionbar);
        actionbar.setTitle(R.string.menu_OrderCenter);
        actionbar.setLeftbunttonImage(R.drawable.btn_back);
        actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
        actionbar.setRightText(getResources().getString(R.string.toPay));
        actionbar.setTitleSize(20);

        layNoData = (LinearLayout) findViewById(R.id.ll_hint);
        layNoData.setVisibility(View.GONE);
        tvMsgToast = (TextView) findViewById(R.id.tv_msgToast);
        tvMsgToast.setText(getResources().getString(R.string.no_data));
        tvQueryFile = (RelativeLayout) findViewById(R.id.query);
        tvQueryFile.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(OrderCenterActivity.this, QueryFileActivity.class);
                // Opens the query screen with request code 0. Its outcome is dispatched in
                // onActivityResult by result code only.
                OrderCenterActivity.this.startActivityForResult(intent, 0);
            }
        });

        mList = new ArrayList<OrderCenterInfo>();
        lay = (RelativeLayout) findViewById(R.id.lay_order);
        lay.setOnTouchListener(this);
        lay.setLongClickable(true); // 可以长按触摸事件
        // The wait dialog stays up until mHandler handles a result, a failure or an empty reply,
        // each of which dismisses it.
        DialogUtil.getInstance().showWaitDialog(this, R.string.xlistview_header_hint_loading);
        update();
    }

    /**
     * When there is no connection, no request is made, the page number steps back and a
     * pull failure is posted back instead.
     */
    protected void requestUserOrder()
    {
        LogUtil.E("PageNum=====>" + PageNum);
        if (NetUtils.isConnected(getApplicationContext()))
        {
            // When an adapter already exists, the rows are redrawn and the empty-state layout is
            // hidden before the next page is fetched.
            if (mAdapter != null)
            {
                mAdapter.notifyDataSetChanged();
                layNoData.setVisibility(View.GONE);
            }
            // The request is given mHandler and the current PageNum, so that its results can come
            // back to handleMessage on the main thread.
            MyApplication.threadPool.execute(new RequestOrderCenter(mHandler, "", PageNum, "", "0", this));
        }
        else
        {
            if (PageNum > 1)
            {
                PageNum = PageNum - 1;
            }
            mHandler.sendEmptyMessage(MSG_PULL_FAIL);
        }
    }

    /**
     * Created in a field initializer with the default constructor, so it is bound to the main
     * thread's looper. Views and list state are therefore changed here on that thread.
     */
    public Handler mHandler = new Handler()
                            {
                                @SuppressWarnings("unchecked")
                                @Override
                                public void handleMessage(Message msg)
                                {
                                    LogUtil.E("msg.what========" + msg.what);
                                    switch (msg.what)
                                    {
                                        case MSG_UPDATE_ADAPTER:
                                            DialogUtil.getInstance().dismissWaitDialog();
                                            // obj is expected to be a List<OrderCenterInfo>; any
                                            // other type throws ClassCastException here.
                                            mList = (List<OrderCenterInfo>) msg.obj;
                                            LogUtil.E("mList====size()====:>" + mList.size());
                                            LogUtil.E("mAdapter========:>" + String.valueOf(mAdapter));
                                            // First page after a reset: the adapter is built
                                            // around mList itself, so the two share one list.
                                            // Example: update() nulls mAdapter, then page 1
                                            // arrives with 10 orders, and the new adapter shows
                                            // those 10.
                                            if (mAdapter == null)
                                            {
                                                mAdapter = new OrderCenterAdapter(mContext, mList, mHandler);
                                                mmListView.setAdapter(mAdapter);
                                            }
                                            else
                                            {
                                                LogUtil.E("mListNew====PageNum===:>" + PageNum);
                                                LogUtil.E("mList====size()====:>" + mList.size());
                                                // Later pages are appended: setList copies the items
                                                // into the adapter's list and then empties mList. If
                                                // mAdapter is set and PageNum is 1, nothing changes.
                                                if (1 < PageNum)

                                                {
                                                    LogUtil.E("mListNew========:>" + String.valueOf(mListNew));
                                                    LogUtil.E("mListNew====size()====:>" + mListNew.size());
                                                    mAdapter.setList(mList);
                                                }
                                            }
                                            break;
                                        // A failure only closes the dialog and redraws. When
                                        // offline, requestUserOrder has already stepped PageNum
                                        // back.
                                        case MSG_PULL_FAIL:
                                            DialogUtil.getInstance().dismissWaitDialog();
                                            if (null != mAdapter)
                                            {
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            break;
                                        case MSG_QUERY:
                                            SPManager.isLogin();
                                            // Every query restarts paging at page 1, whatever page
                                            // an earlier bottom pull reached.
                                            PageNum = 1;
                                            requestUserOrder();
                                            break;
                                        case MSG_NO_DATA:
                                            DialogUtil.getInstance().dismissWaitDialog();
                                            LogUtil.E("MSG_NO_DATA=====>" + (String) msg.obj);
                                            // A failed or empty page is asked for again by the next
                                            // bottom pull.
                                            if (PageNum > 1)
                                            {
                                                PageNum = PageNum - 1;
                                            }
                                            // With no adapter there are no rows yet, so the
                                            // empty-state layout is shown. Otherwise the loaded
                                            // rows stay and only the toast appears.
                                            if (mAdapter == null)
                                            {
                                                layNoData.setVisibility(View.VISIBLE);
                                                T.Toast(mContext.getResources().getString(R.string.isAllData), true);
                                            }
                                            else
                                            {
                                                T.Toast(mContext.getResources().getString(R.string.isAllData), true);
                                            }
                                            break;
                                        // Posted by a row's cancel button before its request is
                                        // queued. It swaps any open wait dialog for the cancelling
                                        // message, and shows the empty-state layout when no
                                        // adapter exists.
                                        case 7:
                                            DialogUtil.getInstance().dismissWaitDialog();
                                            LogUtil.E("取消成功==========================");
                                            DialogUtil.getInstance().showWaitDialog(OrderCenterActivity.this, getResources().getString(R.string.cancleOrderIng));
                                            if (mAdapter == null)
                                            {
                                                layNoData.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        // The adapter is dropped only for the "无订单列表" text, so
                                        // the next page-1 result builds a fresh one. A non-String
                                        // obj throws and is swallowed.
                                        case MSG_TOAST:
                                            DialogUtil.getInstance().dismissWaitDialog();
                                            try
                                            {
                                                T.Toast((String) msg.obj, true);
                                                if (!TextTools.isTextEqual(getResources().getString(R.string.cancelIsOk), (String) msg.obj)
                                                    && TextTools.isTextEqual("无订单列表", (String) msg.obj))
                                                {
                                                    if (mAdapter != null)
                                                    {
                                                        mAdapter = null;
                                                    }
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            };

    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.E("order onresume==========================================");
        // Paired with the call in onPause so the Umeng analytics agent can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Action bar callbacks. The back button closes with a slide-out animation. The right text,
     * labelled with R.string.toPay, posts SubSucceedEvent on the default EventBus and then closes.
     * The other callbacks do nothing.
     */
    ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener()
                                                                    {
                                                                        @Override
                                                                        public void onLeftTextClick(View v)
                                                                        {

                                                                        }

                                                                        @Override
                                                                        public void onLeftBtnClick(View v)
                                                                        {
                                                                            finish();
                                                                            // overridePendingTransition has to follow finish()
                                                                            // to replace the default exit animation.
                                                                            OrderCenterActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                                                                        }

                                                                        @Override
                                                                        public void onRightBtnClick(View v)
                                                                        {

                                                                        }

                                                                        @Override
                                                                        public void onRightTextClick(View v)
                                                                        {
                                                                            EventBus.getDefault().post(new SubSucceedEvent());
                                                                            finish();
                                                                        }

                                                                        @Override
                                                                        public void onRightSecondBtnClick(View v)
                                                                        {

                                                                        }
                                                                    };

    /**
     * Replaces both lists with fresh empty ones and drops the adapter, so the next first-page
     * result builds a new one. It also hides the soft keyboard.
     */
    private void ClearViewAndData()
    {
        if (!("").equals(mListNew))
        {
            mListNew.clear();
            mListNew = null;
            mListNew = new ArrayList<OrderCenterInfo>();
        }
        if (!("").equals(mList))
        {
            mList.clear();
            mList = null;
            mList = new ArrayList<OrderCenterInfo>();
        }
        if (mAdapter != null)
        {
            mAdapter.notifyDataSetChanged();
            mAdapter = null;
        }
        TextTools.closeInput(this);
    }

    /**
     * Clears the lists and the adapter, then posts MSG_QUERY instead of calling requestUserOrder
     * directly, so the fetch starts on a later pass of the main loop. When the adapter was built
     * on mList, clearing mList empties its rows. notifyDataSetChanged then shows the empty list
     * before the adapter reference is dropped.
     */
    public void update()
    {
        try
        {
            if (mListNew.size() > 0)
                mListNew.clear();
            if (mList.size() > 0)
                mList.clear();
            if (mAdapter != null)
            {
                mAdapter.notifyDataSetChanged();
                mAdapter = null;
            }
            mHandler.sendEmptyMessage(MSG_QUERY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.E("order   onActivityResult  resultCode=====》" + resultCode);
        // Switches on the result code, not the request code, so the query screen and the preview
        // are handled alike. Code 0 is Activity.RESULT_CANCELED, which a screen returns when it
        // closes without setting a result. Code 1 reloads from page 1.
        switch (resultCode)
        {
            case 0:
                initGestureDetectorView(mContext);
                break;
            case 1:
                update();
                break;
        }
    }

    @Override
    public void onRefresh(int index)
    {
        LogUtil.E("onRefresh  onRefresh  onRefresh  onRefresh");
        dataOption(TOP_REFRESH);
    }

    @Override
    public void onLoad(int index)
    {
        LogUtil.E("onLoad  onLoad  onLoad  onLoad");
        dataOption(BOTTOM_REFRESH);
    }

    private void initSwinpView()
    {

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.main_SwipyRefreshLayout);
        mmListView = (ListView) findViewById(R.id.main_ListView);
        mSwipyRefreshLayout.setFirstIndex(0);
        // With BOTH directions the layout reports top pulls to onRefresh and bottom pulls to
        // onLoad, the two listener methods on this activity.
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipyRefreshLayout.setOnRefreshListener(this);
    }

    private void dataOption(int option)
    {
        switch (option)
        {
            case TOP_REFRESH:
                LogUtil.E("TOP_REFRESH  TOP_REFRESH  TOP_REFRESH  TOP_REFRESH");
                // A top pull resets to page 1 and reloads through update(), which also drops the
                // adapter.
                PageNum = 1;
                mList.clear();
                update();
                break;
            case BOTTOM_REFRESH:
                LogUtil.E("BOTTOM_REFRESH  BOTTOM_REFRESH  BOTTOM_REFRESH  BOTTOM_REFRESH");
                // A bottom pull advances before the request; if that page fails or comes back
                // empty, PageNum is stepped back. Example: at page 2 a pull asks for page 3, and
                // an empty reply sets PageNum back to 2.
                PageNum = PageNum + 1;
                requestUserOrder();
                break;
        }
        // The pull spinner is stopped as soon as the request is queued, not when its result
        // arrives.
        mSwipyRefreshLayout.setRefreshing(false);

    }

    /**
     * Holds the rows shown by mmListView. getView binds one order and sets up its cancel and
     * preview buttons, which use the activity's mHandler and startActivityForResult.
     */
    class OrderCenterAdapter extends BaseAdapter
    {
        Context                 mContext;
        private List<OrderCenterInfo> listOrder = new ArrayList<OrderCenterInfo>();
        private LayoutInflater  lif;

        public OrderCenterAdapter(Context context)
        {
            mContext = context;
            lif = LayoutInflater.from(context);
        }

        /**
         * The handler argument is not stored, and the row buttons post to the activity's mHandler.
         * listOrder becomes the caller's list object, not a copy.
         */
        public OrderCenterAdapter(Context context, List<OrderCenterInfo> list, Handler mHandler)
        {
            mContext = context;
            lif = LayoutInflater.from(context);
            listOrder = list;
        }

        /**
         * Appends the given page to the rows and then empties the given list, so the caller's list
         * has no items afterwards.
         */
        public synchronized void setList(List<OrderCenterInfo> list)
        {
            listOrder.addAll(list);
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return listOrder.size();
        }

        @Override
        public OrderCenterInfo getItem(int position)
        {
            return listOrder.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Rows are recycled: a view is inflated only when none is passed in, so the fields
            // below are set again on each bind.
            if (convertView == null)
            {
                convertView = lif.inflate(R.layout.frame_order_center_item, null);
            }
            TextView tvFileName = (TextView) convertView.findViewById(R.id.tv_fileName);
            TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
            TextView tvShopName = (TextView) convertView.findViewById(R.id.tv_shopName);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            TextView tvAmount = (TextView) convertView.findViewById(R.id.tv_printAmount);
            TextView tvCopies = (TextView) convertView.findViewById(R.id.tv_printCopies);
            TextView tvprintType = (TextView) convertView.findViewById(R.id.tv_printType);
            RelativeLayout layShop = (RelativeLayout) convertView.findViewById(R.id.lay_shop);
            TextView tvLineShop = (TextView) convertView.findViewById(R.id.tv_lineShop);
            TextView tvLine = (TextView) convertView.findViewById(R.id.line);
            TextView tvLine2 = (TextView) convertView.findViewById(R.id.tvLine2);
            final Button btnCancle = (Button) convertView.findViewById(R.id.btn_cancle);
            // A focusable button inside a row would take focus from the ListView and keep the row
            // itself from getting clicks.
            btnCancle.setFocusable(false);
            Button btnPreview = (Button) convertView.findViewById(R.id.btn_preview);

            tvFileName.setText(listOrder.get(position).getFileName());
            LogUtil.E("getOrderStatus====>" + listOrder.get(position).getOrderStatus());
            // Status "1" and "2" give the same layout, with cancel and preview shown; only the
            // status text differs. Status "3" shows the shop block and hides both buttons and the
            // second line. Any other value leaves these views as they were.
            if (TextTools.isTextEqual("1", listOrder.get(position).getOrderStatus()))
            {
                // 没有支付
                tvStatus.setText(R.string.noPay);
                layShop.setVisibility(View.GONE);
                tvLineShop.setVisibility(View.GONE);
                tvLine.setVisibility(View.VISIBLE);
                tvCreateTime.setText(mContext.getResources().getString(R.string.order_time) + " " + listOrder.get(position).getCreateTime());
                tvShopName.setText(mContext.getResources().getString(R.string.order_cloudPrintShop) + " " + listOrder.get(position).getShopName());
                tvLine2.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                btnPreview.setVisibility(View.VISIBLE);

            }
            else if (TextTools.isTextEqual("2", listOrder.get(position).getOrderStatus()))
            {
                // 没有取件
                tvStatus.setText(R.string.noTakePart);
                layShop.setVisibility(View.GONE);
                tvLineShop.setVisibility(View.GONE);
                tvLine.setVisibility(View.VISIBLE);
                tvCreateTime.setText(mContext.getResources().getString(R.string.order_time) + " " + listOrder.get(position).getCreateTime());
                tvShopName.setText(mContext.getResources().getString(R.string.order_cloudPrintShop) + " " + listOrder.get(position).getShopName());
                tvLine2.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                btnPreview.setVisibility(View.VISIBLE);

            }
            else if (TextTools.isTextEqual("3", listOrder.get(position).getOrderStatus()))// 取件
            {
                tvStatus.setText(R.string.takePart);
                layShop.setVisibility(View.VISIBLE);
                tvLineShop.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                tvCreateTime.setText(mContext.getResources().getString(R.string.order_time) + " " + listOrder.get(position).getCreateTime());
                tvShopName.setText(mContext.getResources().getString(R.string.order_cloudPrintShop) + " " + listOrder.get(position).getShopName());
                tvLine2.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                btnPreview.setVisibility(View.GONE);
            }

            tvprintType.setText(mContext.getResources().getString(R.string.printType) + " " + listOrder.get(position).getPrintTypeStr());
            tvCopies.setText(mContext.getResources().getString(R.string.order_or)
                    + listOrder.get(position).getCopies() + mContext.getResources().getString(R.string.order_num));
            // The amount is shown as received, after a currency sign, with no formatting.
            tvAmount.setText(" ￥" + listOrder.get(position).getAmount());
            // The listener is set again on each bind, so the position it captures matches the item
            // now in this row.
            btnCancle.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // An order whose number is "0" is not cancelled, and the click then does
                        // nothing.
                        if (!TextTools.isTextEqual("0", listOrder.get(position).getOrderCenterNo()))
                        {
                            strOrderNo = listOrder.get(position).getOrderCenterNo();
                            // Message 7 is posted before the request is queued, so the cancelling
                            // dialog appears first.
                            mHandler.sendEmptyMessage(7);
                            if (!TextTools.isNull(strOrderNo) && !TextTools.isTextEqual("0", strOrderNo))
                            {
                                MyApplication.threadPool.execute(new RequestCancelOrderByOrderNo(mContext, mHandler, strOrderNo, "isOrderCenter"));
                                // The row is removed at once, before the outcome of the request is
                                // known, and the list is redrawn.
                                listOrder.remove(position);
                                if (mAdapter != null)
                                {
                                    mAdapter.notifyDataSetChanged();
                                }

                            }

                        }

                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        // A stale position lands here, for example after an earlier removal
                        // shifted the rows; in that case the list is only redrawn.
                        if (mAdapter != null)
                        {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            btnPreview.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The preview opens with request code 2. The file location from getPath goes
                    // into the "URL" extra and the title into "strTitle".
                    Intent intent = new Intent(mContext, DocPreViewActivity.class);
                    intent.putExtra("strTitle", mContext.getResources().getString(R.string.preview));
                    intent.putExtra("URL", listOrder.get(position).getPath());
                    startActivityForResult(intent, 2);

                }
            });

            return convertView;
        }
    }

}
