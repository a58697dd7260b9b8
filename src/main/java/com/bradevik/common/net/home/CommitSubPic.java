/*
 * Builds one submission record per unsubmitted picture, turns the whole list into JSON with Gson
 * and sends it in a single request, then reports the parsed outcome to the caller's Handler. The
 * wait dialog is shown when the object is constructed, so it appears before run starts, and
 * nothing in this class dismisses it.
 */
package com.bradevik.common.net.home;

import android.content.Context;
import android.os.Handler;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.DialogUtil;

import com.google.gson.Gson;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.bean.SubmitFilesOrderInto;
import com.bradevik.common.bean.UnSubPicListInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

public class CommitSubPic implements Runnable {
    private List<UnSubPicListInfo> picList;
    private Handler mHandler;
    /**
     * Created once in the constructor and never cleared, so running the same instance twice
     * appends a second copy of every record to the request.
     */
    private List<SubmitFilesOrderInto> submitInfoList;

    public CommitSubPic(Context mContext, Handler handler, List<UnSubPicListInfo> list) {
        picList = list;
        mHandler = handler;
        submitInfoList = new ArrayList<SubmitFilesOrderInto>();
        DialogUtil.getInstance().showWaitDialog(mContext, "正在提交...");
    }

    @Override
    public void run() {
        for (UnSubPicListInfo info : picList) {
            String id = info.getId();

            String picNo = info.getDocNo();
            // Duplex, color and orientation are the same fixed values for every picture rather
            // than values read from the item.
            int deplex = 1;
            int color = 2;
            int orientation = 1;
            // Copies, print copies and page count all take the item's copy count, so an item with
            // 2 copies is sent as 2, 2 and 2.
            int copies = info.getCopies();
            int printCopies = info.getCopies();
            int pageCount = info.getCopies();
            double price = info.getAllPrice();
            LogUtil.E("pageSize =====提交====>" + info.getPageSize());
            String pageSize;
            // A page size that TextTools.isNull reports as empty falls back to "1"; any other
            // value passes through unchanged.
            if (TextTools.isNull(info.getPageSize())) {
                pageSize = "1";
            } else {
                pageSize = info.getPageSize();
            }
            LogUtil.E("pageSize =====提交====>" + pageSize);
            SubmitFilesOrderInto submitInfo = new SubmitFilesOrderInto(id, picNo,
                    pageSize, deplex,
                    color, orientation, copies, printCopies, pageCount,
                    price, 3);
            submitInfoList.add(submitInfo);
        }
        Gson gson = new Gson();
        String data = gson.toJson(submitInfoList);
        L.e(data);
        String result = HttpManager.requestSubmitPicFilesIntoOrder(data);
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo data, int code) {
                switch (code) {
                    // Status 8000 sends message 4103; every other code sends -1 and toasts the
                    // server's message.
                    case 8000:
                        mHandler.sendEmptyMessage(4103);
                        break;
                    default:
                        mHandler.sendEmptyMessage(-1);
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, data.msg);
                        break;
                }
            }
        });
    }
}
