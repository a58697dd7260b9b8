/*
 * Drives a phone-number sign-up screen where one Runnable, mRunnable, serves both the
 * verification-code request and the registration request. The isReg flag, set in onClick just
 * before queuing, decides which branch runs on MyApplication.threadPool. Results come back to the
 * UI thread as mHandler message codes: 1 dismisses the wait dialog, 2 opens FragmentMainActivity
 * with phone and password, 3 handles the code reply and the 60-second countdown, and 4 reports an
 * empty phone. sendRegist must fill strPhone, strPasF and strOVC before the worker runs, because
 * the worker reads those fields rather than the views. The terms checkbox controls whether the
 * register button accepts clicks.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrodex.tools.JsonParse;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.MyApplication;
import com.bradevik.net.HttpManager;
import com.bradevik.utils.Des;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.MsgManager;
import com.bradevik.utils.NetworkManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @name RegistActivity
 * @description 注册界面
 */
public class RegistActivity extends Activity implements View.OnClickListener{

	/**
	 * Holds this activity so inner classes can build Intents and show the wait dialog.
	 */
	private Context context;
	/**
	 * Written on the UI thread and read by mRunnable on a pool thread; after sendRegist, strPhone,
	 * strPasF and strOVC hold the values returned by Des.encryption, not the typed text.
	 */
	private String strPhone,strPasF,strPasS,strTag;
	private static String TAG="RegistActivity";
	private Button btn_reg,btn_ObtainVc,btnBack;
	private TextView tv_topTitle,tv_ObtainVc,tv_clause;
	/**
	 * Selects mRunnable's branch: true sends the registration, false requests a verification code.
	 */
	private boolean isReg=false;
	private EditText et_usrPhone,et_usrPasF,et_usrPasS,et_usrObatinVc;
	/**
	 * Holds the "Msg" field of the last server reply; mHandler case 3 reads it, and an empty value
	 * means the request succeeded.
	 */
	private String str_msg,strState,strOVC;
	private TimeCount time;
	private RelativeLayout lay_clause;
	private CheckBox cb;
	private Intent intent;
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				DialogUtil.getInstance().dismissWaitDialog();// 注册
				break;
			case 2:
				DialogUtil.getInstance().dismissWaitDialog();// 注册
				T.Toast(R.string.usrRegSuccessful, true);
				@SuppressWarnings("unchecked")
				ArrayList<String> list=(ArrayList<String>) msg.obj;
				// Navigates only when the worker's list holds exactly two items, phone then
				// password; otherwise the success toast shows and the screen stays.
				if (list!=null&&list.size()==2) {
					Intent intent=new Intent(context,FragmentMainActivity.class);
					intent.putExtra("name", list.get(0));
					intent.putExtra("pwd", list.get(1));
					startActivity(intent);
					finish();
				}
				break;
			case 3:
				// A non-empty Msg from the code request is an error, so the countdown is cancelled
				// and the button restored for a retry; an empty Msg means the code was sent and
				// the countdown starts.
				if(!TextTools.isNull(str_msg)){
					T.Toast(str_msg, true);
					time.cancel();
					btn_ObtainVc.setText(R.string.reg_send_pas);
					btn_ObtainVc.setClickable(true);
				}else{
					time.start();
					T.Toast(R.string.usrRegObationVC, true);
				}
				break;
			case 4:
				T.Toast(R.string.user_and_pwd_no_null, true);
				break;
			}
		}
	};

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
		tv_clause.setOnClickListener(this);
	}

	private void initView() {
		setContentView(R.layout.activity_regist);

		btn_reg=(Button) findViewById(R.id.regist_button);
		et_usrPhone = (EditText) findViewById(R.id.etUsrPhone);
		et_usrPasF= (EditText) findViewById(R.id.etUsr_pasF);
		et_usrPasS= (EditText) findViewById(R.id.etUsr_pasS);
		et_usrObatinVc=(EditText) findViewById(R.id.et_Obtain_VCode);

		tv_topTitle=(TextView) findViewById(R.id.tvTitle);
		btn_ObtainVc=(Button) findViewById(R.id.tv_Obtain_VCode);
		btn_ObtainVc.setText(R.string.reg_send_pas);
		btnBack=(Button) findViewById(R.id.btnBack);
		tv_clause=(TextView) findViewById(R.id.tvClauses);
		lay_clause=(RelativeLayout) findViewById(R.id.layClause);
		lay_clause.setVisibility(View.VISIBLE);
		cb=(CheckBox) findViewById(R.id.cb);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking the terms box makes register clickable with the normal background;
				// unchecking greys it out and blocks clicks.
				if (isChecked) {
					btn_reg.setClickable(true);
					btn_reg.setBackgroundResource(R.drawable.btn_bg);
				}else{
					btn_reg.setBackgroundResource(R.drawable.btn_no_click);
					btn_reg.setClickable(false);
				}
			}
		});

		strState=getIntent().getStringExtra("state");
		tv_topTitle.setText(R.string.regist);
		// 60000 ms total with 1000 ms ticks, so the code button counts whole seconds down from
		// about 60.
		time = new TimeCount(60000, 1000);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_button://注册
			// Only the code field is checked here; sendRegist validates phone and passwords.
			if (TextTools.isNull(et_usrObatinVc.getText().toString())) {
				T.Toast(R.string.usrRegObVC, true);
			}else{
				isReg=true;
				sendRegist();
			}
			break;
		case R.id.tv_Obtain_VCode://获取验证码
			// Clearing isReg makes the queued runnable take the code-request branch.
			isReg=false;//不是注册事件
			if (TextTools.isNull(et_usrPhone.getText().toString())) {
				T.Toast(R.string.user_and_pwd_no_null, true);
			}else if (!TextTools.isMobileNO(et_usrPhone.getText().toString())) {
				T.Toast(R.string.pleaseCorrentPhone, true);
			}else{
				ObatinVC();
			}
			break;
		case R.id.btnBack:
			// Back hands result code 16 to the caller with an Intent naming LoginActivity, then
			// closes.
			intent=new Intent(context, LoginActivity.class);
			setResult(16, intent);
			finish();
			break;
		case R.id.tvClauses:
			intent=new Intent(this, ClauseActivity.class);
			intent.putExtra("strTitle", getResources().getString(R.string.usrRegClause));
			intent.putExtra("url", "http://pro.regsite.example/RegClause.html");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Locks the code button during the countdown and relabels it each second; onFinish unlocks it
	 * with a retry label.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_ObtainVc.setText("重新验证");
			btn_ObtainVc.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_ObtainVc.setClickable(false);
			// Integer division truncates, so 12400 ms remaining displays 12 followed by the
			// seconds suffix.
			btn_ObtainVc.setText(millisUntilFinished / 1000+ "秒");
		}
	}

	/**
	 * 发送注册请求,并保存已经注册的用户名和密码
	 */
	private Runnable mRunnable=new Runnable() {
		@Override
		public void run() {
			if (isReg) {//点击注册事件
				// This local strTag shadows the field of the same name, which only the code branch
				// writes.
				String strTag=HttpManager.requestRegist(strPhone, strPasF, strOVC);
				System.out.println("strTag===>"+strTag);
				try {
					// An empty reply gets an error toast plus message 1 so the wait dialog is
					// dismissed.
					if (TextTools.isNull(strTag)) {
						MsgManager.toast(MsgManager.ETag.MSG_ERROR);
						mHandler.sendEmptyMessage(1);
					}else{
						// The reply is parsed as an object whose "array" holds, at index 0, an
						// object carrying "Msg".
						JSONObject obj2 = (JSONObject)new JSONObject(strTag).getJSONArray("array").get(0);
						str_msg=obj2.getString("Msg");
						// An empty Msg means success: the listed profile keys are read from the
						// same reply and saved under "userData".
						if (TextTools.isNull(str_msg)) {//msg为空
							//解析返回json
							Set<String> keys=new HashSet<String>();
							keys.add("UserAcc");keys.add("NickName");keys.add("SchoolNo");
							keys.add("SchoolName");	keys.add("MaJob");	keys.add("Class");					
							keys.add("Phone");	keys.add("Email");	keys.add("QQ");													
							keys.add("BirthDay");	keys.add("Amount");keys.add("SchoolList");							
							//保存数据
							Map<String, String> map=JsonParse.getStrFromJson(strTag, "array", keys);
							// The phone stored as UserName is the value produced by Des.encryption
							// in sendRegist.
							SPManager.saveData("userData", "UserName", strPhone);
							SPManager.saveData("userData", map);
							Message msg=new Message();
							msg.what=2;//注册成功
							// Order matters: mHandler case 2 reads index 0 as name and index 1 as
							// password.
							List<String> list=new ArrayList<String>();
							list.add(strPhone);
							list.add(strPasF);
							msg.obj=list;
							mHandler.sendMessage(msg);
						}else {
							MsgManager.toast(MsgManager.ETag.MSG_INFO, str_msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{//点击发送验证码事件
				// This branch reads the phone straight from the view on the pool thread, so it
				// sends the raw typed number.
				strPhone=et_usrPhone.getText().toString();
				if (TextTools.isNull(strPhone)) {
					mHandler.sendEmptyMessage(4);
				}else{
					strTag=HttpManager.requestObatinVC(strPhone, false);
					LogUtil.E("111111111111111111111111===================" + strTag);
					if (!TextTools.isNull(strTag)) {
						try {
							JSONObject obj2 = (JSONObject)new JSONObject(strTag).getJSONArray("array").get(0);
							str_msg=obj2.getString("Msg");
							// Message 3 is sent whether Msg is empty or not; the handler decides
							// between error and countdown.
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
	 * Queues the code request only when NetworkManager reports a connection; otherwise it shows
	 * the no-network toast.
	 */
	private void ObatinVC() {
		if(NetworkManager.isConnnected()) //可以连接?
			MyApplication.threadPool.execute(mRunnable);
		else
			T.Toast(R.string.noNetwork, true); // 没有连接
	}

	/**
	 * Checks run in order and the first failure shows its toast and stops: phone present, at least
	 * 11 characters, a valid mobile number, password at least 6 characters, password equal to
	 * confirmation, code present.
	 */
	private void sendRegist() {
		if(NetworkManager.isConnnected()){ //可以连接?
			strPhone=et_usrPhone.getText().toString();
			strPasF=et_usrPasF.getText().toString();
			strPasS=et_usrPasS.getText().toString();
			strOVC=et_usrObatinVc.getText().toString();

			if (TextTools.isNull(strPhone)) {
				T.Toast(R.string.user_and_pwd_no_null, true);
			}else if(strPhone.length()<11){
				T.Toast(R.string.regPhoneLengthToast, true);
			}else if(!TextTools.isMobileNO(et_usrPhone.getText().toString())){
				T.Toast(R.string.pleaseCorrentPhone, true);
			}else if(TextTools.isNull(strPasF)||strPasF.length()<6){
				T.Toast(R.string.regPasLengthToast, true);
			}else if(!TextTools.isTextEqual(strPasF, strPasS)){
				T.Toast(R.string.confirm_password_NO, true);
			}else if(TextTools.isNull(strOVC)){
				T.Toast(R.string.usrRegVCode, true);
			}else{
				TextTools.closeInput(this);//关闭输入法
				// The fields are overwritten with their encrypted forms before queuing, so the
				// worker both sends and stores those values.
				strPhone=Des.encryption(strPhone);//加密
				strPasF=Des.encryption(strPasF);//加密
				strOVC=Des.encryption(strOVC);
				//等待对话框和发送线程
				DialogUtil.getInstance().showWaitDialog(context, getString(R.string.usrReging));    
				MyApplication.threadPool.execute(mRunnable);
			}
		} else 
			T.Toast(R.string.noNetwork, true); // 没有连接
	}

	/**
	 * Reports the session to Umeng analytics; onResume and onPause are paired.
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
