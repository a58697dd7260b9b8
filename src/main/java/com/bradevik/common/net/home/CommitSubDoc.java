/*
 * Submits a list of unsubmitted documents as one print order. The constructor shows a wait dialog.
 * run then turns each UnSubDocListInfo into a SubmitFilesOrderInto, serialises the whole list to
 * JSON with Gson and sends it with HttpManager.requestSubmitFilesIntoOrder. The parsed status code
 * reaches a Handler as 0x1007 on 8000, or -1 otherwise.
 */
package com.bradevik.common.net.home;

import android.content.Context;
import android.os.Handler;

import cn.norrodex.tools.IInform;
import cn.norrodex.ui.view.DialogUtil;

import com.google.gson.Gson;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.bean.SubmitFilesOrderInto;
import com.bradevik.common.bean.UnSubDocListInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;

import java.util.ArrayList;
import java.util.List;

public class CommitSubDoc implements Runnable {
    private List<UnSubDocListInfo> docList;
    private Handler mHandler;
    /**
     * Filled by run and never cleared, so running one instance twice would resend the earlier
     * entries.
     */
    private List<SubmitFilesOrderInto> submitInfoList;

    public CommitSubDoc(Context mContext, Handler handler,
                        List<UnSubDocListInfo> list) {
        this.docList = list;
        this.mHandler = handler;
        submitInfoList = new ArrayList<SubmitFilesOrderInto>();
        DialogUtil.getInstance().showWaitDialog(mContext, "正在提交...");
    }

    @Override
    public void run() {
        for (UnSubDocListInfo info : docList) {
            String id = info.getId();
            String docNo = info.getDocNo();
            // Paper size and orientation are fixed at "A4" and 1 for every document.
            String pageSize = "A4";
            int deplex = info.getFace();
            int color = info.getColor();
            int orientation = 1;
            // copies, printCopies and pageCount all take getCopies(), so a document with 3 copies
            // is sent with 3 for each.
            int copies = info.getCopies();
            int printCopies = info.getCopies();
            int pageCount = info.getCopies();
            double price = info.getAllPrice();
            SubmitFilesOrderInto submitInfo = new SubmitFilesOrderInto(id,
                    docNo, pageSize, deplex, color, orientation, copies,
                    printCopies, pageCount, price);
            submitInfoList.add(submitInfo);
        }
        Gson gson = new Gson();
        String data = gson.toJson(submitInfoList);
        String result = HttpManager.requestSubmitFilesIntoOrder(data);

        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo data, int code) {

                switch (code) {
                    case 8000:
                        mHandler.sendEmptyMessage(0x1007);
                        break;
                    default:
                        // Any non-8000 code also toasts the server message.
                        mHandler.sendEmptyMessage(-1);
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, data.msg);
                        break;
                }
            }
        });
    }
}
