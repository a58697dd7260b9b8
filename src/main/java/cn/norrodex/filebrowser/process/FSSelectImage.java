/*
 * Lists images from the external media files table on a background thread, running one query per
 * fixed image extension. Every returned row becomes a FileInfo in one list. The list is sorted
 * newest first and sent to the Handler as a MSG_SELECT_IMAGE message in a map under img. Its own
 * static isScan is false during the scan and true after the message is sent.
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
import cn.norrodex.filebrowser.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FSSelectImage implements Runnable {
	private Handler mHandler;
	private Context mContext;
	/**
	 * These extensions alone decide which paths are queried.
	 */
	public String[] fileImgTypes = { ".jpg", ".jpeg", ".bmp", ".png" };
	/* 消息定义 */
	public static final int MSG_SELECT_IMAGE = 2;

	public static final String KEY_IMG = "img";
	/**
	 * 文件列表是否已扫描完成
	 */
	public static boolean isScan = false;

	public FSSelectImage(Handler handler, Context context) {
		this.mHandler = handler;
		this.mContext = context;
	}

	@Override
	public void run() {
		Log.e("FSSelectFile", "SelectFile");
		isScan = false;
		long start = System.currentTimeMillis();
		
		List<FileInfo> imgList = new ArrayList<FileInfo>();
		List<String> newSupportTypeList = new ArrayList<String>();
		// "%.jpg"-style LIKE patterns match paths ending in each extension.
		for (String support : fileImgTypes) {
			newSupportTypeList.add("%" + support);
		}
		String[] newSupportTypes = newSupportTypeList
				.toArray(new String[newSupportTypeList.size()]);

		String[] projection = new String[] { "_id", "_data", "_size" };
		for (String temp : newSupportTypes) {
			Cursor cursor = mContext.getContentResolver().query(
					Uri.parse("content://media/external/file"), projection,
					"_data like ?", new String[] { temp }, null);
			// A null cursor adds nothing for that extension.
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

						// Sizes below 0.005 MB round to 0 and are shown as 0.01 MB.
						if (fileSize == 0) {
							fileSize = 0.01;
						}

						String extension = FileUtils.getExtension(path);

						// No further extension check is made: the query's LIKE pattern is the only
						// filter.
						File file = new File(path);
						String fileName = file.getName();
						long lastTime = TimeUtils.getFileLastModified(file);
						imgList.add(new FileInfo(fileName, path, fileSize,
								extension, lastTime, 1));

					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		}

		// 按时间排序
		Collections.sort(imgList, new ContentComparator());
		// Oldest-first order reversed gives newest first.
		Collections.reverse(imgList);

		long end = System.currentTimeMillis();
		Log.e("FSFileBrowser", "\n查询时间(毫秒)：" + (end - start));
		Map<String, List<FileInfo>> map = new HashMap<String, List<FileInfo>>();
		map.put(KEY_IMG, imgList);

		Message msg = Message.obtain();
		msg.what = MSG_SELECT_IMAGE;
		msg.obj = map;
		mHandler.sendMessage(msg);
		// Set after sendMessage, so the handler may run before this flag becomes true.
		isScan=true;
	}

}
