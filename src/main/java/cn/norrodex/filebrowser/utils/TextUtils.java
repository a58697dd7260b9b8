/*
 * Linear case-sensitive search; arr and its items must be non-null, and a null s gives false.
 */
package cn.norrodex.filebrowser.utils;

/**
 * 字符串工具类
 */
public class TextUtils {

	// arr 中是否有与 s 相同（区分大小写）的项
	public static boolean isTextExist(String[] arr, String s) {
		for (String item : arr) {
			if (item.equals(s)) {
				return true;
			}
		}
		return false;
	}
}
