/*
 * Holds an out-trade number and pay amount as public Strings; toString prints both.
 */
package com.bradevik.common.bean;

 /** 
 * @Description: 支付宝单号和支付价格
 * 
 */
public class PayInfo {
	
	public String OutTradeNo;//支付id
	public String PayCost;//支付价格

	@Override
	public String toString() {
		return "PayInfo [OutTradeNo=" + OutTradeNo + ", PayCost=" + PayCost
				+ "]";
	}
	
	
}
