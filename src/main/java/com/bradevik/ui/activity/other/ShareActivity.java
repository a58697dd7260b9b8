/*
 * Has no layout. It opens the system chooser with a plain-text share, posts the share record on
 * MyApplication's thread pool, and finishes at once. The record is sent whether or not the user
 * completes a share.
 */
package com.bradevik.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradevik.R;
import com.bradevik.common.AppConfig;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.ui.base.MyApplication;

/**
 * Shares the user's invitation link (AppConfig.SHARE_URL + user id) through the system share
 * chooser and records the share on the server (Other/InsertShareNum).
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareTitle));
		// The text is the share message, then SHARE_URL, then the stored user id.
		send.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareMsg)
				+ AppConfig.SHARE_URL + SPManager.findData("userData", SPManager.USER_ID));
		startActivity(Intent.createChooser(send, getString(R.string.shareTitle)));
		// The network call runs off the main thread; its result is only logged.
		MyApplication.threadPool.execute(new Runnable() {
			@Override
			public void run() {
				LogUtil.E("分享记录 =========>" + HttpManager.RecordSharingNum());
			}
		});
		finish();
	}
}
