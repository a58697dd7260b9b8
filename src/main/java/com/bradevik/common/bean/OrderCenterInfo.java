/*
 * Serializable order-center record with order id, file name, print time, shop id and name, school,
 * amount, copies, file URL, print type text and order status, each a public String with a getter
 * and setter.
 */
package com.bradevik.common.bean;

import java.io.Serializable;

/**
 * 订单中心
 *
 */
public class OrderCenterInfo implements Serializable {

    /**
     * With no serialVersionUID declared, the id Java computes changes whenever fields change,
     * breaking earlier serialized copies.
     */
    public String OrderCenterNo;//订单中心id
    public String FileName;//文档名称
    public String CreateTime;//打印时间

    public String ShopNo;//网点id
    public String ShopName;//网点名称
    public String SchoolName;//学校名称
    /**
     * Amount and Copies arrive as text; a value that is not a number only fails where a caller
     * parses it.
     */
    public String Amount;//打印价格
    public String Copies;//打印份数
    public String Path;//文档url地址
    public String PrintTypeStr;//文档打印类型
    /**
     * Kept as a String, whereas OrderInfo holds its status as an int, so moving a status between
     * them needs a conversion.
     */
    public String OrderStatus;//订单状态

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

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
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

    public String getPrintTypeStr() {
        return PrintTypeStr;
    }

    public void setPrintTypeStr(String printTypeStr) {
        PrintTypeStr = printTypeStr;
    }
}
