/*
 * Both public methods parse through toObject, which turns null or blank input into a
 * JSONException, so callers handle one exception type for bad input.
 */
package com.bradevik.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Json解析工具类
 */
public class JSONHelper {

	// 取json对象中key对应的值（对象或数组返回其json文本）
	public static String parseJsonString(String json, String key) throws JSONException {
		// getString throws for a missing key and turns numbers or booleans into text.
		return toObject(json).getString(key);
	}

	// 平面json对象转为Map
	public static Map<String, String> saveJsonStringToMap(String json) throws JSONException {
		JSONObject jo = toObject(json);
		// A HashMap keeps no key order.
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = jo.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, jo.getString(key));
		}
		return map;
	}

	private static JSONObject toObject(String json) throws JSONException {
		if (TextTools.isNull(json)) {
			throw new JSONException("empty json");
		}
		return new JSONObject(json);
	}
}
