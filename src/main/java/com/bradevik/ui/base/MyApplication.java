/*
 * Application object that keeps process-wide state in static fields: the IWXAPI client, the list
 * of open activities, a handler, a single-thread executor and the image loader. onCreate fills
 * them in order, and exit finishes every listed activity, stops the executor and ends the process.
 */
package com.bradevik.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.norrodex.loader.bitmap.core.LImage;
import cn.norrodex.tools.L;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application
{
	public static IWXAPI api;
	/**
	 * 会话列表，里面装载的是所有Activity，关闭程序时，将所有Activity 都关闭
	 */
	public static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Created when the class loads, so it posts to the looper of the thread that first loads this
	 * class.
	 */
	public static Handler mHandler = new Handler();

	public static MyApplication getInstance(){
		return mApplication;
	}
	
	public static ExecutorService threadPool;
	
	private static MyApplication mApplication;

	private static Context mContext;

	public static  LImage mLImage;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getInstance and getContext return non-null values for the setup below,
		// which uses mContext.
		mApplication = this;
		mContext = getApplicationContext();
		/************微信SDK***************/
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
		/**************闪退日志收集*****************/
		initBugly();
		initDatas();
		L.setIsDebug(false);
		
	}
	
	private void initDatas()
	{
		// One worker thread, so submitted tasks run one at a time in submission order.
		threadPool = Executors.newSingleThreadExecutor();
		mLImage = LImage.getInstance().init(LImage.CacheType.NONE, 10);
	}
	
	 private void initBugly(){
	        String appId = "YOUR_BUGLY_APP_ID";
	        boolean isDebug = false;//true:输出调试信息  ；false:不输出
	        CrashReport.initCrashReport(mContext, appId, isDebug);
	    }

	public void exit() {
		exitActivity();
		// shutdownNow interrupts the running task and discards queued ones before the process
		// ends.
		threadPool.shutdownNow();
		System.exit(0);
	}
	
	public void exitActivity()
	{
		for (Activity activity : activities)
		{
			if (activity != null)
			{
				activity.finish();
			}
		}

	}
	

	/**
	 * 获取mContext
	 */
	public static Context getContext() {
		return mContext;
	}

}
