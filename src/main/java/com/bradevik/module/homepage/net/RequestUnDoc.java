/*
 * Background task that loads pending documents, either the paged to-print list or the to-pay list,
 * decrypts them into DocInfo objects and posts them to the caller's Handler. Message 0x001 carries
 * the List<DocInfo>. Code 2 signals no data and is sent when the request fails or ListCount is
 * "0". A non-empty "Msg" or an empty "List" sends nothing.
 */
package com.bradevik.module.homepage.net;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;

import com.bradevik.bean.DocInfo;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取待打印、待付款文件列表
 *
 */
public class RequestUnDoc implements Runnable {
	/**
	 * Holds only the most recently built row; each iteration creates a new DocInfo.
	 */
	private DocInfo info = null ;
	
	private int pageNum ;
	
	private Handler mHandler = null ;
	private Type type ;
	private List<DocInfo> mList ;

	public RequestUnDoc(Handler mHandler, int pageNum , Type type) {
		this.mHandler = mHandler ;
		this.pageNum = pageNum ;
		this.type = type ;
		mList = new ArrayList<DocInfo>() ;
	}

	@Override
	public void run() {
		String result = null ;
		// pageNum is used only for UnPrint; UnPay always requests the whole list.
		if(type == Type.UnPrint) result = HttpManager.requestUnDocList(pageNum) ;
		else result = HttpManager.requestUnPayList() ;

		if(TextTools.isNull(result)) {
			mHandler.sendEmptyMessage(2);
		}else {
			L.e("RequestUnDoc:   " + result);
			String msg ;
			msg = JsonParse.getStrFromJson(result, "Msg") ;
			String listCount ;
			listCount = JsonParse.getStrFromJson(result, "ListCount") ;
			// ListCount "0" is checked before Msg, so an empty result reports 2 even when Msg is
			// set.
			if(TextTools.isTextEqual("0", listCount)) {
				mHandler.sendEmptyMessage(2) ;
			}else if(TextTools.isNull(msg)) {

				String list ;
				list = JsonParse.getStrFromJson(result, "List") ;
				if(!TextTools.isNull(list)) {
					try {
						JSONArray ja = new JSONArray(list) ;
						int len = ja.length() ;
						for(int i=0;i<len;i++) {
							JSONObject jo = (JSONObject) ja.get(i) ;
							String DocNo ;
							String DocName ;
							DocNo = jo.getString("DocNo") ;
							DocName = jo.getString("DocName") ;
							//解密
							DocNo = Des.deciphering(DocNo) ;
							DocName = Des.deciphering(DocName) ;
							info = new DocInfo() ;
							info.setDocNo(DocNo);
							info.setDocName(DocName);
							info.setIsSelect(false);     // 默认状态为false
							// Only UnPay rows read and decrypt DocPrice; UnPrint rows leave it
							// unset.
							if(type == Type.UnPay) {
								String DocPrice ;
								DocPrice = jo.getString("DocPrice") ;
								DocPrice = Des.deciphering(DocPrice) ;
								info.setDocPrice(DocPrice);
							}

							mList.add(info) ;
						}
					} catch (JSONException e) {

						// A JSONException stops parsing, but the message below is still sent with
						// the rows built before the failure.
						e.printStackTrace();
					}
					// Sent even when the array is empty, which delivers an empty list under 0x001.
					Message message = Message.obtain() ;
					message.obj = mList ;
					message.what = 0x001 ;
					mHandler.sendMessage(message);
				}
			}
		}
	}
	
	/**
	 * Type.UnPay:获取待付款文档信息
	 * Type.UnPrint:获取待打印文档信息
	 */
	public static enum Type {
		/**
		 * Selects which HttpManager call run makes and whether DocPrice is read.
		 */
		UnPrint,UnPay ;
	}
}
