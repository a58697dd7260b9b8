/*
 * Scans the external media files table on a background thread, running one query per supported
 * extension. It builds three lists: documents from a fixed set of document extensions, images from
 * a fixed set of image extensions, and recent files of any supported extension modified within the
 * last three days. Each list is sorted newest first and handed to the Handler as a MSG_SELECT_FILE
 * message, in a map keyed doc, img and last. A file only appears if its extension is in
 * supportFileTypes, and the static isScan is false during a scan and true afterwards.
 */
package cn.norrodex.filebrowser.process;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.norrodex.filebrowser.bean.FileInfo;
import cn.norrodex.filebrowser.utils.FileUtils;
import cn.norrodex.filebrowser.utils.TextUtils;
import cn.norrodex.filebrowser.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FSSelectFile implements Runnable {
	private Handler mHandler;
	private Context mContext;
	public String[] FileDocTypes = { ".doc", ".docx", ".ppt", ".pptx",
			".pdf" };
	public String[] FileImgTypes = { ".jpg", ".jpeg", ".bmp", ".png" };
	private String[] supportFileTypes;
	/* 消息定义 */
	public static final int MSG_SELECT_FILE = 1;

	public static final String KEY_DOC = "doc";
	public static final String KEY_IMG = "img";
	public static final String KEY_LAST = "last";

	/**
	 * 3 days is 259,200,000 ms, which still fits in int arithmetic before it is widened to long.
	 */
	private static final long INTERVAL_TIME = 3 * 24 * 60 * 60 * 1000;
	
	/**
	 * 文件列表是否已扫描完成
	 */
	public static boolean isScan = false;
	
	public FSSelectFile(Handler handler, Context context,
			String[] supportFileTypes) {
		this.mHandler = handler;
		this.mContext = context;
		this.supportFileTypes = supportFileTypes;
	}

	@Override
	public void run() {
		Log.e("FSSelectFile", "SelectFile");
		isScan = false;
		long start=System.currentTimeMillis();
		List<FileInfo> docList = new ArrayList<FileInfo>();
		List<FileInfo> imgList = new ArrayList<FileInfo>();
		List<FileInfo> lastList = new ArrayList<FileInfo>();

		List<String> newSupportTypeList = new ArrayList<String>();
		// With null types, no query runs and all three lists are sent empty.
		if (supportFileTypes != null) {
			for (String support : supportFileTypes) {
				// The leading "%" makes a LIKE pattern that matches paths ending in the extension,
				// so ".pdf" becomes "%.pdf".
				newSupportTypeList.add("%" + support);
			}
		}
		String[] newSupportTypes = newSupportTypeList
				.toArray(new String[newSupportTypeList.size()]);

		// Captured once, so every file is measured against the same instant.
		long currentTime = System.currentTimeMillis();

		String[] projection = new String[] { "_id", "_data", "_size" };
		// Each pattern runs its own query, so an extension listed twice adds the same files twice.
		for (String temp : newSupportTypes) {
			Cursor cursor = mContext.getContentResolver().query(
					Uri.parse("content://media/external/file"), projection,
					"_data like ?", new String[] { temp }, null);
			if (cursor == null) {
			} else {
				if (cursor.moveToFirst()) {
					int dataindex = cursor.getColumnIndex("_data");
					int sizeindex = cursor.getColumnIndex("_size");
					do {
						String path = cursor.getString(dataindex);
						// 单位：MB
						double fileSize = cursor.getLong(sizeindex) / 1024 / 1024.0;
						// 保留两位小数
						fileSize = Math.round(fileSize * 100) / 100.0;

						// The bytes are divided by 1024 as integers and then by 1024.0, then
						// rounded to two decimals: 3,000 bytes becomes 2 KB, then 0.00195 MB, then
						// 0. Zero is shown as 0.01 instead.
						if (fileSize == 0) {
							fileSize = 0.01;
						}

						String extension = FileUtils.getExtension(path);

						// 文档
						if (TextUtils.isTextExist(FileDocTypes, extension)) {
							// The three checks are independent, so one file can be in docList or
							// imgList and also in lastList.
							File file = new File(path);
							String fileName = file.getName();
							long lastTime = TimeUtils.getFileLastModified(file);
							docList.add(new FileInfo(fileName, path, fileSize,
									extension, lastTime, 1));
						}
						// 图片
						if (TextUtils.isTextExist(FileImgTypes, extension)) {
							File file = new File(path);
							String fileName = file.getName();
							long lastTime = TimeUtils.getFileLastModified(file);
							imgList.add(new FileInfo(fileName, path, fileSize,
									extension, lastTime, 1));
						}

						// 最近
						if (TextUtils.isTextExist(supportFileTypes, extension)) {
							// A last-modified time later than currentTime gives a negative
							// difference, so that file also counts as recent.
							File file = new File(path);
							String fileName = file.getName();
							long lastTime = TimeUtils.getFileLastModified(file);
							// 添加最近三天的文件
							if (currentTime - lastTime < INTERVAL_TIME) {
								lastList.add(new FileInfo(fileName, path,
										fileSize, extension, lastTime,
										1));
							}
						}

					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		}

		// 按时间排序
		Collections.sort(docList, new ContentComparator());
		// Sorting oldest first and then reversing gives newest first; files with equal times come
		// out in reversed query order.
		Collections.reverse(docList);

		Collections.sort(imgList, new ContentComparator());
		Collections.reverse(imgList);

		Collections.sort(lastList, new ContentComparator());
		Collections.reverse(lastList);
		
		long end=System.currentTimeMillis();
		Log.e("FSFileBrowser", "\n查询时间(毫秒)："+(end-start));
		Map<String, List<FileInfo>> map = new HashMap<String, List<FileInfo>>();
		map.put(KEY_DOC, docList);
		map.put(KEY_IMG, imgList);
		map.put(KEY_LAST, lastList);

		Message msg = Message.obtain();
		msg.what = MSG_SELECT_FILE;
		msg.obj = map;
		// isScan turns true only after sendMessage returns, so a handler that runs at once can
		// still read false.
		mHandler.sendMessage(msg);
		isScan = true;
	}

}
