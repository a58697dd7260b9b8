/*
 * Shows toasts through one shared Toast, reusing it so later calls change its text instead of
 * stacking new toasts.
 */
package cn.norrodex.tools;

import android.content.Context;
import android.widget.Toast;

public class T {
	private static CharSequence oldMsg;
	protected static Toast toast = null;
	private static long oneTime = 0;
	private static long twoTime = 0;

	private T() {
		/* cannot be instantiated */
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static void Toast(Context mContext, CharSequence message, boolean isShort) {
		if (message == null || mContext == null) {
			return;
		}
		// Only the first call builds the toast with its context; later calls reuse that toast and
		// use their own context just for the null check.
		if (toast == null) {
			toast = Toast.makeText(mContext, message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
			toast.show();
			oneTime = System.currentTimeMillis();
		} else {
			twoTime = System.currentTimeMillis();
			// oldMsg starts null and is not set on the first call, so the first repeat of the
			// first message takes the else branch.
			if (message.equals(oldMsg)) {
				if (twoTime - oneTime > 0) {
					toast.show();
				}
			} else {
				oldMsg = message;
				toast.setText(message);
				toast.show();
			}
		}
		oneTime = twoTime;
	}

	/**
	 * Resolves the string resource with this context before delegating; an unknown resId makes
	 * getString throw.
	 */
	public static void Toast(Context mContext, int resId, boolean isShort) {
		String strContext = mContext.getResources().getString(resId);
		Toast(mContext, strContext, isShort);
	}

	/**
	 * Overloads without isShort use the short duration.
	 */
	public static void Toast(Context mContext, CharSequence message) {
		Toast(mContext, message, true);

	}

	public static void Toast(Context mContext, int resId) {
		Toast(mContext, resId, true);
	}

}
