/*
 * Lists the user's orders that have not yet been picked up in a pull-to-refresh list and sends the
 * ticked ones to a printer. Orders are fetched by a GetUserOrderInfo runnable on the shared thread
 * pool, which replies through mHandler. On a button click, the ticked document ids are gathered
 * into list_docNo, and the user then either picks a printer or scans a code. A scan reaches
 * onResult because this fragment registers itself with FragmentMainActivity. commitUnPrintInfo
 * then starts a CommitUnPrint runnable whose outcome comes back to the same handler. A
 * PaySucceedEvent from EventBus also triggers a reload.
 */
package com.bradevik.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.DialogUtil;

import com.tallalix.zxing.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.OrderInfo;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.interfaces.OnResultListener;
import com.bradevik.common.net.home.CommitUnPrint;
import com.bradevik.common.net.home.GetUserOrderInfo;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.ui.activity.home.event.PaySucceedEvent;
import com.bradevik.ui.activity.other.FragmentMainActivity;
import com.bradevik.ui.adapter.PrintInfoAdapter;
import com.bradevik.ui.base.BaseFragment;
import com.bradevik.ui.base.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 未取件Fragment
 */


public class UnPrintFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnResultListener {

    private Activity mActivity;
    private CommonAdapter<OrderInfo> mAdapter;
    private SwipeRefreshLayout srl_unPrint;
    private ListView lv_un;

    private LinearLayout ll_hint;
    private Button btn_Select, btn_TwoCode;

    private int PageNum = 1;
    private LinearLayout ll_next;
    /**
     * Document ids of the ticked orders, cleared and rebuilt on every button click before either
     * button acts. Being public and static, it is reachable without a reference to this fragment,
     * and a new list replaces it whenever the views are rebuilt.
     */
    public static List<String> list_docNo;
    /**
     * Replaced by the handler with each fetched list; onClick reads each order's isIsSelect flag
     * from it.
     */
    private List<OrderInfo> mList;
    private TextView tv_hint;
    /**
     * Built in commitUnPrintInfo and handed to PickUpLoadActivity when message 18 arrives.
     */
    protected PrintSubmitInfo submitInfo;

    public static UnPrintFragment newFragment() {
        UnPrintFragment mFragment = new UnPrintFragment();
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.un_print_fragment, container, false);
        initViews(view);
        mActivity = getActivity();
        // The view can be recreated while the fragment instance, and so its registration, lives on
        // until onDestroy, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initViews(View view) {
        srl_unPrint = (SwipeRefreshLayout) view.findViewById(R.id.srl_un);
        lv_un = (ListView) view.findViewById(R.id.lv_un);
        btn_Select = (Button) view.findViewById(R.id.btn_Select);
        btn_TwoCode = (Button) view.findViewById(R.id.btn_TwoCode);
        ll_next = (LinearLayout) view.findViewById(R.id.ll_next);

