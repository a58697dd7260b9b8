/*
 * Shows the confirmation screen after a login code is scanned, letting the user approve or refuse
 * a login for the id passed as "loginTypeId". Approval runs AuthorizationLoginRunnable on the
 * application thread pool, which maps the server status to a message code. mHandler closes the
 * wait dialog on every message, then swaps layouts, shows a toast or finishes the screen. Every
 * exit goes through ResultState, which returns the launching intent with result code 2 or 3. Most
 * exits first store an "isScanCode" preference, which is "true" when the user asks to scan again.
 */
package com.bradevik.ui.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.base.MyApplication;

import org.json.JSONException;

/**
 * 扫码登陆
 */
public class ScanCodeLoginActivity extends Activity implements View.OnClickListener {
	private ActionbarView actionbar;
	private LinearLayout lay_AutomaticLogin, lay_CodeLose;
	private Button btnLogin, btnCancle, btnRestartCode;
	private Context mContext;
	private TextView tvLoginType, tvLoginTypeBg;
	private String sTmpID, sTmpType;
	private Intent intent;
	private String strResult, strStatus, strMsg, scanResult;
	/**
	 * Message codes for mHandler; AuthorizationLoginRunnable posts 4097 to 4100 and also a plain
	 * 0.
	 */
	private static final int SCAN_CODE_LOGIN = 4103;//扫码登陆
	private static final int LOGIN_SUCCESS = 4097;//扫码登陆成功
	private static final int LOGIN_ERROR = 4098;//扫码登陆失败
	private static final int LOGIN_LOSE = 4099;//授权丢失
	private static final int LOGIN_LOSE_OLD = 4100;//重新发送授权 Old
	private static final int SCAN_CODE_ERROR = 4101;//二维码获取错误
	private static final int SCAN_CODE_WAIT = 4102;//正在加载

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissing before the switch means any message, including 0 (which falls through to
			// default), closes the wait dialog.
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {
			case SCAN_CODE_WAIT:
				DialogUtil.getInstance().showWaitDialog(mContext, "正在验证,请稍候...");
				break;
			case SCAN_CODE_ERROR:
				DialogUtil.getInstance().dismissWaitDialog();
				T.Toast(getResources().getString(R.string.usrRefreshScanCodeError));
				SPManager.saveData("userData", "isScanCode", "false");
				break;
			case LOGIN_SUCCESS:
				T.Toast(getResources().getString(R.string.usrLicensingSuccess));
				SPManager.saveData("userData", "isScanCode", "false");
				// Success clears isScanCode and leaves with result code 2.
				ResultState(2);
				break;
			case LOGIN_ERROR:
				// strMsg is the server's "msg" for any status other than 8000, 8003 and 8005.
				T.Toast(strMsg);
				break;
			case LOGIN_LOSE:
				// Status 8003 renames the left action to cancel and swaps the approval layout for
				// the code-lost layout holding the restart button.
				actionbar.setLeftText(getResources().getString(R.string.cancel));
				lay_AutomaticLogin.setVisibility(View.GONE);
				lay_CodeLose.setVisibility(View.VISIBLE);
				break;
			case LOGIN_LOSE_OLD:
				// Status 8005 does the same as 8003 but also changes the login-type label.
				tvLoginType.setText(getResources().getString(
						R.string.usrRefreshScanCodePcLoginOld));
				actionbar.setLeftText(getResources().getString(R.string.cancel));
				lay_AutomaticLogin.setVisibility(View.GONE);
				lay_CodeLose.setVisibility(View.VISIBLE);
				break;

			case SCAN_CODE_LOGIN:
				lay_AutomaticLogin.setVisibility(View.VISIBLE);
				lay_CodeLose.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		mContext = this;
		initView();
		addLinstener();
	}

	private void initView() {
		setContentView(R.layout.activity_scan_code_login);
		// The launching intent is kept so ResultState returns it unchanged as the result data.
		intent = getIntent();
		String strLoginType = intent.getStringExtra("loginType");
		sTmpID = intent.getStringExtra("loginTypeId");
		actionbar = (ActionbarView) findViewById(R.id.about_actionbar);
		actionbar.setTitle(R.string.usrScanCodeLogin);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(22);
		tvLoginTypeBg = (TextView) findViewById(R.id.tv_loginType_bg);
		tvLoginType = (TextView) findViewById(R.id.tv_loginType);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setText(getResources().getString(R.string.set_pasOk)
				+ getResources().getString(R.string.login_login));
		btnCancle = (Button) findViewById(R.id.btn_cancel);
		btnCancle.setText(getResources().getString(R.string.cancel)
				+ getResources().getString(R.string.login_login));
		btnRestartCode = (Button) findViewById(R.id.btnRestartCode);

		// Only "selfprint" selects the self-service background and text; any other value,
		// including a missing extra, gets the PC variant.
		if (TextTools.isTextEqual("selfprint", strLoginType)) {
			tvLoginTypeBg.setBackgroundResource(R.drawable.automatic_bg);
			tvLoginType.setText(getResources().getString(
					R.string.usrScanCodeAutomaticLogin));
		} else {
			tvLoginTypeBg.setBackgroundResource(R.drawable.pc_bg);
			tvLoginType.setText(getResources().getString(
					R.string.usrScanCodePcLogin));
		}
		lay_AutomaticLogin = (LinearLayout) findViewById(R.id.layAuthorization);
		lay_CodeLose = (LinearLayout) findViewById(R.id.layAuthorizationLose);
	}

	private void addLinstener() {
		btnLogin.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
		btnRestartCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			DialogUtil.getInstance().showWaitDialog(mContext, R.string.usrLogining);
			// The wait dialog is closed by message 0, which the runnable posts as soon as the
			// request returns.
			MyApplication.threadPool.execute(AuthorizationLoginRunnable);
			break;
		case R.id.btn_cancel:
			SPManager.saveData("userData", "isScanCode", "false");
			ResultState(2);
			break;

		case R.id.btnRestartCode:
			// Unlike cancel, this stores "true" before returning result code 2.
			SPManager.saveData("userData", "isScanCode", "true");
			ResultState(2);
			break;

		default:
			break;
		}
	}

