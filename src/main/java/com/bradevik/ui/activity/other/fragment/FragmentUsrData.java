/*
 * Shows the signed-in user's profile and lets the user edit and upload it. initData fills
 * read-only text views from values stored through SPManager under the "userData" file, each passed
 * through Des.deciphering. The action bar's right text switches between view and edit modes
 * through alterUserData, which also loads the school list on a pool thread; that list reaches the
 * spinner through mHandler. Confirming the edit runs mRunnable with isUp false to upload, while
 * update() runs the same runnable with isUp true to fetch. Both paths save the server's fields and
 * then re-run initData on the main thread.
 */
package com.bradevik.ui.activity.other.fragment;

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

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.bean.PrinterInfo;
import com.bradevik.common.bean.TempData;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.net.HttpManager.SelectType;
import com.bradevik.common.utils.Des;
import com.bradevik.common.utils.JsonParse;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.MsgManager.ETag;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.common.view.ActionbarView.OnActionBtnClickListener;
import com.bradevik.ui.base.BaseSlidingActivity;
import com.bradevik.ui.base.MyApplication;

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

/**
 * 用户信息
 * @ClassName: FragmentUsrData 
 */
public class FragmentUsrData extends Fragment implements OnClickListener {
	/**
	 * Name of the SPManager store that every read and save in this class uses.
	 */
	private static final String SP_FILE_NAME = "userData";// 存储信息
	/**
	 * The what-code of the mHandler message that builds the school spinner; codes 2 (birthday
	 * check) and 3 (dismiss the wait dialog) are written as literals.
	 */
	private static final int SP_SCHOOL = 1;// 初始化学校

	private static final String TAG = FragmentUsrData.class.getSimpleName();
	private View view;
	private Context mContext;

	private ActionbarView actionbar;// title

	/**
	 * strCurrentSetTime holds the birthday picked in the dialog as yyyy-MM-dd, and becomes
	 * strBirthday when the upload runs.
	 */
	private String list, strCurrentSetTime, strSystemTime;
	
	private StringBuffer sb;
	/**
	 * The stored birthday, reformatted when the dialog opens; a rejected pick falls back to it.
	 */
	private String strUsrOriginalTime;
	

	private TextView tv_Id;
	private RelativeLayout lay_usrId;
	private TextView tv_Name;

	private TextView tv_School;
	private Spinner sp_School;
	private ArrayAdapter<String> adapter_School;
	private RelativeLayout lay_usrSchool;
	
	private TextView tv_Specialty;
	private RelativeLayout lay_usrSpecialty;

	

	private TextView tv_Class;
	private RelativeLayout lay_usrClass;

	private TextView tv_Phone;
	private RelativeLayout lay_usrPhone;

	private TextView tv_Email;
	private RelativeLayout lay_usrEmail;

	private TextView tv_Qq;
	private RelativeLayout lay_usrQq;


	private TextView tv_birth;
	private TextView tv_birthday;
	private RelativeLayout lay_usrBirthday;


	private EditText et_Name, et_Email, et_Specialty, et_Qq,et_Class;
	private TextView tvStartUsrName, tvStartUsrPhone, tvStartUsrEmail,
			tvStartUsrSchool;

	// dialog
	private DatePicker datePicker;

	/**
	 * Names shown by the spinner, kept index-aligned with list_schoolName, so a spinner position
	 * also indexes the matching id and name entry.
	 */
	private List<String> list_school;// 学校名
	private List<PrinterInfo> list_schoolName;
	private PrintSubmitInfo mSubmitInfo;
	private String strResult;
	
	private String strSchoolNo, strSchool, strName, strPhone, strEmail,
			strQq,strSpecialty, strClass, strBirthday, strMsg;
	
	/**
	 * True while edit mode is open; it gates the birthday dialog in onClick.
	 */
	private boolean isSel = false;
	/**
	 * Picks the mode of mRunnable: false uploads the edited fields, true fetches the profile.
	 */
	private boolean isUp = false;
	
