/*
 * Holds one order entry: the order number, file name, creation time, shop number and name, amount,
 * copies, status and a path, all as text. The public fields and the getter/setter pairs give two
 * ways to reach the same values.
 */
package com.bradevik.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived id changes whenever this field list changes.
 */
public class OrderCenterInfo implements Serializable{
	
	public String OrderCenterNo;
	
	public String FileName;
	
	public String CreateTime;
	
	public String ShopNo;
	
	public String ShopName;
	
	/**
	 * Amount and Copies are both text here, unlike OrderDocInfo, where copies is an int.
	 */
	public String Amount;
	
	public String Copies;
	
	/**
	 * The status is free text; this class does not restrict which values it may hold.
	 */
	public String OrderStatus;
	
	public String Path;
	
	public String getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}
	
	public String getOrderCenterNo() {
		return OrderCenterNo;
	}
	
	public void setOrderCenterNo(String orderCenterNo) {
		OrderCenterNo = orderCenterNo;
	}
	
	public String getFileName() {
		return FileName;
	}
	
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	
	public String getCreateTime() {
		return CreateTime;
	}
	
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	
	public String getShopNo() {
		return ShopNo;
	}
	
	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}
	
	public String getShopName() {
		return ShopName;
	}
	
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	
	public String getAmount() {
		return Amount;
	}
	
	public void setAmount(String amount) {
		Amount = amount;
	}
	
	public String getCopies() {
		return Copies;
	}
	
	public void setCopies(String copies) {
		Copies = copies;
	}
	
	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}
}
