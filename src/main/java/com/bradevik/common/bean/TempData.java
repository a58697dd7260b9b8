/*
 * Holds one static list of document number strings that every caller shares; nothing here ever
 * clears it.
 */
package com.bradevik.common.bean;

import java.util.ArrayList;
import java.util.List;

public class TempData {
	public static List<String> list_docNo = new ArrayList<String>();
}
