/*
 * Process-wide singleton owning one OkHttpClient shared by all requests and a Handler bound to the
 * main looper, which deliver uses to move callbacks off network threads.
 */
package cn.norrodex.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * 共用的 OkHttpClient，以及把回调送到主线程的 Handler。
 */
public class OkHttpClientManager {
	private static OkHttpClientManager mInstance;
	private final OkHttpClient mOkHttpClient = new OkHttpClient();
	private final Handler mDelivery = new Handler(Looper.getMainLooper());

	private OkHttpClientManager() {
	}

	/**
	 * synchronized so two first calls from different threads still create one instance.
	 */
	public static synchronized OkHttpClientManager getInstance() {
		if (mInstance == null) {
			mInstance = new OkHttpClientManager();
		}
		return mInstance;
	}

	// 连接、读、写超时（秒），对之后的请求生效
	public static void setTIME_OUT(int seconds) {
		// Changes the shared client, so the timeout reaches every later call from any caller.
		OkHttpClient client = getInstance().mOkHttpClient;
		client.setConnectTimeout(seconds, TimeUnit.SECONDS);
		client.setReadTimeout(seconds, TimeUnit.SECONDS);
		client.setWriteTimeout(seconds, TimeUnit.SECONDS);
	}

	public OkHttpClient getOkHttpClient() {
		return mOkHttpClient;
	}

	public void deliver(Runnable runnable) {
		mDelivery.post(runnable);
	}
}
