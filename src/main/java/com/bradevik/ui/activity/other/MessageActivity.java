/*
 * A comment-entry screen: the user types text and submits it, and the request runs on the shared
 * thread pool while a wait dialog is shown. initView wires the action bar and submit button, and
 * onClick validates the network and the input before handing the text to a background Runnable.
 * That worker parses the response and reports through connectHanlder with message codes 1, 6 or 7,
 * writing strStatus and strBackMsg first. The handler runs on the main thread, where it dismisses
 * the dialog and then either shows the server message or clears the input, broadcasts "action.msg"
 * and finishes.
 */
package com.bradevik.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import org.json.JSONException;

/**
 * @description 评论
 */
public class MessageActivity extends BaseActivity implements
		View.OnClickListener {
	
	private ActionbarView actionbar;
	private Button btnSub;  //评论
	private String str_msg;
	private Context mContext;
	private LinearLayout lay;
	private EditText et_msg;
	/**
	 * Both fields are written on the worker thread. strBackMsg is assigned before message 7 is
	 * sent, so the handler reads the matching text.
	 */
	private String strStatus, strBackMsg;
	View view;
	/**
	 * This flag is only read in the success branch of the handler, and while it is false the
	 * success toast is shown.
	 */
	private static boolean isBack = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// 从右侧进入这个画面
		overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_left_out);
		// The layout is inflated into a field and then set as content, so initView can find the
		// views by id right after.
		view = View.inflate(MessageActivity.this,
				R.layout.fragment_msg_center, null);
		setContentView(view);
		initView();
	}

	/**
	 * @Description初始化
	 */
	private void initView() {
		actionbar = (ActionbarView) findViewById(R.id.msgCenter_actionbar);
		actionbar.setTitle(R.string.message);
		actionbar.setLeftbunttonImage(R.drawable.btn_back);
		actionbar.setRightText(getResources().getString(R.string.history_message));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		actionbar.setTitleSize(22);
		
		btnSub  = (Button) findViewById(R.id.msg_submit);
		btnSub.setOnClickListener(this);
		
		et_msg = (EditText) findViewById(R.id.feedback_msgEdit);

	}

	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View v) {
			Intent intent = new Intent(MessageActivity.this,HistoryMessageActivity.class);
			// Request code 0 is not checked; onActivityResult runs the same way for any return
			// from the history screen.
			startActivityForResult(intent, 0);
			MessageActivity.this.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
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
			// Finishing is paired with the reverse slide so the exit mirrors the right-side entry
			// from onCreate.
			finish();
			MessageActivity.this.overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_submit:
			// The network is checked before anything else, so no wait dialog is opened while
			// offline.
			if (!NetworkManager.isConnnected()) {
				MsgManager.toast(MsgManager.ETag.MSG_INFO, getResources().getString(R.string.noNetwork));
				return;
			}
			str_msg = et_msg.getText().toString();
			// Empty input resets str_msg to "" and prompts, and nothing is sent.
			if (TextTools.isNull(str_msg)) {
				str_msg = "";
				T.Toast(R.string.feedback_InputMsg, true);
				return;
			}
			// The dialog opens before the work is queued, and every handler message dismisses it.
			DialogUtil.getInstance().showWaitDialog(mContext,R.string.msg_submitNow);
			MyApplication.threadPool.execute(new Runnable() {
				public void run() {			
					LogUtil.E("USER_NAME=========>" + SPManager.findData("userData", "UserName"));
					// The request uses the UserId stored under "userData" and the str_msg field
					// captured just above.
					String strResult = HttpManager.requestFeedBackWebService(
							SPManager.findData("userData", "UserId"), str_msg);
					try {
						strStatus = JSONHelper.parseJsonString(strResult, "status");
						if (TextTools.isTextEqual("8000", strStatus)) { // 提交评论成功
							connectHanlder.sendEmptyMessage(6);
						} else { // 错误提示
							strBackMsg = JSONHelper.parseJsonString(strResult, "msg");
							connectHanlder.sendEmptyMessage(7);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MsgManager.toast(MsgManager.ETag.MSG_ERROR);
						connectHanlder.sendEmptyMessage(1);
					}
				}
			});
			break;

		default:
			break;
		}
	}
	
	/**
	 * Built during field initialisation with the no-arg constructor, so it binds to the main
	 * looper. The dismiss at the top runs for every code, which makes case 1 a repeat.
	 */
	private Handler connectHanlder = new Handler(){
		public void handleMessage(android.os.Message msg) {
			DialogUtil.getInstance().dismissWaitDialog();
			switch(msg.what){
			case 1:
				DialogUtil.getInstance().dismissWaitDialog();
				break;
				
			case 6: // 提交评论成功
				if (!isBack) {
					T.Toast(getResources()
							.getString(R.string.setFeedbackIsOk), true);
				}				

				et_msg.setText("");
				TextTools.closeInput(MessageActivity.this);
				// The "action.msg" broadcast is what MsgCenterActivity's receiver listens for to
				// reload its list from page 1.
				sendBroadcastDoRefresh("action.msg");
				finish();
				break;
				
			case 7: // 评论错误提示
				T.Toast(strBackMsg, true);
				break;
			}
		}
	};

	/**
	 * @description 生命周期的管理
	 */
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
	
	/**
	 * A single Intent is reused, and its action is overwritten before each send.
	 */
	Intent broadCastIntent = new Intent();
	private void sendBroadcastDoRefresh(String action) {
		broadCastIntent.setAction(action);
		sendBroadcast(broadCastIntent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.E("MessageActivity   onActivityResult");
		// On returning from the history screen, initGestureDetectorView is called again with the
		// saved context.
		initGestureDetectorView(mContext);
	}

}
