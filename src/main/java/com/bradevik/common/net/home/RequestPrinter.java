/*
 * Looks up printers matching selectInfo and reports to the Handler: what 17 with the printer list
 * when at least one is found, otherwise what 16. A failing status sends 16 with the server message
 * as obj instead of a list.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.IInform;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradevik.common.bean.PrinterInfo;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RequestPrinter implements Runnable {
    private String selectInfo;
    private Handler mHandler;
    /**
     * Replaced by the Gson result on each success, so after a run it may be null or a different
     * list from the one created in the constructor.
     */
    private List<PrinterInfo> mDatas;

    public RequestPrinter(String selectInfo, Handler mHandler) {
        this.selectInfo = selectInfo;
        this.mHandler = mHandler;
        mDatas = new ArrayList<PrinterInfo>();
    }

    @Override
    public void run() {
        String result = HttpManager.requestGetPrintMachine(selectInfo);
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo data, int code) {
                Message msg = Message.obtain();
                switch (code) {
                    case 8000:
                        // Clears the previous list before replacing it, so anyone still holding
                        // the old reference sees it emptied.
                        mDatas.clear();
                        Type type = new TypeToken<ArrayList<PrinterInfo>>() {
                        }.getType();
                        Gson gson = new Gson();
                        mDatas = gson.fromJson(data.data, type);
                        msg.obj = mDatas;
                        // A null Gson result and an empty array both send 16, with obj possibly
                        // null.
                        if (mDatas != null && mDatas.size() >= 1) {
                            msg.what = 17;
                        } else {
                            msg.what = 16;
                        }
                        mHandler.sendMessage(msg);
                        break;
                    default:
                        msg.obj = data.msg;
                        msg.what = 16;
                        mHandler.sendMessage(msg);
                        break;
                }
            }
        });
    }

}
