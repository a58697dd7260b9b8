/*
 * Background task that sends the document numbers to HttpManager.requestAlipayInfo. When the
 * response carries a non-empty "Msg" field, it shows that text as an info toast; a null or empty
 * response produces nothing visible.
 */
package com.bradevik.module.homepage.net;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.tools.L;

import com.bradevik.net.HttpManager;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

/**
 * 提交支付宝订单信息
 */
public class CommitAlipayInfo implements Runnable {
	
	private String docNos ;
	
	public CommitAlipayInfo(String docNos) {
		this.docNos  = docNos ;
	}

	@Override
	public void run() {
		String result ;
		result = HttpManager.requestAlipayInfo(docNos) ;
		
		L.e(result);
		
		if(!TextTools.isNull(result)) {
			String msg ;
			msg = JsonParse.getStrFromJson(result, "Msg") ;
			if(!TextTools.isNull(msg)) {
				MsgManager.toast(MsgManager.ETag.MSG_INFO , msg);
			}
		}
	}

}
