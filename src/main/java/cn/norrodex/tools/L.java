/*
 * Error-level logging under one fixed tag, on by default; String.valueOf turns a null msg into the
 * text null.
 */
package cn.norrodex.tools;

import android.util.Log;

/**
 * Log工具类：isDebug 为 false 时不输出。
 */
public class L {
	private static final String TAG = "norrodex";
	private static boolean isDebug = true;

	public static void setIsDebug(boolean debug) {
		isDebug = debug;
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, String.valueOf(msg));
	}
}
