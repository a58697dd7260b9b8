package com.bradevik.common.interfaces;

import android.content.Intent;

/**
 * activity回调接口
 *
 */
public interface OnResultListener {

	/**
	 * 返回onActivityResult回调结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onResult(int requestCode, int resultCode, Intent data);
	
}
