/*
 * Serializable per-document listing record with identity and display fields (number, name,
 * creation time, page count, preview link, page size), print choices (copies, color, face) and
 * price slots. Four static price fields and a static NoPayOrder int sit beside these and are
 * shared by every instance; because they are static they are not part of the serialized form. The
 * class computes nothing itself: Price and AllPrice hold whatever callers set, starting at 0.0.
 */
package com.bradevik.common.bean;

import java.io.Serializable;

public class UnSubDocListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Id;

	private String DocNo;

	private String PageSize;

	private String DocName;

	private String CreateTime;

	private int DocPageCount;

	private String PreViewUrl;

	/**
	 * Copies, Color and Face each start at 1 under both constructors, because field initializers
	 * run before constructor bodies.
	 */
	private int Copies=1;

	private int Color=1;

	private int Face=1;

	private double Price=0.00;

	private double AllPrice=0.00;

	/**
	 * Static and public, so a value assigned through the setter or directly changes what every
	 * instance and caller sees; each starts at 0.0 until something assigns it.
	 */
	public static double SingleBlackPrice;

	public static double DoubleBlackPrice;

	public static double SingleColorPrice;

	public static double DoubleColorPrice;

	/**
	 * Starts at 0 and, like the prices, is one value for the whole class rather than one per
	 * record.
	 */
	public static int NoPayOrder;
	public UnSubDocListInfo() {
	}

	/**
	 * Leaves Id and PageSize null; they are filled later, if at all, through setId and
	 * setPageSize.
	 */
	public UnSubDocListInfo(String docNo, String docName, String createTime, int docPageCount, String preViewUrl) {
		super();
		DocNo = docNo;
		DocName = docName;
		CreateTime = createTime;
		DocPageCount = docPageCount;
		PreViewUrl = preViewUrl;
	}
	
	
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getDocNo() {
		return DocNo;
	}

	public void setDocNo(String docNo) {
		DocNo = docNo;
	}

	public String getDocName() {
		return DocName;
	}

	public void setDocName(String docName) {
		DocName = docName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public int getDocPageCount() {
		return DocPageCount;
	}

	public void setDocPageCount(int docPageCount) {
		DocPageCount = docPageCount;
	}

	public String getPreViewUrl() {
		return PreViewUrl;
	}

	public void setPreViewUrl(String preViewUrl) {
		PreViewUrl = preViewUrl;
	}

	public int getCopies() {
		return Copies;
	}

	public void setCopies(int copies) {
		Copies = copies;
	}

	public int getColor() {
		return Color;
	}

	public void setColor(int color) {
		Color = color;
	}

	public int getFace() {
		return Face;
	}

	public void setFace(int face) {
		Face = face;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public double getAllPrice() {
		return AllPrice;
	}

	public void setAllPrice(double allPrice) {
		AllPrice = allPrice;
	}

	public static double getSingleBlackPrice() {
		return SingleBlackPrice;
	}

	public static void setSingleBlackPrice(double singleBlackPrice) {
		SingleBlackPrice = singleBlackPrice;
	}

	public static double getDoubleBlackPrice() {
		return DoubleBlackPrice;
	}

	public static void setDoubleBlackPrice(double doubleBlackPrice) {
		DoubleBlackPrice = doubleBlackPrice;
	}

	public static double getSingleColorPrice() {
		return SingleColorPrice;
	}

	public static void setSingleColorPrice(double singleColorPrice) {
		SingleColorPrice = singleColorPrice;
	}

	public static double getDoubleColorPrice() {
		return DoubleColorPrice;
	}

	public static void setDoubleColorPrice(double doubleColorPrice) {
		DoubleColorPrice = doubleColorPrice;
	}

	/**
	 * Static accessor that returns the serialization constant 1L, unrelated to any instance's
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public static int getNoPayOrder() {
		return NoPayOrder;
	}

	public static void setNoPayOrder(int noPayOrder) {
		NoPayOrder = noPayOrder;
	}

	@Override
	public String toString() {
		return "UnSubDocListInfo [Id=" + Id + ", DocNo=" + DocNo + ", PageSize="
				+ PageSize + ", DocName=" + DocName + ", CreateTime="
				+ CreateTime + ", DocPageCount=" + DocPageCount
				+ ", DocPreViewUrl=" + PreViewUrl + ", Copies=" + Copies
				+ ", Color=" + Color + ", Face=" + Face + ", Price=" + Price
				+ ", AllPrice=" + AllPrice + "]";
	}

}
