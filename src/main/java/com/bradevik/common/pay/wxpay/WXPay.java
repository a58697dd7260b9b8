/*
 * Fills a PayReq from the given prepay id, a fresh nonce and a timestamp, signs it with the API
 * key, and sends it through the IWXAPI registered in the constructor. The outcome arrives later in
 * WXPayEntryActivity, which reads the static payType set here.
 */
package com.bradevik.common.pay.wxpay;

import android.content.Context;

import com.bradevik.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 微信支付：生成支付请求并调起微信，结果由 WXPayEntryActivity 接收
 */
public class WXPay {

	private IWXAPI api;

	public WXPay(Context context) {
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(Constants.APP_ID);
	}

	/**
	 * @param goods 商品名称和价格(分)
	 * @param tradeNo 支付记录单号
	 * @param type 1 打印订单支付，2 钱包充值
	 */
	public void Pay(GoodsBean goods, String tradeNo, int type) {
		WXPayEntryActivity.payType = type;
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = tradeNo;
		req.packageValue = "Sign=WXPay";
		// 32 hex characters: a random UUID with its dashes removed.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds since the epoch, not milliseconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.sign = sign("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp);
		api.sendReq(req);
	}

	// 按参数名排序的串加上API密钥，MD5后转大写
	private String sign(String params) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((params + "&key=" + Constants.API_KEY).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) {
				// b & 0xff avoids sign extension, so each byte gives exactly two uppercase hex
				// digits and the signature is 32 characters.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
