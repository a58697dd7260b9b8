/*
 * Fetches one page of the user's orders filtered by status, parses them with Gson and sends the
 * list to the Handler, with what 1 on success and 2 otherwise. With the five-argument constructor,
 * orders whose document id appears in docNoList are marked as selected before being sent.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradevik.common.bean.OrderInfo;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.net.HttpManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetUserOrderInfo implements Runnable {
    private Handler mHandler = null;
    private int pagenum;
    private String pagesize;
    private String status;
    /**
     * Null unless the five-argument constructor is used; whether it is set decides which list is
     * sent as obj.
     */
    private List<String> docNoList;

    public GetUserOrderInfo(Handler mHandler, int pagenum, String pagesize,
                            String status) {
        this.mHandler = mHandler;
        this.pagenum = pagenum;
        this.pagesize = pagesize;
        this.status = status;
    }

    public GetUserOrderInfo(Handler mHandler, int pagenum, String pagesize, String status, List<String> docNoList) {
        this.mHandler = mHandler;
        this.pagenum = pagenum;
        this.pagesize = pagesize;
        this.status = status;
        this.docNoList = docNoList;
    }

    @Override
    public void run() {
        // The second argument is always an empty string here.
        String result = HttpManager.requestUsrAllOrder(pagenum, "", pagesize,
                status);
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo info, int code) {
                List<OrderInfo> orderList = null;
                List<OrderInfo> newOrderList = null;
                Message message = Message.obtain();
                switch (code) {
                    // Status 100, any unknown status, and 8000 with empty data all end as what 2
                    // with a null obj.
                    case 100:
                        message.what = 2;
                        break;
                    case 8000:
                        String data = info.data;
                        if (!TextUtils.isNull(data)) {
                            Type type = new TypeToken<ArrayList<OrderInfo>>() {
                            }.getType();
                            Gson gson = new Gson();
                            orderList = gson.fromJson(data, type);
                            // Every order is copied into the new list, and a match only sets the
                            // flag. For orders d1 and d3 with docNoList ["d3"], both orders are
                            // sent and only d3 is selected.
                            if (docNoList != null) {
                                newOrderList = new ArrayList<OrderInfo>();
                                for (OrderInfo orderInfo : orderList) {
                                    String docName = orderInfo.getDocumentId();
                                    for (String temp : docNoList) {
                                        if (TextUtils.isEqual(docName, temp)) {
                                            orderInfo.setIsSelect(true);
                                        }
                                    }
                                    newOrderList.add(orderInfo);
                                }
                            }

                            message.what = 1;
                        } else {
                            message.what = 2;
                        }
                        break;
                    default:
                        message.what = 2;
                        break;
                }
                // The choice of obj follows docNoList, not the status, so a failing status sends a
                // null obj either way.
                if (docNoList != null) {
                    message.obj = newOrderList;
                } else {
                    message.obj = orderList;
                }
                mHandler.sendMessage(message);
            }
        });

    }
}
