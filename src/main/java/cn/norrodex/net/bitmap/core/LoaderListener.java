/*
 * Callback that receives a loaded value together with its key.
 */
package cn.norrodex.net.bitmap.core;

/**
 * 文件名称：LoaderListener.java
 * 
 * 功能描述：Loader回调接口
 * 
 */
public interface LoaderListener<T> {
	public void onLoadComplete(String key, T value);
}
