/*
 * Fetches one page of message-square questions for usrName, asking for 15 per page, and posts them
 * to the handler. Each question becomes a MsgSquareInfo, and its answers are folded into a text
 * built from the backMsg resource string. A null reply posts 4 and shows a toast. The count posts
 * 2 or 5, and a status of "8000" posts the list with what 1; any other status posts the server msg
 * with what 6.
 */
package com.bradevik.common.net.other;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradevik.R;
import com.bradevik.common.bean.MsgSquareInfo;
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

public class RequestMsgSquare implements Runnable {

	/**
	 * Static, so it is shared by every instance; it is reset to a new empty list on each "8000"
	 * reply and no entries are added to it here.
	 */
	private static List<MsgSquareInfo> list = null;
	MsgSquareInfo info = null;
	Handler mHandler = null;
	int pageNum;
	Context mContext;
	List<MsgSquareInfo> mList;
	String usrName;
	String listCount;
	String AnswerDetaillistCount;
	String strStatus;
	String strMsg,strTmp;
	String strData;
	String msg;

	public RequestMsgSquare(Context mContext, Handler mHandler, int pageNum, String name) {
		this.mHandler = mHandler;
		this.pageNum = pageNum;
		this.usrName = name;
		this.mContext = mContext;
		mList = new ArrayList<MsgSquareInfo>();
	}

	@Override
	public void run() {

		LogUtil.E("usrName======>" + usrName);

		String result = HttpManager.requestMsgSquare(usrName,pageNum, "15");
		LogUtil.E("留言广场======>" + result);

		if (TextTools.isNull(result)) {

			// Both branches post 4, whether or not usrName is empty.
			if(TextTools.isTextEqual("", usrName)){
				mHandler.sendEmptyMessage(4);
			}else{
				mHandler.sendEmptyMessage(4);
			}
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		} else {
			try {
				strStatus = JSONHelper.parseJsonString(result, "status");
				strMsg = JSONHelper.parseJsonString(result, "msg");
				listCount = JSONHelper.parseJsonString(result, "count");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// Same paging rule as the other requests: a count below 15 posts 2, and 15 or more
				// posts 5; an unparsable count posts neither.
				int count = Integer.valueOf(listCount).intValue();
				if (count < 15 || count == 0) {
					mHandler.sendEmptyMessage(2);
				} else {
					mHandler.sendEmptyMessage(5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (TextTools.isTextEqual("8000", strStatus)) {
				try {
					JSONObject obj = new JSONObject(result);
					list = new ArrayList<MsgSquareInfo>();
					// When count is "0", the else branch posts the empty mList with what 1, and
					// the send after the try also runs, so the handler receives what 1 twice with
					// the same list.
					if (!TextTools.isTextEqual("0", listCount)) {

						JSONArray ja = obj.getJSONArray("data");
						int len = ja.length();

						for (int i = 0; i < len; i++) {
							JSONObject jo = (JSONObject) ja.get(i);

							AnswerDetaillistCount = jo.getString("AnswerDetail");

							info = new MsgSquareInfo();
							info.setAccName(jo.getString("QuestionByUserName"));
							info.setBackContent(jo.getString("QuestionContent"));
							info.setBackTime(jo.getString("QuestionTime"));
							info.setSchoolName(jo.getString("QuestionBySchoolNameForUser"));
							// AnswerDetail is tested as the text "[]"; any other text is parsed as
							// an array, so a malformed value throws and ends the loop.
							if (TextTools.isTextEqual("[]", AnswerDetaillistCount)) {
								info.setReturnAccName("");
								info.setReturnBackTime("");
							} else {

								JSONArray listCountJa = jo.getJSONArray("AnswerDetail");
								LogUtil.E("listCountJa====================>" + listCountJa);

								LogUtil.E("listCountJa()====================>" + listCountJa.length());

								// Each answer calls setReturnAccName again, so only the last
								// answer's text is kept; for two answers the entry holds backMsg +
								// the second content + "\n" + its time + "\n".
								for(int ii=0; ii<listCountJa.length();ii++){
									JSONObject jsonObject = (JSONObject) listCountJa.get(ii);
									LogUtil.E("AnswerDetaillistCount====================>" + jsonObject.getString("AnswerContent"));
									strTmp = mContext.getResources().getString(R.string.backMsg) + jsonObject.getString("AnswerContent") + "\n" + jsonObject.getString("AnswerTime");
									LogUtil.E("strTmp=======111111=============>" + strTmp);
									strTmp += "\n";
									LogUtil.E("strTmp=======222222=============>" + strTmp);
									LogUtil.E("strTmp=========33333===========>" + strTmp);
									info.setReturnAccName(strTmp);
								}
							}
							mList.add(info);
						}

					} else {
						Message message = Message.obtain();
						message.obj = mList;
						if(TextTools.isTextEqual("", usrName)){
							message.what = 1;
						}else{
							message.what = 1;
						}
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Runs after the try, so a JSONException midway still posts the questions parsed
				// before it.
				Message message = Message.obtain();
				message.obj = mList;
				if(TextTools.isTextEqual("", usrName)){
					message.what = 1;
				}else{
					message.what = 1;
				}
				mHandler.sendMessage(message);

			}else{
				Message message = Message.obtain();
				message.obj = strMsg;
				if(TextTools.isTextEqual("", usrName)){
					message.what = 6;
				}else{
					message.what = 6;
				}
				mHandler.sendMessage(message);
			}
		}
	}
}
