/*
 * File.lastModified returns 0 when the file is missing or cannot be read.
 */
package cn.norrodex.filebrowser.utils;

import java.io.File;

/**
 * 时间工具类
 */
public class TimeUtils {

	// 文件最后修改时间（毫秒）
	public static long getFileLastModified(File file) {
		return file.lastModified();
	}
}
