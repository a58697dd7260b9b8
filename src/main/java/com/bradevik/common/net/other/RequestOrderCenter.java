/*
 * Requests one page of the user's orders, filtered by document name and order status and with a
 * page size of "15" passed to the server, and posts the result to the handler. A null reply posts
 * 4 and shows a toast. The count posts 2 or 5. On status "8000", a count other than "0" parses
 * "data" into OrderCenterInfo entries and posts them with what 1, while a count of "0" posts 4.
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

public class RequestOrderCenter implements Runnable {

	OrderCenterInfo info = null;
	Handler mHandler = null;
	int pageNum;
	List<OrderCenterInfo> mList;
	String listCount;
	String docname;
	String orderstatus;
	String strPagesize;
	Context mContext;
	String strStatus;
	String strMsg;

	public RequestOrderCenter(Handler mHandler, String strDocName, int pageNum, String strPageSize,String orderstatus, Context mContext) {
		this.mHandler = mHandler;
		this.pageNum = pageNum;
		this.docname = strDocName;
		this.strPagesize = strPageSize;
		this.orderstatus = orderstatus;
		this.mContext = mContext;
		mList = new ArrayList<OrderCenterInfo>();
	}

	@Override
	public void run() {

		// The page size argument is the literal "15", which matches the threshold used in the
		// count check below.
		String strResult = HttpManager.requestUsrAllOrder(pageNum, docname, "15", orderstatus);

		if (TextTools.isNull(strResult)) {
			mHandler.sendEmptyMessage(4);
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		} else {
			LogUtil.E("订单中心result ====================>" + strResult);

			try {
				strStatus = JSONHelper.parseJsonString(strResult, "status");
				strMsg = JSONHelper.parseJsonString(strResult, "msg");
				listCount = JSONHelper.parseJsonString(strResult,"count");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// A count below 15 posts 2 and 15 or more posts 5; a null or non-numeric count is
				// caught and posts neither.
				int count = Integer.valueOf(listCount).intValue();
				if (count < 15 || count == 0) {
					mHandler.sendEmptyMessage(2);
				} else {
					mHandler.sendEmptyMessage(5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			LogUtil.E("strStatus ====================>" + strStatus);

			if (TextTools.isTextEqual("8000", strStatus)) {

				try {
					// listCount is compared as text, so only the exact string "0" takes the empty
					// branch that posts 4.
					if (!TextTools.isTextEqual("0", listCount)) {

						JSONObject obj = new JSONObject(strResult);
						// A new list replaces the one made in the constructor, so each reply hands
						// the handler a list object of its own.
						mList = new ArrayList<OrderCenterInfo>();
						JSONArray ja = obj.getJSONArray("data");
						int len = ja.length();

						for (int i = 0; i < len; i++) {
							JSONObject jo = (JSONObject) ja.get(i);

							LogUtil.E("CreateTime====>" + jo.getString("CreateTime"));
							LogUtil.E("DocumentName====>" + jo.getString("DocumentName"));
							LogUtil.E("Status====>" + jo.getString("Status"));

							info = new OrderCenterInfo();
							// getString throws JSONException when a key is missing, so each
							// element needs all nine keys; one bad element aborts the page.
							info.setOrderCenterNo(jo.getString("Id"));
							info.setFileName(jo.getString("DocumentName"));
							info.setAmount(jo.getString("Cost"));
							info.setShopName(jo.getString("SchoolName"));
							info.setOrderStatus(jo.getString("Status"));
							info.setCopies(jo.getString("Count"));
							info.setCreateTime(jo.getString("CreateTime"));
							info.setPath(jo.getString("PreViewUrl"));
							info.setPrintTypeStr(jo.getString("PrintTypeStr"));

							mList.add(info);
						}

						// The list is posted only after the loop finishes, so a JSONException on
						// any element means no what 1 message for that page.
						Message message = Message.obtain();
						message.obj = mList;
						message.what = 1;
						mHandler.sendMessage(message);

					} else {
						mHandler.sendEmptyMessage(4);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A status other than 8000 sends 6 with the server's msg as obj.
				Message message = Message.obtain();
				message.obj = strMsg;
				message.what = 6;
				mHandler.sendMessage(message);
			}
		}
	}
}
