/*
 * Value holder for one listed file or directory; every value except the selection flag is fixed at
 * construction, and only the flag can change afterwards.
 */
package cn.norrodex.filebrowser.bean;

/**
 * 文件信息：名称、路径、大小(MB)、扩展名、最后修改时间(ms)、类型（1 文件，2 目录）、是否选中。
 */
public class FileInfo {
	private String fileName;
	private String filePath;
	private double fileSize;
	private String fileExt;
	private long fileLastTime;
	private int type;
	/**
	 * Not set by the constructor, so every new instance starts unselected.
	 */
	private boolean select;

	public FileInfo(String fileName, String filePath, double fileSize, String fileExt, long fileLastTime, int type) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.fileExt = fileExt;
		this.fileLastTime = fileLastTime;
		this.type = type;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public double getFileSize() {
		return fileSize;
	}

	public long getFileLastTime() {
		return fileLastTime;
	}

	public int getType() {
		return type;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
