// Replacement for the Baidu LBS cloud search (Baidu's geotable server is not available here): nearbySearch
// searches the shops (geotable 130357, title "ShopName,ShopNo") or schools (geotable 132745, title
// "SchoolName,SchoolNo") of the stand-in data file (see CampusData) within the radius, nearest first,
// and answers onGetSearchResult(result, 0) on the main looper.
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudManager {
	private static final CloudManager INSTANCE = new CloudManager();
	private CloudListener listener;

	public static CloudManager getInstance() {
		return INSTANCE;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	/**
	 * info.ak is never checked here, unlike the Baidu service, which rejects an invalid key.
	 */
	public boolean nearbySearch(NearbySearchInfo info) {
		String[] lngLat = info.location.split(",");
		final LatLng center = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
		final CloudSearchResult result = new CloudSearchResult();
		result.poiList = new ArrayList<CloudPoiInfo>();
		// Any other geotable gives an empty list with error 0, not a search of that table.
		String table = info.geoTableId == 130357 ? "shops" : info.geoTableId == 132745 ? "schools" : null;
		String prefix = info.geoTableId == 130357 ? "Shop" : "School";
		try {
			JSONArray rows = table == null ? new JSONArray() : CampusData.load().getJSONArray(table);
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				CloudPoiInfo poi = new CloudPoiInfo();
				poi.title = row.getString(prefix + "Name") + "," + row.getString(prefix + "No");
				poi.latitude = row.getDouble("Lat");
				poi.longitude = row.getDouble("Lng");
				if (DistanceUtil.getDistance(center, new LatLng(poi.latitude, poi.longitude)) <= info.radius)
					result.poiList.add(poi);
			}
		} catch (Exception e) {
			android.util.Log.w("CloudManager", "stand-in data not readable", e);
		}
		Collections.sort(result.poiList, new Comparator<CloudPoiInfo>() {
			@Override
			public int compare(CloudPoiInfo a, CloudPoiInfo b) {
				return Double.compare(DistanceUtil.getDistance(center, new LatLng(a.latitude, a.longitude)),
						DistanceUtil.getDistance(center, new LatLng(b.latitude, b.longitude)));
			}
		});
		final CloudListener asker = listener; // the answer goes to the listener that asked
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (asker != null && asker == listener) asker.onGetSearchResult(result, 0);
			}
		});
		return true;
	}
}
