package cn.norrodex.filebrowser.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * <br>类型：T 
 * 描述：Toast工具类，解决Toast重复触发 <br>
 */
public class T {
	/**
	 * Keeps the first Context it is given, so an application Context should be passed.
	 */
	protected static Toast toast = null;
	private static CharSequence oldMsg;
	private static long oneTime = 0;
	private static long twoTime = 0;

	private T() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Toast提示框<br>
	 * 
	 * @param mContext
	 *            应用级别的Context
	 * @param message
	 *            提示的内容
	 * @param isShort
	 *            为true时toast显示时间较短,反之较长
	 */
	public static void Toast(Context mContext, CharSequence message,
			boolean isShort) {
		// A null message or context is ignored.
		if (message == null || mContext == null)
			return;
		if (toast == null) {
			toast = Toast.makeText(mContext, message, isShort ? (Toast.LENGTH_SHORT)
					: (Toast.LENGTH_LONG));
			toast.show();
			oneTime = System.currentTimeMillis();
		} else {
			twoTime = System.currentTimeMillis();
			if (message.equals(oldMsg)) {
				// The same message is shown again only if more than Toast.LENGTH_SHORT (0)
				// milliseconds passed since the last call.
				if (twoTime - oneTime > Toast.LENGTH_SHORT) {
					toast.show();
				}
			} else {
				oldMsg = message;
				// Only the text changes; the duration stays the one from the first call.
				toast.setText(message);
				toast.show();
			}
		}
		oneTime = twoTime;
	}

	/**
	 * Toast提示框<br>
	 * 
	 * @param mContext
	 *            应用级别的Context
	 * @param resId
	 *            提示内容的字符串资源ID
	 * @param isShort
	 *            为true时toast显示时间较短,反之较长
	 */
	public static void Toast(Context mContext, int resId, boolean isShort) {
		Toast(mContext, mContext.getResources().getString(resId), isShort);
	}

	/**
	 * Toast提示框(时间较短)<br>
	 * 
	 * @param mContext
	 *            应用级别的Context
	 * @param message
	 *            提示的内容
	 */
	public static void Toast(Context mContext, CharSequence message) {
		Toast(mContext, message, true);
	}

	/**
	 * Toast提示框(时间较短)<br>
	 * 
	 * @param mContext
	 *            应用级别的Context
	 * @param resId
	 *            提示内容的字符串资源ID
	 */
	public static void Toast(Context mContext, int resId) {
		Toast(mContext, resId, true);
	}

}
