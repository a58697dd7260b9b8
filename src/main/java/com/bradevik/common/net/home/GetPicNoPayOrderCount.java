/*
 * Fetches the count of unpaid picture orders and stores it in the static
 * UnSubPicListInfo.NoPayOrder when the status is "8000"; no caller is notified.
 */
package com.bradevik.common.net.home;

import cn.norrodex.tools.TextUtils;

import com.bradevik.common.bean.UnSubPicListInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;

import org.json.JSONObject;

public class GetPicNoPayOrderCount implements Runnable {
	
	@Override
	public void run() {
		String result = HttpManager.GetPicNoPayOrderCount();
		LogUtil.E("获取待付款====>" + result);
		if (TextTools.isNull(result)) {
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		} else {
			try {
				JSONObject jsob = new JSONObject(result);
				if(TextUtils.isEqual(jsob.getString("status"),"8000")){
					UnSubPicListInfo.NoPayOrder = Integer.parseInt(jsob.getString("data"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
