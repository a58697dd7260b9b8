/*
 * Holds one message and the reply to it, each as an account name, content and time, plus a school
 * name. Every value is a public String, reachable either directly or through the matching getter
 * and setter.
 */
package com.bradevik.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields changes that id.
 */
public class MsgSquareInfo implements Serializable{
	
	public String accName;
	public String backContent;
	public String backTime;
	
	/**
	 * These three return fields mirror accName, backContent and backTime for the reply side.
	 */
	public String returnAccName;
	public String returnContent;
	public String returnBackTime;

	public String schoolName;
	
	public String getAccName() {
		return accName;
	}
	public void setAccName(String accName) {
		this.accName = accName;
	}
	public String getBackContent() {
		return backContent;
	}
	public void setBackContent(String backContent) {
		this.backContent = backContent;
	}
	public String getBackTime() {
		return backTime;
	}
	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}
	public String getReturnAccName() {
		return returnAccName;
	}
	public void setReturnAccName(String returnAccName) {
		this.returnAccName = returnAccName;
	}
	public String getReturnContent() {
		return returnContent;
	}
	public void setReturnContent(String returnContent) {
		this.returnContent = returnContent;
	}
	public String getReturnBackTime() {
		return returnBackTime;
	}
	public void setReturnBackTime(String returnBackTime) {
		this.returnBackTime = returnBackTime;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
}
