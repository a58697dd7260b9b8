/*
 * Builds one order line for submitting a file to print. Each constructor copies the document,
 * page, color, orientation, copy and price settings from its arguments, reads the creator from
 * stored user data and sets FromTo to 1. Because Createby is read through SPManager only at
 * construction, it holds the user stored at that moment, not whoever is stored later. Only the
 * eleven-argument constructor sets PrintType; the ten-argument one leaves it at the int default of
 * 0.
 */
package com.bradevik.common.bean;

import com.bradevik.common.utils.SPManager;

public class SubmitFilesOrderInto {
	private String ID;
	private String DocNo;
	private String PageSize;
	private int Deplex;
	private int Color;
	private int Orientation;
	private int Copies;
	private int PrintCopies;
	private int PageCount;
	/**
	 * Price is a double here, unlike RateInfo, which keeps it as text.
	 */
	private double Price;
	/**
	 * Createby and FromTo have no getter or setter; the constructors fix them and they appear only
	 * in toString.
	 */
	private String Createby;
	private int FromTo;
	private int PrintType;

	public SubmitFilesOrderInto(String iD, String docNo, String pageSize, int deplex, int color, int orientation,
								int copies, int printCopies, int pageCount, double price) {
		super();
		ID = iD;
		DocNo = docNo;
		PageSize = pageSize;
		Deplex = deplex;
		Color = color;
		Orientation = orientation;
		Copies = copies;
		PrintCopies = printCopies;
		PageCount = pageCount;
		Price = price;
		FromTo = 1;
		// Read from the "userData" group under the "UserId" key via SPManager, so an object built
		// before any user is stored keeps whatever value was read then.
		Createby = SPManager.findData("userData", "UserId");

	}

	public SubmitFilesOrderInto(String iD, String docNo, String pageSize, int deplex, int color, int orientation,
			int copies, int printCopies, int pageCount, double price, int printType) {
		super();
		ID = iD;
		DocNo = docNo;
		PageSize = pageSize;
		Deplex = deplex;
		Color = color;
		Orientation = orientation;
		Copies = copies;
		PrintCopies = printCopies;
		PageCount = pageCount;
		Price = price;
		Createby = SPManager.findData("userData", "UserId");
		FromTo = 1;
		PrintType = printType;

	}
	public int getPrintType() {
		return PrintType;
	}

	public void setPrintType(int printType) {
		PrintType = printType;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDocNo() {
		return DocNo;
	}

	public void setDocNo(String docNo) {
		DocNo = docNo;
	}

	public String getPageSize() {
		return PageSize;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public int getDeplex() {
		return Deplex;
	}

	public void setDeplex(int deplex) {
		Deplex = deplex;
	}

	public int getColor() {
		return Color;
	}

	public void setColor(int color) {
		Color = color;
	}

	public int getOrientation() {
		return Orientation;
	}

	public void setOrientation(int orientation) {
		Orientation = orientation;
	}

	public int getCopies() {
		return Copies;
	}

	public void setCopies(int copies) {
		Copies = copies;
	}

	public int getPrintCopies() {
		return PrintCopies;
	}

	public void setPrintCopies(int printCopies) {
		PrintCopies = printCopies;
	}

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	/**
	 * The text covers every field except PrintType.
	 */
	@Override
	public String toString() {
		return "SubmitFilesOrderInto [ID=" + ID + ", DocNo=" + DocNo
				+ ", PageSize=" + PageSize + ", Deplex=" + Deplex + ", Color="
				+ Color + ", Orientation=" + Orientation + ", Copies=" + Copies
				+ ", PrintCopies=" + PrintCopies + ", PageCount=" + PageCount
				+ ", Price=" + Price + ", Createby=" + Createby + ", FromTo="
				+ FromTo + "]";
	}

}
