/*
 * Plain holder with public fields; price is text, not a number.
 */
package com.bradevik.common.pay.wxpay;

/**
 * 微信支付的商品信息
 */
public class GoodsBean {

	public String name;// 商品名称
	public String price;// 价格(分)

	public GoodsBean(String name, String price) {
		this.name = name;
		this.price = price;
	}
}
