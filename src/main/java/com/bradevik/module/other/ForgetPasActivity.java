/*
 * Resets a forgotten password by SMS code: the user asks for a code for a phone number, then
 * submits that code with a new password typed twice. Both actions queue the same mRunnable on the
 * shared thread pool, and isReg picks between the code request and the reset. The shared fields
 * strPhone, strPasF, strOVC and str_msg carry input and the server message between the UI and
 * worker threads. Results return to the UI thread through mHandler as what codes 2, 3 and 4. A
 * successful reset returns result code 17 with the new credentials and closes the screen.
 */
package com.bradevik.module.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.MyApplication;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.NetworkManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 * 
 */
public class ForgetPasActivity extends Activity implements View.OnClickListener {
	private static String TAG = ForgetPasActivity.class.getSimpleName();
	private Button btnBack, btn_reg, btn_ObtainVc;
	private EditText et_usrPasF, et_usrPasS, et_usrObatinVc, et_usrPhone;
	/*** 第一次输入的密码 **/
	private String strPasF;
	private String strPasS;
	/*** 验证码 **/
	private String strOVC;
	private String strPhone;
	private String strTag;
	/**
	 * Selects the branch mRunnable takes: false requests a verification code, true submits the
	 * reset; onClick sets it on the UI thread just before the runnable is queued.
	 */
	private boolean isReg = false;
	private TextView tv_topTitle, tv_ObtainVc;
	/*** 为了获取后台返回的信息！**/
	private String str_msg;
	private Context context;
	/** 短信计时器 **/
	private TimeCount time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initView();
		addListener();
	}

	private void addListener() {
		btn_reg.setOnClickListener(this);
		btn_ObtainVc.setOnClickListener(this);
		btnBack.setOnClickListener(this);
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
		btnBack = (Button) findViewById(R.id.btnBack);
		btn_reg.setText(R.string.forgetBackPas);
		tv_topTitle.setText(R.string.forgetPas);
		// A sixty-second countdown that ticks each second; mHandler starts it only when a code
		// request succeeds, so the button stays blocked until onFinish.
		time = new TimeCount(60 * 1000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_Obtain_VCode:
			isReg = false;
			// Checks run in order: empty, then TextTools.isMobileNO, then a floor of 11
			// characters; only a number that passes all three reaches ObatinVC.
			if (TextTools.isNull(et_usrPhone.getText().toString())) {
				T.Toast(R.string.usrRegPhone, true);
			} else if (!TextTools.isMobileNO(et_usrPhone.getText().toString())) {
				T.Toast(R.string.pleaseCorrentPhone, true);
			} else if (et_usrPhone.getText().toString().length() < 11) {
				T.Toast(R.string.user_and_phone_no_null, true);
			} else
				ObatinVC();
			break;
		case R.id.regist_button:
			isReg = true;
			sendRegist();
			break;
		case R.id.btnBack:
			Intent intent = new Intent();
			// Returns result code 17 with an empty intent; the success path uses the same code but
			// adds name and pwd extras.
			setResult(17, intent);
			finish();
			break;
		}

	}

	/** 获取验证码 **/
	private void ObatinVC() {
		if (NetworkManager.isConnnected()) {
			// Queues mRunnable with isReg false; without a connection nothing is queued.
			MyApplication.threadPool.execute(mRunnable);
		} else {
			T.Toast(R.string.noNetwork, true);
		}
	}

	/** 发送注册信息 **/
	private void sendRegist() {
		if (NetworkManager.isConnnected()) {
			strPhone = et_usrPhone.getText().toString();
			strPasF = et_usrPasF.getText().toString();
			strPasS = et_usrPasS.getText().toString();
			strOVC = et_usrObatinVc.getText().toString();
			System.out.println("");

			// Validation stops at the first failure: empty phone, a password that is empty or
			// under six characters (for example "12345" is rejected), a confirmation that does not
			// match, then an empty code.
			if (TextTools.isNull(strPhone)) {
				T.Toast(R.string.user_and_pwd_no_null, true);
			} else {
				if (TextTools.isNull(strPasF) || strPasF.length() < 6) {
					T.Toast(R.string.regPasLengthToast, true);
				} else {
					if (!strPasS.equals(strPasF)) {
						T.Toast(R.string.confirm_password_NO, true);
					} else {
						if (TextTools.isNull(strOVC)) {
							T.Toast(R.string.usrRegVCode, true);
						} else {
							TextTools.closeInput(this);
							// From here the fields hold the Des.encryption results, and the worker
							// thread sends these; strPasS stays as typed because only strPasF is
							// sent.
							strPhone = Des.encryption(strPhone);
							strPasF = Des.encryption(strPasF);
							strOVC = Des.encryption(strOVC);
							DialogUtil.getInstance().showWaitDialog(context,
									getString(R.string.usrDataReviseing));
							MyApplication.threadPool.execute(mRunnable);
						}
					}
				}
			}
		} else {
			T.Toast(R.string.noNetwork, true);
		}
	}

	/** 返回进来的 **/
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every message dismisses the wait dialog, including what 0, which is sent on an empty
			// server reply and has no case of its own.
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			case 2:
				T.Toast(R.string.successful, true);
				@SuppressWarnings("unchecked")
				ArrayList<String> list = (ArrayList<String>) msg.obj;
				// Only a two-element list of phone and then password, as built in mRunnable,
				// produces the result intent and closes the screen.
				if (list != null && list.size() == 2) {
					Intent intent = new Intent();
					intent.putExtra("name", list.get(0));
					intent.putExtra("pwd", list.get(1));
					setResult(17, intent);
					finish();
				}
				break;
			case 3:
				// A non-empty Msg on the code request means a refusal: it is shown and the
				// countdown is stopped so the button works again. An empty Msg means the code was
				// sent, so the countdown starts.
				if (!TextTools.isNull(str_msg)) {
					T.Toast(str_msg, true);
					time.cancel();
					btn_ObtainVc.setText(R.string.reg_send_pas);
					btn_ObtainVc.setClickable(true);
				} else {
					time.start();
					T.Toast(R.string.usrRegObationVC, true);
				}
				break;
			case 4:
				T.Toast(R.string.user_and_pwd_no_null, true);
				break;
			default:
				break;
			}
		};
	};

	/** 不同线程发送信息 **/
	private Runnable mRunnable = new Runnable() {
		public void run() {
			if (isReg) {
				// A reply whose first "array" element has an empty Msg counts as a successful
				// reset; a non-empty Msg is shown through MsgManager instead.
				String strTag = HttpManager.requestLoginForgetPas(strPhone,strOVC, strPasF);
				try {
					if (TextTools.isNull(strTag)) {
						MsgManager.toast(MsgManager.ETag.MSG_ERROR);
						mHandler.sendEmptyMessage(0);
					} else {
						JSONObject jsonObj = new JSONObject(strTag);
						JSONArray c = jsonObj.getJSONArray("array");
						JSONObject obj = (JSONObject) c.get(0);
						str_msg = obj.getString("Msg");
						if (TextTools.isNull(str_msg)) {// 是否为空，为空表示修改成功
							
							// Stores the encrypted phone value under userData/UserName before it
							// notifies the UI thread.
							SPManager.saveData("userData", "UserName", strPhone);
							Message msg = new Message();
							msg.what = 2;
							List<String> list = new ArrayList<String>();
							list.add(strPhone);
							list.add(strPasF);
							msg.obj = list;
							mHandler.sendMessage(msg);
						} else {
							MsgManager.toast(MsgManager.ETag.MSG_INFO, str_msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// The code request reads the phone from the field as typed, without Des
				// encryption; if it is empty, what 4 is posted instead.
				strPhone = et_usrPhone.getText().toString();
				if (TextTools.isNull(strPhone)) {
					mHandler.sendEmptyMessage(4);
				} else {
					strTag = HttpManager.requestObatinVC(strPhone, true);
					try {
						// A parse failure is only printed, so no message reaches mHandler and the
						// button stays as it was.
						JSONObject jsonObj = new JSONObject(strTag);
						JSONArray c = jsonObj.getJSONArray("array");
						JSONObject obj = (JSONObject) c.get(0);
						str_msg = obj.getString("Msg");
						mHandler.sendEmptyMessage(3);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}
	};

	/** 计时器 **/
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the minute ends, the button is relabelled and made clickable, which allows a
			// new code request.
			btn_ObtainVc.setText(getResources().getString(R.string.forgetPas_Rever));
			btn_ObtainVc.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick disables the button and shows the whole seconds left: 45000 ms gives 45
			// followed by the forgetPas_Sec string.
			btn_ObtainVc.setClickable(false);
			btn_ObtainVc.setText(millisUntilFinished /1000+getResources().getString(R.string.forgetPas_Sec));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume here pairs with MobclickAgent.onPause in onPause for session
		// statistics.
		MobclickAgent.onResume(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
