/*
 * Queries the server for the state of the given documents and reports the result to an IInform
 * callback on MyApplication.mHandler. run uses the "Msg" field of the response to choose the code:
 * present gives 4099 plus a toast of that text, absent gives 4098. An empty response only shows
 * the error toast and never calls back.
 */
package com.bradevik.common.net.home;

import cn.norrodex.tools.IInform;

import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JsonParse;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;
import com.bradevik.ui.base.MyApplication;

public class CommitQueryPayDocState implements Runnable {
    private String docs;

    private IInform<PayType> inform;

    public CommitQueryPayDocState(IInform<PayType> inform, String docs) {
        this.inform = inform;
        this.docs = docs;
    }

    @Override
    public void run() {
        String result = HttpManager.requestQueryDocState(docs);
        if (TextTools.isNull(result)) {
            MsgManager.toast(MsgManager.ETag.MSG_ERROR);
        } else {
            String msg = JsonParse.getStrFromJson(result, "Msg");
            if (!TextTools.isNull(msg)) {
                send(4099);
                MsgManager.toast(MsgManager.ETag.MSG_INFO, msg);
            } else {
                send(4098);
            }
        }
    }

    /**
     * Each callback carries the current payType value alongside the code.
     */
    public void send(final int code) {
        Runnable runn = new Runnable() {
            @Override
            public void run() {
                inform.OnInform(payType, code);
            }
        };
        MyApplication.mHandler.post(runn);
    }

    private PayType payType;

    public enum PayType {
        wxpay, alipay
    }
}
