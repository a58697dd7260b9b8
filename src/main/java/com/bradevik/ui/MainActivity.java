/*
 * Startup step: turns on Umeng debug logging, fetches online config parameters and turns on
 * encrypted analytics transfer, then starts SplashActivity and closes itself.
 */
package com.bradevik.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.InstrumentedActivity;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.bradevik.ui.activity.other.SplashActivity;

public class MainActivity extends InstrumentedActivity{

	private Context context;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private boolean isInstallShortcut = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Log.LOG = true; //打开友盟调试模式
        MobclickAgent.updateOnlineConfig(this);//调用此方法以接入在线参数配置功能
		AnalyticsConfig.enableEncrypt(true); //打开加密传输
		initView();
	}

	private void initView() {
		Intent intent = new Intent();
		intent.setClass(context, SplashActivity.class);
		startActivity(intent);
		// Finishing right after the start keeps this activity off the back stack, so Back from the
		// splash screen does not return to it.
		finish();
	}
}
