/*
 * Mutable rate entry holding a rate number, a name, a page size, a price kept as text, and integer
 * image-size, duplex and color values, all reached through getters and setters. Unlike
 * PrintSubmitInfo it does not implement Serializable.
 */
package com.bradevik.common.bean;

public class RateInfo {
	private int ImgSize;
	private String RateNo;
	private String Name;
	private String PageSize;
	private int Duplex;
	private int Color;
	/**
	 * Price is a String, so a caller must parse it before doing any arithmetic, unlike the double
	 * prices in the other beans.
	 */
	private String Price;
	
	public int getImgSize() {
		return ImgSize;
	}
	public void setImgSize(int imgSize) {
		ImgSize = imgSize;
	}
	public String getRateNo() {
		return RateNo;
	}
	public void setRateNo(String rateNo) {
		RateNo = rateNo;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPageSize() {
		return PageSize;
	}
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
	public int getDuplex() {
		return Duplex;
	}
	public void setDuplex(int duplex) {
		Duplex = duplex;
	}
	
	public int getColor() {
		return Color;
	}
	public void setColor(int color) {
		Color = color;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	
	
	@Override
	public String toString() {
		return "RateInfo [Name=" + Name + ", PageSize=" + PageSize
				+ ", Duplex=" + Duplex + ", DocPageCount=" + Color
				+ ", Price=" + Price + ", ImgSize=" + ImgSize + "]";
	}
	
	
}
