/*
 * Resets a password through an SMS code, on the same registration layout with its password fields
 * shown and the button relabeled. A phone number is sent with requestObatinVC, and the response's
 * status and msg decide whether the 60-second TimeCount starts. Submitting sends phone, code and
 * new password with requestLoginForgetPas; on status "8000" the phone is saved as UserName and the
 * activity finishes with result 17 carrying name and pwd. One mRunnable serves both requests,
 * chosen by isReg, and answers through mHandler codes. The SPManager key "isDestroy", written in
 * onDestroy and TimeCount.onFinish, lets a later instance decide whether to restart the countdown.
 */
package com.bradevik.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.NetworkManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ForgetPasActivity extends BaseActivity implements View.OnClickListener {

	private static String TAG = "ForgetPasActivity";
	private Button btn_reg, btn_ObtainVc,btn_back;
	private TextView tv_topTitle, tv_ObtainVc;
	private EditText et_usrPasF, et_usrPasS, et_usrPhone
	,et_usrObatinVc;
	private LinearLayout lay;
	private Context context;
	/**
	 * isObtain becomes true once a reset is dispatched and picks between two toasts for an empty
	 * code; isRetrieve is set when a countdown ends.
	 */
	private boolean isReg = false,isObtain = false,isRetrieve = false;
	private TimeCount time;
	private String strPhone,strOVC;
	private String strPasF, strPasS, strTag;
	private String strStatus, str_msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		SplashActivity.isSplash = false;
		initView();
		addListener();
	}

	private void addListener() {
		btn_reg.setOnClickListener(this);
		btn_ObtainVc.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	private void initView() {
		setContentView(R.layout.activity_regist);

		btn_reg = (Button) findViewById(R.id.regist_button);
		et_usrPhone = (EditText) findViewById(R.id.etUsrPhone);
		et_usrPasF = (EditText) findViewById(R.id.etUsr_pasF);
		et_usrPasS = (EditText) findViewById(R.id.etUsr_pasS);
		et_usrObatinVc = (EditText) findViewById(R.id.et_Obtain_VCode);
		tv_topTitle = (TextView) findViewById(R.id.tvTitle);
		btn_ObtainVc = (Button) findViewById(R.id.tv_Obtain_VCode);
		btn_ObtainVc.setText(R.string.reg_send_pas);
		btn_back = (Button) findViewById(R.id.btnBack);

		btn_reg.setText(R.string.forgetBackPas);
		tv_topTitle.setText(R.string.forgetPas);
		time = new TimeCount(60000, 1000);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_Obtain_VCode:
			isReg = false;
			if (TextTools.isNull(et_usrPhone.getText().toString())) {
				T.Toast(R.string.usrInputRegPhone, true);
			} else {
				if (!TextTools.isMobileNO(et_usrPhone.getText().toString())) {
					T.Toast(R.string.pleaseCorrentPhone, true);
				}else if (et_usrPhone.getText().toString().length() < 11) {
					T.Toast(R.string.user_and_phone_no_null, true);
				} else {
					ObatinVC();
				}
			} 
			break;
			
		case R.id.regist_button:
			isReg = true;
			sendRegist();
			break;

		case R.id.btnBack:
			Intent intent = new Intent();
			// Uses the same result code 17 as a successful reset, but this intent has no name or
			// pwd extras.
			this.setResult(17, intent);
			this.finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			break;
		default:
			break;
		}

	}

	private void ObatinVC() {
		if (NetworkManager.isConnnected()) {
			MyApplication.threadPool.execute(mRunnable);
		} else {
			T.Toast(R.string.noNetwork, true);
		}
	}

	private void sendRegist() {
		if (NetworkManager.isConnnected()) {
			strPhone = et_usrPhone.getText().toString();
			strPasF = et_usrPasF.getText().toString();
			strPasS = et_usrPasS.getText().toString();
			strOVC = et_usrObatinVc.getText().toString();
			if (TextTools.isNull(strPhone)) {
				//这里没有按规求输入手机号码和用户名
				T.Toast(R.string.usrInputRegPhone, true);
			} else if( !TextTools.isMobileNO(strPhone)){
				T.Toast(R.string.pleaseCorrentPhone, true);
			} else 	if (TextTools.isNull(strPasF)) {
				T.Toast(R.string.regPasNullToast, true);
			} else if (strPasF.length() < 6) {
				T.Toast(R.string.regPasLengthToast, true);
			} else if (!strPasS.equals(strPasF)) {
				T.Toast(R.string.set_pasNewAndOld, true);
			} else if (TextTools.isNull(strOVC)) {
				// Before any reset has been dispatched the toast asks the user to obtain a code;
				// afterwards it asks them to enter it.
				if (isObtain) {
					T.Toast(R.string.usrRegVCode, true);
				}else {
					T.Toast(R.string.usrRegObVC, true);
				}
			} else {
				TextTools.closeInput(this);
				DialogUtil.getInstance().showWaitDialog(context,getString(R.string.usrDataReviseing));
				MyApplication.threadPool.execute(mRunnable);
				// Set only after the runnable is queued; losing the network resets it to false.
				isObtain = true;
			}
		} else {
			T.Toast(R.string.noNetwork, true);
			isObtain = false;
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs before the switch, so every message, including 0, 3 and 4, closes the wait
			// dialog.
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			case 2:
				T.Toast(R.string.successful, true);
				ArrayList<String> list = (ArrayList<String>) msg.obj;
				// mRunnable always builds a two-element list, phone then password, which is
				// returned to the caller as name and pwd.
				if (list != null && list.size() == 2) {
					Intent intent = new Intent();
					intent.putExtra("name", list.get(0));
					intent.putExtra("pwd", list.get(1));
					ForgetPasActivity.this.setResult(17, intent);
					ForgetPasActivity.this.finish();
				}
				break;
			case 3:
				LogUtil.e("strStatus===========>", strStatus);
				LogUtil.e("str_msg===========>", str_msg);
				if (TextTools.isTextEqual("8000", strStatus)) {
					//获取验证码成功
					time.start();
					T.Toast(R.string.usrRegObationVC, true);
					btn_ObtainVc.setClickable(false);
				}else if (TextTools.isTextEqual("7004", strStatus)) {
					btn_ObtainVc.setClickable(false);
					if (isRetrieve || TextTools.isTextEqual("true", SPManager.findData("userData", "isDestroy"))) {
						time.start();
						isRetrieve = false;
					}
				}else {
					T.Toast(str_msg, true);
					time.cancel();
					btn_ObtainVc.setText(R.string.reg_send_pas);
					btn_ObtainVc.setClickable(true);
				}
				break;
			case 4:
				T.Toast(R.string.user_and_pwd_no_null, true);
				break;
			default:
				break;
			}
		}
	};

	private Runnable mRunnable = new Runnable() {
		public void run() {
			if (isReg) {
				// Reads the fields directly on the worker thread; the local strTag hides the field
				// of the same name.
				String strTag = HttpManager.requestLoginForgetPas(et_usrPhone.getText()
						.toString(), et_usrObatinVc.getText().toString(), et_usrPasF.getText().toString());
				try {
					if (TextTools.isNull(strTag)) {
						MsgManager.toast(MsgManager.ETag.MSG_ERROR);
						// Code 0 matches no case, so its only effect is the dialog dismissal at
						// the top of handleMessage.
						mHandler.sendEmptyMessage(0);
					} else {
						strStatus = JSONHelper.parseJsonString(strTag, "status");
						if (TextTools.isTextEqual("8000", strStatus)) {
							// strPhone was read from the field in sendRegist before the runnable
							// was queued.
							SPManager.saveData("userData", "UserName", strPhone);
							Message msg = new Message();
							msg.what = 2;
							List<String> list = new ArrayList<String>();
							list.add(strPhone);
							list.add(strPasF);
							msg.obj = list;
							mHandler.sendMessage(msg);
						} else {
							str_msg = JSONHelper.parseJsonString(strTag, "msg");
							// A failed reset raises only a toast here; no handler message is sent.
							MsgManager.toast(MsgManager.ETag.MSG_INFO, str_msg);
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				// 获取验证码
				strPhone = et_usrPhone.getText().toString();
				if (TextTools.isNull(strPhone)) {
					mHandler.sendEmptyMessage(4);
				} else {
					strTag = HttpManager.requestObatinVC(strPhone, "3");
					try {
						// If parsing throws, message 3 is still posted and the handler sees
						// whatever strStatus and str_msg held before.
						strStatus = JSONHelper.parseJsonString(strTag, "status");
						str_msg = JSONHelper.parseJsonString(strTag, "msg");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mHandler.sendEmptyMessage(3);
				}
			}			
		}
	};

	/**
	 * 验证码倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			btn_ObtainVc.setText(getResources().getString(R.string.usrRegRetrieve));
			// isRetrieve and the stored "false" together mean that only a later "7004" reply
			// restarts the countdown via isRetrieve.
			isRetrieve = true;
			SPManager.saveData("userData", "isDestroy", "false");
			btn_ObtainVc.setClickable(true);
		}

		public void onTick(long millisUntilFinished) {
			btn_ObtainVc.setClickable(false);
			// The seconds value sits between two string resources, e.g. 30500 ms gives 30.
			btn_ObtainVc.setText(getResources().getString(R.string.forgetPasObationVC_please) + (millisUntilFinished / 1000)
					+ getResources().getString(R.string.forgetPas_Sec));
		}
	}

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
	public void pre() {
		// Result code 0 equals Activity.RESULT_CANCELED, unlike the back button's 17.
		this.setResult(0); 
		this.finish();
		overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_right_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A later instance reads this "true" when a code request returns "7004" and restarts the
		// countdown.
		SPManager.saveData("userData", "isDestroy", "true");
	}
}
