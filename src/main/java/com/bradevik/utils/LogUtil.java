/*
 * Wraps android.util.Log behind one static switch, isOutput, so every method here becomes a no-op
 * when it is false. Lowercase methods take an explicit tag, and uppercase ones forward to them
 * with Defaulttag.
 */
package com.bradevik.utils;

import android.util.Log;

public class LogUtil {
    public static String TAG = "InkCaseCompanion";
    /**
     * Checked on every call, so changing it at runtime takes effect immediately for all later log
     * calls, including printStackTrace.
     */
    public static boolean isOutput = true;

    public static void e(String tag, String msg) {
        if (isOutput)
            try {
                Log.e(tag, msg);
            } catch (Exception e) {
            }
    }

    public static void i(String tag, String msg) {
        if (isOutput)
            try {
                Log.i(tag, msg);
            } catch (Exception e) {
            }
    }

    public static void d(String tag, String msg) {
        if (isOutput)
            try {
                Log.d(tag, msg);
            } catch (Exception e) {
            }
    }

    public static void v(String tag, String msg) {
        if (isOutput)
            try {
                Log.v(tag, msg);
            } catch (Exception e) {
            }
    }

    public static final String Defaulttag = "LogUtil";

    public static void E(String msg) {
        LogUtil.e(Defaulttag, msg);
    }

    public static void I(String msg) {
        LogUtil.i(Defaulttag, msg);
    }

    public static void D(String msg) {
        LogUtil.d(Defaulttag, msg);
    }

    public static void V(String msg) {
        LogUtil.v(Defaulttag, msg);
    }

    public static void printStackTrace(Throwable e) {
        if (isOutput)
            e.printStackTrace();
    }

    public static void e(String tag, String msg, Exception exception) {
        if (isOutput)
            Log.e(tag, msg, exception);
    }
}
