/*
 * Settings screen that opens the password-change and about screens, logs the user out, and lists
 * printer shops for the user's school in a spinner. On creation it reads the stored school number.
 * An empty one hides the printer section at once; otherwise backSchoolShopRunnable fetches the
 * shop list on the shared thread pool. The worker fills two parallel lists through clearList and
 * addList, then sends SP_SCHOOL_SHOP_PRINT so that mHandler binds the names to the spinner on the
 * main thread. A "no shop" reply or a negative count instead sends code 3, which hides the
 * section. Logging out clears the stored user data, sends a refresh broadcast and opens the login
 * screen.
 */
package com.bradevik.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.bean.PrinterInfo;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.Des;
import com.bradevik.common.utils.JsonParse;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.common.view.RedEnvelopesDialog;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = SettingActivity.class.getSimpleName();
	ActionbarView  actionbar;
	/**
	 * Preferences file for the logged-in user's data. It is read here for SchoolNo and by
	 * SelPasActivity for the user name, and logout clears it as a whole.
	 */
	private static final String SP_FILE_NAME = "userData";
	private LinearLayout laySelPas;
	private Button btnUsrExit;
	private WindowManager wm;
    private WindowManager.LayoutParams params;
    private Window win;
    private PopupWindow popupWindow;
    private RelativeLayout lay;
    private TextView tvUsrExit;
    private RedEnvelopesDialog selectDialog;
	private Intent intent;
	private EditText etSelPasOld ;
	private EditText etSelPasF ;
	private EditText etSelPasS ;
	private TextView tv_selPas;
	private TextView tv_set;
	private TextView tv_pay;
	/**
	 * Static reference to the most recently created instance. It is set in onCreate and passed to
	 * initGestureDetectorView when a child screen returns.
	 */
	private static Context mContext;
	private SharedPreferences mPreferences;
	private Spinner spinnerPay;
	private ArrayAdapter<String> adapter;
	private static final String [] payTypes={"支付宝","微信","钱包"};
	private boolean isSel = false;
	private String strMsg;
	
	/*学校商店打印机*/
	private LinearLayout layScSpPr;
	private Spinner spPrinter;
	private ArrayAdapter<String> adapter_School;
	/**
	 * Display names for the spinner, kept in the same order as list_schoolName, so index i in both
	 * lists refers to one shop.
	 */
	private List<String> list_school = new ArrayList<String>();
	/**
	 * Holds each shop's deciphered number and name; only addList fills it.
	 */
	private List<PrinterInfo> list_schoolName = new ArrayList<PrinterInfo>();
	/**
	 * Assigned in initSchoolShop before the worker that reads it is started.
	 */
	private String strScSpNo;
	private String strSchoolNo;
	private String strSchool;
	private PrintSubmitInfo mSubmitInfo;
	/**
	 * Handler code for binding the shop spinner, kept apart from codes 1 to 4 in mHandler.
	 */
	private static final int SP_SCHOOL_SHOP_PRINT = 6; /*获取打印机标识*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.fragment_setting);
		initView();
		// Runs after initView because the handler's code 3 and its spinner binding use layScSpPr
		// and spPrinter, which initView looks up.
		initSchoolShop();
	
	}
	

	private void initView() {

		actionbar = (ActionbarView) findViewById(R.id.setting_actionbar);		
		actionbar.setTitle(R.string.menu_setting);
        actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setTitleColor(getResources().getColor(R.color.white));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);	
		actionbar.setTitleSize(20);	
		
		layScSpPr = (LinearLayout) findViewById(R.id.lay_printerShop);
		spinnerPay = (Spinner) findViewById(R.id.sp_pay);
		spPrinter = (Spinner) findViewById(R.id.sp_printer);

		btnUsrExit= (Button) findViewById(R.id.btn_setusrExit);
		tv_selPas = (TextView) findViewById(R.id.tvSelPas);
		tv_set = (TextView) findViewById(R.id.tvSelSet);
		tv_selPas.setOnClickListener(this);
		tv_set.setOnClickListener(this);
		btnUsrExit.setOnClickListener(this);
	}
	
	/*查询学校商店是否有打印机*/
	private void initSchoolShop()
	{
		strScSpNo = SPManager.findData(SP_FILE_NAME, "SchoolNo");
		// Without a school number no lookup is made, and the printer row is hidden without a
		// network call.
		if(TextTools.isNull(strScSpNo))
		{
			mHandler.sendEmptyMessage(3);
		}
		else
		{
			MyApplication.threadPool.execute(backSchoolShopRunnable);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	
	
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {
			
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
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
	};


	@Override
	public void onClick(View v) {
		// Both child screens use request code 0, and onActivityResult does not check it, so
		// returning from either one reruns the gesture setup.
		switch (v.getId()) {
		case R.id.tvSelPas:  
			
			
			intent = new Intent(this, SelPasActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.tvSelSet:  
			intent = new Intent(this, AboutActivity.class);
			startActivityForResult(intent, 0);
			break;

		case R.id.btn_setusrExit: 
			// Only an OK listener is supplied; the logout work happens in it.
			DialogUtil.getInstance().showAffirmDialog(this, "", getResources().getString(R.string.set_usrExitUsrAcc), getString(R.string.app_ok),
					getString(R.string.app_cancel), new DialogUtil.OkClickListener() {
						
						@Override                                             
						public void OkClick() {							

							// Stored user data is cleared first, then the refresh broadcast is
							// sent, then the login screen is opened and this one finished.
							SPManager.clearData(SP_FILE_NAME);
							sendBroadcastDoRefresh("com.bradevik.replace");
							intent = new Intent(SettingActivity.this, LoginActivity.class);
							startActivity(intent);
				
							finish();
						}
					}, null);
			break;
			
			
		default:
			break;
		}
	}
	
    private void sendBroadcastDoRefresh(String action) {
        // Reuses the single broadCastIntent field and overwrites its action on each call.
        broadCastIntent.setAction(action);
        sendBroadcast(broadCastIntent);
    }
    
    /**
     * 保存学校打印信息
     */
    private void addList(HttpManager.SelectType eType,String codeNo,String name)
    {
		// Only the School type is handled. Each entry is appended to both lists together, which
		// keeps their indices aligned.
		if(eType == HttpManager.SelectType.School)
		{
			list_schoolName.add(new PrinterInfo(codeNo, name));
			list_school.add(name);
		}
    }
    
    /**
     * 清除list
     * @param eType
     */
    private void clearList(HttpManager.SelectType eType)
    {
		// Empties both lists together, so they stay the same length.
		if (eType == HttpManager.SelectType.School)
		{
			list_schoolName.clear();
			list_school.clear();
		}
    }
    
	Intent broadCastIntent = new Intent();
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}
	
	/*修改密码线程*/
	private Runnable mRunnable = new Runnable() 
	{
		
		@Override
		public void run() 
		{
			String strResult = HttpManager.requestSelUsrPas(SPManager.findData(SP_FILE_NAME, "UserAcc"),
														Des.encryption(etSelPasOld.getText().toString()),
														Des.encryption(etSelPasF.getText().toString()));

			strMsg = JsonParse.getStrFromJson(strResult,"Msg");

			if(!TextTools.isNull(strMsg))
			{
				MsgManager.toast(MsgManager.ETag.MSG_INFO, strMsg);
			}
			else
			{
				mHandler.sendEmptyMessage(3);
				MyApplication.mHandler.post(new Runnable() {
					@Override
					public void run() {
DialogUtil.getInstance().dismissWaitDialog();
						T.Toast(R.string.successful, true);
					}
				});
			}

		}
	};

	/*获取学校商店打印机线程*/
	private Runnable backSchoolShopRunnable = new Runnable() 
	{
		
		@Override
		public void run() 
		{
			// Runs on the pool thread. A reply that TextTools.isNull accepts shows a generic error
			// toast and leaves the printer row as it is.
			String strResult = HttpManager.requestSchoolShopNo(strScSpNo);
			
			if(TextTools.isNull(strResult))
			{
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
			}
			else
			{

				strMsg = JsonParse.getStrFromJson(strResult,"Msg");
				
				// The reply's Msg is compared with the localized set_noShop string, and a match
				// hides the printer row.
				if(TextTools.isTextEqual(strMsg,getResources().getString(R.string.set_noShop)))
				{
					mHandler.sendEmptyMessage(3);
				}
				else if(!TextTools.isNull(JsonParse.getStrFromJson(strResult,"ListCount")))
				{
					 // A negative count hides the row, while zero or more goes on to parse List.
					 // For ListCount "2" with a two-element List, both shops are added and the
					 // spinner shows two names.
					 int count = Integer.valueOf(JsonParse.getStrFromJson(strResult,"ListCount"));
					 if(count<0)
					 {
						 mHandler.sendEmptyMessage(3);
					 }
					 else 
					 { 
						 try {
								 if( !TextTools.isNull(JsonParse.getStrFromJson(strResult,"List")))
								 {
									 String shop = JsonParse.getStrFromJson(strResult,"List");
								 
									 
										JSONArray ShopArray = new JSONArray(shop);
									
					
										
					
										int length = ShopArray.length();
										for(int i = 0;i < length;++i)
										{
											
											JSONObject shopObject = (JSONObject) ShopArray.get(i);
											String codeNo = shopObject.getString("ShopNo");
											String name = shopObject.getString("ShopName");
											
											// Both fields arrive enciphered and go through
											// Des.deciphering before they are stored or shown.
											codeNo = Des.deciphering(codeNo);
											name = Des.deciphering(name);
					
					
											// The lists are cleared only when the first element is
											// reached. An empty array therefore keeps whatever an
											// earlier fetch stored, but still triggers a rebind.
											if(i==0)
											{
												clearList(HttpManager.SelectType.School);
												
											}
											addList(HttpManager.SelectType.School,codeNo,name);
										}
										// The lists are built on the worker thread, and the
										// spinner is bound on the UI thread through SP_SCHOOL_SHOP_PRINT.
										mHandler.sendEmptyMessage(SP_SCHOOL_SHOP_PRINT);
								 }	 	
							 }
							 catch (Exception e) 
							 {
									// An exception while parsing is only printed. The bind message
									// is then not sent, so the spinner keeps its previous state
									// even if some shops were already added.
									e.printStackTrace();
							 }
					 }

				}			

			}



		}
	};
	

	private Handler mHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Runs on the main thread: code 3 hides the printer row, SP_SCHOOL_SHOP_PRINT binds
			// the spinner, and codes 1, 2 and 4 show toasts.
			switch (msg.what) {
				case 1:
					T.Toast(R.string.regPasNullToast, true);
					break;
				case 2:
					T.Toast(R.string.set_pasNewAndOld, true);
					break;
				case 3:
					layScSpPr.setVisibility(View.GONE);
					break;	
				case 4:
					T.Toast(R.string.set_pasNewAndOld, true);
					break;					

				/*显示打印机列表*/	
				case SP_SCHOOL_SHOP_PRINT:
					
					// A new adapter is built each time the message arrives and wraps list_school
					// itself, so the spinner shows whatever the worker last stored.
					adapter_School = new ArrayAdapter<String>(SettingActivity.this,android.R.layout.simple_spinner_item,list_school);
					// Drop-down rows use simple_list_item_1, while the closed spinner uses
					// simple_spinner_item.
					adapter_School.setDropDownViewResource(android.R.layout.simple_list_item_1);
					spPrinter.setAdapter(adapter_School);
					spPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
					{

						@Override
						public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
							
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}

						
					});
					break;
				default:
					break;
			}
		}
	};
	
	
		class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
	                long arg3) {
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
	
		}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every returning child screen, whatever the request or result code.
		initGestureDetectorView(mContext);
	}

	
}
