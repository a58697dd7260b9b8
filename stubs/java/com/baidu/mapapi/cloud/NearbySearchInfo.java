// Stand-in for the Baidu LBS cloud nearby-search request (not available here).
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {
	public String ak;
	public int geoTableId;
	public int radius;
	/** "longitude,latitude" */
	public String location;
}
