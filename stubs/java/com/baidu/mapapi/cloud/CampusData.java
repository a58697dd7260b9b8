// Not part of the Baidu SDK: reads the stand-in data file (schools and shops) for the Baidu location
// and cloud-search stand-ins. Path: system property campus.data, default stubs/data/campus.json.
package com.baidu.mapapi.cloud;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class CampusData {
	public static JSONObject load() throws Exception {
		String path = System.getProperty("campus.data", "stubs/data/campus.json");
		return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
	}
}
