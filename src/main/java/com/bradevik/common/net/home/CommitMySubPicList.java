/*
 * Loads the user's unsubmitted picture list and the picture prices on a background thread, then
 * passes the list to a Handler. run calls HttpManager.requestMySubPicList, then
 * HttpManager.GetRateBySchoolNo with "3", and stores each rate in static price fields on
 * UnSubPicListInfo that every user of that class then sees. The Handler gets 0x1001 with the list
 * in obj, or 0x1002 followed by 0x00 when either response is empty.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.L;
import cn.norrodex.tools.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradevik.common.bean.RateInfo;
import com.bradevik.common.bean.UnSubPicListInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitMySubPicList implements Runnable {
    private static final String TAG = "CommitMySubPicList";
    private ArrayList<UnSubPicListInfo> unSubPicList;
    private ArrayList<RateInfo> rateInfoList;
    private Handler mHandler;
    private String rateResult;

    public CommitMySubPicList(Handler mHandler) {
        this.mHandler = mHandler;
        // Starts as an empty list, which is what 0x1001 carries when the status is not 8000, the
        // data is "[]", or parsing fails.
        unSubPicList = new ArrayList<UnSubPicListInfo>();
    }

    @Override
    public void run() {
        String result = HttpManager.requestMySubPicList();
        LogUtil.E(" 获取未提交图片列表====》" + result);
        // An empty list response ends run without requesting rates.
        if (TextUtils.isNull(result)) {
            NoData();
            mHandler.sendEmptyMessage(0x00);
        } else {
            try {
                JSONObject jsob = new JSONObject(result);
                String status = jsob.getString("status");
                if (TextUtils.isEqual(status, "8000")) {
                    String data = jsob.getString("data");
                    LogUtil.E("图片 data==============》" + data);
                    // An empty JSON array is skipped, so the pre-built empty list is kept instead
                    // of a Gson result.
                    if (!TextUtils.isNull(data) && !"[]".equals(data)) {
                        Type type = new TypeToken<ArrayList<UnSubPicListInfo>>() {
                        }.getType();
                        Gson gson = new Gson();
                        this.unSubPicList = gson.fromJson(data, type);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            rateResult = HttpManager.GetRateBySchoolNo("3");
            LogUtil.E(" 图片获取费率信息====》" + rateResult);
            if (TextUtils.isNull(rateResult)) {
                NoData();
                mHandler.sendEmptyMessage(0x00);
            } else {
                try {
                    JSONObject jsob = new JSONObject(rateResult);
                    String rateStatus = jsob.getString("status");
                    if (TextUtils.isEqual(rateStatus, "8000")) {
                        String data = jsob.getString("data");
                        if (!TextUtils.isNull(data)) {
                            Type type = new TypeToken<ArrayList<RateInfo>>() {
                            }.getType();
                            Gson gson = new Gson();
                            this.rateInfoList = gson.fromJson(data, type);
                            L.e("费率:" + rateInfoList.toString());
                            if (rateInfoList != null) {
                                for (RateInfo info : rateInfoList) {
                                    String pageSize = info.getPageSize();
                                    String price = info.getPrice();
                                    LogUtil.E("费率  pageSize======>" + pageSize);
                                    LogUtil.E("费率  price======>" + price);
                                    // pageSize "1", "2", "3" and "6" map to OnePicPrice,
                                    // TwoPicPrice, ThirdPicPrice and SixPicPrice. For example,
                                    // pageSize "6" with price "1.5" sets SixPicPrice to 1.5. Any
                                    // other pageSize is ignored.
                                    if (TextTools.isTextEqual("1", pageSize)) {
                                        // A non-numeric price throws NumberFormatException, which
                                        // the JSONException catch does not handle.
                                        UnSubPicListInfo.OnePicPrice = Double.parseDouble(price);
                                    } else if (TextTools.isTextEqual("2", pageSize)) {
                                        UnSubPicListInfo.TwoPicPrice = Double.parseDouble(price);
                                    } else if (TextTools.isTextEqual("3", pageSize)) {
                                        UnSubPicListInfo.ThirdPicPrice = Double.parseDouble(price);
                                    } else if (TextTools.isTextEqual("6", pageSize)) {
                                        UnSubPicListInfo.SixPicPrice = Double.parseDouble(price);
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Sent whether or not the rates parsed, so prices missing from the response keep
                // their previous static values.
                Message msg = Message.obtain();
                msg.obj = unSubPicList;
                msg.what = 0x1001;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Shows the error toast, resets the static NoPayOrder to 0, then sends 0x1002; the callers
     * send 0x00 right after.
     */
    private void NoData() {
        MsgManager.toast(MsgManager.ETag.MSG_ERROR);
        UnSubPicListInfo.NoPayOrder = 0;
        mHandler.sendEmptyMessage(0x1002);
    }
}
