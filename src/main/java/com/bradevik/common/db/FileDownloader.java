/*
 * The constructor makes one request only to learn the length; download then preallocates the file,
 * starts one thread per byte range, each writing in place through its own RandomAccessFile, and
 * blocks while polling the shared atomic counter for progress. Threads share only that counter and
 * the volatile exit and error fields.
 */
package com.bradevik.common.db;

import android.content.Context;

import com.bradevik.common.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one file over HTTP into AppConfig.DOWN_DIR_PATH, named after the last segment of its
 * URL. The file is split into one byte range per thread, each fetched with its own ranged GET.
 */
public class FileDownloader {
	private final String downloadUrl;
	private final int threadNum;
	private final int fileSize;
	/** 保存的本地文件 */
	public File saveFile;
	private final AtomicInteger downloadSize = new AtomicInteger();
	private volatile boolean exit;
	private volatile Exception error;

	/**
	 * Asks the server for the file's length (Content-Length), so getFileSize() is known at once.
	 */
	public FileDownloader(Context context, String downloadUrl, int threadNum) throws IOException {
		this.downloadUrl = downloadUrl;
		// A thread count below 1 is treated as 1.
		this.threadNum = threadNum < 1 ? 1 : threadNum;
		HttpURLConnection conn = open();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("server response " + conn.getResponseCode());
			}
			// getContentLength gives -1 when the length is unknown, which the check below turns
			// into an IOException.
			fileSize = conn.getContentLength();
		} finally {
			conn.disconnect();
		}
		if (fileSize <= 0) {
			throw new IOException("unknown file size");
		}
		saveFile = new File(AppConfig.DOWN_DIR_PATH, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));
	}

	public int getFileSize() {
		return fileSize;
	}

	/** 退出下载 */
	public void exit() {
		exit = true;
	}

	/**
	 * Downloads all ranges; the listener gets the bytes downloaded so far about twice a second and
	 * once more at the end.
	 */
	public int download(DownloadProgressListener listener) throws Exception {
		RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
		// Setting the full length first lets every thread seek to its own offset and write without
		// waiting for earlier ranges.
		file.setLength(fileSize);
		file.close();
		// Ceiling division: fileSize 10 with 3 threads gives block 4 and ranges 0-3, 4-7, 8-9;
		// fileSize 2 with 3 threads leaves the third thread with start 2 > end 1, so it fetches
		// nothing.
		int block = (fileSize + threadNum - 1) / threadNum;
		Thread[] threads = new Thread[threadNum];
		for (int i = 0; i < threadNum; i++) {
			final int start = i * block;
			final int end = Math.min(fileSize, start + block) - 1;
			threads[i] = new Thread(new Runnable() {
				public void run() {
					try {
						if (start <= end) fetch(start, end);
					} catch (Exception e) {
						error = e;
					}
				}
			});
			threads[i].start();
		}
		for (Thread t : threads) {
			while (t.isAlive()) {
				// join(500) wakes at least every half second to report progress; a count equal to
				// fileSize is held back for the single final report.
				t.join(500);
				int size = downloadSize.get();
				if (listener != null && size < fileSize) listener.onDownloadSize(size);
			}
		}
		// error keeps whichever failure was stored last; after exit() the threads stop quietly, so
		// download returns the partial byte count without throwing.
		if (error != null) throw error;
		if (listener != null) listener.onDownloadSize(downloadSize.get());
		return downloadSize.get();
	}

	private void fetch(int start, int end) throws IOException {
		HttpURLConnection conn = open();
		conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
		RandomAccessFile out = new RandomAccessFile(saveFile, "rw");
		InputStream in = null;
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
				throw new IOException("server response " + code);
			}
			in = conn.getInputStream();
			// A server that ignores Range sends the whole file: skip to this thread's part.
			for (long skip = code == HttpURLConnection.HTTP_OK ? start : 0; skip > 0; ) {
				long n = in.skip(skip);
				if (n <= 0) throw new IOException("short body");
				skip -= n;
			}
			out.seek(start);
			byte[] buf = new byte[8192];
			int left = end - start + 1;
			// Reads are capped at the bytes left, so even a full-file 200 body stops at end.
			while (left > 0 && !exit) {
				int n = in.read(buf, 0, Math.min(buf.length, left));
				if (n == -1) throw new IOException("short body");
				out.write(buf, 0, n);
				left -= n;
				downloadSize.addAndGet(n);
			}
		} finally {
			if (in != null) in.close();
			out.close();
			conn.disconnect();
		}
	}

	private HttpURLConnection open() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(10 * 1000);
		return conn;
	}
}
