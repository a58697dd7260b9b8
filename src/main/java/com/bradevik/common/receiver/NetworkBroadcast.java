/*
 * Ignores the intent's extras and asks NetworkManager for the current state on every broadcast,
 * then only posts a message to SplashActivity's static handler, so all UI work happens on that
 * handler and mHandler must already exist when a broadcast arrives.
 */
package com.bradevik.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradevik.common.utils.NetworkManager;
import com.bradevik.ui.activity.other.SplashActivity;

/**
 * Registered by SplashActivity for CONNECTIVITY_ACTION: a live connection starts the version
 * check (SplashActivity.mHandler case 0), a lost one shows the network dialog (case 1).
 */
public class NetworkBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkManager.isConnnected()) {
			SplashActivity.mHandler.sendEmptyMessage(0);
		} else {
			// Case 1 shows the dialog only once isShow is cleared.
			SplashActivity.isShow = false;
			SplashActivity.mHandler.sendEmptyMessage(1);
		}
	}
}
