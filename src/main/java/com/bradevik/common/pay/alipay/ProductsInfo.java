/*
 * Public fields that MyAlipay places, unchanged, between double quotes in its order string.
 */
package com.bradevik.common.pay.alipay;

/**
 * 支付宝支付的商品信息
 */
public class ProductsInfo {

	public String subject;// 商品名称
	public String body;// 商品详情
	public String price;// 价格(元)

	public ProductsInfo(String subject, String body, String price) {
		this.subject = subject;
		this.body = body;
		this.price = price;
	}
}
