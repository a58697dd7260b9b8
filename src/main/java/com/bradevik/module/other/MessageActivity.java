/*
 * Collects feedback text and sends it to the server off the main thread. A tap on submit checks
 * the network and that the text is not empty, passes the text through Des.encryption, shows a wait
 * dialog and runs the request on MyApplication.threadPool. The worker parses the reply and posts a
 * code to connectHanlder. The handler closes the dialog on the main thread, and on success clears
 * the input, broadcasts "action.msg" and closes the screen. The action bar's right text opens
 * HistoryMessageActivity.
 */
package com.bradevik.module.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.bradevik.view.ActionbarView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends Activity implements View.OnClickListener {
	private EditText et_msg;
	private Button btnSub;
	private String str_msg;
	private String strBackMsg;
	private static boolean isBack = false;
	private Context mContext;
	// 面板
	private ActionbarView actionbar;

	/**
	 * One Intent is reused for every broadcast; sendBroadcastDoRefresh replaces its action each
	 * time.
	 */
	Intent broadCastIntent = new Intent();

	private void sendBroadcastDoRefresh(String action) {
		broadCastIntent.setAction(action);
		sendBroadcast(broadCastIntent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.fragment_msg_center);

		initView();
	}

	private void initView() {

		actionbar = (ActionbarView) findViewById(R.id.msgCenter_actionbar);
		actionbar.setTitle(R.string.message);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setRightText(getResources().getString(R.string.history_message));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(22);
		btnSub = (Button) findViewById(R.id.msg_submit);
		btnSub.setOnClickListener(this);

		et_msg = (EditText) findViewById(R.id.feedback_msgEdit);

	}

	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View view) {
			// 点击 历史记录
			Intent intent = new Intent(MessageActivity.this, HistoryMessageActivity.class);
			startActivity(intent);
		}

		@Override
		public void onRightSecondBtnClick(View view) {

		}

		@Override
		public void onRightBtnClick(View view) {

		}

		@Override
		public void onLeftBtnClick(View view) {
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.msg_submit:
				if (NetworkManager.isConnnected()) {
					str_msg = et_msg.getText().toString();
					if (!TextTools.isNull(str_msg)) {
						// The field is overwritten with the Des.encryption result, and the worker
						// thread reads it from there.
						str_msg = Des.encryption(str_msg);
						// 提示等待
						DialogUtil.getInstance().showWaitDialog(mContext,R.string.msg_submitNow);
						MyApplication.threadPool.execute(new Runnable() {
							@Override
							public void run() {
								// The request sends the "UserName" value from the userData file
								// together with the encoded text.
								String tag = HttpManager.requestFeedBackWebService(SPManager.findData("userData", "UserName"), str_msg);
								try {
									if (TextTools.isNull(tag)) {
										// request error
										MsgManager.toast(MsgManager.ETag.MSG_ERROR);
										connectHanlder.sendEmptyMessage(1);
									} else {
										// The reply must have the shape {"array":[{"Msg":...}]}.
										// An empty Msg counts as success (code 6), while a
										// non-empty Msg is kept in strBackMsg and shown (code 7).
										// A missing key or a bad shape throws JSONException, which
										// the catch turns into code 1.
										JSONObject obj = new JSONObject(tag);
										JSONArray array = obj.getJSONArray("array");
										JSONObject obj2 = (JSONObject) array.get(0);
										strBackMsg = obj2.getString("Msg");
										if (TextTools.isNull(strBackMsg)) {
											connectHanlder.sendEmptyMessage(6);
										} else {
											connectHanlder.sendEmptyMessage(7);
										}

									}
								} catch (JSONException e) {
									e.printStackTrace();
									MsgManager.toast(MsgManager.ETag.MSG_ERROR);
									connectHanlder.sendEmptyMessage(1);
								}

							}
						});
					} else {
						str_msg = "";
						T.Toast(R.string.feedback_InputMsg, true);
					}
				} else {
					MsgManager.toast(MsgManager.ETag.MSG_INFO,getResources().getString(R.string.noNetwork));
				}
				break;
		}
	}

	/**
	 * Made with the no-argument constructor on the main thread, so it runs there; it dismisses the
	 * wait dialog first for every code.
	 */
	private Handler connectHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DialogUtil.getInstance().dismissWaitDialog();
			switch (msg.what) {

				// 请求出错
				case 1:
					DialogUtil.getInstance().dismissWaitDialog();
					break;
				//反馈成功
				case 6: {
					// The success toast is skipped only when the static isBack flag is true.
					if (!isBack)
						T.Toast(getResources().getString(R.string.setFeedbackIsOk), true);
					et_msg.setText("");
					TextTools.closeInput(MessageActivity.this);
					sendBroadcastDoRefresh("action.msg");
					finish();

				}
				break;
				// 反馈错误
				case 7: {
					T.Toast(strBackMsg, true);
				}
				break;

			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen; repeated events go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The MobclickAgent onResume and onPause calls are paired so the analytics library can
		// track this screen's sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
