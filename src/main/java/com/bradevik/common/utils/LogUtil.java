/*
 * Wraps android.util.Log behind a single static switch, isOutput, that silences all output. The
 * lower-case methods take a tag; the upper-case ones use Defaulttag.
 */
package com.bradevik.common.utils;

import android.util.Log;

/**
 * 日志工具类
 * 
 */
public class LogUtil {
	public static final String Defaulttag = "LogUtil";
	public static String TAG = "InkCaseCompanion";
	/**
	 * Checked on every call, so setting it to false at runtime stops all logging and stack traces
	 * from that point on.
	 */
	public static boolean isOutput = true;// 是否输出，false不输出

	public static void e(String tag, String msg) {
		if (isOutput) {
			try {
				// Exceptions thrown by Log are caught here, so a logging failure does not reach
				// the caller.
				Log.e(tag, msg);
			} catch (Exception e) {

			}
		}
	}

	public static void i(String tag, String msg) {
		if (isOutput) {
			try {
				Log.i(tag, msg);
			} catch (Exception e) {

			}

		}
	}

	public static void d(String tag, String msg) {
		if (isOutput) {
			try {
				Log.d(tag, msg);
			} catch (Exception e) {

			}
		}
	}

	public static void v(String tag, String msg) {
		if (isOutput) {
			try {
				Log.v(tag, msg);
			} catch (Exception e) {

			}
		}
	}

	public static void E(String msg) {
		e(Defaulttag, msg);
	}

	public static void I(String msg) {
		i(Defaulttag, msg);
	}

	public static void D(String msg) {
		d(Defaulttag, msg);
	}

	/**
	 * v日志输出
	 * 
	 * @param msg
	 */
	public static void V(String msg) {
		v(Defaulttag, msg);
	}

	/**
	 * 错误堆栈输出
	 * 
	 * @param e
	 *            Exception的子类
	 */
	public static void printStackTrace(Throwable e) {
		if (isOutput) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other methods, this overload has no try block, so an exception from Log.e reaches
	 * the caller.
	 */
	public static void e(String tag, String msg, Exception ne) {
		if (isOutput) {
			Log.e(tag, msg, ne);
		}
	}

}
