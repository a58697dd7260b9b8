/*
 * Static checks: connectivity through the application context, so no caller Context is needed, and
 * whether a named service is running.
 */
package com.bradevik.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradevik.ui.base.MyApplication;

/**
 * 网络与服务状态
 */
public class NetworkManager {

	public static boolean isConnnected() {
		ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when there is no default network, which counts as offline.
		return info != null && info.isConnected();
	}

	// className 的服务是否在运行
	public static boolean isServiceWork(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 running services are examined, matched by exact fully qualified class
		// name.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(100)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
