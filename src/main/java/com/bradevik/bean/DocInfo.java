/*
 * Holds one selectable document entry: a selection flag plus its number, name and price as text.
 * The fields are public and mirrored by getters and setters, and toString prints all four for
 * logging.
 */
package com.bradevik.bean;

import java.io.Serializable;

public class DocInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A selection flag whose getter is named getIsSelect rather than the usual isX form.
	 */
	public boolean IsSelect;
	
	public String DocNo;
	
	public String DocName;
	
	public String DocPrice;
	
	/**
	 * Leaves the three strings null and the flag false until the setters or the fields are
	 * assigned.
	 */
	public DocInfo(){}
	
	public DocInfo(boolean isSelect, String docNo, String docName, String docPrice) {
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
	
	@Override
	public String toString() {
		return "DocInfo [IsSelect=" + IsSelect + ", DocNo=" + DocNo + ", DocName=" + DocName + ", DocPrice=" + DocPrice + "]";
	}

}
