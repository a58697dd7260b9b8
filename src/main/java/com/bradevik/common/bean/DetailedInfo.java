/*
 * Serializable record for one detail line: number, name, price, time and pay type, each a public
 * String with a getter and setter.
 */
package com.bradevik.common.bean;

import java.io.Serializable;

public class DetailedInfo implements Serializable {

	/**
	 * A fixed id lets serialized copies load as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;



	public String DetailedNo;

	public String DetailedName;

	/**
	 * Price is text; callers must parse it before doing arithmetic.
	 */
	public String DetailedPrice;

	public String DetailedTime;

	public String DetailedPayType;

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

	public String getDetailedPayType() {
		return DetailedPayType;
	}

	public void setDetailedPayType(String detailedPayType) {
		DetailedPayType = detailedPayType;
	}

	

}
