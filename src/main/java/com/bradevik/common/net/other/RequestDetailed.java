/*
 * Loads one page of account detail records for pageNum and posts them to the handler. The reply's
 * count decides a paging message, and the "data" array is turned into DetailedInfo entries whose
 * Category code becomes a text label and whose PayType becomes a sign. A null reply posts 2 and
 * shows an error toast, and an empty "[]" list posts 4. Otherwise, on status "8000", the list is
 * posted with what 1.
 */
package com.bradevik.common.net.other;

import android.os.Handler;
import android.os.Message;

import com.bradevik.common.bean.DetailedInfo;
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

public class RequestDetailed implements Runnable {
	
	DetailedInfo info = null;
	Handler mHandler = null;
	int pageNum;
	List<DetailedInfo> mList;
	
	public RequestDetailed(Handler mHandler, int pageNum) {
		this.mHandler = mHandler;
		this.pageNum = pageNum;
		// Created once per instance and only appended to in run(), so running the same instance
		// twice posts a list holding both pages.
		mList = new ArrayList<DetailedInfo>();
	}
	@Override
	public void run() {
		
		String result = HttpManager.requestRechargeDetail(pageNum);
		if(TextTools.isNull(result)){
			mHandler.sendEmptyMessage(2);
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		}else{
			String strStatus = null;
			String listCount = null;
			String strData = null;
			try {
				strStatus = JSONHelper.parseJsonString(result, "status");
				JSONHelper.parseJsonString(result, "msg");
				listCount = JSONHelper.parseJsonString(result, "count");
				strData =  JSONHelper.parseJsonString(result, "data");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// A null or non-numeric count throws here and is caught, so no paging message is
				// sent; count 7 posts 2, while count 15 or more posts 5.
				int count = Integer.valueOf(listCount).intValue();
				if (count < 15 || count == 0) {
					mHandler.sendEmptyMessage(2);
				} else {
					mHandler.sendEmptyMessage(5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The list is sent only on status 8000 with a non-empty data string; an empty list "[]"
			// sends 4. Otherwise only the count message above reaches the handler.
			if(TextTools.isTextEqual("8000", strStatus)){

				String list = strData;
				// The check is on the exact text "[]", so an array written with spaces inside goes
				// on to the parse branch instead.
				if(TextTools.isTextEqual("[]", strData)){
					mHandler.sendEmptyMessage(4);
				}else{
					if (!TextTools.isNull(list)) {
						try {                            
							JSONArray ja = new JSONArray(list);

							int len = ja.length();
							String DetailedName = null;
							String DetailedPrice = null;
							String DetailedTime = null;
							String DetailedPayType = null;
							// A JSONException on any element stops the loop, but the send after
							// the catch still posts the entries read up to that point.
							for (int i = 0; i < len; i++) {
								JSONObject jo = (JSONObject)ja.get(i);
								DetailedName = jo.getString("Category");
								DetailedPrice = jo.getString("Cost");
								DetailedTime = jo.getString("CreateTime");
								//收入支出
								DetailedPayType = jo.getString("PayType");
								// Category codes "1" to "12" map to fixed labels; any other value,
								// including a missing match, becomes "未知".
								if(TextTools.isTextEqual("1", DetailedName)){
									DetailedName = "钱包支付";
								}else if(TextTools.isTextEqual("2", DetailedName)){
									DetailedName = "支付宝支付";
								}else if(TextTools.isTextEqual("3", DetailedName)){
									DetailedName = "微信支付";
								}else if(TextTools.isTextEqual("4", DetailedName)){
									DetailedName = "支付宝充值";
								}else if(TextTools.isTextEqual("5", DetailedName)){
									DetailedName = "微信充值";
								}else if(TextTools.isTextEqual("6", DetailedName)){
									DetailedName = "印点点送费";
								}else if(TextTools.isTextEqual("7", DetailedName)){
									DetailedName = "取消订单退款";
								}else if(TextTools.isTextEqual("8", DetailedName)){
									DetailedName = "第一次完成取件印点点赠送";
								}else if(TextTools.isTextEqual("9", DetailedName)){
									DetailedName = "分享印点点赠送";
								}else if(TextTools.isTextEqual("10", DetailedName)){
									DetailedName = "后台充值";
								}else if(TextTools.isTextEqual("11", DetailedName)){
									DetailedName = "印点点注册抽奖赠送";
	                            }else if(TextTools.isTextEqual("12", DetailedName)){
	                                DetailedName = "印点点首次支付抽奖赠送";
	                            }else{
									DetailedName = "未知";
								}
								// PayType "1" becomes "-" and "2" becomes "+"; any other value is
								// kept as the raw string.
								if(TextTools.isTextEqual("1", DetailedPayType)){
									DetailedPayType = "-";
								}else if(TextTools.isTextEqual("2", DetailedPayType)){
									DetailedPayType = "+";
								}
								info = new DetailedInfo();
								info.setDetailedPrice(DetailedPrice);
								info.setDetailedName(DetailedName);
								info.setDetailedTime(DetailedTime);
								info.setDetailedPayType(DetailedPayType);
								mList.add(info);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						LogUtil.E("mList=======>"+mList.size());
						Message message = Message.obtain();
						message.obj = mList;
						message.what = 1;
						mHandler.sendMessage(message);
					}
				}
			}
		}

	}
}
