// Stand-in for the Umeng analytics SDK (not available here): calls are accepted and do nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
	public static void enableEncrypt(boolean enable) {}
}
