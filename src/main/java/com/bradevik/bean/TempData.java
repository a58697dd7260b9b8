/*
 * Holds one static, mutable list of document numbers shared across the whole process.
 */
package com.bradevik.bean;

import java.util.ArrayList;
import java.util.List;

public class TempData {
	
	public static List<String> list_docNo = new ArrayList<String>();
	
}
