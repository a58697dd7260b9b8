/*
 * Reads string fields from JSON text with org.json. It can take a single value or a set of keys
 * from the first object of a named array, or gather a list of values per key from a top-level
 * array. Parse failures are printed or swallowed and come back as null or partial results instead
 * of being thrown.
 */
package com.bradevik.common.utils;

import cn.norrodex.tools.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {

	/**
	 * Any blank argument returns null before parsing starts; a missing array, an empty array or a
	 * missing key also returns null. Example: {"array":[{"name":"a"}]} with "array" and "name"
	 * returns "a".
	 */
	public static String getStrFromJson(String jsons, String arror, String string) {
		if ((isNull(jsons) || isNull(arror) || isNull(string ))){
			return null;
		}else{
			String result=null;
			JSONObject jsob = null;
			JSONObject jb = null;
			try {
				if (jb == null)
					jb = new JSONObject(jsons);

				jsob = (JSONObject) jb.getJSONArray(arror).get(0);
				result = jsob.getString(string);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return result;
		}
	}
	/**
	 * One missing key makes the whole call return null instead of a partial map.
	 */
	public static Map<String,String> getStrFromJson(String jsons, String arror, Set<String> setKey) {
			JSONObject jsob;
			JSONObject jb = null;
			try {
				if (jb == null)
					jb = new JSONObject(jsons);

				jsob = (JSONObject) jb.getJSONArray(arror).get(0);
				Map<String, String> map = new HashMap<>();
				for (String key : setKey) {
					String value = jsob.getString(key);
					map.put(key, value);
				}
				return map;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return null;

	}
	//我们一般有个array,而且就是个数组
	public static String getStrFromJson(String jsons, String string) {
		return getStrFromJson(jsons,"array",string);
	}

	/**
	 * Each key gets a list of its values in array order, and any failure stops the loop silently
	 * and returns what was gathered so far. Example: [{"a":"1","b":"2"},{"a":"3"}] with keys a and
	 * b gives a:[1,3] and b:[2], so the lists can differ in length.
	 */
	public static HashMap<String, List<String>> jsonFromArray(String jsons, String[] keys) {
		//要返回的
		HashMap<String, List<String>> map = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		JSONObject jb = null;
		try {
			JSONArray ja = new JSONArray(jsons);
			int length = ja.length();
			for (int y = 0; y < length; y++) {
				L.e("y:" + y);
				sb.setLength(0);
				jb = (JSONObject) ja.get(y);
				for (String key : keys) {
					String strValue = jb.getString(key);
					sb.append(strValue);
					List<String> values = map.get(key);
					if (values == null) {
						values = new ArrayList<>();
						map.put(key, values);
					}
					values.add(strValue);
					L.e(key + " \n" + strValue);
				}
			}

		} catch (Exception e) {
		}

		return map;
	}
	//判断String
	public static boolean isNull(String str){
		// True for null or for a string that is empty after trimming, such as "  ".
		return null == str || isEqual(str.trim() ,null) || isEqual(str.trim(),"");
	}

	//比较字符串是否相等
	public static boolean isEqual(String strOne ,String strTwo ){
		// False if either side is null, so two nulls do not count as equal.
		return strOne != null && strTwo != null && strOne.equals(strTwo);
	}

}
