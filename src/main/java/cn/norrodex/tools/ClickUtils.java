package cn.norrodex.tools;

/**
 * 防止多次点击
 * 
 * 
 * 用法：OnClickListener firstClickListener = new OnClickListener() {
 * 
 * @Override public void onClick(View v) { if (!ClickUtils.isFastClick()) { //
 *           这里触发点击事件的处理 } } };
 */
public class ClickUtils {
	private static long lastClickTime;

	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// Clicks within 500 ms count as fast. They do not move lastClickTime, so the window always
		// runs from the last accepted click.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
