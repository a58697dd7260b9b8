/*
 * isNull treats whitespace-only text as empty; isEqual is false whenever either side is null, even
 * when both are.
 */
package cn.norrodex.tools;

/**
 * 字符串工具类
 */
public class TextUtils {

	// null，或 trim 后为空
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	// 两者都不为 null 且相等
	public static boolean isEqual(String strOne, String strTwo) {
		return strOne != null && strTwo != null && strOne.equals(strTwo);
	}
}
