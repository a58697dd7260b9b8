package com.bradevik.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.norrodex.annotation.InjectUtil;
import cn.norrodex.ui.view.DialogUtil;

/**
 * Activity的最基类
 */
public class BaseActivity extends Activity
{ 
	private final static String LOG_TAG ="BaseActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every activity is locked to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Registered so MyApplication.exitActivity can finish it. onDestroy removes it again.
		MyApplication.activities.add(this);
		InjectUtil.inject(this);
	}
	
	@Override
	protected void onDestroy() {
		// Closes the shared wait dialog so it does not outlive this activity's window.
		DialogUtil.getInstance().dismissWaitDialog();
		if(MyApplication.activities!=null)
		{
			MyApplication.activities.remove(this);
		}
		super.onDestroy();
	}

}
