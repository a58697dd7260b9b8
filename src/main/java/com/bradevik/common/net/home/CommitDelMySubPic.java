/*
 * Sends a delete request for one id through HttpManager.requestDelMySubDoc on a background thread
 * and posts 0 on status 8000, or -1 on 8001 and 100, to a callback on MyApplication.mHandler.
 * Before that, the constructor drops repeats using static fields shared across all instances.
 */
package com.bradevik.common.net.home;

import cn.norrodex.tools.IInform;

import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.ui.base.MyApplication;

public class CommitDelMySubPic implements Runnable {
    private static String oldId = null;
    private String id;
    private IInform<Integer> iInform;
    private static long oneTime = 0;
    private static long twoTime = 0;

    /**
     * Repeat filter: if id equals oldId and twoTime minus oneTime is under 2000 ms, the
     * constructor returns early, so id and iInform stay null for this instance.
     */
    public CommitDelMySubPic(String id, IInform<Integer> iInform) {
        // 2秒内重复删除同一id时不保存参数
        if (oldId == null) {
            oldId = id;
            oneTime = System.currentTimeMillis();

        } else {
            twoTime = System.currentTimeMillis();
            if (id.equals(oldId)) {
                if (twoTime - oneTime < 2000) {
                    return;
                }
            } else {
                oldId = id;
            }
        }
        oneTime = twoTime;
        this.id = id;
        this.iInform = iInform;
    }

    @Override
    public void run() {
        String result = HttpManager.requestDelMySubDoc(id);
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo data, int code) {

                switch (code) {
                    case 8000:
                        send(0);
                        break;
                    case 8001:
                        send(-1);
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, data.msg);
                        break;
                    case 100:
                        send(-1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Posting to MyApplication.mHandler makes the callback run on that handler's thread rather
     * than the worker thread. A null iInform drops the result.
     */
    public void send(final int data) {
        Runnable runn = new Runnable() {
            @Override
            public void run() {
                if (iInform != null)
                    iInform.OnInform(data, 0);
            }
        };
        MyApplication.mHandler.post(runn);
    }
}
