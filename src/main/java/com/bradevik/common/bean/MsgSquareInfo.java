/*
 * Serializable message record pairing one reply's account name, content and time with a second set
 * of name, content and time, plus a school name; all are public Strings with getters and setters.
 */
package com.bradevik.common.bean;

import java.io.Serializable;

/**
 * 消息广场
 * 
 */
public class MsgSquareInfo implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape; adding or
	 * removing a field changes it, and copies serialized earlier no longer load.
	 */
	public String accName;//员工名称
	public String backContent;//回复内容
	public String backTime;//回复时间
	
	
	public String returnAccName;//回复人名称
	public String returnContent;//回复人内容
	public String returnBackTime;//回复人时间
	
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
