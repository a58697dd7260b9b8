/*
 * Describes a printer by id and name, with optional duplex, colour and paper settings held as
 * text. Gson fills the id and name from JSON keys that differ from the field names.
 */
package com.bradevik.common.bean;

import com.google.gson.annotations.SerializedName;

public class PrinterInfo {

	/**
	 * Gson maps the JSON keys "Id" and "Name" onto these two fields. The other three fields use
	 * their own names as keys.
	 */
	@SerializedName("Id")
	public String printId;

	@SerializedName("Name")
	public String printNmae;

	public String printDuplex;

	public String printColor;

	public String printPaper;

	public PrinterInfo(String printId, String printNmae, String printDuplex, String printColor,
					   String printPaper) {
		this.printId = printId;
		this.printNmae = printNmae;
		this.printDuplex = printDuplex;
		this.printColor = printColor;
		this.printPaper = printPaper;
	}

	/**
	 * Leaves duplex, colour and paper null. This fits a printer known only by its id and name.
	 */
	public PrinterInfo(String printId, String printNmae){
		this.printId = printId;
		this.printNmae = printNmae;
	}

	// getId/getName: the same fields, as the current callers name them.
	public String getId() {
		return printId;
	}
	public String getName() {
		return printNmae;
	}

	public String getPrintId() {
		return printId;
	}
	public void setPrintId(String printId) {
		this.printId = printId;
	}
	public String getPrintNmae() {
		return printNmae;
	}
	public void setPrintNmae(String printNmae) {
		this.printNmae = printNmae;
	}
	public String getPrintDuplex() {
		return printDuplex;
	}
	public void setPrintDuplex(String printDuplex) {
		this.printDuplex = printDuplex;
	}
	public String getPrintColor() {
		return printColor;
	}
	public void setPrintColor(String printColor) {
		this.printColor = printColor;
	}
	public String getPrintPaper() {
		return printPaper;
	}
	public void setPrintPaper(String printPaper) {
		this.printPaper = printPaper;
	}

	@Override
	public String toString() {
		// The output labels the object "printerInfo" and uses the field names as written.
		return "printerInfo [printId=" + printId + ", printNmae=" + printNmae + ", printDuplex=" + printDuplex
				+ ", printColor=" + printColor + ", printPaper=" + printPaper + "]";
	}

}
