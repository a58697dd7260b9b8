/*
 * Fetches one page of recharge history and hands it to mHandler. run calls
 * HttpManager.requestRechargeDetail and first sends a paging signal derived from ListCount. It
 * then passes each entry of List through Des.deciphering into a DetailedInfo and sends the
 * collected list as message 1. An empty reply instead sends message 2 together with the MSG_ERROR
 * notice.
 */
package com.bradevik.net;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.JsonParse;

import com.bradevik.bean.DetailedInfo;
import com.bradevik.utils.Des;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestDetailed implements Runnable {

	DetailedInfo info;
	Handler mHandler;
	/**
	 * Created once per instance and never cleared, so running the same instance twice appends the
	 * second result to the first list.
	 */
	List<DetailedInfo> mList;
	int pageNum;

	public RequestDetailed(Handler mHandler, int pageNum) {
		info = null;
		this.mHandler = mHandler;
		this.pageNum = pageNum;
		mList = new ArrayList<DetailedInfo>();
	}

	@Override
	public void run() {
		String result = HttpManager.requestRechargeDetail(pageNum);

		if (TextTools.isNull(result)) {
			this.mHandler.sendEmptyMessage(2);
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		} else {
			LogUtil.e("result:", result);
			String Msg = JsonParse.getStrFromJson(result, "Msg");
			String ListCount = JsonParse.getStrFromJson(result, "ListCount");

			try {
				// A count of 12 or more sends 5, anything else sends 2; for example, "12" gives 5
				// and "7" gives 2. If ListCount is missing or not a number, the exception is
				// caught and neither message is sent.
				int Count = Integer.valueOf(ListCount);

				if (Count >= 12 && Count != 0) {
					this.mHandler.sendEmptyMessage(5);
				} else {
					this.mHandler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The list is parsed only when Msg is empty; a reply carrying a Msg sends no message 1
			// at all.
			if (TextTools.isNull(Msg)) {
				String docList = JsonParse.getStrFromJson(result, "List");
				if (!TextTools.isNull(docList)) {
					try {
						JSONArray ja = new JSONArray(docList);
						int len = ja.length();

						for (int i = 0; i < len; i++) {

							JSONObject jo = (JSONObject) ja.get(i);
							// getString throws JSONException on a missing key, which ends the
							// loop; entries decoded before that point stay in mList.
							String DetailedName = jo.getString("ReType");
							String DetailedPrice = jo.getString("ReAmount");
							String DetailedTime = jo.getString("ReTime");

							DetailedPrice = Des.deciphering(DetailedPrice);
							DetailedName = Des.deciphering(DetailedName);
							DetailedTime = Des.deciphering(DetailedTime);

							info = new DetailedInfo();

							info.setDetailedPrice(DetailedPrice);
							info.setDetailedName(DetailedName);
							info.setDetailedTime(DetailedTime);

							mList.add(info);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Sent even after a JSONException, carrying whatever entries were decoded.
					// Because it is queued after the paging message, the handler sees 5 or 2
					// before 1.
					Message message = Message.obtain();
					message.obj = mList;
					message.what = 1;
					mHandler.sendMessage(message);
				}
			}
		}
	}
}
