/*
 * Describes one document in an order: its file identity and path, print settings (colour, duplex,
 * copies), page count, unit and total price, and a preview URL. One constructor fills only the
 * file and settings fields, which fit a document before it has been numbered and priced. The other
 * constructor fills every field. Unlike the other beans here, the fields are private, so access
 * goes only through the getters and setters.
 */
package com.bradevik.bean;

import java.io.Serializable;

public class OrderDocInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String FileNo;
	
	private String FileName;
	
	private String FilePath;
	
	private String Extension;
	
	private String Color;
	
	private String Duplex;
	
	/**
	 * Copies is the only numeric field; the page count and prices are stored as text.
	 */
	private int Copies;
	
	private String PagerNum;
	
	private String UnitPrice;
	
	private String TotalPrice;
	
	private String DocPreViewUrl;
	
	/**
	 * Leaves FileNo, PagerNum, UnitPrice, TotalPrice and DocPreViewUrl null. Callers must set them
	 * with the setters before they are read.
	 */
	public OrderDocInfo(String fileName, String filePath, String extension, String color, String duplex, int copies) {
		super();
		FileName = fileName;
		FilePath = filePath;
		Extension = extension;
		Color = color;
		Duplex = duplex;
		Copies = copies;
	}
	
	/**
	 * Sets all eleven fields in declaration order. Because most parameters are Strings, swapping
	 * two arguments at the call site still compiles.
	 */
	public OrderDocInfo(String fileNo, String fileName, String filePath, String extension, String color,
			String duplex, int copies, String pagerNum, String unitPrice,
			String totalPrice, String docPreViewUrl) {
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
	 * A static accessor that returns the constant 1 declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCopies() {
		return Copies;
	}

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

	@Override
	public String toString() {
		// Lists every field, so null values show as "null" in the output.
		return "OrderDocInfo [FileNo=" + FileNo + ", FileName=" + FileName
				+ ", FilePath=" + FilePath + ", Extension=" + Extension
				+ ", Color=" + Color + ", Duplex=" + Duplex + ", Copies="
				+ Copies + ", PagerNum=" + PagerNum + ", UnitPrice="
				+ UnitPrice + ", TotalPrice=" + TotalPrice
				+ ", DocPreViewUrl=" + DocPreViewUrl + "]";
	}

}
