/*
 * Screen for changing the signed-in user's password. Taps on the confirm button check the three
 * fields on the UI thread, then a pool thread sends the stored account with the old and new
 * passwords, each passed through Des.encryption. The reply's Msg field decides the result: empty
 * means success, so the screen shows a toast and closes. The UI work that the worker needs is
 * routed through mHandler's message codes or through MyApplication.mHandler.
 */
package com.bradevik.module.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.MyApplication;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;
import com.bradevik.view.ActionbarView;

/**
 * @name SelPasActivity
 * @description 修改密码
 */
public class SelPasActivity extends Activity implements View.OnClickListener{
	private ActionbarView actionbar;
	private EditText etSelPasOld,etSelPasF,etSelPasS;
	private Button btnSel,btnCancel;
	private String strMsg;
	/**
	 * Message codes: 1 means a field is empty, 2 means the new password and its confirmation
	 * differ, 3 dismisses the wait dialog and 4 means the new password equals the old one. The
	 * worker thread sends code 3 so that the dismissal runs on this handler's thread.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				T.Toast(R.string.regPasNullToast, true);
				break;
			case 2:
				T.Toast(R.string.confirm_password_NO, true);
				break;
			case 3:
				DialogUtil.getInstance().dismissWaitDialog();
				break;
			case 4:
				T.Toast(R.string.set_pasNewAndOld, true);
				break;
			}
		}
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_sel_pas);
		initView();
		addListener();
	}
	private void addListener() {
		btnSel.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	private void initView() {
		actionbar = (ActionbarView) findViewById(R.id.msgCenter_actionbar);
		actionbar.setTitle(R.string.set_sel_pas);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setTitleColor(getResources().getColor(R.color.white));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(22);
		etSelPasOld=(EditText) findViewById(R.id.et_setPasOld);
		etSelPasF=(EditText) findViewById(R.id.et_setPasNew);
		etSelPasS=(EditText) findViewById(R.id.et_setPasOk);

		btnSel=(Button) findViewById(R.id.sel_pasOk);
		btnCancel=(Button) findViewById(R.id.sel_pasCancel);
	}

	/**
	 * Only the left back button does anything here; the three right-side callbacks are
	 * intentionally empty.
	 */
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {
		public void onRightTextClick(View v) {
		}
		public void onRightSecondBtnClick(View v) {
		}
		public void onRightBtnClick(View v) {
		}
		public void onLeftBtnClick(View v) {
			finish();
		}
	};

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sel_pasCancel:
			finish();
			break;
		case R.id.sel_pasOk:
			// The checks run in a fixed order: empty fields, then new equal to old, then
			// confirmation mismatch. For example, old "abc", new "abc" and confirm "abd" reports
			// code 4, not 2.
			if (TextTools.isNull(etSelPasOld.getText().toString())||TextTools.isNull(etSelPasF.getText().toString())||TextTools.isNull(etSelPasS.getText().toString())) {
				mHandler.sendEmptyMessage(1);
			}else if(etSelPasOld.getText().toString().equals(etSelPasF.getText().toString())){
				mHandler.sendEmptyMessage(4);
			}else if(!etSelPasF.getText().toString().equals(etSelPasS.getText().toString())){
				mHandler.sendEmptyMessage(2);
			}else{
				// The wait dialog is shown first and the request goes to the thread pool, so the
				// network call stays off the UI thread.
				DialogUtil.getInstance().showWaitDialog(this, R.string.usrDataReviseing);
				MyApplication.threadPool.execute(mRunnable);
			}
			break;
		}
	}
	/**
	 * 发送修改密码请求
	 */
	private Runnable mRunnable = new Runnable() {
		public void run() {
			// The account comes from the "userData"/"UserAcc" preference, and the old and new
			// fields are read again on this worker thread.
			String strResult = HttpManager.requestSelUsrPas(SPManager.findData("userData", "UserAcc"), 
					Des.encryption(etSelPasOld.getText().toString()), Des.encryption(etSelPasF.getText().toString()));
			// No reply is an error, not a success without a Msg.
			if (TextTools.isNull(strResult)) {
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
				return;
			}
			strMsg = JsonParse.getStrFromJson(strResult, "Msg");
			// An empty Msg is treated as success, and any non-empty Msg is shown as an info toast.
			if (TextTools.isNull(strMsg)) {
				mHandler.sendEmptyMessage(3);
				// The success toast and finish() are posted to MyApplication.mHandler rather than
				// run here on the worker thread.
				MyApplication.mHandler.post(new Runnable() {
					public void run() {
						T.Toast(R.string.successful, true);
						SelPasActivity.this.finish();
					}
				});
			}else{
				MsgManager.toast(MsgManager.ETag.MSG_INFO, strMsg);
			}
		}
	};
	/**
	 * The onResume/onPause pair reports this screen's session to MobclickAgent analytics.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
