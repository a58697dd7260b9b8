/*
 * Prepares a download subdirectory and records the outcome in a static flag that callers read
 * afterwards.
 */
package com.bradevik.common.utils;

import android.os.Environment;

import com.bradevik.common.AppConfig;

import java.io.File;

/**
 * 下载目录
 */
public class FileUtil {

	public static boolean isCreateFileSucess;

	// 在 AppConfig.DOWN_DIR_PATH 下建 name 目录；无存储卡或建不成时 isCreateFileSucess 为 false
	public static void createFile(String name) {
		File dir = new File(AppConfig.DOWN_DIR_PATH, name);
		// mkdirs also creates missing parents; an existing directory counts as success.
		isCreateFileSucess = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& (dir.isDirectory() || dir.mkdirs());
	}
}
