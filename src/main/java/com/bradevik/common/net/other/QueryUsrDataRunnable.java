/*
 * Requests the current user's profile on the calling thread and dismisses the wait dialog once the
 * reply is in. When the reply's status is "8000", its "data" object is flattened into a map and
 * saved under "userData" in SPManager before an empty message 7 goes to the handler. An empty
 * reply or any other status sends no message at all.
 */
package com.bradevik.common.net.other;

import android.content.Context;
import android.os.Handler;

import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.TextTools;

import java.util.Map;

import org.json.JSONException;

public class QueryUsrDataRunnable implements Runnable {

	String strResult;
	Handler mHandler = null;
	Context mContext;
	String strStatus;
	String strMsg;

	public QueryUsrDataRunnable(Handler mHandler,Context context) {
		this.mHandler = mHandler;
		this.mContext = context;
		
	}

	@Override
	public void run() {
		strResult = HttpManager.requestGetUserInfo();
		LogUtil.E("查询用户  =========>"+strResult);
		
		DialogUtil.getInstance().dismissWaitDialog();

		if(!TextTools.isNull(strResult)){	
			try {
				strStatus = JSONHelper.parseJsonString(strResult, "status");
				strMsg = JSONHelper.parseJsonString(strResult, "msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if(TextTools.isTextEqual("8000", strStatus)){
				try {
					// A JSONException while reading or flattening "data" skips both the save and
					// message 7.
					Map<String, String> map = JSONHelper.saveJsonStringToMap(JSONHelper.parseJsonString(strResult, "data"));
					LogUtil.E("map=========>"+map);
					SPManager.saveData("userData", map);
					mHandler.sendEmptyMessage(7);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			
	}
}
