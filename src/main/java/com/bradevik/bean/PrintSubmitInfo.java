/*
 * Collects the values for a print submission: a user id, school, shop and printer ids, and a list
 * of document ids. The user id is filled in automatically when the object is created. The rest are
 * set through the setters.
 */
package com.bradevik.bean;

import com.bradevik.utils.SPManager;

import java.util.List;

public class PrintSubmitInfo {
	
	/**
	 * Read from the "userData" store under "UserName" each time an instance is built. There is no
	 * getter or setter for it, and toString leaves it out.
	 */
	private String UserId = SPManager.findData("userData", "UserName");
	
	private String SchoolId;
	
	private String ShopId;
	
	private String PrinterId;
	
	/**
	 * Stores the caller's list reference as given, so later changes to that list show up here.
	 */
	private List<String> DocListId;
	
	public String getSchoolId() {
		return SchoolId;
	}

	public void setSchoolId(String schoolId) {
		SchoolId = schoolId;
	}

	public String getShopId() {
		return ShopId;
	}

	public void setShopId(String shopId) {
		ShopId = shopId;
	}

	public String getPrinterId() {
		return PrinterId;
	}

	public void setPrinterId(String printerId) {
		PrinterId = printerId;
	}

	public List<String> getDocListId() {
		return DocListId;
	}

	public void setDocListId(List<String> docListId) {
		DocListId = docListId;
	}

	@Override
	public String toString() {
		return "PrintInfo [DocListId=" + DocListId + ", SchoolId=" + SchoolId
				+ ", ShopId=" + ShopId + ", PrinterId=" + PrinterId + "]";
	}
}