	/**
	 * used to create new instance
	 */
	public static FragmentUsrData newInstance() {
		// Arguments start as an empty Bundle; nothing here reads them back.
		FragmentUsrData fragment = new FragmentUsrData();
		fragment.setArguments(new Bundle());
		return fragment;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps its fields, including the loaded school lists and mode
		// flags, across activity re-creation.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.fragment_usrdata, container,
				false);
		// The context comes from the inflated view, so it is set before initView runs.
		mContext = content.getContext();
		initView(content);
		return content;
	}

	/**
	 * Initialize view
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

		tv_Name = (TextView) content.findViewById(R.id.usrDataName);

		tv_School = (TextView) content.findViewById(R.id.usrDataSchool);
		sp_School = (Spinner) content.findViewById(R.id.sp_usrSchool);

		tv_Specialty = (TextView) content.findViewById(R.id.usrDataSpecialty);

		
		tv_Class = (TextView) content.findViewById(R.id.usrDataClass);

		tv_Phone = (TextView) content.findViewById(R.id.usrDataPhone);

		tv_Email = (TextView) content.findViewById(R.id.usrDataEmail);

		tv_Qq = (TextView) content.findViewById(R.id.usrDataQQ);

		tvStartUsrName = (TextView) content.findViewById(R.id.tv_usrName_start);
		tvStartUsrPhone = (TextView) content
				.findViewById(R.id.tv_usrDataSchool_start);
		tvStartUsrEmail = (TextView) content
				.findViewById(R.id.tv_usrDataPhone_start);
		tvStartUsrSchool = (TextView) content
				.findViewById(R.id.tv_usrDataEmail_start);

		et_Name = (EditText) content.findViewById(R.id.et_usrName);

		et_Specialty = (EditText) content.findViewById(R.id.et_usrSpecialty);
		
		et_Class = (EditText) content.findViewById(R.id.et_usrClass);

		et_Email = (EditText) content.findViewById(R.id.et_usrEmail);

		et_Qq = (EditText) content.findViewById(R.id.et_usrQQ);


		tv_birth.setOnClickListener(this);

		list_school = new ArrayList<String>();
		list_schoolName = new ArrayList<PrinterInfo>();

		// A prompt entry so the spinner has something to show before the schools arrive; the first
		// school from the server clears it.
		list_school.add(getResources().getString(R.string.usrSelSchool));// 错误占位

		mSubmitInfo = new PrintSubmitInfo();

		mSubmitInfo.setDocListId(TempData.list_docNo);

		// initData runs last because it needs every text view found above.
		initData();

	}

	private void initData() {
		// Called at start and after each successful save, so the views always show what the store
		// last held.
		tv_Id.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "UserAcc")));
		tv_Name.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "NickName")));
		tv_School.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "SchoolName")));
		tv_Specialty.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "MaJob")));
		tv_Class.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "Class")));
		tv_Phone.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "UserAcc")));
		tv_Email.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "Email")));
		tv_Qq.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "QQ")));
		tv_birthday.setText(Des.deciphering(SPManager.findData(
				SP_FILE_NAME, "BirthDay")));
	}

	private void addList(SelectType eType, String codeNo, String name) {
		// Only the School type is handled; any other type adds nothing.
		if (eType == SelectType.School) {
			list_schoolName.add(new PrinterInfo(codeNo, name));
			list_school.add(name);
		}
	}

	/**
	 * Clears both lists together so their indexes stay aligned.
	 */
	private void clearList(SelectType eType) {
		if (eType == SelectType.School) {
			list_schoolName.clear();
			list_school.clear();
		}
	}

	/**
	 * Created on the thread that builds the fragment, so its handleMessage runs there and may
	 * touch views that pool threads must not touch.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SP_SCHOOL:
				// A new adapter over list_school replaces any earlier one each time the school
				// list is reloaded.
				adapter_School = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_spinner_item, list_school);
				adapter_School
						.setDropDownViewResource(android.R.layout.simple_list_item_1);
				sp_School.setAdapter(adapter_School);
				
				// Selects the row whose name equals the stored SchoolName; when several rows
				// match, the last one stays selected, and with no match the spinner keeps its
				// default row.
				for (int i = 0; i < list_school.size(); i++) {
					if (!TextTools.isNull(Des.deciphering(SPManager.findData(
							SP_FILE_NAME, "SchoolName")))) {
						if (TextTools.isTextEqual(list_school.get(i),
								Des.deciphering(SPManager.findData(SP_FILE_NAME,
										"SchoolName")))) {
							sp_School.setSelection(i);
						}
					}

				}
				
				
				// The listener is attached after setSelection, and it sets strSchoolNo and
				// strSchool, which mRunnable then uploads.
				sp_School
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View itemView, int position, long id) {
								// This guard covers the prompt row, which sits in list_school
								// while list_schoolName is still empty, so selecting it leaves the
								// school fields as they were.
								if (position < list_schoolName.size()) {
									strSchoolNo = list_schoolName.get(position)
											.getId();
									strSchool = list_schoolName.get(position)
											.getName();
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});

				break;
			case 2:
				// Today is formatted and parsed back so its time of day becomes midnight, letting
				// compareTo weigh whole days against the picked date.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
				Calendar cSystem = Calendar.getInstance();
				Calendar cBegin = Calendar.getInstance();
				Calendar cEnd = Calendar.getInstance();
				try {
					Date curDate = new Date(System.currentTimeMillis() );
					strSystemTime = df.format(curDate);  
					cSystem.setTime(df.parse(strSystemTime));// 获取系统时间
					cBegin.setTime(df.parse(strCurrentSetTime));// 获取设置时间
					int result = cSystem.compareTo(cBegin);
					
					// A result of zero or more means the picked date is today or earlier and is
					// accepted; a future date shows a toast and reverts to strUsrOriginalTime,
					// which stays null when no birthday was stored.
					if ( result >= 0) {
						tv_birth.setVisibility(View.VISIBLE);
						tv_birth.setText(strCurrentSetTime);
						tv_birthday.setText(strCurrentSetTime);
						tv_birthday.setTextColor(Color.BLACK);
					} else {
						T.Toast(getActivity().getResources().getString(R.string.usrSelInputBirthday));
						tv_birthday.setVisibility(View.GONE);
						tv_birth.setVisibility(View.VISIBLE);
						strCurrentSetTime=strUsrOriginalTime;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;
			case 3:
				DialogUtil.getInstance().dismissWaitDialog();
				break;
			}
		}
	};

	/**
	 * Runs on the thread pool: fetches the school list, reads SchoolNo and SchoolName from each
	 * JSON entry through Des.deciphering, and posts SP_SCHOOL so the spinner is built on the
	 * handler's thread.
	 */
	private Runnable initSpSchoolRunnable = new Runnable() {

		@Override
		public void run() {
			list = JsonParse
					.getStrFromJson(HttpManager.requestMySchool(), "List");
			// On an empty or missing "List" no message is posted, so the spinner keeps whatever
			// adapter it had.
			if (!TextTools.isNull(list)) {
				try {
					JSONArray ja = new JSONArray(list);
					int length = ja.length();
					String codeNo, name;
					for (int i = 0; i < length; i++) {
						JSONObject jb = (JSONObject) ja.get(i);
						codeNo = jb.getString("SchoolNo");
						name = jb.getString("SchoolName");
						codeNo = Des.deciphering(codeNo);
						name = Des.deciphering(name);

						// The lists are cleared only once a first entry exists, so a failed parse
						// before it leaves the old list in place; an empty array still posts
						// SP_SCHOOL with the prompt kept.
						if (i == 0)
							clearList(SelectType.School);
						addList(SelectType.School, codeNo, name);
					}
					mHandler.sendEmptyMessage(SP_SCHOOL);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * isUp picks the mode. With false it uploads the edited fields. With true it fetches the user
	 * info from the server. Both then share the save path below.
	 */
	private Runnable mRunnable = new Runnable() {
		// Runs on a pool thread, reading the EditTexts and isUp from there.
		@Override
		public void run() {
			if (!isUp) {
				strName = et_Name.getText().toString();
				
				strSpecialty = et_Specialty.getText().toString();
				strClass = et_Class.getText().toString();
				strEmail = et_Email.getText().toString();
				strQq = et_Qq.getText().toString();
				strBirthday = strCurrentSetTime;
				// The phone value is sent as stored, without Des.deciphering, unlike the values
				// the views show.
				strResult = HttpManager.requestSelUsrData(strName, strSchoolNo, strSpecialty, strClass,
						SPManager.findData(SP_FILE_NAME, "Phone"), strEmail, strQq, strBirthday);
			} else {
				strResult = HttpManager.requestGetUserInfo();
			}

			if (TextTools.isNull(strResult)) {
				MsgManager.toast(ETag.MSG_ERROR);

				// Message 3 closes the wait dialog that alterUserData or update opened.
				mHandler.sendEmptyMessage(3);
			} else {
				strMsg = JsonParse.getStrFromJson(strResult, "Msg");
				
				// An empty Msg counts as success; a non-empty one is shown to the user and nothing
				// is saved.
				if (TextTools.isNull(strMsg)) {
					// The keys to copy from the response's "array" into the store, matching the
					// keys initData and the spinner read.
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
					Map<String, String> map = JsonParse.getStrFromJson(
							strResult, "array", keys);

					// The spinner's school id is saved first, so if the map also carries SchoolNo,
					// the later save of the map writes last.
					SPManager.saveData(SP_FILE_NAME,
							"SchoolNo", strSchoolNo);
					SPManager.saveData(SP_FILE_NAME, map);

					// View updates are posted to the application's handler so initData and the
					// dialog dismissal run on its thread.
					MyApplication.mHandler.post(new Runnable() {					
						@Override
						public void run() {
							DialogUtil.getInstance().dismissWaitDialog();
							
							if (!isUp) {
								T.Toast(R.string.successful, true);
								isSel = true;
							}
							initData();
							
						}
					});
				} else {
					MsgManager.toast(ETag.MSG_INFO, strMsg);
				}
			}
		}
	};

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
		public void onLeftTextClick(View v) {

		}

		@Override
		public void onLeftBtnClick(View v) {

			// The sliding menu is toggled only when the host is a BaseSlidingActivity; any other
			// host ignores the tap.
			FragmentActivity activity = getActivity();
			if (activity instanceof BaseSlidingActivity) {
				BaseSlidingActivity slidingMenuActivity = (BaseSlidingActivity) activity;
				slidingMenuActivity.getSlidingMenu().toggle();
			}
		}

	};

	/**
	 * Uses the right-hand label as the mode: the usrSel text enters edit mode, and the usrSelisOk
	 * text validates and submits.
	 */
	public void alterUserData() {

		if (TextTools.isTextEqual(actionbar.getRightText(), getResources()
				.getString(R.string.usrSel))) {
			actionbar.setRightText(getResources().getString(
					R.string.usrSelisOk));

			et_Name.setVisibility(View.VISIBLE);

			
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

			// The editors are seeded from the shown values, so fields left untouched are uploaded
			// unchanged.
			et_Name.setText(tv_Name.getText().toString());

			et_Specialty.setText(tv_Specialty.getText().toString());
			
			et_Class.setText(tv_Class.getText().toString());
			et_Email.setText(tv_Email.getText().toString());
			et_Qq.setText(tv_Qq.getText().toString());

			tv_birth.setText(R.string.usrSelDate);

			
			sp_School.setVisibility(View.VISIBLE);
			// The school list is fetched again on each entry to edit mode; the spinner fills in
			// once SP_SCHOOL arrives.
			MyApplication.threadPool.execute(initSpSchoolRunnable);

			isSel = true;

		} else if (TextTools.isTextEqual(actionbar.getRightText(), getResources()
				.getString(R.string.usrSelisOk))) {
			
			// Checks run in order: an empty name stops first, a non-empty email must pass
			// TextTools.isEmail, and an empty email also stops with a toast, so both fields are
			// required.
			if (TextTools.isNull(et_Name.getText().toString())) {
				T.Toast(R.string.usrSelInputName, true);
			} else if (!TextTools.isNull(et_Email.getText().toString())) {
				if (!TextTools.isEmail(et_Email.getText().toString())) {
					MsgManager.toast(ETag.MSG_INFO, getResources()
							.getString(R.string.regEmailErroToast));
				} else {
					TextTools.closeInput(getActivity());

					DialogUtil.getInstance().showWaitDialog(getActivity(),
							"上传中... ");
					// isUp is set before the task is queued, since mRunnable reads it when it
					// runs.
					isUp = false;
					MyApplication.threadPool.execute(mRunnable);

					// The UI returns to view mode at once, without waiting for the upload; the
					// later initData refresh shows the saved values.
					isSel = false;

					actionbar.setRightText(getResources().getString(
							R.string.usrSel));

					et_Name.setVisibility(View.GONE);

					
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
			}else {
				MsgManager.toast(ETag.MSG_INFO, getResources()
						.getString(R.string.usrSelInputEmail));
			}

		}
	}

	private void dialogTimePicker() {
		// The dialog layout is inflated anew on each call and kept in view and datePicker, which
		// the OK handler reads.
		view = getActivity().getLayoutInflater().inflate(R.layout.llb, null);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);

		Calendar calendar = Calendar.getInstance();

		// With no stored birthday the picker starts from year 0, month index 0, day 0.
		int year = 0;
		int monthOfYear = 0;
		int dayOfMonth = 0;

		if (!TextTools.isNull(Des.deciphering(SPManager.findData(SP_FILE_NAME,
				"BirthDay")))) {
			// A stored yyyy-MM-dd splits into three parts; the month has 1 taken off because
			// DatePicker months start at 0, so a stored "01" becomes index 0.
			String[] strDate = Des.deciphering(SPManager.findData(SP_FILE_NAME,
					"BirthDay")).split("-");

			for (int i = 0; i < strDate.length; i++) {
				year = Integer.valueOf(strDate[0]);
				monthOfYear = Integer.valueOf(strDate[1]) - 1;
				dayOfMonth = Integer.valueOf(strDate[2]);
			}
			// Rebuilds the stored date with zero-padded month and day so a rejected pick can
			// restore the same text.
			strUsrOriginalTime = String.format("%d-%02d-%02d", year,
					monthOfYear + 1, dayOfMonth);
		}
		datePicker.init(year, monthOfYear, dayOfMonth, null);
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.usrDateOfBirth)
				.setView(view)
				.setPositiveButton(
						getActivity().getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								sb = new StringBuffer();
								// Adds 1 back to the 0-based month and pads to two digits, so
								// month index 0 with day 5 gives "-01-05"; message 2 then checks
								// the date against today.
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								strCurrentSetTime = sb.toString();
								mHandler.sendEmptyMessage(2);

							}
						})
				.setNegativeButton(
						getActivity().getResources().getString(R.string.no),
						null).show();
	}

	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



	public void update() {
		// isUp is shared with mRunnable; true makes it fetch instead of upload, and it stays true
		// until alterUserData sets it false.
		isUp = true;
		DialogUtil.getInstance().showWaitDialog(getActivity(), R.string.xlistview_header_hint_loading);
		MyApplication.threadPool.execute(mRunnable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_Birthday:
			// The birthday dialog opens only while isSel is true, so taps in view mode are
			// ignored.
			if (isSel) {
				dialogTimePicker();
			}
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so each visible span of this
		// screen is counted once.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen"); 
	}
}
