/*
 * Thin static wrappers that pass the application context to cn.norrodex.tools.T; the overloads
 * without isShort always pass true, so they show short toasts.
 */
package com.bradevik.common.utils;

import com.bradevik.ui.base.MyApplication;

/**
 * Toast without a Context: shows through the application context. isShort true means
 * LENGTH_SHORT. Must be called on the main thread.
 */
public class T {

	public static void Toast(CharSequence message, boolean isShort) {
		cn.norrodex.tools.T.Toast(MyApplication.getContext(), message, isShort);
	}

	public static void Toast(int resId, boolean isShort) {
		cn.norrodex.tools.T.Toast(MyApplication.getContext(), resId, isShort);
	}

	public static void Toast(CharSequence message) {
		Toast(message, true);
	}

	public static void Toast(int resId) {
		Toast(resId, true);
	}
}
