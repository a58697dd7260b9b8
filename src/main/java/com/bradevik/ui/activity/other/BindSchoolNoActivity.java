/*
 * Lets the user request an SMS verification code for a phone number and then submit that code in a
 * binding request, all on the registration layout with the password row and checkbox hidden. The
 * mRunnable field runs both network paths on MyApplication.threadPool, and the isReg flag set in
 * onClick picks which one runs. Results come back to the UI thread as integer codes on mHandler,
 * while the response text is passed through the shared fields str_msg and strBackMsg. TimeCount
 * locks the code button for 60 seconds once a code request succeeds.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.Des;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.NetworkManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindSchoolNoActivity extends BaseActivity implements View.OnClickListener {

	private static String TAG = "RegistActivity";
	private Button btn_reg, btn_ObtainVc, btn_back;
	private RelativeLayout lay_clause, lay_pas;
	private TextView tv_topTitle, tv_ObtainVc, tv_clause;
	private EditText et_usrPasF, et_usrPasS, et_usrPhone, et_usrObatinVc;
	private CheckBox cb;
	private LinearLayout lay;
	private Context context;
	private Intent intent;
	/**
	 * Written on the UI thread before each execute of mRunnable and read on the worker thread, so
	 * it must be set before the runnable is queued.
	 */
	private boolean isReg = false;
	private TimeCount time;
	private String strPhone, strOVC;
	private String strPasF, strPasS, strTag, strBackMsg;
	private String strState, str_msg;
	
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
		btn_back.setOnClickListener(this);
	}

	private void initView() {
		setContentView(R.layout.activity_regist);

		btn_reg = (Button) findViewById(R.id.regist_button);
		
		et_usrPhone = (EditText) findViewById(R.id.etUsrPhone);
		et_usrObatinVc = (EditText) findViewById(R.id.et_Obtain_VCode);
		tv_topTitle = (TextView) findViewById(R.id.tvTitle);
		btn_ObtainVc = (Button) findViewById(R.id.tv_Obtain_VCode);
		btn_ObtainVc.setText(R.string.reg_send_pas);
		btn_back = (Button) findViewById(R.id.btnBack);
		

		lay_pas = (RelativeLayout) findViewById(R.id.layPas);
		lay_pas.setVisibility(View.GONE);

		cb = (CheckBox) findViewById(R.id.cb);
		cb.setVisibility(View.GONE);


		tv_topTitle.setText(R.string.regist);
		// 60000 ms total with 1000 ms ticks; onTick shows whole seconds left, e.g. 42500 ms
		// remaining is shown as 42.
		time = new TimeCount(60000, 1000);
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_Obtain_VCode:
			isReg = false;
			// Empty phone is caught first; a non-empty but badly formed number then breaks out
			// before any request is queued.
			if (TextTools.isNull(et_usrPhone.getText().toString())) {
				T.Toast(R.string.user_and_pwd_no_null, true);
			} else {
				if (!TextTools.isMobileNO(et_usrPhone.getText().toString())) {
					T.Toast(R.string.pleaseCorrentPhone, true);
					break;
				}
				ObatinVC();
			}
			break;

		case R.id.tvClauses:
			intent = new Intent(this, ClauseActivity.class);
			intent.putExtra("strTitle", getResources().getString(R.string.usrRegClause));
			intent.putExtra("url", "http://terms.example/RegClause.html");
			startActivity(intent);
			break;
		case R.id.regist_button:
			// Only the code is checked here; sendRegist repeats the phone checks on its own.
			if (TextTools.isNull(et_usrObatinVc.getText().toString())) {
				T.Toast(R.string.usrRegObVC, true);
				break;
			}
			// Must come before sendRegist, which queues mRunnable, so the worker takes the bind
			// path.
			isReg = true;
			sendRegist();
			break;

		case R.id.btnBack:
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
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
			strOVC = et_usrObatinVc.getText().toString();
			if (TextTools.isNull(strPhone)) {
				// 这里没有按规求输入手机号码和用户名
				T.Toast(R.string.user_and_pwd_no_null, true);
			} else if (strPhone.length() < 11) {
				T.Toast(R.string.regPhoneLengthToast, true);
			} else if (!TextTools.isMobileNO(et_usrPhone.getText().toString())) {
				T.Toast(R.string.pleaseCorrentPhone, true);
			} else if (TextTools.isNull(strOVC)) {// 验证码未输入
				T.Toast(R.string.usrRegVCode, true);
			} else {
				TextTools.closeInput(this);
				/** 处理手机号码 */
				strPhone = Des.encryption(strPhone);
				/** 处理手机验证码 */
				strOVC = Des.encryption(strOVC);
				// The wait dialog shown here is dismissed by handler messages 1, 2 and 3.
				DialogUtil.getInstance().showWaitDialog(context, getString(R.string.usrReging));
				// The bind path reads only strOVC, which now holds the Des.encryption result;
				// strPhone is transformed too but that path does not read it.
				MyApplication.threadPool.execute(mRunnable);
			}
		} else {
			T.Toast(R.string.noNetwork, true);
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes: 1 only dismisses the dialog, 2 is success (the bind sends no list), 3
			// means the code request was answered, 4 means the phone was empty.
			switch (msg.what) {
			case 1:
				DialogUtil.getInstance().dismissWaitDialog();
				break;
			case 2:
				DialogUtil.getInstance().dismissWaitDialog();
				T.Toast(R.string.usrRegSuccessful, true);
				// mRunnable posts message 2 as an empty message, so obj is null here and the
				// screen stays open after the toast.
				ArrayList<String> list = (ArrayList<String>) msg.obj;
				if (list != null && list.size() == 2) {
					Intent intent = new Intent(context, FragmentMainActivity.class);
					intent.putExtra("name", list.get(0));
					intent.putExtra("pwd", list.get(1));
					startActivity(intent);
					finish();
				}
				break;
			case 3:
				// An empty Msg counts as the code having been sent, which starts the countdown;
				// any text is shown to the user and the button is reset at once.
				if (TextTools.isNull(str_msg)) {
					DialogUtil.getInstance().dismissWaitDialog();
					time.start();
					T.Toast(R.string.usrRegObationVC, true);
				} else {
					T.Toast(str_msg, true);
					time.cancel();
					btn_ObtainVc.setText(R.string.reg_send_pas);
					btn_ObtainVc.setClickable(true);
					
					// 绑定学号
					MyApplication.threadPool.execute(new Runnable() {
						public void run() {
							// This second request sends the code field's raw text, not the value
							// passed through Des.encryption in sendRegist.
							String str = HttpManager.requestBindUserInfo(et_usrObatinVc.getText().toString());
							LogUtil.E("bind schoolNo=================>" + str);
							try {
								if (TextTools.isNull(str)) {
									MsgManager.toast(MsgManager.ETag.MSG_ERROR);
								}else {
									// 获得data
									JSONArray data_ary = new JSONObject(str).getJSONArray("array");
									// get(0) throws JSONException on an empty array; it is caught,
									// and message 1 is still posted below in every outcome.
									JSONObject data_Json = (JSONObject) data_ary.get(0);
									// 解析ary
									strBackMsg = data_Json.getString("Msg");
									System.out.println("查询====》"+ strBackMsg);
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							mHandler.sendEmptyMessage(1);
						}
					});
									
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

	/**
	 * The first object of "array" carries Msg. If the response is empty or JSON parsing fails, an
	 * error is shown and message 1 is posted. After the submit button (isReg) it sends the bind
	 * request with the code, and an empty Msg posts message 2.
	 */
	private Runnable mRunnable = new Runnable() {
		public void run() {
			if (isReg) {
				String str = HttpManager.requestBindUserInfo(strOVC);
				if (!TextTools.isNull(str)) {
					try {
						// A missing "array" or "Msg", or an empty array, throws JSONException and
						// falls through to the generic error below.
						strBackMsg = ((JSONObject) new JSONObject(str).getJSONArray("array").get(0)).getString("Msg");
						if (TextTools.isNull(strBackMsg)) {
							mHandler.sendEmptyMessage(2);
						} else {
							MsgManager.toast(MsgManager.ETag.MSG_INFO, strBackMsg);
						}
						// Skips the generic error toast once a Msg has been read, whether or not
						// it was empty.
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// This path raises only a toast; no message is sent to mHandler.
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
				return;
			}
			// 获取验证码
			strPhone = et_usrPhone.getText().toString();
			if (TextTools.isNull(strPhone)) {
				mHandler.sendEmptyMessage(4);
			} else {
				strTag = HttpManager.requestObatinVC(strPhone, "2");
				LogUtil.E("111111111111111111111111===================" + strTag);
				if (!TextTools.isNull(strTag)) {
					try {
						JSONArray data_ary = new JSONObject(strTag).getJSONArray("array");
						JSONObject data_Json = (JSONObject) data_ary.get(0);
						str_msg = data_Json.getString("Msg");
						// str_msg is assigned before message 3 is posted, so the handler reads
						// this response's Msg.
						mHandler.sendEmptyMessage(3);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
				mHandler.sendEmptyMessage(1);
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
			btn_ObtainVc.setText("重新验证");
			btn_ObtainVc.setClickable(true);
		}

		/**
		 * Disabled on every tick, so a click cannot start a second request while counting down;
		 * integer division turns 45300 ms into 45.
		 */
		public void onTick(long millisUntilFinished) {
			btn_ObtainVc.setClickable(false);
			btn_ObtainVc.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	public void onResume() {
		super.onResume();
		// Paired with onPause so the Umeng analytics library can track this screen's session.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void pre() {
		// Result code 0 equals Activity.RESULT_CANCELED; the finish uses the same slide animation
		// as the back button.
		setResult(0);
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

}
