/*
 * Loads one page of feedback posts with their replies and delivers them through mHandler. run
 * calls HttpManager.requestMsgSquare with usrName and pageNum; an empty reply sends message 2 plus
 * the MSG_ERROR notice. Otherwise ListCount drives a paging message, 5 at 12 or more and 2 below
 * that. After that, either the decoded List goes out as message 1, or the server's Msg text goes
 * out as message 6.
 */
package com.bradevik.net;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.JsonParse;

import com.bradevik.bean.MsgSquareInfo;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestMsgSquare implements Runnable {

	MsgSquareInfo info;
	Handler mHandler;
	int pageNum;
	String usrName;
	String msg;// 出现异常信息
	/**
	 * Filled in place and never cleared, so a second run of the same instance appends to the list
	 * already sent.
	 */
	List<MsgSquareInfo> mList;

	public RequestMsgSquare(Handler mHandler, int pageNum, String usrName) {
		info = null;
		this.mHandler = mHandler;
		this.pageNum = pageNum;
		this.usrName = usrName;
		mList = new ArrayList<MsgSquareInfo>();
	}

	@Override
	public void run() {
		String result = HttpManager.requestMsgSquare(usrName, pageNum);

		if (TextTools.isNull(result)) {
			if (TextTools.isTextEqual("", usrName)) {
				mHandler.sendEmptyMessage(2);
			} else {
				mHandler.sendEmptyMessage(2);

			}

			MsgManager.toast(MsgManager.ETag.MSG_ERROR);

		} else {

			String Msg = JsonParse.getStrFromJson(result, "Msg");
			String ListCount = JsonParse.getStrFromJson(result, "ListCount");

			try {
				// Uses the same rule as RequestDetailed: "15" sends 5, "3" sends 2, and an
				// unparseable or missing value is caught and sends neither.
				int Count = Integer.valueOf(ListCount);

				if (Count >= 12 && Count != 0) {
					this.mHandler.sendEmptyMessage(5);
				} else {
					this.mHandler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (TextTools.isNull(Msg)) {
				String docList = JsonParse.getStrFromJson(result, "List");
				// If Msg is empty and List is empty too, nothing is sent beyond the paging
				// message.
				if (!TextTools.isNull(docList)) {
					try {
						JSONArray ja = new JSONArray(docList);
						int len = ja.length();

						for (int i = 0; i < len; i++) {

							JSONObject jo = (JSONObject) ja.get(i);

							// All seven keys must be present, since getString throws JSONException
							// on a missing one. That ends the loop but keeps the entries added so
							// far.
							String AccName = jo.getString("AccName");
							String BackContent = jo.getString("BackContent");
							String BackTime = jo.getString("BackTime");
							String ReturnAccName = jo
									.getString("ReturnAccName");
							String ReturnBackTime = jo
									.getString("ReturnBackTime");
							String SchoolName = jo.getString("SchoolName");
							String ReturnBackContent = jo
									.getString("ReturnBackContent");

							// Each value is passed through Des.deciphering before being stored;
							// ReturnBackContent ends up in setReturnContent.
							AccName = Des.deciphering(AccName);
							BackContent = Des.deciphering(BackContent);
							BackTime = Des.deciphering(BackTime);
							ReturnAccName = Des.deciphering(ReturnAccName);
							ReturnBackTime = Des.deciphering(ReturnBackTime);
							SchoolName = Des.deciphering(SchoolName);
							ReturnBackContent = Des
									.deciphering(ReturnBackContent);

							info = new MsgSquareInfo();
							info.setAccName(AccName);
							info.setBackContent(BackContent);
							info.setBackTime(BackTime);
							info.setReturnAccName(ReturnAccName);
							info.setReturnBackTime(ReturnBackTime);
							info.setSchoolName(SchoolName);
							info.setReturnContent(ReturnBackContent);

							mList.add(info);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Queued after the paging message, so the handler receives 5 or 2 first and
					// then 1 with the list, including after a partial parse.
					Message message = Message.obtain();
					message.obj = mList;
					if (TextTools.isTextEqual("", usrName)) {
						message.what = 1;
					} else {
						message.what = 1;
					}
					mHandler.sendMessage(message);
				}
			} else {

				// 出现异常

				Message message = Message.obtain();
				// A non-empty Msg is passed to the handler as message 6 with its text, following
				// the paging message sent above.
				message.obj = Msg;
				if (TextTools.isTextEqual("", usrName)) {
					message.what = 6;
				} else {
					message.what = 6;
				}
				mHandler.sendMessage(message);
			}
		}
	}
}
