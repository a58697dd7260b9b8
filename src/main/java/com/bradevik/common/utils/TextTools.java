/*
 * Stateless string checks, where every pattern check returns false for null, plus a helper that
 * hides the soft keyboard.
 */
package com.bradevik.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 文本工具类
 */
public class TextTools {

	// null, or empty after trim
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	// both non-null and equal
	public static boolean isTextEqual(String strOne, String strTwo) {
		return strOne != null && strTwo != null && strOne.equals(strTwo);
	}

	// letters and digits only
	public static boolean isLetterDigit(String str) {
		// The + rejects the empty string; only ASCII letters and digits match.
		return str != null && str.matches("^[a-zA-Z0-9]+$");
	}

	public static boolean isEmail(String str) {
		// The domain needs at least one dot after its first label, so a host without a dot fails.
		return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	// 中国大陆手机号：1[3-9]开头，11位
	public static boolean isMobileNO(String str) {
		return str != null && str.matches("^1[3-9]\\d{9}$");
	}

	// 关闭软键盘
	public static void closeInput(Activity activity) {
		// With no focused view there is no window token, so nothing is hidden.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
