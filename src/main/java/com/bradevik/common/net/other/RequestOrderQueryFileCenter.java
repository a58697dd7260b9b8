/*
 * Fetches one page of the user's orders on a background thread and reports back through the
 * Handler passed to the constructor. run() calls HttpManager.requestUsrAllOrder, reads status, msg
 * and count from the reply, and first sends empty message 2 or 5 depending on count. It then sends
 * one Message: what 1 with the parsed OrderCenterInfo list, 4 with msg when count is "0", or 6
 * with msg when status is not "8000". An empty reply sends only message 2 plus an error toast.
 */
package com.bradevik.common.net.other;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradevik.common.bean.OrderCenterInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestOrderQueryFileCenter implements Runnable {
	OrderCenterInfo info = null;
	List<OrderCenterInfo> mList;
	Handler mHandler = null;
	int pageNum;
	String docname;
	String orderstatus;
	Context mContext;

	public RequestOrderQueryFileCenter(Handler mHandler, int pageNum,
			String docname, String orderstatus, Context mC) {
		this.mHandler = mHandler;
		this.pageNum = pageNum;
		this.docname = docname;
		this.orderstatus = orderstatus;
		this.mContext = mC;
		// Each instance keeps its own list, so running the same instance again appends to the
		// entries already held.
		this.mList = new ArrayList<OrderCenterInfo>();
	}

	@Override
	public void run() {
		// The threshold check below uses the same 15 passed here.
		String result = HttpManager.requestUsrAllOrder(pageNum, docname, "15",
				orderstatus);
		if (TextTools.isNull(result)) {
			mHandler.sendEmptyMessage(2);
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		} else {
			LogUtil.e("result:", result);
			String msg = null, status = null, listCount = null;
			try {
				status = JSONHelper.parseJsonString(result, "status");
				msg = JSONHelper.parseJsonString(result, "msg");
				listCount = JSONHelper.parseJsonString(result, "count");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// Integer.valueOf throws when count is missing or not numeric; the catch swallows
				// it and neither 2 nor 5 is sent. Example: count 15 gives 5, count 7 gives 2.
				int length = Integer.valueOf(listCount);
				if (length < 15 || length == 0) {
					mHandler.sendEmptyMessage(2);
				} else {
					mHandler.sendEmptyMessage(5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextTools.isTextEqual("8000", status)) {
				if (!TextTools.isTextEqual("0", listCount)) {
					try {
						JSONArray ja = new JSONObject(result).getJSONArray("data");
						int len = ja.length();

						for (int i = 0; i < len; i++) {
							JSONObject jo = (JSONObject) ja.get(i);
							info = new OrderCenterInfo();
							info.setOrderCenterNo(jo.getString("Id"));
							info.setOrderStatus(jo.getString("Status"));
							info.setFileName(jo.getString("DocumentName"));
							info.setCreateTime(jo.getString("CreateTime"));
							info.setShopName(jo.getString("SchoolName"));
							info.setAmount(jo.getString("Cost"));
							info.setCopies(jo.getString("Count"));
							info.setPath(jo.getString("PreViewUrl"));
							info.setPrintTypeStr(jo.getString("PrintTypeStr"));
							mList.add(info);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Sent even if parsing stopped partway; entries added before the exception
					// stay in the list.
					Message message = Message.obtain();
					message.obj = mList;
					message.what = 1;
					mHandler.sendMessage(message);
				} else {
					Message message = Message.obtain();
					message.obj = msg;
					message.what = 4;
					mHandler.sendMessage(message);
				}
			} else {
				Message message = Message.obtain();
				message.obj = msg;
				message.what = 6;
				mHandler.sendMessage(message);
			}
		}
	}
}
