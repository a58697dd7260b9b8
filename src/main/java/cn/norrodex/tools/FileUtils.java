/*
 * Only the last dot counts: a.tar.gz gives .gz, and .hidden gives .hidden.
 */
package cn.norrodex.tools;

/**
 * 文件工具类
 */
public class FileUtils {

	// 扩展名，带点："a.pdf" 得 ".pdf"，无点得 ""
	public static String getExtension(String fileName) {
		int index = fileName.lastIndexOf('.');
		return index >= 0 ? fileName.substring(index) : "";
	}
}
