/*
 * Sends a user-data update carrying only the school number and, on success, refreshes the locally
 * stored user profile. run passes schoolNo as the second argument of
 * HttpManager.requestSelUsrData, with every other field empty, then reacts to the status code from
 * HttpManager.parseRequest.
 */
package com.bradevik.common.net.home;

import android.os.Handler;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.TextUtils;

import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.ui.base.MyApplication;

public class CommitEditUserInfo implements Runnable {
    private Handler mHandler;
    private String schoolNo;

    public CommitEditUserInfo(Handler mHandler, String schoolNo) {
        this.mHandler = mHandler;
        this.schoolNo = schoolNo;
    }

    @Override
    public void run() {
        String result = HttpManager.requestSelUsrData("", schoolNo, "", "", "", "", "", "");
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo data, int code) {

                switch (code) {
                    case 8000:
                        // On 8000, a CommitSelectUserInfo is queued on the shared thread pool to
                        // re-download and save the profile, then message 0x02 tells the caller the
                        // edit succeeded.
                        MyApplication.threadPool.execute(new CommitSelectUserInfo());
                        mHandler.sendEmptyMessage(0x02);
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, "修改成功");
                        break;
                    default:
                        if (!TextUtils.isNull(data.msg))
                            MsgManager.toast(MsgManager.ETag.MSG_INFO, data.msg);
                        break;
                }
            }
        });
    }
}
