/*
 * Holds the merchant number, app ID and API key that the WeChat pay code reads.
 */
package com.bradevik.common.pay.wxpay;

public class Constants {

	// 商户号
	public static final String MCH_ID = "YOUR_WX_MCH_ID";

	// 应用ID
	public static final String APP_ID = "YOUR_WX_APP_ID";
	// API支付密钥key
	public static final String API_KEY = "YOUR_WX_API_KEY";

}
