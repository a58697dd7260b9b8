/*
 * Drives a phone-number registration screen where the user requests a verification code, enters a
 * password twice and the code, then submits. Clicks check input on the UI thread and hand the
 * single RegistRunnable to the application thread pool, and the isReg flag picks whether that
 * runnable requests a code or submits registration. Background results are stored in fields and
 * posted to mHandler as numeric message codes. On the main thread these update the countdown
 * button, start a user-info query after a successful registration, and then show a dialog that is
 * given the same handler.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.AppConfig;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.NetworkManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.Dialog;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.Map;

import org.json.JSONException;

/**
 * 注册页面
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "RegistActivity";
	private Context mContext;
	private EditText et_usrPhone, et_usrPasF, et_usrPasS, et_usrObatinVc;
	private String strPhone, strPasF, strPasS, strOVC;
	private Button btn_reg, btn_back;
	private Intent intent;
	private String strTag, strStatus, str_msg, strState, strResult;
	private TextView tv_clause, tv_topTitle;
	private RelativeLayout lay_clause;
	/**
	 * isReg picks the branch RegistRunnable takes, isObtain only picks which prompt shows for an
	 * empty code, and isRetrieve is set when a countdown finishes so a later 7004 reply restarts
	 * it.
	 */
	private boolean isReg = false, isObtain = false, isRetrieve = false;
	private Button btn_ObtainVc;
	private TimeCount time;
	private LinearLayout lay;
	/**
	 * Public message codes handled by mHandler: 7 is posted once the user query succeeds and shows
	 * the dialog, and 6 opens LoginActivity and closes this screen.
	 */
	public static final int RED_ENVELOPES_SUCCESS = 6;
	public static final int QUERY_USR_DATA_SUCCESS = 7;
	private String strMsg;

	private CheckBox cb;

	/**
	 * 消息传送
	 */
	private Handler mHandler = new Handler() {
		// Codes 1 to 4 come from the background runnables: 1 closes the wait dialog, 2 starts the
		// user query, 3 carries a code-request result in strStatus and str_msg, and 4 reports an
		// empty phone number.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				DialogUtil.getInstance().dismissWaitDialog();
				break;
			case 2:
				// Posted only after registration returns status 8000; the wait dialog stays up
				// until QueryUsrRunnable dismisses it.
				MyApplication.threadPool.execute(QueryUsrRunnable);
				break;
			case 3:
				if (TextTools.isTextEqual("8000", strStatus)) {
					time.start();
					T.Toast(R.string.usrRegObationVC, true);
					btn_ObtainVc.setClickable(false);

				} else if (TextTools
						.isTextEqual("7004", strStatus)) {
					// For 7004 the button is disabled, and the countdown restarts only if an
					// earlier countdown finished or the stored isDestroy flag is "true" (written
					// in onDestroy, reset to "false" in onFinish).
					btn_ObtainVc.setClickable(false);
					if (isRetrieve
							|| TextTools.isTextEqual("true", SPManager
									.findData("userData", "isDestroy"))) {
						time.start();
						isRetrieve = false;
					}

				} else {
					// Any other status shows the server message, stops the countdown and restores
					// the button so a new request can be made.
					T.Toast(str_msg, true);
					time.cancel();
					btn_ObtainVc.setText(R.string.reg_send_pas);
					btn_ObtainVc.setClickable(true);

				}
				break;
			case 4:
				T.Toast(R.string.user_and_pwd_no_null, true);
				break;

			case RED_ENVELOPES_SUCCESS:
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			case QUERY_USR_DATA_SUCCESS:

				DialogUtil.getInstance().dismissWaitDialog();
				// The dialog is handed mHandler, and the handler's route to the login screen is
				// message 6.
				Dialog.get().showRedEnvelopesDialog(mContext,
						1, mHandler);

				break;

			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		SplashActivity.isSplash = false;
		initView();
		addListener();
	}

	/**
	 * 监听
	 */
	private void addListener() {
		btn_reg.setOnClickListener(this);
		btn_ObtainVc.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		tv_clause.setOnClickListener(this);
	}

	/**
	 * 初始化
	 */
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
		tv_clause = (TextView) findViewById(R.id.tvClauses);
		lay_clause = (RelativeLayout) findViewById(R.id.layClause);
		lay_clause.setVisibility(View.VISIBLE);

		// 同意服务协议
		cb = (CheckBox) findViewById(R.id.cb);
		// The register button is clickable only while the agreement box is checked, and its
		// background switches to show which state it is in.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					btn_reg.setClickable(true);
					btn_reg.setBackgroundResource(R.drawable.btn_bg);
				} else {
					btn_reg.setBackgroundResource(R.drawable.btn_no_click);
					btn_reg.setClickable(false);
				}

			}
		});

		strState = getIntent().getStringExtra("state");
		tv_topTitle.setText(R.string.regist);
		// 60000 ms total with 1000 ms ticks; onTick shows whole seconds left by integer division,
		// so 45300 ms remaining shows 45.
		time = new TimeCount(60000, 1000);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_Obtain_VCode:// 获取验证码
			// Clearing isReg before the runnable starts makes it request a code instead of
			// registering.
			isReg = false;
			if (TextTools.isNull(et_usrPhone.getText().toString())) {
				T.Toast(R.string.usrInputRegPhone, true);
			} else if (!TextTools.isMobileNO(et_usrPhone.getText().toString())) {
				T.Toast(R.string.pleaseCorrentPhone, true);
			} else {
				ObatinVC();
			}

			break;
		case R.id.tvClauses:
			intent = new Intent(this, ClauseActivity.class);
			intent.putExtra("strTitle",
					getResources().getString(R.string.usrRegClause));
			intent.putExtra("url", AppConfig.AGREEMENT);
			// Request code 0; onActivityResult ignores the codes and only re-creates gesture
			// handling.
			startActivityForResult(intent, 0);
			break;
		case R.id.regist_button:
			isReg = true;
			sendRegist();
			break;
		case R.id.btnBack:
			intent = new Intent(mContext, LoginActivity.class);
			// Returns result code 16 to the caller, with an intent naming LoginActivity.
			setResult(16, intent);
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			break;
		}

	}

	/**
	 * 提交注册或获取验证码
	 */
	private Runnable RegistRunnable = new Runnable() {

		@Override
		public void run() {
			// In the registration branch the runnable reads strPhone, strPasF and strOVC, which
			// sendRegist fills on the UI thread before dispatching it; in the code branch it reads
			// the phone field itself.
			if (isReg) {
				String strTag = HttpManager.requestRegist(strPhone, strPasF,
						strOVC);
				System.out.println("strTag===>" + strTag);
				try {
					// An empty response shows an error toast and posts 1 so the wait dialog
					// closes.
					if (TextTools.isNull(strTag)) {
						MsgManager.toast(MsgManager.ETag.MSG_ERROR);
						mHandler.sendEmptyMessage(1);
					} else {
						strStatus = JSONHelper.parseJsonString(strTag, "status");
						str_msg = JSONHelper.parseJsonString(strTag, "msg");

						// Status 8000 stores the phone number as UserName and posts 2 to chain the
						// user query; any other status shows the server's msg.
						if (TextTools.isTextEqual("8000", strStatus)) {
							SPManager.saveData("userData",
									"UserName", strPhone);
							mHandler.sendEmptyMessage(2);
						} else {
							MsgManager.toast(MsgManager.ETag.MSG_INFO, str_msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// An empty phone number posts 4, and an empty response posts nothing, so the
				// button is left as it was.
				strPhone = et_usrPhone.getText().toString();
				if (TextTools.isNull(strPhone)) {
					mHandler.sendEmptyMessage(4);
				} else {
					strTag = HttpManager.requestObatinVC(strPhone, "1");
					if (!TextTools.isNull(strTag)) {
						try {
							strStatus = JSONHelper
									.parseJsonString(strTag, "status");
							str_msg = JSONHelper.parseJsonString(strTag, "msg");
							mHandler.sendEmptyMessage(3);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	/**
	 * 获取验证码
	 */
	private void ObatinVC() {
		// isObtain becomes true as soon as a request is dispatched, whatever the server later
		// replies.
		if (NetworkManager.isConnnected()) {
			MyApplication.threadPool.execute(RegistRunnable);
			isObtain = true;
		} else {
			T.Toast(R.string.noNetwork, true);
			isObtain = false;
		}
	}

	/**
	 * 提交注册
	 */
	private void sendRegist() {
		// Checks run in order and the first failure shows its toast and stops: phone present, at
		// least 11 characters, mobile format, password at least 6 characters (so "abc12" fails),
		// both passwords equal, and a code entered.
		if (NetworkManager.isConnnected()) {
			strPhone = et_usrPhone.getText().toString();
			strPasF = et_usrPasF.getText().toString();
			strPasS = et_usrPasS.getText().toString();
			strOVC = et_usrObatinVc.getText().toString();
			if (TextTools.isNull(strPhone)) {
				T.Toast(R.string.usrInputRegPhone, true);
			} else if (strPhone.length() < 11) {
				T.Toast(R.string.regPhoneLengthToast, true);
			} else if (!TextTools.isMobileNO(et_usrPhone.getText().toString())) {
				T.Toast(R.string.pleaseCorrentPhone, true);
			} else if (TextTools.isNull(strPasF) || strPasF.length() < 6) {
				T.Toast(R.string.regPasLengthToast, true);
			} else if (!TextTools.isTextEqual(strPasF, strPasS)) {
				T.Toast(R.string.set_pasNewAndOld, true);
			} else if (TextTools.isNull(strOVC)) {
				if (isObtain) {
					T.Toast(R.string.usrRegVCode, true);
				} else {
					T.Toast(R.string.usrRegObVC, true);
				}

			} else {
				// The keyboard is hidden and a wait dialog shown, which message 1 or
				// QueryUsrRunnable later dismisses.
				TextTools.closeInput(this);
				DialogUtil.getInstance().showWaitDialog(mContext,
						getString(R.string.usrReging));
				MyApplication.threadPool.execute(RegistRunnable);
			}
		} else {
			T.Toast(R.string.noNetwork, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes are ignored; returning from the agreement screen only re-creates gesture
		// handling.
		initGestureDetectorView(mContext);
	}

	/**
	 * 获取验证码倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_ObtainVc.setText(getResources().getString(
					R.string.usrRegRetrieve));
			isRetrieve = true;
			SPManager
					.saveData("userData", "isDestroy", "false");
			btn_ObtainVc.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps the button disabled and shows the seconds left between two string
			// resources.
			btn_ObtainVc.setClickable(false);
			btn_ObtainVc.setText(getResources().getString(
					R.string.forgetPasObationVC_please)
					+ millisUntilFinished / 1000
					+ getResources().getString(R.string.forgetPas_Sec));
		}
	}

	/**
	 * 记录页面已销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Storing "true" lets a 7004 reply on a later visit restart the countdown.
		SPManager.saveData("userData", "isDestroy", "true");
	}

	/**
	 * 查询用户信息
	 */
	private Runnable QueryUsrRunnable = new Runnable() {
		@Override
		public void run() {
			// Fetches user info; only status 8000 flattens the "data" object into a map, stores it
			// under "userData" and posts 7, and other outcomes post nothing.
			strResult = HttpManager.requestGetUserInfo();
			LogUtil.E("查询用户  =========>" + strResult);
			// The wait dialog is dismissed right after the request returns, before the response is
			// parsed.
			DialogUtil.getInstance().dismissWaitDialog();
			if (!TextTools.isNull(strResult)) {
				try {
					strStatus = JSONHelper.parseJsonString(strResult, "status");
					strMsg = JSONHelper.parseJsonString(strResult, "msg");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (TextTools.isTextEqual("8000", strStatus)) {
					try {
						Map<String, String> map = JSONHelper
								.saveJsonStringToMap(JSONHelper
										.parseJsonString(strResult, "data"));
						LogUtil.E("map=========>" + map);
						SPManager.saveData("userData", map);
						mHandler.sendEmptyMessage(QUERY_USR_DATA_SUCCESS);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
}
