/*
 * Loads the user's unsubmitted document list and the print rates on a background thread, then
 * hands the list to a Handler. run fetches the list with HttpManager.requestMySubDocList and then
 * the rates with HttpManager.GetRateBySchoolNo. It writes each rate into static price fields on
 * UnSubDocListInfo, so once this runs, those prices are seen by every user of that class. The
 * Handler receives 0x1001 with the list in obj, or 0x1002 followed by 0x00 when a response is
 * empty.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.L;
import cn.norrodex.tools.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradevik.common.bean.RateInfo;
import com.bradevik.common.bean.UnSubDocListInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitMySubDocList implements Runnable {
    private static final String TAG = "CommitMySubDocList";
    private ArrayList<UnSubDocListInfo> unSubDocList;
    private ArrayList<RateInfo> rateInfoList;
    private Handler mHandler;

    /**
     * The list starts empty, so a non-8000 status or a parse failure still sends an empty list
     * with 0x1001.
     */
    public CommitMySubDocList(Handler mHandler) {
        this.mHandler = mHandler;
        unSubDocList = new ArrayList<UnSubDocListInfo>();
    }

    @Override
    public void run() {
        String result = HttpManager.requestMySubDocList();
        LogUtil.E("获取未提交文件列表======>" + result);
        // An empty list response stops here: no rate request is made and no 0x1001 is sent.
        if (TextUtils.isNull(result)) {
            NoData();
            mHandler.sendEmptyMessage(0x00);
        } else {
            try {
                JSONObject jsob = new JSONObject(result);
                String status = jsob.getString("status");
                if (TextUtils.isEqual(status, "8000")) {
                    String data = jsob.getString("data");
                    if (!TextUtils.isNull(data)) {
                        Type type = new TypeToken<ArrayList<UnSubDocListInfo>>() {
                        }.getType();
                        Gson gson = new Gson();
                        this.unSubDocList = gson.fromJson(data, type);
                    }
                }
            } catch (JSONException e1) {
                // A malformed list body is only logged, and the code still goes on to fetch rates.
                e1.printStackTrace();
            }

            String rateResult = HttpManager.GetRateBySchoolNo();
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
                                    int duplex = info.getDuplex();
                                    int color = info.getColor();
                                    String price = info.getPrice();
                                    // duplex 1 and 2 pick the Single or Double price, and color 1
                                    // and 2 pick Black or Color. For example, duplex 2, color 1
                                    // and price "0.3" set DoubleBlackPrice to 0.3. Other
                                    // combinations are only logged.
                                    if (duplex == 1) {
                                        if (color == 1) {
                                            // Double.parseDouble throws NumberFormatException on a
                                            // non-numeric price, and the JSONException handler
                                            // below does not catch it.
                                            UnSubDocListInfo.SingleBlackPrice = Double
                                                    .parseDouble(price);
                                        } else if (color == 2) {
                                            UnSubDocListInfo.SingleColorPrice = Double
                                                    .parseDouble(price);
                                        }
                                    } else if (duplex == 2) {
                                        if (color == 1) {
                                            UnSubDocListInfo.DoubleBlackPrice = Double
                                                    .parseDouble(price);
                                        } else if (color == 2) {
                                            UnSubDocListInfo.DoubleColorPrice = Double
                                                    .parseDouble(price);
                                        }
                                    }
                                    L.e("duplex:" + duplex + "  color:" + color
                                            + "  price:" + price);
                                }
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }


                // Sent even when the rate status is not 8000 or rate parsing failed, so the prices
                // keep whatever values the statics already held.
                Message msg = Message.obtain();
                msg.obj = unSubDocList;
                msg.what = 0x1001;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Shows the generic error toast, resets the static NoPayOrder count to 0 and sends 0x1002; the
     * callers follow it with 0x00.
     */
    private void NoData() {
        MsgManager.toast(MsgManager.ETag.MSG_ERROR);
        UnSubDocListInfo.NoPayOrder = 0;
        mHandler.sendEmptyMessage(0x1002);
    }
}
