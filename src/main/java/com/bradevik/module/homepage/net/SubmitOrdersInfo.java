/*
 * Background task that submits orders for the given document numbers and reports the outcome by
 * toast. An empty response gives the error toast, and an empty "Msg" gives a success toast and
 * finishes the activity that was passed in. Any other Msg is shown as the toast text.
 */
package com.bradevik.module.homepage.net;

import android.app.Activity;

import cn.norrodex.tools.JsonParse;

import com.bradevik.net.HttpManager;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

/**
 * 提交订单
 */
public class SubmitOrdersInfo implements Runnable {

	private String docNos ;
	/**
	 * Finished only after a successful submission.
	 */
	private Activity mContext ;

	public SubmitOrdersInfo(Activity mContext , String docNos) {
		this.mContext = mContext ;
		this.docNos = docNos ;
	}

	@Override
	public void run() {
		String result ;
		result = HttpManager.submitOrders(docNos) ;
		if(TextTools.isNull(result)) {
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		}else {
			String msg ;
			msg = JsonParse.getStrFromJson(result , "Msg") ;
			if(TextTools.isNull(msg)){
				MsgManager.toast(MsgManager.ETag.MSG_INFO , "提交成功!") ;
				mContext.finish() ;
			}else {
				MsgManager.toast(MsgManager.ETag.MSG_INFO , msg) ;
			}
		}

	}
}
