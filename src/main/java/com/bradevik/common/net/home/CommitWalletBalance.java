/*
 * Fetches the wallet balance and, on status 8000, stores it in shared preferences under "userData"
 * and "Amount". It then always sends message 4100 carrying the pay amount.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.IInform;

import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.SPManager;

public class CommitWalletBalance implements Runnable {
    private Handler mHandler;
    /**
     * Not used in the request; it is only passed back as the message obj, boxed as a Double.
     */
    private double payMoney;

    public CommitWalletBalance(Handler mHandler, double payMoney) {
        this.mHandler = mHandler;
        this.payMoney = payMoney;
    }

    @Override
    public void run() {
        String result = HttpManager.requestSearchAmount();
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo data, int code) {
                switch (code) {
                    case 8000:
                        String amount = data.data;
                        SPManager.saveData("userData", "Amount", amount);
                        break;
                    default:
                        break;
                }
            }
        });
        // Sent after parseRequest returns, whatever the status; on failure the stored amount is
        // left unchanged.
        Message msg = Message.obtain();
        msg.obj = payMoney;
        msg.what = 4100;
        mHandler.sendMessage(msg);
    }
}
