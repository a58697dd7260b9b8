package com.bradevik.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.JsonParse;

import com.bradevik.bean.OrderCenterInfo;
import com.bradevik.utils.Des;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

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
		this.mList = new ArrayList<OrderCenterInfo>();
	}

	@Override
	public void run() {
		String result = HttpManager.requestOrderCenter(pageNum, docname,
				orderstatus);
		if (TextTools.isNull(result)) {
			mHandler.sendEmptyMessage(2);
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		} else {
			LogUtil.e("result:", result);
			String msg = JsonParse.getStrFromJson(result, "Msg");
			String listCount = JsonParse.getStrFromJson(result, "ListCount");
			try {
				int length = Integer.valueOf(listCount);
				if (length < 12 || length == 0) {
					mHandler.sendEmptyMessage(2);
				} else {
					mHandler.sendEmptyMessage(5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextTools.isNull(msg)) {
				String list = JsonParse.getStrFromJson(result, "List");
				if (!TextTools.isNull(list)) {
					try {
						JSONArray ja = new JSONArray(list);
						int len = ja.length();

						for (int i = 0; i < len; i++) {
							JSONObject jo = (JSONObject) ja.get(i);
							info = new OrderCenterInfo();
							info.setOrderCenterNo(Des.deciphering(jo
									.getString("OrderNo")));
							info.setOrderStatus(Des.deciphering(jo
									.getString("OrderStatus")));
							info.setFileName(Des.deciphering(jo
									.getString("FileName")));
							info.setCreateTime(Des.deciphering(jo
									.getString("CreateTime")));
							info.setShopNo(Des.deciphering(jo
									.getString("ShopNo")));
							info.setShopName(Des.deciphering(jo
									.getString("ShopName")));
							info.setAmount(Des.deciphering(jo
									.getString("Amount")));
							info.setCopies(Des.deciphering(jo
									.getString("Copies")));
							info.setPath(Des.deciphering(jo.getString("Path")));
							mList.add(info);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					Message message = Message.obtain();
					message.obj = mList;
					message.what = 1;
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
