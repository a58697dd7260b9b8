/*
 * Dialog that asks the user to confirm their nearest university. When its view is created it
 * starts a single Baidu location fix; MyLocationListener turns the fix into a "longitude,latitude"
 * string and starts a cloud nearby search. The answer arrives in onGetSearchResult, which picks
 * the closest entry and shows its name. "Yes" submits that entry's number with CommitEditUserInfo
 * on the shared thread pool, and "other school" opens SelectSchoolFragment and forwards its choice
 * to the listener given to show. The static dialog and listener fields are shared by all instances
 * and cleared in onDestroy.
 */
package com.bradevik.ui.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bradevik.R;
import com.bradevik.common.bean.SchoolInfo;
import com.bradevik.common.net.home.CommitEditUserInfo;
import com.bradevik.ui.base.MyApplication;

import java.util.List;

/**
 * 说明：定位所在大学的dialog
 */
public class LocationSchoolFragment extends DialogFragment implements CloudListener, View.OnClickListener {

	private TextView tvLocation;
	private Button btnYes;
	private Button btnOther;

	private LocationClient mLocationClient;
	private MyLocationListener mListener;
	private SchoolInfo tempSchoolInfo;
	private BDLocation mLocation;

	/**
	 * Earth radius in kilometres, used by getDistance, which scales its result to metres.
	 */
	private static double EARTH_RADIUS = 6378.137;
	private static LocationSchoolFragment dialog = null;
	private static SchoolListener mSchoolListener = null;
	/**
	 * A new dialog is shown only when none exists or the last one is not visible; the listener is
	 * replaced on every call either way.
	 */
	public static void show(FragmentManager manager, SchoolListener listener) {
		mSchoolListener = listener;
		if(dialog==null || !dialog.isVisible()) {
			dialog = new LocationSchoolFragment();
			dialog.show(manager, "SelectSchoolFragment");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		//初始化百度地图SDK,传入Application的Context
		SDKInitializer.initialize(MyApplication.getContext());
		// The map SDK is initialized on every creation, before super.onCreate and before
		// initLocation uses CloudManager.
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.shareDialogStyle);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_location_school, null);
		tvLocation = (TextView)view.findViewById(R.id.tvLocation);
		btnYes = (Button)view.findViewById(R.id.btnYes);
		btnOther = (Button)view.findViewById(R.id.btnOtherSchool);
		btnYes.setOnClickListener(this);
		btnOther.setOnClickListener(this);
		initLocation();
		return view;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btnOtherSchool:
				// Copied first because dismissing leads to onDestroy, which clears the static
				// mSchoolListener; the copy keeps the listener alive for SelectSchoolFragment's
				// callback.
				final SchoolListener listener = mSchoolListener;
				SelectSchoolFragment.show(getFragmentManager(), new SchoolListener() {
					@Override
					public void onSchoolComplete(String name, String id) {
						if(listener!=null)
							listener.onSchoolComplete(name,id);
					}
				},true);
				onDismiss(null);
				break;
			case R.id.btnYes:
				// tempSchoolInfo is set only once a search result arrives, so a tap before then,
				// or after a failed fix, shows the failure toast. The dialog closes in both cases
				// without waiting for the commit.
				if(tempSchoolInfo!=null){
					String  id = tempSchoolInfo.no;
					Runnable runn = new CommitEditUserInfo(mHandler,id);
					MyApplication.threadPool.execute(runn);
				}else{
					com.bradevik.common.utils.T.Toast("定位失败,修改未成功");
				}
				onDismiss(null);
				break;
		}
	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 2 from the commit runnable closes the dialog; any other code is ignored.
			switch (msg.what) {
				case 2:
					onDismiss(null);
					break;
				default:
					break;
			}
		};
	};

	private void initLocation() {
		//1.初始化CloudManager
		CloudManager.getInstance().init(this);
		mLocationClient = new LocationClient(MyApplication.getContext());     //声明LocationClient类
		mListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mListener);    //注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");         //位置数据为百度经纬度
		option.setIsNeedAddress(true);         //返回地址信息
		option.setOpenGps(true);             //打开GPS定位
		option.setScanSpan(0);              //设置发起定位的间隔时间(ms),0为只定位一次
		mLocationClient.setLocOption(option);
		mLocationClient.start();                //启动LocationClient,结果回调到mListener
	}

	/**
	 * mLatLng is "longitude,latitude", as built in MyLocationListener.
	 */
	private void selectLbsFromLoc(String mLatLng) {
		//2.附近检索
		NearbySearchInfo info = new NearbySearchInfo();
		info.ak = "YOUR_BAIDU_AK";
		//指定ak，必选
		info.geoTableId = 132745;
		//LBS数据表ID
		info.radius = 5000;
		//半径值
		info.location = mLatLng;
		//当前定位点坐标百度坐标

		//3.发起检索请求
		CloudManager.getInstance().nearbySearch(info);
	}

	@Override
	public void onGetSearchResult(CloudSearchResult result, int i) {
		if (result != null) {
			// mLocation is set before the search starts, so it holds the fix the search was made
			// from.
			double locationLatitude = mLocation.getLatitude();
			double locationLongitude = mLocation.getLongitude();
			LatLng p1latLng = new LatLng(locationLatitude, locationLongitude);

			List<CloudPoiInfo> list = result.poiList;
			if(list!=null && list.size()>0){
				// Keeps the nearest entry whose title splits into exactly name and number. Entry
				// 0, if well formed, seeds the choice, and a later entry replaces it only if it is
				// closer. For distances of 1200, 800 and 3000 m, the 800 m entry is kept.
				tempSchoolInfo = new SchoolInfo();
				int len = list.size();
				for (int index = 0; index < len; index++) {
					CloudPoiInfo info = list.get(index);
					String[] titles = info.title.split(",");
					if(titles!=null && titles.length ==2){
						double latitude = info.latitude;
						double longitude = info.longitude;
						LatLng p2latLng = new LatLng(latitude, longitude);
						double distance = DistanceUtil.getDistance(p1latLng,p2latLng);
						if(index==0){
							tempSchoolInfo.distance = distance;
							tempSchoolInfo.name = titles[0];
							tempSchoolInfo.no = titles[1];
						}

						if(distance<tempSchoolInfo.distance){
							tempSchoolInfo.distance = distance;
							tempSchoolInfo.name = titles[0];
							tempSchoolInfo.no = titles[1];
						}
					}
				}
				tvLocation.setText(tempSchoolInfo.name);
			}else{
				com.bradevik.common.utils.T.Toast(R.string.no_data);
			}

		}
	}

	private double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * Haversine great-circle distance in metres. Example: two points 1° of latitude apart on one
	 * meridian give 2·asin(sin 0.5°) = 0.017453 rad, times 6378.137 km ≈ 111.32 km, returned as
	 * about 111319.
	 */
	public  double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double latDiff = radLat1 - radLat2;
		double lngDiff = rad(lng1) - rad(lng2);
		double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff/2),2) +
				Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(lngDiff/2),2)));
		distance = distance * EARTH_RADIUS;
		distance = distance * 1000;
		return distance;
	}

	@Override
	public void onStop() {
		// Stops location updates when the dialog stops; initLocation creates a new client on the
		// next view creation.
		if(mLocationClient != null)
			mLocationClient.stop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the statics makes the next static show create a fresh dialog and drops the old
		// listener.
		mSchoolListener = null;
		dialog=null;
	}

	@Override
	public void onDestroyView() {
		CloudManager.getInstance().destroy();
		super.onDestroyView();
	}

	@Override
	public void onGetDetailSearchResult(DetailSearchResult result, int i) {
		if (result != null) {
			if (result.poiInfo != null) {
				com.bradevik.common.utils.T.Toast(result.poiInfo.title);
			} else {
				com.bradevik.common.utils.T.Toast("status:" + result.status);
			}
		}
	}

	/**
	 * Receives the single fix requested with scan span 0. A null location is ignored, so no search
	 * runs and tempSchoolInfo stays null.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if(location!=null){
				mLocation = location;
				StringBuilder sb = new StringBuilder(String.valueOf(location.getLongitude()));
				sb.append(",");
				sb.append(location.getLatitude());
				String mLatLng = sb.toString();
				selectLbsFromLoc(mLatLng);
			}
		}
	}



	/**
	 * Receives the chosen school's name and id.
	 */
	public interface SchoolListener{
		void onSchoolComplete(String name, String id);
	}

}
