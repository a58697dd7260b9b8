/*
 * Sends a cancel request for the order number cancleOrder and reports the result to the handler.
 * An empty reply posts message 2. Otherwise the server's msg is sent as obj, and on status "8000"
 * it is replaced by the localized cancelIsOk string.
 */
package com.bradevik.common.net.other;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradevik.R;
import com.bradevik.common.bean.OrderCenterInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.TextTools;

import org.json.JSONException;

public class RequestCancelOrderByOrderNo implements Runnable {

	OrderCenterInfo info = null;
	Handler mHandler = null;
	int pageNum;
	Context mContext;
	String cancleOrder;
	String listCount;
	String strStatus;
	String strMsg;
	String strTag;

	public RequestCancelOrderByOrderNo(Context mContext, Handler mHandler, String cancleOrder, String strTag) {
		this.mHandler = mHandler;
		this.mContext = mContext;
		this.cancleOrder = cancleOrder;
		this.strTag = strTag;
	}
	@Override
	public void run() {

		String result = HttpManager.requestCancelOrderByOrderNo(cancleOrder);
		LogUtil.E("\t============>"+result);

		if(TextTools.isNull(result)){
			mHandler.sendEmptyMessage(2);
		}else{
			
			try {
				strStatus = JSONHelper.parseJsonString(result, "status");
				strMsg = JSONHelper.parseJsonString(result, "msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			LogUtil.E("取消订单 ====================>"+strStatus);
			if (TextTools.isTextEqual("8000", strStatus)) {
				strMsg = mContext.getResources().getString(R.string.cancelIsOk);
			}
			Message message = Message.obtain();
			message.obj = strMsg;
			// what is set to 6 only when strTag is non-null, and both tag values give 6; with a
			// null tag the message keeps the default what of 0 from Message.obtain().
			if(strTag!= null){
				if("isOrderCenter".equals(strTag)){
					message.what = 6;
				}else{
					message.what = 6;
				}
			}
			mHandler.sendMessage(message);


		}
	}
}
