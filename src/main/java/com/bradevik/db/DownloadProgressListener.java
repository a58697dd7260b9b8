/*
 * A callback interface that reports a download size as an int through onDownloadSize.
 */
package com.bradevik.db;

/**
 * 下载数据监听
 */
public interface DownloadProgressListener {
	
	public void onDownloadSize(int size);
	
}
