/*
 * Holds one detail entry as four text values: number, name, price and time. The fields are public,
 * so code can use them directly or through the getters and setters, which read and write the same
 * fields.
 */
package com.bradevik.bean;

import java.io.Serializable;

public class DetailedInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String DetailedNo;
	
	public String DetailedName;
	
	/**
	 * The price is stored as text, so any arithmetic on it has to parse it first.
	 */
	public String DetailedPrice;
	
	public String DetailedTime;

	public String getDetailedNo() {
		return DetailedNo;
	}
	
	public void setDetailedNo(String detailedNo) {
		DetailedNo = detailedNo;
	}

	public String getDetailedName() {
		return DetailedName;
	}
	
	public void setDetailedName(String detailedName) {
		DetailedName = detailedName;
	}

	public String getDetailedPrice() {
		return DetailedPrice;
	}
	
	public void setDetailedPrice(String detailedPrice) {
		DetailedPrice = detailedPrice;
	}

	public String getDetailedTime() {
		return DetailedTime;
	}
	
	public void setDetailedTime(String detailedTime) {
		DetailedTime = detailedTime;
	}
}
