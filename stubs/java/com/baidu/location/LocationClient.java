// Stand-in for the Baidu location SDK (a device service, not available here): start() delivers one fix
// on the main looper: system property location.fix ("lat,lng", no address) when set, else the first
// school of the stand-in data file (com.baidu.mapapi.cloud.CampusData), its Address or else its name.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CampusData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored, so scan span and GPS settings change nothing here, unlike the Baidu
	 * SDK, which applies them.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BDLocation fix = readFix();
				if (!started || fix == null) return;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(fix);
			}
		});
	}

	private static BDLocation readFix() {
		String override = System.getProperty("location.fix");
		if (override != null) {
			String[] latLng = override.split(",");
			return new BDLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()), null);
		}
		try {
			JSONObject school = CampusData.load().getJSONArray("schools").getJSONObject(0);
			return new BDLocation(school.getDouble("Lat"), school.getDouble("Lng"),
					school.optString("Address", school.getString("SchoolName")));
		} catch (Exception e) {
			android.util.Log.w("LocationClient", "stand-in data not readable, no fix", e);
			return null;
		}
	}
}
