/*
 * Builds a quoted key=value order string and runs the pay task off the main thread, handing the
 * raw result string back to the caller's Handler as message SDK_PAY_FLAG, where PayResult can
 * parse it.
 */
package com.bradevik.common.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.bradevik.common.AppConfig;
import com.bradevik.ui.base.MyApplication;

/**
 * 支付宝支付：生成订单信息，调起支付宝，结果(原始字符串)以 what=257 发给调用者的Handler
 */
public class MyAlipay {

	/** 支付结果的消息号，调用者的Handler按此处理 */
	public static final int SDK_PAY_FLAG = 257;

	/**
	 * @param type 1 打印订单支付，2 钱包充值(决定通知地址)
	 */
	public void publicAlipay(final Activity activity, final Handler handler, ProductsInfo info, String tradeNo, int type) {
		// Only type 2 picks the recharge notify URL; any other value uses the pay notify URL.
		final String orderInfo = getOrderInfo(info, tradeNo,
				type == 2 ? AppConfig.getAlibabaReCharge() : AppConfig.getAlibabaPay());
		MyApplication.threadPool.execute(new Runnable() {
			@Override
			public void run() {
				// pay returns only after the payment flow ends, which is why it runs on
				// MyApplication.threadPool.
				String result = new PayTask(activity).pay(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		});
	}

	private String getOrderInfo(ProductsInfo info, String tradeNo, String notifyUrl) {
		return "out_trade_no=\"" + tradeNo + "\""
				+ "&subject=\"" + info.subject + "\""
				+ "&body=\"" + info.body + "\""
				+ "&total_fee=\"" + info.price + "\""
				+ "&notify_url=\"" + notifyUrl + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"";
	}
}
