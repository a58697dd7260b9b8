/*
 * Extracts resultStatus from a raw pay result string.
 */
package com.bradevik.common.pay.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝返回结果："resultStatus={..};memo={..};result={..}"
 */
public class PayResult {

	private String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult != null) {
			// Non-greedy match of the first resultStatus: "resultStatus={42};memo={x}" gives "42";
			// no match or a null string leaves it null.
			Matcher m = Pattern.compile("resultStatus=\\{(.*?)\\}").matcher(rawResult);
			if (m.find()) {
				resultStatus = m.group(1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
