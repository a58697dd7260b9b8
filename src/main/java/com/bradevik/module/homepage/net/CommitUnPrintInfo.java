/*
 * Background task that submits Des-encrypted document numbers for printing at a given school, shop
 * and printer, then reports the outcome through dialogs posted to MyApplication.mHandler. run
 * builds and sends the request and picks the message. showAlert dismisses the wait dialog and
 * shows a confirm dialog. On success from PrintSubmitActivity, confirming that dialog finishes the
 * activity.
 */
package com.bradevik.module.homepage.net;

import android.app.Activity;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.DialogUtil;

import com.bradevik.base.MyApplication;
import com.bradevik.module.homepage.PrintSubmitActivity;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

import java.util.List;

public class CommitUnPrintInfo implements Runnable {
	
	private Activity mContext ;
	
	private String schoolNo , shopNo , printId ;
	
	private List<String> docNoList ;

	public CommitUnPrintInfo(Activity mContext, 
			String schoolNo, String shopNo, String printId, List<String> docNoList) {
		this.mContext = mContext ;
		
		this.schoolNo = schoolNo ;
		this.shopNo = shopNo ;
		this.printId = printId ;
		this.docNoList = docNoList ;
	}

	@Override
	public void run() {

		// Each docNo is encrypted and followed by a comma, so ["a","b"] becomes "E(a),E(b)," with
		// a trailing comma; an empty list sends "".
		StringBuffer docNos = new StringBuffer() ;
		
		for(String temp : docNoList) {
			temp = Des.encryption(temp) ;  //加密docNo
			docNos.append(temp).append(",") ;
		}
		
		String result = HttpManager.requestSendPrint(schoolNo, shopNo, printId, docNos.toString()) ;
		
		L.e("result: " + result);
		// A null or empty response shows the error toast, then only dismisses the wait dialog
		// through the main handler.
		if(TextTools.isNull(result)) {  //网络请求失败
			MsgManager.toast(MsgManager.ETag.MSG_ERROR) ;
			L.e("result==null");
			MyApplication.mHandler.post(new Runnable() {
				@Override
				public void run() {
					DialogUtil.getInstance().dismissWaitDialog() ;
				}
			});
		}else { //有网络请求返回参数
			String msg ;
			msg = JsonParse.getStrFromJson(result, "Msg") ;
			// An empty "Msg" means success; a non-empty one is shown as it is with rv -1, so
			// confirming it never finishes the activity.
			if(TextTools.isNull(msg)) {
				// Compares the exact class, so a subclass of PrintSubmitActivity gets the
				// scanned-printer text.
				if(mContext.getClass() == PrintSubmitActivity.class) {  //提交到指定学校打印机
					showAlert("提交成功！请在您选择的打印机取件" , 0) ;
				}else {
					showAlert("提交成功！请在扫描的打印机取件" , 0) ;
				}
				
			}else {
				showAlert(msg , -1) ;
			}
		}
	}
	
	/**
	 * rv 0 marks success; only then, and only when mContext is exactly PrintSubmitActivity, does
	 * confirming the dialog finish it.
	 */
	private void showAlert(final String msg , final int rv) {
		// Dialogs are dismissed and shown from the handler's thread rather than from the thread
		// running run().
		MyApplication.mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				DialogUtil.getInstance().dismissWaitDialog() ;
				DialogUtil.getInstance().showAffirmDialog(mContext, msg, new DialogUtil.OkClickListener() {
					
					@Override
					public void OkClick() {
						if(rv == 0) {
							if(mContext.getClass() == PrintSubmitActivity.class){
								MsgManager.finish(mContext) ;
							}
						}
					}
				});
			}
		});
	}

}
