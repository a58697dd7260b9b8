/*
 * Pays the given orders from the wallet in one request and reports the result to the Handler.
 * Status 8000 toasts a fixed success text and sends 4097; any other status sends 0.
 */
package com.bradevik.common.net.home;

import android.os.Handler;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.TextUtils;

import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;

public class CommitWallet implements Runnable {
    private Handler mHandler;
    private String orderNs;

    public CommitWallet(Handler mHandler, String orderNs) {
        this.mHandler = mHandler;
        this.orderNs = orderNs;
    }

    @Override
    public void run() {
        // The request call returns the response string before parseRequest reads its status.
        String result = HttpManager.requestPayWallet(orderNs);
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo data, int code) {
                switch (code) {
                    case 8000:
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, "支付成功");
                        mHandler.sendEmptyMessage(4097);
                        break;
                    default:
                        // The server message is toasted only when it is present; message 0 is sent
                        // either way.
                        if (!TextUtils.isNull(data.msg)) {
                            MsgManager.toast(MsgManager.ETag.MSG_INFO, data.msg);
                        }
                        mHandler.sendEmptyMessage(0);
                        break;
                }
            }
        });
    }
}
