/*
 * The three methods an upload reports to; for the String type, onResponse receives the full
 * response body.
 */
package cn.norrodex.okhttputils.callback;

import com.squareup.okhttp.Request;

/**
 * 请求结果回调，都在主线程调用。
 */
public abstract class ResultCallback<T> {

	// 网络出错或HTTP状态非2xx
	public abstract void onError(Request request, Exception e);

	public abstract void onResponse(T response);

	// 上传进度 0..1
	public abstract void inProgress(float progress);
}
