/*
 * Shows the user's unpaid print jobs in a pull-to-refresh list and lets them pay for the selected
 * ones by Alipay, WeChat Pay or wallet balance. Each resume or pull queues a RequestUnDoc task on
 * the shared thread pool. Its answer comes back to mHandler, which either fills the list or
 * switches to the hint layout. A button click first runs CountMoney, which rebuilds docNos, and
 * later payment callbacks read that value. Alipay results return through mHandler, WeChat results
 * through the registered WXPayReceiver, and wallet payment calls HttpManager directly on the pool.
 */
package com.bradevik.module.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.DialogUtil;

import com.alipay.MyAlipay;
import com.alipay.PayResult;
import com.alipay.ProductsInfo;
import com.umeng.analytics.MobclickAgent;
import com.wxpay.GoodsBean;
import com.wxpay.WXPay;
import com.bradevik.R;
import com.bradevik.adapter.PrintInfoAdapter;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.DocInfo;
import com.bradevik.module.homepage.net.CommitAlipayInfo;
import com.bradevik.module.homepage.net.RequestUnDoc;
import com.bradevik.module.homepage.receiver.WXPayReceiver;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;
import com.bradevik.view.ActionbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未支付订单
 */
public class UnPayActivity extends Activity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,WXPayReceiver.WXPayResult {
    private Context mContext;
    private SwipeRefreshLayout srl_unPay;
    private SwipeRefreshLayout srl_hint;
    private ListView lv_un;
    private LinearLayout ll_next;
    private Button btn_alipay;
    private Button btn_wxpay;
    private Button btn_myWallet;
    private TextView tv_hint;
    /**
     * Replaced wholesale by each list result in mHandler; CountMoney reads the IsSelect, DocPrice
     * and DocNo of every entry.
     */
    private List<DocInfo> mList;
    private CommonAdapter<DocInfo> mAdapter;
    private List<String> list_docPrice;
    /**
     * Rebuilt on every button click by CountMoney as each selected DocNo followed by a comma, e.g.
     * "A1,B2,". The wallet confirm callback and the Alipay success branch read it later, so they
     * act on the selection made at the last click.
     */
    private StringBuffer docNos;
    /**
     * Registered in initViews and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private WXPayReceiver mWPayReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.un_pay_activity);
        initViews();
    }

    private void initViews() {
        //标题栏
        ActionbarView actionbar = (ActionbarView) findViewById(R.id.about_actionbar);
        actionbar.setTitle(R.string.noPay);
        actionbar.setLeftbunttonImage(R.drawable.btn_back);
        actionbar.setTitleColor(getResources().getColor(R.color.white));
        actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
        actionbar.setTitleSize(20);

        srl_unPay = (SwipeRefreshLayout) findViewById(R.id.srl_un);
        srl_hint=(SwipeRefreshLayout) findViewById(R.id.srl_hint);
        lv_un = (ListView) findViewById(R.id.lv_un);
        ll_next = (LinearLayout) findViewById(R.id.ll_next);
        btn_alipay = (Button) findViewById(R.id.btn_alipay);
        btn_wxpay = (Button) findViewById(R.id.btn_wxPay);
        btn_myWallet=(Button)findViewById(R.id.btn_myWallet);
        tv_hint=(TextView)findViewById(R.id.tv_hint);

        srl_unPay.setOnRefreshListener(this);
        srl_hint.setOnRefreshListener(this);

        btn_alipay.setOnClickListener(this);
        btn_wxpay.setOnClickListener(this);
        btn_myWallet.setOnClickListener(this);

        mList = new ArrayList<DocInfo>();
        list_docPrice = new ArrayList<String>();
        docNos=new StringBuffer();

        // Makes this activity the callback for WeChat Pay results, delivered to onWXPayResult
        // rather than to mHandler.
        mWPayReceiver=new WXPayReceiver(mContext);
        mWPayReceiver.registerWXPayReceiver("WX_ERR_CODE",this);
    }

    /**
     * The adapter is built once, over mList, which mHandler has just replaced with the new result.
     * Later results are passed to onDateChange instead of creating a new adapter.
     */
    private void showListView(List<DocInfo> list) {
        if (mAdapter == null) {
            mAdapter = new PrintInfoAdapter(mContext, mList, R.layout.print_info_item);
            lv_un.setAdapter(mAdapter);
        } else {
            mAdapter.onDateChange(list);
        }
    }

