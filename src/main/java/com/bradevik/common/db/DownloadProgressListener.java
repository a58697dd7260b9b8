package com.bradevik.common.db;

/**
 * Receives the running length of data downloaded so far.
 */
public interface DownloadProgressListener {
	/**
	 * 实时获取下载到的数据长度
	 * @param size 已下载的数据长度
	 */
	public void onDownloadSize(int size);
}
