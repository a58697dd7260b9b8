// Stand-in for the Alipay SDK's PayTask (not available here; Alipay is a payment service).
// Payment answers UNPAID: resultStatus 6001 (user cancelled). Only a test may call
// setTestPayResult("9000") to have the next payment answered as paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static final String UNPAID = "6001";

	private static volatile String nextResultStatus = UNPAID;

	/** Test hook: the next pay() answers with this resultStatus ("9000" = paid); later ones are unpaid again. */
	public static void setTestPayResult(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * Returns at once, without the Alipay screen or a network call, unlike the real blocking
	 * pay().
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		String status = nextResultStatus;
		nextResultStatus = UNPAID;
		if (UNPAID.equals(status)) return "resultStatus={6001};memo={用户取消};result={}";
		return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
	}
}
