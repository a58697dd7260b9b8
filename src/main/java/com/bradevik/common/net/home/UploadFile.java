/*
 * Uploads the files in docList as one multipart request together with the stored user id, then
 * turns the server's reply into handler messages for the UI. run() builds one (name, File) pair
 * per UploadFileInfo, picks the endpoint from intType and starts the upload with
 * stringResultCallback. The callback reads the same mHandler and intType fields when progress,
 * errors or responses arrive. Progress posts 4102, a network error posts 4100, and a parsed reply
 * posts 4101, 4099 or 4100 depending on its code.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import cn.norrodex.okhttputils.OkHttpClientManager;
import cn.norrodex.okhttputils.callback.ResultCallback;
import cn.norrodex.okhttputils.request.OkHttpRequest;
import cn.norrodex.tools.IInform;
import cn.norrodex.ui.view.DialogUtil;

import com.squareup.okhttp.Request;
import com.bradevik.common.AppConfig;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.bean.UploadFileInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.SPManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFile implements Runnable {

    private static final String LOG_TAG = "UploadFileInfo";
    private Handler        mHandler;
    private List<UploadFileInfo> docList;
    private int            intType;
    /**
     * Assigned in run() just before the request is built, so it holds the endpoint of the most
     * recent upload.
     */
    private String         url;

    public UploadFile(Handler mHandler, List<UploadFileInfo> docList, int intType) {
        this.mHandler = mHandler;
        this.docList = docList;
        this.intType = intType;
    }

    @Override
    public void run() {
        // 包含上传的文件名、路径
        int docListSize = docList.size();
        // The array is sized to the list, so slot i always pairs with docList.get(i); an empty
        // list gives a zero-length array and the upload is still sent.
        Pair<String, File>[] pairs = new Pair[docListSize];

        int len = 0;
        len = docListSize;

        for (int i = 0; i < len; i++) {
            UploadFileInfo fileInfo = docList.get(i);
            String fileName = fileInfo.getFileName();
            String filePath = fileInfo.getFilePath();
            // The File is built from the path string alone, so a missing file only shows up when
            // the upload runs.
            Pair<String, File> pair = new Pair<String, File>(fileName, new File(filePath));
            pairs[i] = pair;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", SPManager.findData("userData", "UserId"));
        params.put("fromto", "1");

        // intType 1 selects the "Print/UploadFiles" endpoint; any other value, including 0,
        // selects "Print/UploadFilePhoto".
        if (1 == intType){
            url = AppConfig.getURL()+"Print/UploadFiles";
        }else {
            url = AppConfig.getURL()+"Print/UploadFilePhoto";
        }
        
        // This is a static setter on OkHttpClientManager, so the 60-second timeout applies from
        // then on to the shared client, not just to this upload.
        OkHttpClientManager.setTIME_OUT(60);
        new OkHttpRequest.Builder().url(url)
                .params(params)
                .files(pairs)
                .upload(stringResultCallback);
    }

    /**
     * Created as a field initializer, so one callback instance serves each upload started by this
     * object, and it reads intType and mHandler only when it is invoked.
     */
    private ResultCallback<String> stringResultCallback = new ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            Log.e("OkHttp", "onError , e = " + e.getMessage());

            MsgManager.sendMessage(mHandler, "上传失败", 4100);
        }

        @Override
        public void onResponse(String response) {
            Log.e("OkHttp", "onResponse , response = " + response);
            DialogUtil.getInstance().dismissWaitDialog();
            HttpManager.parseRequest(response, new IInform<ResultInfo>() {
                @Override
                public void OnInform(ResultInfo info, int code) {
                    // Code 100 posts 4101 and the other unmatched codes post 4100, both with
                    // info.msg as text; code 8000 posts an empty 4099.
                    switch (code) {
                        case 100:
                            if (1 == intType){
                                MsgManager.sendMessage(mHandler, info.msg, 4101);
                            }else {
                                MsgManager.sendMessage(mHandler, info.msg, 4101);
                            }
                            break;
                        case 8000:
                            if (1 == intType){
                                mHandler.sendEmptyMessage(4099);
                            }else {
                                mHandler.sendEmptyMessage(4099);
                            }
                            break;
                        default:
                            if (1 == intType){
                                MsgManager.sendMessage(mHandler, info.msg, 4100);
                            }else {
                                MsgManager.sendMessage(mHandler, info.msg, 4100);
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public void inProgress(float progress) {
            Log.e("OkHttp", "当前进度" + progress * 100);
            if (1 == intType){
                // progress is a fraction that is scaled and truncated, so 0.456 gives 45.6, cast
                // to 45, and the text " 当前进度 45%".
                MsgManager.sendMessage(mHandler, " 当前进度 " + (int) (progress * 100) + "%", 4102);
            }else {
                MsgManager.sendMessage(mHandler, " 当前进度 " + (int) (progress * 100) + "%", 4102);
            }


        }
    };

}
