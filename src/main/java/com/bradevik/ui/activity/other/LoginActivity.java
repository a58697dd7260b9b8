/*
 * Provides a phone-and-password login screen plus third-party login entry points. `Login`
 * validates the inputs on the UI thread, shows a wait dialog and runs `LoginRunnable` on the
 * application thread pool. `LoginRunnable` calls `HttpManager.requestLogin` and, on status "8000",
 * stores the returned "data" object in the "userData" preferences, then posts to the main thread
 * to open `FragmentMainActivity`. Register and forgot-password screens are started for a result,
 * and the forgot-password result refills the fields. The QQ section shares a static `mTencent`
 * session, which `initOpenidAndToken` fills and `updateUserInfo` uses to fetch the profile into
 * `mHandler`.
 */
package com.bradevik.ui.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.norrodex.ui.view.DialogUtil;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.ui.base.MyApplication;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.NetworkManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener{

	private Context mContext;
	private Button btn_Qq, btn_WeChat, btn_WeiBo;
	private Button btn_login,btnBack, btn_regist;
	private TextView tv_forgetPas,tv_title;
	private EditText et_usrId, et_usrPas;
	/**
	 * Request codes for the child screens; only `SKIP_FORGETPAS` results are read back in
	 * `onActivityResult`.
	 */
	public final static int SKIP_REGIST = 16;
	public final static int SKIP_FORGETPAS = 17;
	private Intent intent;
	private IWXAPI api;
	/**
	 * `strName` and `strPwd` are written on the UI thread in `Login` and read by `LoginRunnable`
	 * on a pool thread, so they must be set before the runnable is queued.
	 */
	private String strName, strPwd, strMsg, strStatus;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		initView();
		addLinstener();
	}

	private void initView() {
		setContentView(R.layout.activity_login);
		btn_login = (Button) findViewById(R.id.login_button);
		btn_regist = (Button) findViewById(R.id.login_Reg_button);

		btn_Qq = (Button) findViewById(R.id.login_btnQQ);
		btn_WeiBo = (Button) findViewById(R.id.login_btnWeiBo);
		btn_WeChat = (Button) findViewById(R.id.login_btnWeChat);
		et_usrId = (EditText) findViewById(R.id.login_account_edittext);
		et_usrPas = (EditText) findViewById(R.id.login_password_edittext);
		tv_forgetPas = (TextView) findViewById(R.id.forgot_password_textview);
		tv_title=(TextView)findViewById(R.id.tvTitle);
		this.btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setVisibility(View.GONE);
		tv_title.setText(R.string.login_login);
	}

	private void addLinstener() {
		btn_Qq.setOnClickListener(this);
		btn_WeiBo.setOnClickListener(this);
		btn_WeChat.setOnClickListener(this);
		tv_forgetPas.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		btn_regist.setOnClickListener(this);
	}

	public void onClick(View v) {
		// Loaded on every click, but played only for the three social buttons.
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake); // 加载动画资源文件
		switch (v.getId()) { // 根据 ID 分别进行处理
			case R.id.login_btnQQ:
				v.startAnimation(shake); // 开始动画
				break;
			case R.id.login_btnWeiBo:
				v.startAnimation(shake); // 开始动画
				break;
			case R.id.login_btnWeChat:
				v.startAnimation(shake); // 开始动画
				// Registers the app with the WeChat API and sends a `SendAuth` request with scope
				// "snsapi_userinfo"; this class does not handle the reply.
				api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
				api.registerApp("YOUR_WECHAT_APP_ID");
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";//用于微信登录
				api.sendReq(req);
				break;
			case R.id.forgot_password_textview:
				intent = new Intent(this, ForgetPasActivity.class);
				startActivityForResult(intent, SKIP_FORGETPAS);
				break;
			case R.id.login_button:
				Login();
				break;
			case R.id.login_Reg_button:
				intent = new Intent(this, RegistActivity.class);
				startActivityForResult(intent, SKIP_REGIST);
				break;
		}
	}

	private String buildTransaction(final String type) {
		// Appends the current millisecond time to the type, e.g. "text" at 1234 ms gives
		// "text1234"; a null type yields just "1234".
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void Login() {
		// The connectivity check comes first; offline, no validation runs and only the `noNetwork`
		// toast appears.
		if(NetworkManager.isConnnected()){
			strName = et_usrId.getText().toString();
			strPwd = et_usrPas.getText().toString();
		// Checks run in order: empty name, not a mobile number, shorter than 11 characters, then
		// password. An empty or five-character password skips the request branch and hits the
		// length toast.
		if (TextTools.isNull(strName) ) {
			T.Toast(R.string.user_and_pwd_no_null, true);
		} else if (!TextTools.isMobileNO(strName)) {
			T.Toast(R.string.pleaseCorrentPhone, true);
		} else if (strName.length() < 11) {
			T.Toast(R.string.regPhoneLengthToast, true);
		} else if (!TextTools.isNull(strName) && !TextTools.isNull(strPwd) && strPwd.length() >= 6) {
			TextTools.closeInput(LoginActivity.this);
			// The dialog is closed by the success post or by `mHandler` code 2 when the response
			// is empty.
			DialogUtil.getInstance().showWaitDialog(mContext, R.string.usrLogining);


			//登陆能过执行
			MyApplication.threadPool.execute(LoginRunnable);
		}else if(strPwd.length() < 6){
			T.Toast(R.string.regPasLengthToast, true);
		} else {
			T.Toast(R.string.pleaseCorrentInput, true);
		}
		}else{
			T.Toast(R.string.noNetwork, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// `data` is null when the child screen finishes without a result, and then nothing is
		// refilled.
		if (requestCode == SKIP_FORGETPAS && data!=null) {
				String num=data.getStringExtra("name");
				String pwd=data.getStringExtra("pwd");
				et_usrId.setText(num);
				et_usrPas.setText(pwd);
		}
	}

	// 登录接口
	private Runnable LoginRunnable = new Runnable() {
		@Override
		public void run() {
			// A blocking network call, which is why this runs on the pool thread.
			String strResult = HttpManager.requestLogin(strName, strPwd);
			if (TextTools.isNull(strResult)) {
				MsgManager.toast(MsgManager.ETag.MSG_ERROR);
				// Code 2 makes `mHandler` dismiss the wait dialog on the main thread.
				mHandler.sendEmptyMessage(2);
			} else {
				Map<String, String> map = null;
				try {
					strStatus = JSONHelper.parseJsonString(strResult, "status");
					strMsg = JSONHelper.parseJsonString(strResult, "msg");
					// Only status "8000" builds the map; any other status or a parse error leaves
					// it null and leads to the server `msg` toast.
					if (TextTools.isTextEqual("8000", strStatus)) {
						map = JSONHelper.saveJsonStringToMap(JSONHelper.parseJsonString(strResult, "data"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (map != null) {
					// 登录成功，保存用户信息
					SPManager.saveData("userData", map);
					SPManager.saveData("userData", "UserName", strName);
					SPManager.saveData("userData", "usrResult", strResult);
					// Dialog, toast and navigation must run on the main thread, so they are posted
					// to the application handler.
					MyApplication.mHandler.post(new Runnable() {
						@Override
						public void run() {
							DialogUtil.getInstance().dismissWaitDialog();
							T.Toast(R.string.usrIsLogin, true);
							Intent intent = new Intent(mContext, FragmentMainActivity.class);
							startActivity(intent);
							finish();
						}
					});
				} else {
					MsgManager.toast(MsgManager.ETag.MSG_INFO, strMsg);
				}
			}
		}
	};

	/*
	 * QQ登录
	 *
	 */
	public static Tencent mTencent;
	/**
	 * Static so that `initOpenidAndToken` can fill them without an activity instance; they are
	 * shared by every `LoginActivity`.
	 */
	public static String mAppid;
	public static String openId;
	private UserInfo mInfo;

	private static boolean isServerSideLogin = false;

	private void updateUserInfo() {
		// The profile is fetched only when a session exists and is still valid.
		if (mTencent != null && mTencent.isSessionValid()) {
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {

				}

				@Override
				public void onComplete(final Object response) {
					// The profile JSON goes to `mHandler` as code 0. The avatar is fetched on a
					// separate thread because `loadImageSync` blocks, and is then sent as code 1.
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
					mHandler.sendMessage(msg);
					new Thread() {

						@Override
						public void run() {
							JSONObject json = (JSONObject) response;
							// The presence of "figureurl" gates the load; if reading
							// "figureurl_qq_2" throws, the bitmap stays null and the null is still
							// sent.
							if (json.has("figureurl")) {
								Bitmap bitmap = null;
								try {
									bitmap = ImageLoader.getInstance().loadImageSync(json.getString("figureurl_qq_2"));
								} catch (JSONException e) {
								}
								Message msg = new Message();
								msg.obj = bitmap;
								msg.what = 1;
								mHandler.sendMessage(msg);
							}
					}
					}.start();
				}

				@Override
				public void onCancel() {

				}
			};
			mInfo = new UserInfo(this, mTencent.getQQToken());
			mInfo.getUserInfo(listener);
			System.out.println("listener===>" + listener);

		}

	}

	private String text = "willok";

	/**
	 * Codes: 0 carries the profile JSON, 1 the avatar bitmap, 2 a request to dismiss the login
	 * wait dialog.
	 */
	Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 0:
					JSONObject response = (JSONObject) msg.obj;
					response.has("nickname");
					break;

				case 1:
					Bitmap bitmap = (Bitmap) msg.obj;
					break;

				case 2:
					DialogUtil.getInstance().dismissWaitDialog();
					break;
				}
			}
		};

	private class BaseUiListener implements IUiListener {

		public void onComplete(Object response) {

			// A null response or an empty JSON object counts as a failed login; anything else goes
			// to `doComplete`, which subclasses can override.
			if (null == response) {
				T.Toast("登录失败", true);
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;

			if (null != jsonResponse && jsonResponse.length() == 0) {
				T.Toast("登录失败", true);
				return;
			}

			LogUtil.E("登录成功===》" + response.toString());
			T.Toast(R.string.usrIsLogin, true);

			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {
			System.out.println("JSONObject values===>" + values);
		}

		public void onError(UiError e) {
			T.Toast("onError: " + e.errorDetail, true);
			DialogUtil.getInstance().dismissWaitDialog();
		}

		public void onCancel() {
			T.Toast("onCancel: ", true);
			DialogUtil.getInstance().dismissWaitDialog();
			// Clears the server-side login flag so that a cancelled attempt does not carry over.
			if (isServerSideLogin) {
				isServerSideLogin = false;
			}
		}
	}

	public static void initOpenidAndToken(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			 // `openId` is stored before the emptiness check, so it keeps its value even when the
			 // token is not applied. A missing key throws, the catch swallows it and nothing is
			 // set on `mTencent`.
			 openId = jsonObject.getString("openid");
			System.out.println("openId===:>" + openId);
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Replaces the stored intent so that a later `getIntent` returns the newest one instead of
        // the launch intent.
        setIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the `onPause` call so the analytics agent can measure time on this screen.
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
