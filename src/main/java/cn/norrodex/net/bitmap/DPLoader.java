/*
 * Holds shared loader resources as static fields set when the class loads: a main-thread Handler,
 * a 6000 ms timeout and two executors.
 */
package cn.norrodex.net.bitmap;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件名称：DPLoader.java
 * 
 * 功能描述：DPLoader工具类
 * 
 */
public class DPLoader {
	// 主线程Handler
	public static Handler mHandler = new Handler(Looper.getMainLooper());

	// 连接超时时间
	public static int HTTP_TIME_OUT = 6 * 1000;

	// 对磁盘/内存 缓存进行操作的线程
	public static ExecutorService cacheThreadPool;

	// 访问网络的线程池
	public static ExecutorService netThreadPool;

	static {
		// One thread runs cache work in submission order.
		cacheThreadPool = Executors.newSingleThreadExecutor();
		// At most two network tasks run at once; more are queued.
		netThreadPool = Executors.newFixedThreadPool(2);
	}
}
