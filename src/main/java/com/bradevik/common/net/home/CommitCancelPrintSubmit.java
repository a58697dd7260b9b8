/*
 * Cancels print submission for a batch of document numbers on a background thread and reports the
 * outcome to a Handler. run joins the numbers, calls HttpManager.cancelPrintSubmit, and lets
 * HttpManager.parseRequest hand the parsed ResultInfo and status code to a callback.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.IInform;

import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;

import java.util.List;

public class CommitCancelPrintSubmit implements Runnable {

    private List<String> docNoList;
    private Handler mHandler;

    public CommitCancelPrintSubmit(Handler mHandler, List<String> docNoList) {
        this.mHandler = mHandler;
        this.docNoList = docNoList;
    }

    @Override
    public void run() {
        // Every number gets a trailing comma, so ["A","B"] is sent as "A,B,".
        StringBuffer docNos = new StringBuffer();
        for (String temp : docNoList) {
            docNos.append(temp).append(",");
        }

        String result = HttpManager.cancelPrintSubmit(docNos.toString());
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo info, int code) {
                Message msg = Message.obtain();
                msg.what = 0X05;
                MsgManager.toast(MsgManager.ETag.MSG_INFO, info.msg);
                // The server message is toasted for any code, but only 8000 and 8001 reach the
                // Handler, as what 0x05 with the code text in obj.
                switch (code) {
                    case 8000:
                        msg.obj = "8000";
                        mHandler.sendMessage(msg);
                        break;

                    case 8001:
                        msg.obj = "8001";
                        mHandler.sendMessage(msg);
                        break;
                }
            }
        });
    }
}
