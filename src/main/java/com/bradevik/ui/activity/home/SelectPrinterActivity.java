/*
 * Lets the user pick a nearby print shop and one of its printers, then submits the pending
 * documents to that printer. Work starts when the Baidu location client reports a position. That
 * position feeds a cloud nearby search, and its results fill the shop spinner. Selecting a shop
 * runs RequestPrinter on the shared thread pool, and its reply reaches mHandler as ADD_PRINT or
 * CLEAR_PRINT, which refills the printer spinner. Selecting a printer stores its id in
 * mSubmitInfo. Submit runs CommitUnPrint, and SUBMIT_SUCC opens PickUpLoadActivity with the same
 * mSubmitInfo.
 */
package com.bradevik.ui.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrodex.tools.TextUtils;
import cn.norrodex.ui.view.DialogUtil;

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
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.bean.PrinterInfo;
import com.bradevik.common.net.HttpManager.SelectType;
import com.bradevik.common.net.home.CommitUnPrint;
import com.bradevik.common.net.home.RequestPrinter;
import com.bradevik.common.utils.T;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @Type SelectPrinterActivity.class
 * @Desc 选择打印机
 */
public class SelectPrinterActivity extends BaseActivity
		implements View.OnClickListener, CloudListener{
	
	/**
	 * Message codes switched on in mHandler; the background tasks are given mHandler so they can
	 * report back with these codes.
	 */
	public static final int CLEAR_PRINT = 16;
	public static final int ADD_PRINT = 17;
	public static final int SUBMIT_SUCC = 18;
	public static final int SUBMIT_FAIL = 19;
	
	private Button btnSubmit;
	private Button btnBack;
	private TextView tv_title;
	private TextView tv_location;
	private Spinner sp_shop;
	private Spinner sp_printerNum;
	
	/**
	 * Each info list is kept parallel to its name list, because addList appends to both, so
	 * spinner position i also indexes list_shop or list_printer.
	 */
	private List<PrinterInfo> list_shop;
	private List<PrinterInfo> list_printer;
	private List<String> list_shop_Name;
	private List<String> list_printer_Name;
	private ArrayAdapter<String> adapter_Shop,adapter_Printer;
	
	private PrintSubmitInfo mSubmitInfo;
	
	private MyLocationListener mListener;
	private LocationClient mLocationClient;
	private String mLatLng;
	
	/**
	 * Created as an activity field, so it is bound to the main thread and the spinners can be
	 * changed here; every message first dismisses the wait dialog.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			case CLEAR_PRINT:
				String strMsg = null;
				// A failed cast leaves strMsg null, so no toast is shown but the list is still
				// reset.
				try {strMsg = (String) msg.obj;} catch (Exception e) {}
				if(!TextUtils.isNull(strMsg))
					T.Toast(strMsg);
				
				// Replaces the printers with one placeholder whose id is "0"; onClick later treats
				// that id as "no printer" and blocks submit.
				clearList(SelectType.Print);
				addList(SelectType.Print, "0", getString(R.string.no_data));
				break;
			case ADD_PRINT:
				List<PrinterInfo> list = null;
				// If obj is null or not a list, list stays null and the current printer entries
				// are left untouched.
				try {list = (List<PrinterInfo>) msg.obj;} catch (Exception e) {}
				
				if(list != null){ 
					clearList(SelectType.Print);
					for(PrinterInfo info : list){
						addList(SelectType.Print, info.getId(), info.getName());
					}
				}
				break;
			case SUBMIT_SUCC:
				// mSubmitInfo holds the document ids set in initDatas and the printer id set by
				// the printer spinner.
				PickUpLoadActivity.startPickUpLoad(SelectPrinterActivity.this, mSubmitInfo);
				finish();
				break;
			case SUBMIT_FAIL:
				String temp = (String) msg.obj;
				DialogUtil.getInstance().dismissWaitDialog();
				DialogUtil.getInstance().showAffirmDialog(mContext,temp, null);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_select_printer);
		
		// The views and lists must exist before initLocation, because the location callback writes
		// tv_location and fills the shop lists.
		initViews();
		initDatas();
		initLocation();
	}
	
	private void initViews(){
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnBack = (Button) findViewById(R.id.btnBack);
		
		tv_title = (TextView)findViewById(R.id.tvTitle);
		tv_location = (TextView)findViewById(R.id.tv_location);
		sp_shop = (Spinner)findViewById(R.id.sp_shop);
		sp_printerNum = (Spinner)findViewById(R.id.sp_printerNum);
		
		btnSubmit.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		tv_title.setText(getString(R.string.select_printer));
	}
	
	private void initDatas(){
		list_shop_Name = new ArrayList<String>();
		list_shop = new ArrayList<PrinterInfo>();
		list_printer_Name = new ArrayList<String>();
		list_printer = new ArrayList<PrinterInfo>();
		
		mSubmitInfo = new PrintSubmitInfo();
		// The document ids are read once, from UnPrintFragment's static field, when the screen is
		// created.
		mSubmitInfo.setDocListId(UnPrintFragment.list_docNo);
	}
	
	private void initSpShop() {
		// A fresh adapter is built on every call, and addList calls this after each added shop, so
		// the spinner is rebuilt per entry.
		adapter_Shop = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_shop_Name);
		adapter_Shop.setDropDownViewResource(android.R.layout.simple_list_item_1);
        sp_shop.setAdapter(adapter_Shop);
		sp_shop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Position indexes list_shop, so a placeholder shop with id "0" also triggers a
				// printer request for "0".
				requestPrinterInfo(list_shop.get(position).getId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	private void initSpPrinter() {
		adapter_Printer = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_printer_Name);
		adapter_Printer.setDropDownViewResource(android.R.layout.simple_list_item_1);
        sp_printerNum.setAdapter(adapter_Printer);
		sp_printerNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,	int position, long id) {
				// The placeholder id "0" can be stored here too; the submit check looks at the
				// first entry instead.
				String printid = list_printer.get(position).getId();
				mSubmitInfo.setPrinterId(printid);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	/** 创建一个新的对象并添加到集合中 */
	private void addList(SelectType mType,String codeNo, String name) {
		// Each add rebuilds that spinner's adapter so the new entry shows at once.
		if(mType == SelectType.Shop){
			list_shop.add(new PrinterInfo(codeNo, name));
			list_shop_Name.add(name);
			initSpShop();
		}else if(mType == SelectType.Print){
			list_printer_Name.add(name);
			list_printer.add(new PrinterInfo(codeNo,name));
			initSpPrinter();
		}
	}
	
	/** 清空数据 */
	private void clearList(SelectType mType){
		if(mType == SelectType.Shop){
			list_shop_Name.clear();
			list_shop.clear();
		}else if(mType == SelectType.Print){
			list_printer_Name.clear();
			list_printer.clear();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Example: after CLEAR_PRINT the list is [("0", no_data)], so the first id is "0" and
			// a toast is shown instead of submitting.
			if(list_printer.size() == 0 || "0".equals(list_printer.get(0).getId())){
				T.Toast(R.string.print_param_deficiency,true);
				return;
			}
			
			commitUnPrintInfo();
			break;
		case R.id.btnBack:
			finish();
			break;

		default:
			break;
		}
	}
	
	//获取打印机列表
	protected void requestPrinterInfo(String shopId) {
		// The request runs off the main thread, and its result returns only through mHandler
		// messages.
		Runnable requestRunnable = new RequestPrinter(shopId, mHandler);
		MyApplication.threadPool.execute(requestRunnable);
	}
	
	/** 提交待打印文档信息 */
	public void commitUnPrintInfo() {
		Runnable commitInfo = new CommitUnPrint(mHandler, this,mSubmitInfo);
		MyApplication.threadPool.execute(commitInfo);
	}
	
	/** 初始化位置服务 */
	private void initLocation(){
		CloudManager.getInstance().init(this);
		
		mLocationClient = new LocationClient(this);
		mListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mListener);
		LocationClientOption option = new LocationClientOption();
		// Asks for Baidu bd09ll coordinates plus a street address; a scan span of 0 asks for a
		// single fix, not periodic updates.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setScanSpan(0);
		mLocationClient.setLocOption(option);
		
		if (!mLocationClient.isStarted())
			mLocationClient.start();
	}
	
	/** 请求云LBS搜索附近5公里的打印店信息 */
	private void selectLbsFromLoc(String location){
		NearbySearchInfo info = new NearbySearchInfo();
		info.ak = "YOUR_BAIDU_LBS_AK";
		info.geoTableId = 130357;
		// Radius is in metres, so 5000 covers the 5 km search; location is the
		// "longitude,latitude" string built in MyLocationListener.
		info.radius = 5000;
		info.location = location;
		
		// The search is asynchronous, and results arrive in onGetSearchResult because init(this)
		// registered this activity as the CloudListener.
		CloudManager.getInstance().nearbySearch(info);
	}
	
	@Override
	public void onGetSearchResult(CloudSearchResult result, int arg1) {
		if (result != null) {
			List<CloudPoiInfo> list = result.poiList;
			
			// An empty result appends a "0" placeholder without clearing, so any shops already
			// listed stay in front of it.
			if (result == null || list == null || list.size() <= 0) {
				String noData = getString(R.string.no_data);
				addList(SelectType.Shop, "0", noData);
			}else{
				boolean isFirst = true;
				for (CloudPoiInfo info : list) {
					// Each title is split as "name,id": "A,12" yields id "12" and name "A"; titles
					// that don't split into exactly two parts are skipped.
					String[] tempArr = info.title.split(",");
					// Clearing happens only once a non-empty result arrives, so earlier shops are
					// replaced rather than appended to.
					if(isFirst){clearList(SelectType.Shop); isFirst = false;}
					
					if(tempArr.length == 2) addList(SelectType.Shop, tempArr[1], tempArr[0]);
				}
			}
			
			initSpShop();
		}
	}
	
	@Override
	protected void onStop() {
		// Stops location updates while the screen is not visible.
		if(mLocationClient != null)	mLocationClient.stop();
		
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the CloudManager set up in initLocation.
		CloudManager.getInstance().destroy();
		
		super.onDestroy();
	}
	
	@Override
	public void onGetDetailSearchResult(DetailSearchResult result, int arg1) {
		if (result != null) {
			if (result.poiInfo != null) {
				Toast.makeText(this, result.poiInfo.title,Toast.LENGTH_SHORT).show();
			} else {
				// Without POI details, only the numeric status of the detail search is shown.
				Toast.makeText(this, "status:" + result.status,Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The analytics agent's resume and pause calls are paired with the lifecycle so it can
		// track the visit.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// Longitude goes first, e.g. 116.4 and 39.9 give "116.4,39.9", the order
				// selectLbsFromLoc passes to the search.
				mLatLng = new StringBuilder().append(location.getLongitude()).append(",").append(location.getLatitude()).toString();
				
				tv_location.setText(location.getAddrStr());
				// Each fix received starts a new shop search.
				selectLbsFromLoc(mLatLng);
			}
		}
	}
}
