/*
 * Serializable per-item picture listing record holding identity, print-choice and price fields
 * like the document listing record, plus an ImageUrl. OnePicPrice, TwoPicPrice, ThirdPicPrice,
 * SixPicPrice and NoPayOrder are static and public, so they are shared across all instances and
 * left out of the serialized form. The six-argument constructor also writes the given page size to
 * the log through LogUtil.E. Price and AllPrice are not derived here; callers set them.
 */
package com.bradevik.common.bean;

import com.bradevik.common.utils.LogUtil;

import java.io.Serializable;

public class UnSubPicListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Id;

	private String DocNo;

	private String ImageUrl;

	private String PageSize;

	private String DocName;

	private String CreateTime;

	private int DocPageCount;

	private String PreViewUrl;

	/**
	 * Copies, Color and Face start at 1, and Price and AllPrice at 0.0, under both constructors,
	 * since field initializers run first.
	 */
	private int Copies=1;

	private int Color=1;

	private int Face=1;

	private double Price=0.00;

	private double AllPrice=0.00;

	/**
	 * Each static price starts at 0.0 and keeps the last value assigned, through its setter or
	 * directly, for every instance at once.
	 */
	public static double OnePicPrice;

	public static double TwoPicPrice;

	public static double ThirdPicPrice;
	
	public static double SixPicPrice;
	
	public static int NoPayOrder;
	
	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public static double getSixPicPrice() {
		return SixPicPrice;
	}

	public static void setSixPicPrice(double sixPicPrice) {
		SixPicPrice = sixPicPrice;
	}
	
	
	/**
	 * Leaves every reference field null; neither constructor sets ImageUrl or Id, so those come
	 * only from setImageUrl and setId.
	 */
	public UnSubPicListInfo() {
	}

	public UnSubPicListInfo(String docNo, String docName, String createTime, int docPageCount, String preViewUrl,String pageSize) {
		super();
		DocNo = docNo;
		DocName = docName;
		CreateTime = createTime;
		DocPageCount = docPageCount;
		PreViewUrl = preViewUrl;
		PageSize=pageSize;
		// Runs on every construction through this path, so building many records writes one log
		// line each.
		LogUtil.E("UnSubPicListInfo  UnSubPicListInfo========>"+pageSize);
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

	public void setDocNo(String DocNo) {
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

	public static double getOnePicPrice() {
		return OnePicPrice;
	}

	public static void setOnePicPrice(double onePicPrice) {
		OnePicPrice = onePicPrice;
	}

	public static double getTwoPicPrice() {
		return TwoPicPrice;
	}

	public static void setTwoPicPrice(double twoPicPrice) {
		TwoPicPrice = twoPicPrice;
	}

	public static double getThirdPicPrice() {
		return ThirdPicPrice;
	}

	public static void setThirdPicPrice(double thirdPicPrice) {
		ThirdPicPrice = thirdPicPrice;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static int getNoPayOrder() {
		return NoPayOrder;
	}

	public static void setNoPayOrder(int noPayOrder) {
		NoPayOrder = noPayOrder;
	}

	/**
	 * The output includes ImageUrl after DocNo but leaves out the static prices and NoPayOrder.
	 */
	@Override
	public String toString() {
		return "UnSubDocListInfo [Id=" + Id + ", DocNo=" + DocNo + ", ImageUrl="+ImageUrl+", PageSize="
				+ PageSize + ", DocName=" + DocName + ", CreateTime="
				+ CreateTime + ", DocPageCount=" + DocPageCount
				+ ", DocPreViewUrl=" + PreViewUrl + ", Copies=" + Copies
				+ ", Color=" + Color + ", Face=" + Face + ", Price=" + Price
				+ ", AllPrice=" + AllPrice + "]";
	}

	
	

}
