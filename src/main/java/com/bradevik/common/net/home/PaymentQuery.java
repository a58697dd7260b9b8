/*
 * Asks the server whether payment of the given orders succeeded and signals the Handler. Status
 * "8000" with data "0" sends 4105, and with any other data sends 4104. An empty response toasts an
 * error, while other statuses and JSON errors send nothing.
 */
package com.bradevik.common.net.home;

import android.os.Handler;

import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;

import org.json.JSONException;

/**
 * desc   :支付查询面的是否支付成功
 */
public class PaymentQuery implements Runnable {
    /**
     * The last parsed status and data, kept on the instance after run returns.
     */
    private String strStatus;
    private String str_data;
    private Handler mHandler;
    private String orderNs;

    public PaymentQuery(Handler mHandler, String orderNs) {
        this.mHandler = mHandler;
        this.orderNs = orderNs;
    }

    @Override
    public void run() {
        String result = HttpManager.getQueryPaymentSuccess(orderNs);
        LogUtil.E("PaymentQuery======>" + result);
        if (TextTools.isNull(result)) {
            MsgManager.toast(MsgManager.ETag.MSG_ERROR);
        } else {
            try {
                strStatus = JSONHelper.parseJsonString(result, "status");
                str_data = JSONHelper.parseJsonString(result, "data");
                if (TextTools.isTextEqual("8000", strStatus)) {
                    // Any data text other than "0" leads to message 4104.
                    if (TextTools.isTextEqual("0", str_data)) {
                        // 支付未成功
                        mHandler.sendEmptyMessage(4105);
                    } else {
                        // 支付成功
                        mHandler.sendEmptyMessage(4104);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
