/*
 * Shows a right-aligned dialog where the user drills down from province to city to school. It
 * first requests provinces (type 1), and every result comes back to mHandler as MSG_RESULT. There
 * showType and mRequestType decide which level the list is. Tapping an item requests the next
 * level with that item's number, and the back button redisplays the cached province or city list.
 * Tapping a school can commit it through CommitEditUserInfo when mIsSave is set, then reports it
 * to the static listener and closes the dialog.
 */
package com.bradevik.ui.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import cn.norrodex.tools.L;
import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.ViewHolder;

import com.bradevik.R;
import com.bradevik.common.bean.SchoolInfo;
import com.bradevik.common.net.home.CommitEditUserInfo;
import com.bradevik.common.net.home.GetProCitySchools;
import com.bradevik.common.utils.T;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**<p>Desc 选择学校</p>*/
public class SelectSchoolFragment extends DialogFragment{
	/**
	 * Message codes handled by mHandler: MSG_RESULT carries a List<SchoolInfo>, and MSG_SAVE
	 * closes the dialog.
	 */
	public static final int MSG_RESULT = 1;
	public static final int MSG_SAVE = 2;
	/**
	 * Static fields, set by show() before the fragment is created, and read by the school click
	 * handler.
	 */
	private static LocationSchoolFragment.SchoolListener mSchoolListener;
	private static boolean mIsSave;
	
	private List<SchoolInfo> provinceList;
	private List<SchoolInfo> cityList;
	private List<SchoolInfo> mDatas;
	
	private ListView lvSelect;
	private LvAdapter adapter;
	private Button btnBack;
	
	/**
	 * The level currently on screen; it stays NO until the first non-empty result arrives.
	 */
	private ShowType showType = ShowType.NO;
	private enum ShowType{ NO,Province,City,School }
	/** Type of the latest request (1省，2---市，3---校). */
	private int mRequestType;
	
	/**
	 * Fills the static listener and save flag and then shows a new instance; both fields are
	 * shared by every instance.
	 */
	public static void show(FragmentManager manager, LocationSchoolFragment.SchoolListener listner, boolean isSave) {
		mSchoolListener = listner;
		mIsSave = isSave;
		
		SelectSchoolFragment dialog = new SelectSchoolFragment();
		dialog.show(manager, "SelectSchoolFragment");
	};
	
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESULT:
				// A null or empty list leaves showType and the displayed list unchanged and only
				// shows a toast.
				mDatas = (List<SchoolInfo>) msg.obj;
				
				if(mDatas != null && mDatas.size() > 0){
					// The first non-empty result is always taken as provinces, whatever
					// mRequestType says.
					if(showType == ShowType.NO){
						showType = ShowType.Province;
						provinceList = mDatas;
						btnBack.setVisibility(View.GONE);
					}else if(mRequestType == 2){
						showType = ShowType.City;
						cityList = mDatas;
						btnBack.setVisibility(View.VISIBLE);
					}else if(mRequestType == 3){
						showType = ShowType.School;
						btnBack.setVisibility(View.VISIBLE);
					}
					showListView(mDatas);
				}else{
					T.Toast("暂无数据");
				}
				L.e("Handler:"+showType.toString());
				break;
			case MSG_SAVE:
				// Called after a school is picked, to close the dialog through onDismiss.
				onDismiss(null);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.rightDialogStyle);
		provinceList = new ArrayList<SchoolInfo>();
		cityList = new ArrayList<SchoolInfo>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
		// Anchors the dialog window to the right edge of the screen.
		wmlp.gravity = Gravity.RIGHT;		
		getDialog().getWindow().setAttributes(wmlp);
		
		View view = inflater.inflate(R.layout.fragment_select_school, container);
		lvSelect = (ListView) view.findViewById(R.id.lvSelect);
		btnBack = (Button) view.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(onClick);
		btnBack.setVisibility(View.GONE);
		
		// An empty number with type 1 requests the province list that starts the drill-down.
		requestCitySchool("", 1);
		
		return view;
	}
	
	/** 显示数据 */
	public void showListView(List<SchoolInfo> list){
		// The adapter is created once, and later levels swap its data through onDateChange.
		if(adapter == null){
			adapter = new LvAdapter(getActivity(), list, R.layout.select_school_item);
			lvSelect.setAdapter(adapter);
		}else{
			adapter.onDateChange(list);
		}
	}
	
	/** 申请 省-市-学校  信息  ( type:1省，2---市，3---校) */
	public void requestCitySchool(String no,int type){
		// The type is recorded before the request starts so the handler can tell which level the
		// result belongs to.
		mRequestType = type;
		Runnable runn = new GetProCitySchools(mHandler, no, type);
		MyApplication.threadPool.execute(runn);
	}
	
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// City goes back to the cached provinces and School to the cached cities; at Province
			// or NO the current mDatas is simply shown again.
			if(showType == ShowType.City){
				btnBack.setVisibility(View.GONE);
				mDatas = provinceList;
				showType = ShowType.Province;
			}else if(showType == ShowType.School){
				btnBack.setVisibility(View.VISIBLE);
				mDatas = cityList;
				showType = ShowType.City;
			}
			showListView(mDatas);
			L.e("Back:"+showType.toString());
		}
	};
	
	class LvAdapter extends CommonAdapter<SchoolInfo>{
		public LvAdapter(Context context, List<SchoolInfo> list, int itemLayoutId) {
			super(context, list, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, final SchoolInfo data) {
			holder.setText(R.id.tv, data.name);
			
			holder.setOnClickListener(R.id.tv, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped item's number becomes the parent of the next request, e.g. a
					// province tap sends type 2 to load its cities.
					if(showType == ShowType.Province){
						requestCitySchool(data.no, 2);
					}else if(showType == ShowType.City){
						requestCitySchool(data.no, 3);
					}else if(showType == ShowType.School){
						// The commit runs in the background, while the listener and dismissal
						// happen at once, whatever the commit's outcome.
						if(mIsSave){
							Runnable runn = new CommitEditUserInfo(mHandler,data.no);
							MyApplication.threadPool.execute(runn);
						}
						
						if(mSchoolListener != null){
							mSchoolListener.onSchoolComplete(data.name, data.no);
						}
						mHandler.sendEmptyMessage(MSG_SAVE);
					}
				}
			});
		}
	}
}