        ll_hint = (LinearLayout) view.findViewById(R.id.ll_hint);
        // Tapping the empty-state hint retries the fetch.
        ll_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserDoc();
            }
        });

        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        btn_Select.setOnClickListener(this);
        btn_TwoCode.setOnClickListener(this);
        srl_unPrint.setOnRefreshListener(this);
        mList = new ArrayList<OrderInfo>();
        list_docNo = new ArrayList<String>();

        // The hosting activity must be a FragmentMainActivity or this cast throws; registering
        // here is what routes scan results to onResult.
        FragmentMainActivity activity = (FragmentMainActivity) getActivity();
        activity.setTwoCodeResult(this);//为二维码注册监听
    }

    /**
     * A null or empty list switches to the hint view but still falls through. The adapter is built
     * on the first call only; later calls pass the new list to onDateChange.
     */
    private void showListView(List<OrderInfo> list) {
        if (list == null || list.size() < 1) {
            setShowListView(false);
        }
        if (mAdapter == null) {
            // The adapter is created over mList; on handler case 1, mList and list are the same
            // object.
            mAdapter = new PrintInfoAdapter(mActivity, mList, R.layout.print_info_item);
            lv_un.setAdapter(mAdapter);
        } else {
            mAdapter.onDateChange(list);
        }
    }

    public void setShowListView(boolean isShowLv) {
        if (isShowLv) {
            srl_unPrint.setVisibility(View.VISIBLE);
            ll_next.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            ll_hint.setVisibility(View.GONE);
        } else {
            srl_unPrint.setVisibility(View.GONE);
            ll_next.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            ll_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Every message dismisses the
     * wait dialog and stops the refresh spinner. Messages that arrive before the views exist are
     * ignored because of the null check.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogUtil.getInstance().dismissWaitDialog();
            if (srl_unPrint != null) {
                srl_unPrint.setRefreshing(false);
                switch (msg.what) {
                    case 1:
                        // msg.obj is cast unchecked to the order list; case 2 hides the list
                        // instead.
                        mList = (List<OrderInfo>) msg.obj;
                        setShowListView(true);
                        showListView(mList);
                        break;
                    case 2:
                        setShowListView(false);
                        break;
                    case 18://提交未取件信息完成
                        // Opens the pickup loading screen with the submit info built in
                        // commitUnPrintInfo.
                        PickUpLoadActivity.startPickUpLoad(getActivity(), submitInfo);
                        break;
                    case 19://提交未取件信息出错
                        // msg.obj carries the error text shown in the confirmation dialog.
                        String temp = (String) msg.obj;
                        DialogUtil.getInstance().dismissWaitDialog();
                        DialogUtil.getInstance().showAffirmDialog(getActivity(), temp, null);
                        break;
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        requestUserDoc();
    }

    //获取用户未提货信息
    protected void requestUserDoc() {

        // Arguments are passed as they stand; the runnable answers through mHandler, whose cases 1
        // and 2 handle a list and an empty result.
        Runnable runnable = new GetUserOrderInfo(mHandler, 1, "100", "2");
        MyApplication.threadPool.execute(runnable);
    }

    //用于刷新订单页面
    public void onEventMainThread(PaySucceedEvent msg) {
        requestUserDoc();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cleared first so orders unticked since the last click drop out.
        list_docNo.clear();
        int len = mList.size();
        for (int i = 0; i < len; i++) {
            Boolean isSelect = mList.get(i).isIsSelect();
            if (isSelect) {

                String docNo = mList.get(i).getDocumentId();
                list_docNo.add(docNo);
            }
        }

        // With nothing ticked, only a toast is shown and neither button acts.
        if (list_docNo.size() < 1) {
            T.Toast(R.string.select_print_doc, true);
        } else {

            switch (id) {
                case R.id.btn_Select:
                    Intent intent = new Intent(mActivity, SelectPrinterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_TwoCode://点击设备上的二维码扫描按钮触发
                    Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                    // Request code 1, together with isScanCode set to "false", is what lets
                    // onResult act on the returned scan.
                    openCameraIntent.putExtra("from", 1);
                    startActivityForResult(openCameraIntent, 1);
                    SPManager.saveData("userData", "isScanCode", "false");
                    break;


            }
        }
    }


    /*** 提交用户扫码取货信息
     * @param shopNo
     * @param printId
     */
    public void commitUnPrintInfo(String shopNo, String printId) {

        // Uses printId and list_docNo, which onClick has already filled, so selection must happen
        // before a scan is submitted.
        submitInfo = new PrintSubmitInfo();
        submitInfo.setPrinterId(printId);
        submitInfo.setDocListId(list_docNo);

        Runnable commitInfo = new CommitUnPrint(mHandler, getActivity(), submitInfo);
        MyApplication.threadPool.execute(commitInfo);

    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Acts only when isScanCode is stored as "false" and the scanner returned data.
        if (TextTools.isTextEqual("false", SPManager.findData("userData", "isScanCode")) && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String scanResult = bundle.getString("result");
                LogUtil.E("未取件==========》" + scanResult);

                if (!TextTools.isNull(scanResult)) {

                    String shopId, printId;
                    try {
                        // For example, "S01,P07" gives shopId "S01" and printId "P07". A result
                        // without a comma yields one element, so infos[1] throws and the catch
                        // returns without submitting.
                        String[] infos = scanResult.split(",");
                        shopId = infos[0];
                        printId = infos[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("ooooooooooooooo" + SPManager.findData("userData", "isPay"));
                        // The toast shows only while isPay is "true"; the flag is then reset to
                        // "false", so it fires once per set.
                        if (TextTools.isTextEqual("true", SPManager.findData("userData", "isPay"))) {
                            T.Toast(R.string.scan_currect_two_code, false);
                            SPManager.saveData("userData", "isPay", "false");
                        }
                        return;
                    }
                    commitUnPrintInfo(shopId, printId);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the orders every time the fragment starts, not just on first creation.
        requestUserDoc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking, ended in onPause.
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("MainScreen");
    }
}
