/*
 * Serializable order document holding file id, name, download path, extension, colour, duplex
 * setting, copies, page count, unit and total price and preview URL in private fields with getters
 * and setters. The six-argument constructor fills name, path, extension, colour, duplex and copies
 * only. It leaves id, page count, both prices and preview URL null; the eleven-argument
 * constructor fills all of them.
 */
package com.bradevik.common.bean;

import java.io.Serializable;

/**
 * 订单文档
 * 
 */
public class OrderDocInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String FileNo;//文件id
	private String FileName;// 文件名称
	private String FilePath;// 下载路径
	private String Extension;// 文件扩展名
	private String Color;// 文档色彩
	private String Duplex;// 双面单面
	/**
	 * The only numeric field; page count and both prices are Strings that callers must parse.
	 */
	private int Copies;// 打印份数
	private String PagerNum;// 文档页数
	private String UnitPrice;// 单价
	/**
	 * Stored as given; nothing here checks it against UnitPrice, Copies or PagerNum.
	 */
	private String TotalPrice;// 总价
	private String DocPreViewUrl;// 文档预览地址
	
	public String getFileNo() {
		return FileNo;
	}
	public void setFileNo(String fileNo) {
		FileNo = fileNo;
	}
	public String getFileName() {
		return FileName;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	public String getFilePath() {
		return FilePath;
	}
	public void setFilePath(String filePath) {
		FilePath = filePath;
	}
	public String getExtension() {
		return Extension;
	}
	public void setExtension(String extension) {
		Extension = extension;
	}
	public String getColor() {
		return Color;
	}
	public void setColor(String color) {
		Color = color;
	}
	public String getDuplex() {
		return Duplex;
	}
	public void setDuplex(String duplex) {
		Duplex = duplex;
	}
	/**
	 * Static, so it returns the class-wide constant 1 rather than anything tied to an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public int getCopies() {
		return Copies;
	}
	/**
	 * Any int is accepted, including zero or negative counts.
	 */
	public void setCopies(int copies) {
		Copies = copies;
	}
	
	public String getPagerNum() {
		return PagerNum;
	}
	public void setPagerNum(String pagerNum) {
		PagerNum = pagerNum;
	}
	public String getUnitPrice() {
		return UnitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}
	public String getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}
	public String getDocPreViewUrl() {
		return DocPreViewUrl;
	}
	public void setDocPreViewUrl(String docPreViewUrl) {
		DocPreViewUrl = docPreViewUrl;
	}
	/**
	 * Prints every field; strings left unset by the six-argument constructor show as null.
	 */
	@Override
	public String toString() {
		return "OrderDocInfo [FileNo=" + FileNo + ", FileName=" + FileName
				+ ", FilePath=" + FilePath + ", Extension=" + Extension
				+ ", Color=" + Color + ", Duplex=" + Duplex + ", Copies="
				+ Copies + ", PagerNum=" + PagerNum + ", UnitPrice=" + UnitPrice
				+ ", TotalPrice=" + TotalPrice + ", DocPreViewUrl="
				+ DocPreViewUrl + "]";
	}
	public OrderDocInfo(String fileName, String filePath, String extension,
			String color, String duplex, int copies) {
		super();
		FileName = fileName;
		FilePath = filePath;
		Extension = extension;
		Color = color;
		Duplex = duplex;
		Copies = copies;
	}
	public OrderDocInfo(String fileNo, String fileName, String filePath,
			String extension, String color, String duplex, int copies,
			String pagerNum, String unitPrice, String totalPrice,
			String docPreViewUrl) {
		super();
		FileNo = fileNo;
		FileName = fileName;
		FilePath = filePath;
		Extension = extension;
		Color = color;
		Duplex = duplex;
		Copies = copies;
		PagerNum = pagerNum;
		UnitPrice = unitPrice;
		TotalPrice = totalPrice;
		DocPreViewUrl = docPreViewUrl;
	}
	
}
