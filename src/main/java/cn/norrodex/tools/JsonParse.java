/*
 * Reads one string field from JSON text, returning null when either argument is empty or parsing
 * fails.
 */
package cn.norrodex.tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：JsonParse 
 * 功能简述：Json转化类  
 */
public class JsonParse {

	//json 转String
	public static String jsonToString(String json , String key){
		String str = null;
		if(isNull(json)||isNull(key)){
			return str;
		}
		try {
			JSONObject jsob = new JSONObject(json);
			// getString throws when the key is absent, so a missing key also yields null.
			str = jsob.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;

	}

	private static boolean isNull(String str) {
		return TextUtils.isNull(str);
	}

}
