/*
 * Submits the given document numbers as orders on a background thread and reports the outcome by
 * toast. A "Msg" field in the response is shown as the failure text. When that field is absent,
 * the submission counts as done and the activity is finished.
 */
package com.bradevik.common.net.home;

import android.app.Activity;

import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JsonParse;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;

public class CommitOrders implements Runnable {

    private String docNos;
    private Activity mContext;

    public CommitOrders(Activity mContext, String docNos) {
        this.mContext = mContext;
        this.docNos = docNos;
    }

    @Override
    public void run() {
        String result = HttpManager.submitOrders(docNos);
        if (TextTools.isNull(result)) {
            MsgManager.toast(MsgManager.ETag.MSG_ERROR);
        } else {
            String msg = JsonParse.getStrFromJson(result, "Msg");
            if (!TextTools.isNull(msg)) {
                MsgManager.toast(MsgManager.ETag.MSG_INFO, msg);
            } else {
                MsgManager.toast(MsgManager.ETag.MSG_INFO, "提交成功!");
                mContext.finish();
            }
        }
    }
}
