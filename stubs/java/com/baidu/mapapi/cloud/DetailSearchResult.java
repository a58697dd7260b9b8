// Stand-in for the Baidu LBS cloud detail-search result (not available here; the stand-in never sends one).
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
	public CloudPoiInfo poiInfo;
	public int status;
}
