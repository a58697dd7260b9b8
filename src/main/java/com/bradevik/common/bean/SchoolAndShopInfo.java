/*
 * Serializable record of a school number, a school name and an Id. The fields are public, so
 * callers can skip the getters and setters and read or write them directly.
 */
package com.bradevik.common.bean;

import java.io.Serializable;

public class SchoolAndShopInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Id;
	public String SchoolNo;
	public String SchoolName;
	public String getSchoolNo() {
		return SchoolNo;
	}
	public void setSchoolNo(String schoolNo) {
		SchoolNo = schoolNo;
	}
	public String getSchoolName() {
		return SchoolName;
	}
	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	/**
	 * Leaves all three fields null; callers fill them later through the setters or the public
	 * fields.
	 */
	public SchoolAndShopInfo(){
		
	}
	public SchoolAndShopInfo(boolean isSelect, String schoolNo, String schoolName, String id) {
		super();
		SchoolNo = schoolNo;
		SchoolName = schoolName;
		Id = id;
	}

	
	@Override
	public String toString() {
		return "SchoolAndShopInfo [SchoolNo=" + SchoolNo + ", SchoolName=" + SchoolName + ", Id=" + Id + "]";
	}
	
}
