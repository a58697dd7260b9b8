/*
 * Serializable holder that pairs one printer identifier with a list of document identifiers. It is
 * filled either through the two-argument constructor or through the setters after the empty
 * constructor.
 */
package com.bradevik.common.bean;

import java.io.Serializable;
import java.util.List;

public class PrintSubmitInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String PrinterId;
	/**
	 * Stores the caller's own list reference, so later changes to that list show up here and in
	 * any serialized copy made afterwards.
	 */
	private List<String> DocListId;
	
	public PrintSubmitInfo(){
		
	}
	
	public PrintSubmitInfo(String printerId, List<String> docListId) {
		super();
		PrinterId = printerId;
		DocListId = docListId;
	}

	public String getPrinterId() {
		return PrinterId;
	}

	public void setPrinterId(String printerId) {
		PrinterId = printerId;
	}

	public List<String> getDocListId() {
		return DocListId;
	}

	public void setDocListId(List<String> docListId) {
		DocListId = docListId;
	}

	@Override
	public String toString() {
		return "PrintSubmitInfo [DocListId=" + DocListId + ", PrinterId="
				+ PrinterId + "]";
	}
	
	
	
	
}
