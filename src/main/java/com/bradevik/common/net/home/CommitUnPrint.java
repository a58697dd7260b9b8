/*
 * Sends a print request for one printer and a list of document numbers, joined into one
 * comma-separated string. The wait dialog is shown and dismissed by posting to the Handler, and
 * the parsed status is forwarded as a message. An empty document list does nothing: no dialog, no
 * request and no message.
 */
package com.bradevik.common.net.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.IInform;
import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;

import java.util.List;

public class CommitUnPrint implements Runnable {
    private Handler mHandler;
    private Context mContext;
    private PrintSubmitInfo submitInfo;

    public CommitUnPrint(Handler handler, Context context, PrintSubmitInfo submitInfo) {
        mHandler = handler;
        mContext = context;
        this.submitInfo = submitInfo;
    }

    @Override
    public void run() {
        String printId = submitInfo.getPrinterId();
        List<String> docNoList = submitInfo.getDocListId();
        StringBuffer docNos = new StringBuffer();

        // Commas go only between items, so ["a","b","c"] becomes "a,b,c" with no trailing comma.
        if (docNoList.size() > 0) {
            int len = docNoList.size();
            for (int i = 0; i < len; i++) {
                String temp = docNoList.get(i);
                docNos.append(temp);
                if (i < len - 1) {
                    docNos.append(",");
                }
            }

            // Showing the dialog is posted to the Handler, so it runs on that Handler's thread
            // rather than the one executing run.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().showWaitDialog(mContext, "正在加载...");
                }
            });

            String result = HttpManager.requestSubmitPrint(printId, docNos.toString());
            HttpManager.parseRequest(result, new IInform<ResultInfo>() {
                @Override
                public void OnInform(ResultInfo data, int code) {
                    // Dismissal is posted before the status is examined, so the dialog closes
                    // whatever the result.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().dismissWaitDialog();
                        }
                    });

                    // Status 100 toasts the server message and sends 0; 8000 sends 18; any other
                    // code sends 19 with the server message as obj.
                    Message msg = Message.obtain();
                    switch (code) {
                        case 100:
                            MsgManager.toast(MsgManager.ETag.MSG_INFO, data.msg);
                            mHandler.sendEmptyMessage(0);
                            break;
                        case 8000:
                            mHandler.sendEmptyMessage(18);
                            break;
                        default:
                            msg.obj = data.msg;
                            msg.what = 19;
                            mHandler.sendMessage(msg);
                            break;
                    }
                }
            });
        }
    }
}
