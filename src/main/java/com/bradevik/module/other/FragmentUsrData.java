/*
 * Shows the stored user profile and lets the user switch into an edit mode, pick a school and a
 * birthday, and submit the changes. Profile values are read from the "userData" store through
 * SPManager and passed through Des.deciphering before display. The action bar's right-hand text
 * doubles as the mode flag that alterUserData toggles between viewing and editing. Network work
 * runs on MyApplication.threadPool in two runnables, one loading the school list and one either
 * submitting edits or refreshing the profile as chosen by isUp. Results return to the UI thread
 * through mHandler messages or a post to MyApplication.mHandler, after which initData redraws the
 * stored values.
 */
package com.bradevik.module.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.BaseSlidingActivity;
import com.bradevik.base.MyApplication;
import com.bradevik.bean.PrintSubmitInfo;
import com.bradevik.bean.PrinterInfo;
import com.bradevik.bean.TempData;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.MsgManager.ETag;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;
import com.bradevik.view.ActionbarView;
import com.bradevik.view.ActionbarView.OnActionBtnClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentUsrData extends Fragment implements OnClickListener {
	
	private final static String TAG = FragmentUsrData.class.getSimpleName();
	/**
	 * Name of the SPManager store that every profile key here is read from and written to.
	 */
	private static final String SP_FILE_NAME = "userData";
	/**
	 * Message code sent by initSpSchoolRunnable once the school lists are filled; the other
	 * mHandler codes, 2 and 3, are written as literals.
	 */
	private final static int SP_SCHOOL = 1;
	
	/**头部Actionbar*/
	private ActionbarView actionbar;
	/**资料UI控件*/
	private TextView tv_Id;
	private TextView tv_Name;
	private TextView tv_School;
	private TextView tv_Specialty;
	private TextView tv_Class;
	private TextView tv_Phone;
	private TextView tv_Email;
	private TextView tv_Qq;
	private EditText et_Name;
	private EditText et_Specialty;
	private EditText et_Class;
	private EditText et_Email;
	private EditText et_Qq;
	/**默认显示*的TextView*/
	private TextView tvStartUsrName;
	private TextView tvStartUsrPhone;
	private TextView tvStartUsrEmail;
	private TextView tvStartUsrSchool;
	/**Relative Layout*/
	private RelativeLayout lay_usrId;
	private RelativeLayout lay_usrName;
	private RelativeLayout lay_usrSchool;
	private RelativeLayout lay_usrSpecialty;
	private RelativeLayout lay_usrClass;
	private RelativeLayout lay_usrPhone;
	private RelativeLayout lay_usrEmail;
	private RelativeLayout lay_usrQq;
	private RelativeLayout lay_usrBirthday;
	/**生日UI控件*/
	private View view;
	private DatePicker datePicker; //生日选择Dialog中的DatePicker
	private TextView tv_birthday;
	/**
	 * Tapping it opens the date picker, but only while isSel is true.
	 */
	private TextView tv_birth;//生日TextView(有此TextView默认设置生日)
	/**SP数据*/
	private String strName;
	private String strSpecialty;
	private String strClass;
	private String strPhone;
	private String strEmail;
	private String strQq;
	private String strSchoolNo;
	private String strSchoolName;
	private String strBirthday; 
	private String strMsg; //请求返回消息
	private String strResult; //请求返回数据
	private StringBuffer sb; //时间拼接
	/**
	 * Set from the date picker in yyyy-MM-dd form and reverted to strUsrOriginalTime when the pick
	 * is rejected; when non-null, mRunnable submits it instead of the stored birthday.
	 */
	private String strCurrentSetTime; //当前设置的日期
	private String strUsrOriginalTime; //用户原始的日期
	private String strSystemTime; //系统时间
	/**spiner相关*/
	private Spinner sp_School;
	/**
	 * Spinner display names; index 0 starts as the select-school prompt, which the first
	 * successful fetch clears away.
	 */
	private List<String> list_school;
	private ArrayAdapter<String> adapter_School;//数据源适配器	
	/**其他*/
	private boolean isSel = false; // 可编辑
	/**
	 * Chooses mRunnable's branch: false submits the edited fields, true only fetches the profile.
	 * It is read on the worker thread, so it must be set before the runnable is queued.
	 */
	private boolean isUp =false; //不上传
	private Context mContext;
	public static FragmentUsrData newInstance() {
		FragmentUsrData fragment = new FragmentUsrData();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Kept index-aligned with list_school so a spinner position maps to the matching school code
	 * and name.
	 */
	private List<PrinterInfo> list_schoolName;
	private PrintSubmitInfo mSubmitInfo;
	/**
	 * Raw "List" JSON text from the last school request.
	 */
	private String list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance and its fields such as isSel and strCurrentSetTime survive configuration
		// changes, while onCreateView rebuilds the views each time.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View content = inflater.inflate(R.layout.fragment_usrdata, container, false);
		mContext = content.getContext();
		initView(content);
		return content;
	}

	/**
	 * 初始化组件以及值设置
	 */
	private void initView(View content) {
		actionbar = (ActionbarView) content.findViewById(R.id.device_actionbar);
		actionbar.setTitle(R.string.menu_usrData);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setRightText(getResources().getString(R.string.usrSel));
		actionbar.setTitleColor(content.getResources().getColor(R.color.white));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(20);
		
		tv_Id = (TextView) content.findViewById(R.id.usrDataID);
		tv_birthday = (TextView) content.findViewById(R.id.tv_usrBirthday);
		tv_birth = (TextView) content.findViewById(R.id.tv_Birthday);
		tv_Name =  (TextView) content.findViewById(R.id.usrDataName);
		tv_School = (TextView) content.findViewById(R.id.usrDataSchool);
		tv_Specialty = (TextView) content.findViewById(R.id.usrDataSpecialty);
		tv_Class = (TextView) content.findViewById(R.id.usrDataClass);
		tv_Phone = (TextView) content.findViewById(R.id.usrDataPhone);
		tv_Email = (TextView) content.findViewById(R.id.usrDataEmail);
		tv_Qq = (TextView) content.findViewById(R.id.usrDataQQ);
		
		tvStartUsrName = (TextView) content.findViewById(R.id.tv_usrName_start);
		tvStartUsrPhone = (TextView) content.findViewById(R.id.tv_usrDataSchool_start);
		tvStartUsrEmail = (TextView) content.findViewById(R.id.tv_usrDataPhone_start);
		tvStartUsrSchool = (TextView) content.findViewById(R.id.tv_usrDataEmail_start);
		
		et_Name = (EditText) content.findViewById(R.id.et_usrName);
		et_Specialty = (EditText) content.findViewById(R.id.et_usrSpecialty);
		et_Class = (EditText) content.findViewById(R.id.et_usrClass);
		et_Email = (EditText) content.findViewById(R.id.et_usrEmail);
		et_Qq = (EditText) content.findViewById(R.id.et_usrQQ);
		sp_School = (Spinner) content.findViewById(R.id.sp_usrSchool);
		
		tv_birth.setOnClickListener(this);
		list_school = new ArrayList<String>();
		list_schoolName = new ArrayList<PrinterInfo>();
		// Prompt entry shown until a school list arrives.
		list_school.add(getResources().getString(R.string.usrSelSchool));

		
		//数据设置
		mSubmitInfo = new PrintSubmitInfo();
		// The submit record starts with TempData.list_docNo; its shop id is later set from the
		// spinner selection.
		mSubmitInfo.setDocListId(TempData.list_docNo);
		initData();
	}
	//数据初始化
	private void initData(){
		// Each value is fetched from the store and passed through Des.deciphering; the phone row
		// below shows the same UserAcc value as the ID row.
		tv_Id.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "UserAcc")));
		tv_Name.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "NickName")));
		tv_School.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "SchoolName")));
		tv_Specialty.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "MaJob")));
		tv_Class.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "Class")));
		tv_Phone.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "UserAcc")));
		tv_Email.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "Email")));
		tv_Qq.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "QQ")));
		tv_birthday.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "BirthDay")));
	}
	
	// 加到相应List里
	private void addList(HttpManager.SelectType eType, String codeNo, String name) {
		if (eType == HttpManager.SelectType.School) {
			list_schoolName.add(new PrinterInfo(codeNo, name));
			list_school.add(name);
		}
	}

	// 清空List里的相应项目
	private void clearList(HttpManager.SelectType eType) {
		if (eType == HttpManager.SelectType.School) {
			list_schoolName.clear();
			list_school.clear();
		}
	}
	
	/**
	 * 修改资料
	 */
	public void alterUserData(){
			if (TextTools.isTextEqual(actionbar.getRightText(), getResources().getString(R.string.usrSel))) {
				actionbar.setRightText(getResources().getString(R.string.usrSelisOk));
				et_Name.setVisibility(View.VISIBLE); //姓名改为可编辑状态
				et_Class.setVisibility(View.VISIBLE);
				et_Email.setVisibility(View.VISIBLE);
				et_Qq.setVisibility(View.VISIBLE);
				et_Specialty.setVisibility(View.VISIBLE);
				tv_School.setVisibility(View.GONE);
				tv_Specialty.setVisibility(View.GONE);	
				tv_Name.setVisibility(View.GONE);
				tv_Class.setVisibility(View.GONE);
				tv_Email.setVisibility(View.GONE);
				tv_Qq.setVisibility(View.GONE);
				tv_birthday.setVisibility(View.GONE);
				tv_birth.setVisibility(View.VISIBLE);
				tvStartUsrName.setVisibility(View.VISIBLE);
				tvStartUsrPhone.setVisibility(View.VISIBLE);
				tvStartUsrSchool.setVisibility(View.VISIBLE);
				
				// Copying the current values into the edit boxes means untouched fields are
				// resubmitted with their old values.
				et_Name.setText(tv_Name.getText().toString());
				et_Specialty.setText(tv_Specialty.getText().toString());
				et_Class.setText(tv_Class.getText().toString());
				et_Email.setText(tv_Email.getText().toString());
				et_Qq.setText(tv_Qq.getText().toString());
				tv_birth.setText(R.string.usrSelDate);
				//学校
				sp_School.setVisibility(View.VISIBLE);
				// The school list is fetched on every entry into edit mode and fills the spinner
				// later through the SP_SCHOOL message.
				MyApplication.threadPool.execute(initSpSchoolRunnable);
				isSel = true;
			}else if(TextTools.isTextEqual(actionbar.getRightText(), getResources().getString(R.string.usrSelisOk))){
				if(TextTools.isNull(et_Name.getText().toString())){
					T.Toast(R.string.usrSelInputName, true);
				}else if(TextTools.isNull(et_Email.getText().toString())){
					MsgManager.toast(ETag.MSG_INFO, getResources().getString(R.string.usrSelInputEmail));
				}else if(!TextTools.isEmail(et_Email.getText().toString())){
					MsgManager.toast(ETag.MSG_INFO, getResources().getString(R.string.regEmailErroToast));
				}else{
					TextTools.closeInput(getActivity());
					DialogUtil.getInstance().showWaitDialog(getActivity(), "上传中... ");
					// Cleared before queueing so mRunnable takes the submit branch rather than the
					// refresh branch.
					isUp = false; //提交修改的资料
					MyApplication.threadPool.execute(mRunnable);
					isSel = false;
					actionbar.setRightText(getResources().getString(R.string.usrSel));
					et_Name.setVisibility(View.GONE); //姓名改为不可编辑状态
					et_Class.setVisibility(View.GONE);
					et_Email.setVisibility(View.GONE);
					et_Qq.setVisibility(View.GONE);
					et_Specialty.setVisibility(View.GONE);
					sp_School.setVisibility(View.GONE);
					
					tv_School.setVisibility(View.VISIBLE);
					tv_Specialty.setVisibility(View.VISIBLE);	
					tv_Name.setVisibility(View.VISIBLE);
					tv_Class.setVisibility(View.VISIBLE);
					tv_Phone.setVisibility(View.VISIBLE);
					tv_Email.setVisibility(View.VISIBLE);
					tv_Qq.setVisibility(View.VISIBLE);
					tv_birthday.setVisibility(View.VISIBLE);
					tv_birth.setVisibility(View.GONE);
					tvStartUsrName.setVisibility(View.INVISIBLE);
					tvStartUsrPhone.setVisibility(View.INVISIBLE);
					tvStartUsrEmail.setVisibility(View.INVISIBLE);
					tvStartUsrSchool.setVisibility(View.INVISIBLE);
				}	
			}
	}
	/**
	 * 生日日期选择UI
	 */
	private void dialogTimePicker() {
		// Seeds the picker from the stored birthday; with nothing stored, year, month and day stay
		// 0 and the picker is initialised with those values.
		view = getActivity().getLayoutInflater().inflate(R.layout.llb, null);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		Calendar calendar = Calendar.getInstance();
		int year = 0;
		int monthOfYear = 0;
		int dayOfMonth = 0;
		if(!TextTools.isNull(Des.deciphering(SPManager.findData(SP_FILE_NAME, "BirthDay")))){
			// Example: a stored "1995-07-04" gives year 1995, month 6 because DatePicker months
			// start at zero, and day 4, and strUsrOriginalTime is rebuilt as "1995-07-04". The
			// value needs three dash-separated numbers, or the parse or array access throws.
			String[] strDate = Des.deciphering(SPManager.findData(SP_FILE_NAME, "BirthDay")).split("-");
			for(int i=0; i<strDate.length; i++){
				year = Integer.valueOf(strDate[0]);
				monthOfYear = Integer.valueOf(strDate[1])-1;
				dayOfMonth = Integer.valueOf(strDate[2]);
			}
			strUsrOriginalTime = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
		}
	
		// No change listener is set; the date is read only when the positive button is pressed.
		datePicker.init(year, monthOfYear, dayOfMonth, null);

		new AlertDialog.Builder(getActivity()).setTitle(R.string.usrDateOfBirth).setView(view)
				.setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sb = new StringBuffer();
						// One is added back to the zero-based month, so year 2000, month 0, day 5
						// becomes "2000-01-05".
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
								                datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
						strCurrentSetTime = sb.toString();
						// Validation against today's date happens in mHandler case 2 rather than
						// here.
						mHandler.sendEmptyMessage(2);
					}
				}).setNegativeButton(getActivity().getResources().getString(R.string.no), null).show();

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Created on the UI thread that constructs the fragment, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler mHandler = new Handler() {  
        @Override    
        public void handleMessage(Message msg) {    
            switch (msg.what) {   
            	case SP_SCHOOL: {
            		// Rebuilt on each fetch over list_school itself, so it shows whatever that
            		// list currently holds.
            		adapter_School = new ArrayAdapter<String>(getActivity(),
    	                android.R.layout.simple_spinner_item, list_school);
            		// 设置下拉列表的风格
    				adapter_School.setDropDownViewResource(android.R.layout.simple_list_item_1);
    				sp_School.setAdapter(adapter_School);
    				// Selects the entry whose text equals the stored SchoolName; if several match,
    				// the last wins, and if none match, position 0 stays selected.
    				for (int i = 0; i < list_school.size(); i++) {
						if (!TextTools.isNull(Des.deciphering(SPManager.findData(SP_FILE_NAME, "SchoolName")))
								&& TextTools.isTextEqual(list_school.get(i),
										Des.deciphering(SPManager.findData(SP_FILE_NAME, "SchoolName")))) {
							sp_School.setSelection(i);
						}
					}
    				
    				sp_School.setOnItemSelectedListener(new OnItemSelectedListener() {
    					@Override
    					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    						// The bound check matters because positions index list_school while
    						// the codes live in list_schoolName.
    						if (position < list_schoolName.size()) {
    							// The chosen school feeds both the submit record's shop id and the
    							// strSchoolNo and strSchoolName that mRunnable sends.
    							mSubmitInfo.setShopId(list_schoolName.get(position).printId);
    							strSchoolNo = list_schoolName.get(position).printId;
    							strSchoolName = list_schoolName.get(position).getPrintNmae();
    						}
    					}

    					@Override
    					public void onNothingSelected(AdapterView<?> parent) {
    					}

    					
    				});
    				break;
            	}
            	case 2:{
            		// Compares today against the picked date. A pick on or before today is
            		// accepted, so a pick equal to today gives compareTo 0 and is shown; a future
            		// date triggers a toast and restores the original birthday.
            		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            		Calendar c1 = Calendar.getInstance();
            		Calendar c2 = Calendar.getInstance();
            		Calendar c = Calendar.getInstance();
    				try {
    					Date curDate = new Date(System.currentTimeMillis());// 获得当前时间
    					strSystemTime = df.format(curDate);
    					// Formatting and then parsing today with the same pattern drops the time
    					// of day, so a same-day pick compares as equal.
    					c1.setTime(df.parse(strSystemTime));
    					c2.setTime(df.parse(strCurrentSetTime));
    					int result = c1.compareTo(c2);
    					if(result>=0){
    						tv_birth.setVisibility(View.VISIBLE);
    						tv_birth.setText(strCurrentSetTime);
    						tv_birthday.setText(strCurrentSetTime);
    						tv_birthday.setTextColor(Color.BLACK);
    					}else{
    						T.Toast(getActivity().getResources().getString(R.string.usrSelInputBirthday));
    						tv_birthday.setVisibility(View.GONE);
    						tv_birth.setVisibility(View.VISIBLE);
    						// If no birthday was ever stored, strUsrOriginalTime can be null, and
    						// mRunnable then falls back to the stored value.
    						strCurrentSetTime = strUsrOriginalTime;
    					}
    				} catch (ParseException e) {
    					e.printStackTrace();
    				}
    				break;
            	}
            	case 3:{
            		// Sent by mRunnable when the request returns no result, so the wait dialog
            		// does not stay open.
            		DialogUtil.getInstance().dismissWaitDialog();
            		break;
            	}
            	default:
            		break;
          } 
        }
	}; 
	
	/**
	 * Runs on the thread pool and only fills the lists; all view work is handed to mHandler.
	 */
	private Runnable initSpSchoolRunnable = new Runnable() {
		@Override
		public void run() {
			//获取学校全名
			list = JsonParse.getStrFromJson(HttpManager.requestMySchool(), "List");
			// An empty or missing list leaves both lists untouched and sends no message, so the
			// spinner is never given an adapter.
			if (!TextTools.isNull(list)) {
				try {
					JSONArray ja = new JSONArray(list);
					int length = ja.length();
					for (int i = 0; i < length; i++) {
						JSONObject jb = (JSONObject) ja.get(i);
						String codeNo = jb.getString("SchoolNo");
						String name = jb.getString("SchoolName");
						// Codes and names both pass through Des.deciphering before they are stored
						// in the lists.
						codeNo = Des.deciphering(codeNo);
						name = Des.deciphering(name);
						// Clearing only at the first element keeps the old lists, prompt included,
						// when the array is empty; an exception partway through leaves partial
						// lists and sends no message.
						if (i == 0) clearList(HttpManager.SelectType.School);
						addList(HttpManager.SelectType.School, codeNo, name);
					}
					// Sent only after the whole array has been added.
					mHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	private Runnable mRunnable = new Runnable() {
		public void run() {
			if(!isUp){
				strName = et_Name.getText().toString();
				strSpecialty = et_Specialty.getText().toString();
				strClass = et_Class.getText().toString();
				strEmail = et_Email.getText().toString();
				strQq = et_Qq.getText().toString();
				// Uses the picked birthday if one was set in this session, otherwise the stored
				// one.
				strBirthday = strCurrentSetTime != null ? strCurrentSetTime
						: Des.deciphering(SPManager.findData(SP_FILE_NAME, "BirthDay"));
				// The account value from the store is passed as-is in two positions, while every
				// edited field goes through Des.encryption.
				strResult = HttpManager.requestSelUsrData(SPManager.findData(SP_FILE_NAME, "UserAcc"),
						  Des.encryption(strName), Des.encryption(strSchoolNo), Des.encryption(strSpecialty), Des.encryption(strClass),
						  SPManager.findData(SP_FILE_NAME,"UserAcc"), Des.encryption(strEmail), Des.encryption(strQq), Des.encryption(strBirthday));
			}else{
				strResult = HttpManager.requestGetUserInfo();
			}
			// An empty response shows an error toast and sends message 3 to close the wait dialog.
			if (TextTools.isNull(strResult)) {
				MsgManager.toast(ETag.MSG_ERROR);
				mHandler.sendEmptyMessage(3);
			}else {
				strMsg = JsonParse.getStrFromJson(strResult, "Msg");
				// A response without a Msg entry counts as success.
				if (TextTools.isNull(strMsg)) {// 无Msg项表示请求成功
					// 保存用户资料
					Set<String> keys = new HashSet<String>();
					keys.add("NickName");
					keys.add("SchoolNo");
					keys.add("SchoolName");
					keys.add("MaJob");
					keys.add("Class");
					keys.add("Phone");
					keys.add("Email");
					keys.add("QQ");
					keys.add("BirthDay");
					// Pulls only the listed keys out of the response's "array" entry.
					Map<String, String> map = JsonParse.getStrFromJson(strResult, "array", keys);
					// strSchoolNo is written first and the response map is saved after it.
					SPManager.saveData(SP_FILE_NAME, "SchoolNo", strSchoolNo);
					SPManager.saveData(SP_FILE_NAME, map);
					// The dialog and views must be touched on the UI thread; initData then
					// re-reads the store so the screen shows the saved values.
					MyApplication.mHandler.post(new Runnable() {
						public void run() {
							DialogUtil.getInstance().dismissWaitDialog();
							if(!isUp){
								T.Toast(R.string.successful, true);
								isSel = true;
							}
							initData();
						}
					});
				} else 
					MsgManager.toast(ETag.MSG_INFO, strMsg);
			}
		}
	};
	
	/**
	 * The right-hand text toggles edit mode; the left button toggles the sliding menu only when
	 * the host activity is a BaseSlidingActivity.
	 */
	OnActionBtnClickListener onActionBtnClickListener = new OnActionBtnClickListener() {
		@Override
		public void onRightTextClick(View v) {
			alterUserData();
		}

		@Override
		public void onRightSecondBtnClick(View v) {
		}

		@Override
		public void onRightBtnClick(View v) {
		}

		@Override
		public void onLeftBtnClick(View v) {
			FragmentActivity context = getActivity();
			if (context instanceof BaseSlidingActivity) {
				BaseSlidingActivity ba = (BaseSlidingActivity) context;
				ba.getSlidingMenu().toggle();
			}
		}
	};
	
	//update user's information
	public void update() {
		isUp = true; //仅获取用户资料
		DialogUtil.getInstance().showWaitDialog(getActivity(), R.string.xlistview_header_hint_loading);
		MyApplication.threadPool.execute(mRunnable);
	}
	
	@Override
	public void onClick(View v) {
		// Only the birthday view is registered with this listener.
		switch (v.getId()) {
		case R.id.tv_Birthday: {
			if(isSel){
				dialogTimePicker();
			}
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired with onPageEnd in onPause under the same name.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
