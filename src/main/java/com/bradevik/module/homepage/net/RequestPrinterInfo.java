/*
 * Background task that fetches the printers matching selectInfo, decrypts each field and reports
 * to the caller's Handler with two codes. 0x001 tells the receiver to clear its list, and 0x002
 * carries the List<PrinterInfo>. A failed request, a ListCount of "0" or an empty List field sends
 * only 0x001.
 */
package com.bradevik.module.homepage.net;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;

import com.bradevik.bean.PrinterInfo;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求打印机信息
 */
public class RequestPrinterInfo implements Runnable {
	
	/**
	 * Filled during parsing and sent by reference as msg.obj.
	 */
	private List<PrinterInfo> mDatas ;
	
	private String selectInfo ;
	
	private Handler mHandler ;

	public RequestPrinterInfo(String selectInfo , Handler mHandler) {
		this.selectInfo = selectInfo ;
		this.mHandler = mHandler ;
		mDatas = new ArrayList<PrinterInfo>() ;
	}
	
	@Override
	public void run() {
		L.e("Info:" + selectInfo);
		String result = HttpManager.requestPrinterInfo(selectInfo) ;
		// A null or empty response shows the error toast and clears the receiver's list.
		if(TextTools.isNull(result)) {
			MsgManager.toast(MsgManager.ETag.MSG_ERROR) ;
			clearList() ;
			L.e("requestPrinterInfo" , "网络请求失败！");

		}else {
			L.e("Result:" + result);

			String listCount ;
			listCount = JsonParse.getStrFromJson(result, "ListCount") ;
			if(TextTools.isTextEqual(listCount, "0")) {
				clearList() ;
			}else {
				String list ;
				list = JsonParse.getStrFromJson(result, "List") ;
				if(TextTools.isNull(list)) {
					clearList() ;
				}else {
					try {
						JSONArray ja = new JSONArray(list) ;
						int len = ja.length() ;
						for(int i=0;i<len;i++) {
							JSONObject jb = (JSONObject) ja.get(i) ;
							String pid , name , duplex , color , paper ;
							pid = jb.getString("PID") ;
							name = jb.getString("PName") ;
							duplex = jb.getString("Duplex") ;
							color = jb.getString("Color") ;
							paper = jb.getString("Paper") ;
							
							// All five fields arrive encrypted and pass through Des.deciphering
							// before PrinterInfo is built.
							pid = Des.deciphering(pid) ;
							name = Des.deciphering(name) ;
							duplex = Des.deciphering(duplex) ;
							color = Des.deciphering(color) ;
							paper = Des.deciphering(paper) ;
							
							// At the first row both the local list and the receiver are cleared,
							// so 0x001 is queued before 0x002 on the same handler; an empty array
							// skips this and sends 0x002 with an empty list.
							if(i == 0) {
								mDatas.clear() ;
								clearList();
							}
							PrinterInfo info = new PrinterInfo(pid, name, duplex, color, paper) ;
							mDatas.add(info) ;
						}

						L.e("mDatas:" + mDatas.toString());
						
						Message msg = Message.obtain() ;
						msg.obj = mDatas ;
						msg.what = 0x002 ;
						mHandler.sendMessage(msg) ;

					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * what 0x001 carries no data and only signals the receiver to empty its list.
	 */
	private void clearList() {
		mHandler.sendEmptyMessage(0x001) ;
	}

}
