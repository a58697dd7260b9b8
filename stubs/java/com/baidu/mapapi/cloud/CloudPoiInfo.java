// Stand-in for the Baidu LBS cloud-search point (not available here).
package com.baidu.mapapi.cloud;

public class CloudPoiInfo {
	/** "name,id" */
	public String title;
	public double latitude;
	public double longitude;
}