	/**
	 * 授权登录
	 */
	private Runnable AuthorizationLoginRunnable = new Runnable() {
		@Override
		public void run() {
			strResult = HttpManager
					.requestAuthorizationLogin(sTmpID);
			LogUtil.E("授权登录  =========>" + strResult);
			// Posted before the status check so the wait dialog always closes; an empty response
			// posts nothing further.
			mHandler.sendEmptyMessage(0);
			if (!TextTools.isNull(strResult)) {
				try {
					strStatus = JSONHelper.parseJsonString(strResult, "status");
					strMsg = JSONHelper.parseJsonString(strResult, "msg");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 8000 means success, 8003 and 8005 switch to the code-lost layout, and any other
				// status shows the server message.
				if (TextTools.isTextEqual("8000", strStatus)) {
					mHandler.sendEmptyMessage(LOGIN_SUCCESS);
				} else if (TextTools.isTextEqual("8003",
						strStatus)) {
					// 授权已丢失
					mHandler.sendEmptyMessage(LOGIN_LOSE);
				} else if (TextTools.isTextEqual("8005", strStatus)) {
					// 授权已失效，打开客户端重新发起授权
					mHandler.sendEmptyMessage(LOGIN_LOSE_OLD);
				} else {
					mHandler.sendEmptyMessage(LOGIN_ERROR);
				}
			}
		}
	};

	protected void ResultState(int resultCode) {
		// The transition is set before finish so the slide animation applies to this exit.
		setResult(resultCode, intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		finish();
	}

	/**
	 * OnActionBtnClickListener
	 */
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {
		@Override
		public void onRightTextClick(View view) {
		}

		@Override
		public void onRightSecondBtnClick(View view) {
		}

		@Override
		public void onLeftTextClick(View view) {
			// The left text reads cancel once the code-lost layout is shown; it clears isScanCode
			// and returns result code 3, the only exit that uses 3.
			SPManager.saveData("userData", "isScanCode", "false");
			ResultState(3);
		}

		@Override
		public void onRightBtnClick(View view) {
		}

		@Override
		public void onLeftBtnClick(View view) {
			// The back button stores "true" for isScanCode and returns result code 2.
			SPManager.saveData("userData", "isScanCode", "true");
			ResultState(2);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
