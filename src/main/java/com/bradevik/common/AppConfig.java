/*
 * Collects app-wide settings as static fields: sharing and login keys, third-party ids, web
 * service credentials and server addresses. The static block picks test or production values for
 * the base URL, payment URL, share link, Baidu key and Bugly tag from IS_TEST. It then derives the
 * four payment notification addresses from PAY_URL, and getters expose the private values.
 */
package com.bradevik.common;

import android.os.Environment;

/** APP的配置文件 */
public class AppConfig {

	/**
	 * Read only once, when the static block runs at class load, so changing it afterwards leaves
	 * URL, PAY_URL and the derived addresses as they were.
	 */
	public static boolean IS_TEST = false;//测试环境
	public static final String DESCRIPTOR = "com.umeng.share";
	/** 内部版本号 */
	public static int INSIDE_VERSION_CODE = 18;
	public static final String UMENG_LOGIN = "com.umeng.login";

	public static final String WX_APP_ID = "";//微信开发者平台注册的appid
	public static final String WX_SECRET = "";
	public static final String WX_ACTION = "action";
	public static final String WX_ACTION_INVITE = "invite";
	public static final String WX_RESULT = "result";
	public static final String WX_RESULT_MSG = "msg";
	public static final String WX_RESULT_CODE = "";

	//微信
	public static class ShowMsgActivity {
		public static final String STitle = "showmsg_title";
		public static final String SMessage = "showmsg_message";
		public static final String BAThumbData = "showmsg_thumb_data";
	}

	//新浪
	public static final String APP_KEY = "";
	public static final String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
	public static final String SCOPE = "email,"
			+ "direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,"
			+ "statuses_to_me_read,follow_app_official_microblog,"
			+ "invitation_write";
	// qq
	public static String QQ_ID = "";
	public static String QQ_SECRET = "";
	

	public static String WEBSERVICE_USERNAME = "webservice_user";
	public static String WEBSERVICE_PASSWORD = "";

	// 服务器URL地址
	public static String AGREEMENT = "http://web.app.example/Html/RegClause.html";

	private static String URL;
	private static String BAIDU_API_KEY;//百度api_key
	private static int BUGLY_TAG;//Bugly
	private static String AlibabaPay;//支付宝用医印中心支付通知
	private static String AlibabaReCharge;//支付宝用户充值通知
	private static String WechatPay;//微信(APP)用医印中心支付通知
	private static String WechatReCharge;//微信(APP)用户充值通知
	private static String PAY_URL;//支付接口服务

	static {
		if (IS_TEST) {
			URL = "https://203.0.113.40:8003/Api/";	//测试
			PAY_URL = "https://203.0.113.199:8001/";	//测试PAY_URL
			// SHARE_URL is declared further down with no initializer, so this assignment stands;
			// giving that declaration an initializer would overwrite it, since static initializers
			// run in text order.
			SHARE_URL = "http://web.app.example/reg/share?userid=";	//TEST环境分享链接
			BAIDU_API_KEY = "";
			BUGLY_TAG = 7805;
		} else {
			URL = "https://api.app.example:8002/Api/";	//正式
			PAY_URL = "https://api.app.example:8001/";	//正式PAY_URL
			SHARE_URL = "http://www.app.example/reg/share?userid=";	//正式环境分享链接
			BAIDU_API_KEY = "";
			BUGLY_TAG = 7806;
		}
		AlibabaPay = PAY_URL + "APPPAY/AlibabaPay_Notify.aspx";
		AlibabaReCharge = PAY_URL + "APPPAY/AlibabaReCharge_Notify.aspx";
		WechatPay = PAY_URL + "APPPAY/WechatPay_Notify.aspx";
		WechatReCharge = PAY_URL + "APPPAY/WechatReCharge_Notify.aspx";

	}

	public static String getURL() {
		// The app.url system property is read on every call and overrides URL when set; the
		// payment addresses stay tied to PAY_URL.
		return System.getProperty("app.url", URL);
	}

	public static String getBAIDU_API_KEY() {
		return BAIDU_API_KEY;
	}

	public static int getBUGLY_TAG() {
		return BUGLY_TAG;
	}

	/** 分享地址 */
	public static String SHARE_URL;
	/**
	 * Computed once at class load from the external storage directory.
	 */
	public static String DOWN_DIR_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "";

	/** 支付宝用医印中心支付通知地址 */
	public static String getAlibabaPay() {
		return AlibabaPay;
	}

	/** 支付宝用户充值通知地址 */
	public static String getAlibabaReCharge() {
		return AlibabaReCharge;
	}

	/** 微信(APP)用医印中心支付通知地址 */
	public static String getWechatPay() {
		return WechatPay;
	}

	/** 微信(APP)用户充值通知地址 */
	public static String getWechatReCharge() {
		return WechatReCharge;
	}

	public static String key = "";
}
