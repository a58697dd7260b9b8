/*
 * Queries the print state of a list of documents and maps each server status to a Handler message:
 * 9021 sends 3, 8000 sends 2, 9029 sends 1 with the server message as obj, and 9020 sends 4 with a
 * parsed PrintStateInfo list. Status 100 and unknown statuses send nothing, and unknown ones are
 * only logged.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradevik.common.bean.PrintStateInfo;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectPrintState implements Runnable {
    private Handler mHandler;
    private List<String> docNoList;

    public SelectPrintState(Handler mHandler, List<String> docNoList) {
        this.mHandler = mHandler;
        this.docNoList = docNoList;
    }

    @Override
    public void run() {
        StringBuffer docNos = new StringBuffer();

        // Every number gets a trailing comma, so ["a","b"] is sent as "a,b,", and an empty list
        // sends "".
        for (String temp : docNoList) {
            docNos.append(temp);
            docNos.append(",");
        }
        String result = HttpManager.selectPrintState(docNos.toString());
        HttpManager
                .parseRequest(result, new IInform<ResultInfo>() {
                    @Override
                    public void OnInform(ResultInfo info, int code) {
                        List<PrintStateInfo> list;
                        // Obtained for every status but sent only for 9029 and 9020; the other
                        // sending cases use sendEmptyMessage.
                        Message msg = Message.obtain();
                        switch (code) {
                            case 100:
                                break;
                            case 9021:
                                mHandler.sendEmptyMessage(3);
                                break;
                            case 8000:
                                mHandler.sendEmptyMessage(2);
                                break;
                            case 9029:
                                // For 9029 the message text itself is forwarded as obj.
                                String count = info.msg;
                                msg.obj = count;
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                                break;
                            case 9020:
                                // Only status 9020 reads info.data; the other statuses ignore it.
                                Type type = new TypeToken<ArrayList<PrintStateInfo>>() {
                                }.getType();
                                Gson gson = new Gson();
                                list = gson.fromJson(
                                        info.data, type);
                                msg.obj = list;
                                msg.what = 4;
                                mHandler.sendMessage(msg);
                                break;
                            default:
                                L.e("其他：" + info.msg);
                                break;
                        }
                    }
                });
    }
}
