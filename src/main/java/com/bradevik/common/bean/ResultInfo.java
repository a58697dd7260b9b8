/*
 * Plain holder with public mutable fields; it does no parsing itself, callers fill it.
 */
package com.bradevik.common.bean;

/**
 * 服务器返回的 {status,msg,data}；data 为对象或数组时是其json文本。
 */
public class ResultInfo {
	public String status;
	public String msg;
	public String data;

	public ResultInfo(String status, String msg, String data) {
		this.status = status;
		this.msg = msg;
		this.data = data;
	}
}
