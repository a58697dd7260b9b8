// Stand-in for the Tencent Bugly crash-report SDK (not available here): calls are accepted and do nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
	public static void initCrashReport(Context context, String appId, boolean isDebug) {}
}
