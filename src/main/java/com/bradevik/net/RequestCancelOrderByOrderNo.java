/*
 * Cancels one order when run: it posts the order number through
 * HttpManager.requestCancelOrderByOrderNo and reports back through mHandler. It sends message 2
 * when no reply arrived and message 6 carrying the reply's Msg text otherwise.
 */
package com.bradevik.net;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.JsonParse;

import com.bradevik.bean.OrderCenterInfo;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.TextTools;

public class RequestCancelOrderByOrderNo implements Runnable {

	OrderCenterInfo info;
	Handler mHandler;
	int pageNum;
	String cancleOrder;
	String msg; // 返回结果

	public RequestCancelOrderByOrderNo(Handler mHandler, String orderNo) {
		info = null;
		this.mHandler = mHandler;
		cancleOrder = orderNo;
	}

	@Override
	public void run() {

		String result = HttpManager.requestCancelOrderByOrderNo(cancleOrder);
		LogUtil.E("result============>" + result);
		// A null or empty reply sends what=2 and shows the generic MSG_ERROR notice through
		// MsgManager.
		if (TextTools.isNull(result)) {
			this.mHandler.sendEmptyMessage(2);
			MsgManager.toast(MsgManager.ETag.MSG_ERROR);
		} else {
			msg = JsonParse.getStrFromJson(result, "Msg");
			// A reply without a Msg field is reported to the handler as the fixed success text.
			if (TextTools.isNull(msg)) {
				msg = "取消成功";
			} else {
				msg = msg;
			}

			Message message = Message.obtain();
			message.obj = msg;
			message.what = 6;
			mHandler.sendMessage(message);
		}

	}

}
