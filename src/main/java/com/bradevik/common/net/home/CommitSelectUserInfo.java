/*
 * Downloads the current user's profile and saves it locally. run fetches it with
 * HttpManager.requestGetUserInfo, closes the shared wait dialog, and reads status and msg. On
 * status 8000 it turns the data object into a map and stores it under "userData" through
 * SPManager.
 */
package com.bradevik.common.net.home;

import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.TextTools;

import java.util.Map;

import org.json.JSONException;

public class CommitSelectUserInfo implements Runnable {
    /**
     * The raw response, the status and the message stay readable on the instance after run
     * finishes.
     */
    public String strResult = null;
    public String strStatus = null;
    public String strMsg = null;

    @Override
    public void run() {
        strResult = HttpManager.requestGetUserInfo();
        // Closed before the result is checked, so the dialog goes away on failure too.
        DialogUtil.getInstance().dismissWaitDialog();
        if (!TextTools.isNull(strResult)) {
            try {
                strStatus = JSONHelper.parseJsonString(strResult, "status");
                strMsg = JSONHelper.parseJsonString(strResult, "msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextTools.isTextEqual("8000", strStatus)) {
                try {
                    Map<String, String> map = JSONHelper
                            .saveJsonStringToMap(JSONHelper
                                    .parseJsonString(strResult, "data"));
                    LogUtil.E("map=========>" + map);
                    SPManager.saveData("userData", map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
