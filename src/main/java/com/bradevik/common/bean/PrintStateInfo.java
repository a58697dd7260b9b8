/*
 * Print-status record for one document: id, name and an int status. The single constructor sets
 * all three and setters can change them; there is no no-argument constructor.
 */
package com.bradevik.common.bean;

/** 
* @Description: 打印机打印文档打印状态
 */
public class PrintStateInfo {

	public PrintStateInfo(String docNo, String docName, int docPrintStatus) {
		super();
		DocNo = docNo;
		DocName = docName;
		DocPrintStatus = docPrintStatus;
	}
	public String getDocNo() {
		return DocNo;
	}
	public void setDocNo(String docNo) {
		DocNo = docNo;
	}
	public String getDocName() {
		return DocName;
	}
	public void setDocName(String docName) {
		DocName = docName;
	}
	public int getDocPrintStatus() {
		return DocPrintStatus;
	}
	public void setDocPrintStatus(int docPrintStatus) {
		DocPrintStatus = docPrintStatus;
	}
	private String DocNo;//文档id
	private String DocName;//文档名称
	/**
	 * Plain int; no range is checked.
	 */
	private int DocPrintStatus;//打印状态
	
	
}
