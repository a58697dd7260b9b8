/*
 * Activity-result callback; UploadFileFragment implements it to receive the picked files.
 */
package com.bradevik.module.homepage.interfaces;

import android.content.Intent;

public interface OnResultListener {
	public void onResult(int requestCode, int resultCode, Intent data) ;
}
