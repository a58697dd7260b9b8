/*
 * Holds one file chosen for upload; all four values are fixed in the constructor, and only name
 * and path can be read back.
 */
package com.bradevik.common.bean;

/**
 * 待上传的文件：名称、路径、扩展名（带点）和 pkstr。
 */
public class UploadFileInfo {
	private String fileName;
	private String filePath;
	private String ext;
	private String pkstr;

	public UploadFileInfo(String fileName, String filePath, String ext, String pkstr) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.ext = ext;
		this.pkstr = pkstr;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}
}
