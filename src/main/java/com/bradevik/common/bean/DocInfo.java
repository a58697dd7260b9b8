/*
 * Serializable cart document: a selection flag plus id, name and price strings. The no-argument
 * constructor leaves the flag false and the strings null; the four-argument one sets all of them.
 */
package com.bradevik.common.bean;

import java.io.Serializable;

/**
 * 购物车文档
 * 
 */
public class DocInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	public boolean IsSelect;//选中状态
	public String  DocNo;//文档id
	public String DocName;//文档名称
	/**
	 * Price is text, so totals need parsing by the caller.
	 */
	public String DocPrice;//文档价格
	
	public DocInfo() {
		super();
	}
	
	public DocInfo(boolean isSelect, String docNo, String docName,
			String docPrice) {
		super();
		IsSelect = isSelect;
		DocNo = docNo;
		DocName = docName;
		DocPrice = docPrice;
	}

	public boolean getIsSelect() {
		return IsSelect;
	}

	public void setIsSelect(boolean isSelect) {
		IsSelect = isSelect;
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
	public String getDocPrice() {
		return DocPrice;
	}
	public void setDocPrice(String docPrice) {
		DocPrice = docPrice;
	}
	/**
	 * Prints all four fields; unset strings appear as null.
	 */
	@Override
	public String toString() {
		return "DocInfo [IsSelect=" + IsSelect + ", DocNo=" + DocNo
				+ ", DocName=" + DocName + ", DocPrice=" + DocPrice + "]";
	}
	
}
