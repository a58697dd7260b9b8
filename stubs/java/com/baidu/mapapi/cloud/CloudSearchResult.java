// Stand-in for the Baidu LBS cloud-search result (not available here).
package com.baidu.mapapi.cloud;

import java.util.List;

public class CloudSearchResult {
	public List<CloudPoiInfo> poiList;
}