    /**
     * true shows the list, the payment buttons and the hint text. false hides them and shows only
     * the hint layout, which can still be pulled to trigger onRefresh.
     */
    public void setShowView(boolean isShowLv) {
        if (isShowLv){
            srl_hint.setVisibility(View.GONE);
            srl_unPay.setVisibility(View.VISIBLE);
            ll_next.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
        }else {
            srl_unPay.setVisibility(View.GONE);
            ll_next.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            srl_hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        requestUserDoc();
    }

    /**
     * 用户发送待支付列表请求
     */
    protected void requestUserDoc() {
        L.e("请求待打印列表");
        MyApplication.threadPool.execute(new RequestUnDoc(mHandler,0,RequestUnDoc.Type.UnPay));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The int total is divided by 100 below: prices "150" and "250" give 400, then 4.0 for
        // yuanMoney. A total of 0 makes every button do nothing. That happens when nothing is
        // selected, in which case CountMoney toasts, or when every price is 0 or fails to parse.
        double money=CountMoney();
        if (money==0){
            return;
        }
        final double yuanMoney = (double)money/100.00;
        final String strMoney=String.valueOf(yuanMoney);

        switch (id) {
            case R.id.btn_alipay:
                ProductsInfo pInfo = new ProductsInfo("印点点打印费用","打印费用："+ yuanMoney +mContext.getString(R.string.yuan),String.valueOf(yuanMoney));
                MyAlipay myAlipay=new MyAlipay();
                // The Alipay outcome is delivered to mHandler as message 257.
                myAlipay.publicAlipay(pInfo, this, mHandler);
                break;
            case R.id.btn_wxPay:
                int wxMoney=(int)money;
                  wxMoney =1;
                // The result is not seen here; it arrives through WXPayReceiver in onWXPayResult.
                WXPay wxPay=new WXPay(mContext);
                wxPay.Pay(new GoodsBean("印点点打印费用",String.valueOf(wxMoney)));
                break;
            case R.id.btn_myWallet:
                // The stored Amount is kept enciphered and is deciphered only to display the
                // remaining balance in the dialog.
                final String strSurplusMoney =Des.deciphering(SPManager.findData("userData", "Amount"));
                @SuppressLint("InflateParams")
                View view= LayoutInflater.from(mContext).inflate(R.layout.wallet_pay,null);
                TextView tv_money=(TextView)view.findViewById(R.id.tv_money);
                TextView tv_surplusMoney=(TextView)view.findViewById(R.id.tv_surplusMoney);
                tv_money.setText(strMoney);
                tv_surplusMoney.setText(strSurplusMoney);
                DialogUtil.getInstance().showAffirmDialog(mContext, "钱包付款", view, "确认支付", new DialogUtil.OkClickListener() {
                    @Override
                    public void OkClick() {
                        // docNos is read when OK is pressed, not when the dialog opens. Another
                        // button click in between would have rebuilt it.
                        requestPayWallet(docNos.toString(),strMoney);
                    }
                });
                break;
        }
    }

    //统计所有选中订单的打印费用
    private int CountMoney() {
        list_docPrice.clear();
        docNos.setLength(0);
        int len=mList.size();
        for (int i=0;i<len;i++){
            Boolean isSelect=mList.get(i).IsSelect;
            if (isSelect){
                String docPrice= mList.get(i).DocPrice;
                list_docPrice.add(docPrice);
                String docNo=mList.get(i).DocNo;
                docNos.append(docNo);
                docNos.append(",");
            }
        }
        if (list_docPrice.size()>=1){
            int allPrice=0;
            L.e(list_docPrice.toString());
            for (String price:list_docPrice){
                try{
                    allPrice=allPrice+Integer.parseInt(price);
                    L.e("allPrice:"+allPrice);
                }catch (Exception e){

                }
            }
            return allPrice;
        }else {
            T.Toast("请选择待付款作业");
            return 0;
        }
    }

    /**
     * Runs on the thread pool. An empty Msg means success, and the returned Amount is stored as
     * received. Otherwise Msg is shown. Any non-empty reply reloads the list; a null or empty
     * reply leaves everything unchanged.
     */
    private void requestPayWallet(final String docNos, final String strPrice) {
        MyApplication.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                String result= HttpManager.requestPayWallet(docNos,strPrice);
                if (!TextTools.isNull(result)) {
                    L.e("钱包支付 result ："+result);
                    String msg=JsonParse.getStrFromJson(result,"Msg");
                    if (TextTools.isNull(msg)){
                        String strNowMoney=JsonParse.getStrFromJson(result,"Amount");
                        SPManager.saveData("userData", "Amount",strNowMoney);
                        strNowMoney=Des.deciphering(strNowMoney);
                    }else {
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, msg);
                    }
                    requestUserDoc();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the activity comes to the foreground, not only on the first
        // start.
        requestUserDoc();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        // Stops only the list's spinner; the hint layout's spinner is stopped in mHandler.
        srl_unPay.setRefreshing(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews; without it the receiver would outlive the
        // activity.
        mWPayReceiver.unregisterWXPayeceiver();
        super.onDestroy();
    }

    /**
     * Only the left button acts, closing the activity; the other callbacks are required by the
     * listener but do nothing.
     */
    ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {
        @Override
        public void onLeftBtnClick(View v) {
            finish();
        }
        @Override
        public void onRightBtnClick(View v) {
        }
        @Override
        public void onRightTextClick(View v) {
        }
        @Override
        public void onRightSecondBtnClick(View v) {

        }
    };

    Runnable sendWxPayInfo=new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Every message first dismisses any wait dialog and stops both spinners, so any reply ends a
     * refresh. Case 1 carries a List<DocInfo> in obj, and case 2 switches to the hint layout. Case
     * 257 carries the Alipay result string, and case 259 only shows a toast.
     */
    public  Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            DialogUtil.getInstance().dismissWaitDialog();
            srl_unPay.setRefreshing(false);
            srl_hint.setRefreshing(false);
            switch (msg.what) {
                case 1:
                    mList = (List<DocInfo>) msg.obj;
                    setShowView(true);
                    showListView(mList);
                    break;
                case 2:
                    setShowView(false);
                    break;
                case 257:{
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // On "9000", CommitAlipayInfo reports the current docNos on the thread pool.
                    // "8000" and every other status only show different toasts, with nothing
                    // reported.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Runnable commitAlipay=new CommitAlipayInfo(docNos.toString());
                        MyApplication.threadPool.execute(commitAlipay);
                        T.Toast(R.string.AlipayOk,true);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            T.Toast(R.string.AlipayIsOK,true);
                        } else {
                            T.Toast(R.string.AlipayNo,true);
                        }
                    }
                    break;
                }
                case 259:
                    T.Toast("付款成功！请在指定打印店打印",false);
                    break;
            }
        }
    };

    @Override
    public void onWXPayResult(int errCode,String outTradNo) {
        // Shows the trade number and the raw errCode in a dialog; the list is not reloaded here.
        DialogUtil.getInstance().showAffirmDialog(mContext,"商户订单号:"+outTradNo+"\n支付状态:"+errCode,null);
    }
}
