/*
 * Sends one form-encoded HTTPS POST per app action to a fixed server path, with the endpoint name
 * appended, and returns the raw response text. Each public request method puts its arguments into
 * a HashMap, often with the user name stored in SPManager under "userData", and some values first
 * go through Des.encryption. It then hands the map and the endpoint name to baseHttpPost. That
 * method checks connectivity, builds a UTF-8 form body, runs it on a new DefaultHttpClient on the
 * calling thread, and returns the body only on HTTP 200. The only shared state is the static
 * HTTP_TIME_OUT, which is read on every request.
 */
package com.bradevik.net;

import android.content.pm.PackageManager;

import cn.norrodex.tools.L;

import com.alipay.MyAlipay;
import com.bradevik.R;
import com.bradevik.base.MyApplication;
import com.bradevik.utils.Des;
import com.bradevik.utils.LogUtil;
import com.bradevik.utils.NetworkManager;
import com.bradevik.utils.SPManager;
import com.bradevik.utils.T;
import com.bradevik.utils.TextTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public abstract class HttpManager {
	/**
	 * Key for the stored user name inside the "userData" preferences; most request methods read it
	 * there rather than take it as an argument.
	 */
	private static final String USER_NAME = "UserName";
	/**
	 * Milliseconds, used for both the connect timeout and the socket read timeout. It is public
	 * and not final, so a change affects every later request.
	 */
	public static int HTTP_TIME_OUT = 5000;
	private static final String LOG_TAG = "HttpManager";

	/**
	 * 基本的HttpPost
	 * 
	 * @param params
	 * @param method_name
	 * @return
	 */
	public static String baseHttpPost(HashMap<String, String> params,
			String method_name) {
		// Stays null unless a 200 response body is read, so callers get null for no network, any
		// thrown exception or any non-200 status alike.
		String result = null;
		if (!NetworkManager.isConnnected()) {
			// The no-network reaction is posted through MyApplication.mHandler, so it runs on that
			// handler's thread and not on the caller's. No request is sent in this branch.
			MyApplication.mHandler.post(new Runnable() {
				@Override
				public void run() {
					T.Toast(R.string.noNetwork, true);
				}
			});
		} else {

			// 执行HttpPost
			HttpPost httpRequest = new HttpPost("https://203.0.113.10:8087/api/Direct/"
					+ method_name);
			// Both timeouts are set on the request's own params, so they apply to this call only.
			httpRequest.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIME_OUT);// 连接超时设置
			httpRequest.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, HTTP_TIME_OUT);// 响应超时设置

			try {
				// 构造请求的List
				List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
				// Pairs are added only for a non-null, non-empty map. A null or empty map, as from
				// requestGetSchoolShop or a failed version lookup, posts an empty form without the
				// UserKey and UserValue pairs.
				if (params != null && params.size() != 0) {
					paramsList.add(new BasicNameValuePair("UserKey",
							"USER_KEY_PLACEHOLDER"));
					paramsList.add(new BasicNameValuePair("UserValue",
							"USER_VALUE_PLACEHOLDER"));
					// Body fields follow HashMap iteration order, not the order the callers put
					// them in.
					Set<String> keys = params.keySet();
					for (String k : keys) {
						paramsList.add(new BasicNameValuePair(k, params.get(k)));
					}
				}
				// UTF-8 encoding makes non-ASCII values, such as Chinese feedback text,
				// percent-encoded as UTF-8 bytes.
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsList,
						HTTP.UTF_8));
				// 取得HttpClient对象
				HttpClient httpClient = new DefaultHttpClient();
				// 发起请求
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				// 得到服务器数据
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// EntityUtils.toString decodes with the entity's declared charset, or
					// ISO-8859-1 if the response declares none.
					result = EntityUtils.toString(httpResponse.getEntity());
					// Logs the endpoint name and the full response body on every successful call.
					L.e(LOG_TAG, "Method:" + method_name + "   Result:" + result);
				}
			} catch (Exception e) {
			}
		}
		// Exceptions from encoding, connecting or reading are caught above without rethrow, so
		// they all end here with null.
		return result;
	}

	/**
	 * 意见反馈 调用webService
	 * 
	 * @param userName
	 * @param userMessage
	 * @return
	 */
	public static String requestFeedBackWebService(String userName,
			String userMessage) {

		// Map keys are the field names the server reads; the values go in unencrypted.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", userName);
		params.put("mimo", userMessage);

		// Returns baseHttpPost's result unchanged: the response text, or null on any failure.
		String result = baseHttpPost(params, "BackInfo");
		return result;
	}

	/**
	 * 支付宝充值成功调用，返回yydNO
	 * 
	 * @return
	 */
	public static String requestAlipayToWallet() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username",
				SPManager.findData("userData", USER_NAME));
		// The trade number comes from the static MyAlipay.AlipayTradeNo, so it must be set before
		// this call. It is encrypted with Des.encryption before it is sent.
		params.put("yddno", Des.encryption(MyAlipay.AlipayTradeNo));
		String result = baseHttpPost(params, "AlibabaAlipay");
		return result;
	}

	/**
	 * 获取更新版本
	 * 
	 * @return
	 */
	public static String requestUpdateVersion() {
		HashMap<String, String> params = null;
		try {
			// Reads versionName of package "com.bradevik". If the lookup throws
			// NameNotFoundException, params stays null and the request still goes out with an
			// empty body.
			String version = MyApplication
					.getContext()
					.getPackageManager()
					.getPackageInfo("com.bradevik", 0).versionName;
			// 封装
			params = new HashMap<String, String>();
			params.put("versionNo", version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String result = baseHttpPost(params, "AppVersion");
		return result;
	}

	/**
	 * 注册
	 * 
	 * @param usrName
	 * @param usrPas
	 * @param usrYanZhengPhone
	 * @return
	 */
	public static String requestRegist(String usrName, String usrPas,
			String usrYanZhengPhone) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", usrName);
		// The verification code is sent with the chosen name and password in one request.
		params.put("valicode", usrYanZhengPhone);
		params.put("userpwd", usrPas);

		String result = baseHttpPost(params, "AppReg");
		return result;
	}

	/**
	 * 获取注册验证码
	 * 
	 * @param usrNumber
	 * @param flag
	 * @return
	 */
	public static String requestObatinVC(String usrNumber, boolean flag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("PhoneNo", usrNumber);
		// String.valueOf on a boolean gives "true" or "false", which becomes the isBackAcc field.
		params.put("isBackAcc", String.valueOf(flag));

		String result = baseHttpPost(params, "SendPhoneCode");
		return result;
	}

	/**
	 * 登陆
	 * 
	 * @param userNam
	 * @param usePas
	 * @return
	 */
	public static String requestLogin(String userNam, String usePas) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", userNam);
		params.put("userpwd", usePas);

		String result = baseHttpPost(params, "AppLogin");

		return result;
	}

	/**
	 * 个人信息
	 * 
	 * @param username
	 * @param nikename
	 * @param schoolno
	 * @param majob
	 * @param userclass
	 * @param userphone
	 * @param useremail
	 * @param userqq
	 * @param birthday
	 * @return
	 */
	public static String requestSelUsrData(String username, String nikename,
			String schoolno, String majob, String userclass, String userphone,
			String useremail, String userqq, String birthday) {

		HashMap<String, String> params = new HashMap<String, String>();

		// All nine profile fields are sent as given, without encryption, to EditUserInfo.
		params.put("username", username);
		params.put("nikename", nikename);
		params.put("schoolno", schoolno);
		params.put("majob", majob);
		params.put("userclass", userclass);
		params.put("userphone", userphone);
		params.put("useremail", useremail);
		params.put("userqq", userqq);
		params.put("birthday", birthday);

		String result = baseHttpPost(params, "EditUserInfo");
		return result;
	}

	/**
	 * 上传头像
	 * 
	 * @param image_buffer
	 * @param str_userName
	 * @return
	 */
	public static String requestUploadingImage(String image_buffer,
			String str_userName) {

		HashMap<String, String> params = new HashMap<String, String>();

		// The image data is sent as-is as a single form field. Its encoding is left to the caller,
		// and the size of the request grows with it.
		params.put("buffer", image_buffer);
		params.put("userAcc", str_userName);

		String result = baseHttpPost(params, "AppSetPic");
		return result;

	}

	/**
	 * 上传图片打印
	 * 
	 * @param usrName
	 * @param uploadBuffer
	 * @param usrSchoolNo
	 * @param usrShopNo
	 * @param usrSize
	 * @param usrCount
	 * @param usrDirection
	 * @return
	 */

	public static String requestPrintPng(String usrName, String uploadBuffer,
			String usrSchoolNo, String usrShopNo, String usrSize,
			String usrCount, String usrDirection) {

		HashMap<String, String> params = new HashMap<String, String>();
		// Print options arrive as strings and go through unchanged, so the caller formats size,
		// count and direction.
		params.put("UserAcc", usrName);
		params.put("img", uploadBuffer);
		params.put("SchoolNo", usrSchoolNo);
		params.put("ShopNo", usrShopNo);
		params.put("PaperSize", usrSize);
		params.put("PrintCount", usrCount);
		params.put("PaperDirection", usrDirection);

		String result = baseHttpPost(params, "AppPrintPng");
		return result;
	}

	/**
	 * 修改密码
	 * 
	 * @param usrName
	 * @param usrPasOld
	 * @param usrPasNew
	 * @return
	 */
	public static String requestSelUsrPas(String usrName, String usrPasOld,
			String usrPasNew) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", usrName);
		// Both the old and the new password go in one request, unencrypted.
		params.put("olduserpwd", usrPasOld);
		params.put("newuserpwd", usrPasNew);

		String result = baseHttpPost(params, "EditPwd");

		return result;
	}

	/**
	 * 忘记密码
	 * 
	 * @param usrName
	 * @param Valicode
	 * @param usrPas
	 * @return
	 */
	public static String requestLoginForgetPas(String usrName, String Valicode,
			String usrPas) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", usrName);
		// Uses the same field names as requestRegist but sends them to the BackUser endpoint.
		params.put("valicode", Valicode);
		params.put("userpwd", usrPas);

		String result = baseHttpPost(params, "BackUser");
		return result;

	}

	/**
	 * 按学校编号获取门店列表
	 * 
	 * @param schoolShopNo
	 * @return
	 */
	public static String requestSchoolShopNo(String schoolShopNo) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends the school number in plain form to GetShopList. requestShopInfo calls the same
		// endpoint with an encrypted value.
		params.put("schoolno", schoolShopNo);

		String result = baseHttpPost(params, "GetShopList");
		return result;
	}

	/**
	 * 生成支付订单
	 * 
	 * @param docNos
	 * @return
	 */
	public static String requestAlipayInfo(String docNos) {
		String orderNo = MyAlipay.AlipayTradeNo;
		if (TextTools.isNull(orderNo) && docNos != null) {
			return null;
		} else {
			// Both the trade number and the document numbers are encrypted before they are put in
			// the map.
			orderNo = Des.encryption(orderNo);
			docNos = Des.encryption(docNos);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("username", SPManager.findData("userData", USER_NAME));
			params.put("yddno", orderNo);
			params.put("docnos", docNos);

			String result = baseHttpPost(params, "AlibabaOnlineAlipay");
			return result;
		}
	}

	/**
	 * 扫描二维码：取得所在学校
	 * 
	 * @return
	 */

	public static String requestGetSchoolShop() {

		// A null map posts an empty form, with no user name and no UserKey/UserValue pairs.
		String result = baseHttpPost(null, "AppGetSchoolShop");
		return result;
	}

	/**
	 * 获取未支付打印任务
	 * 
	 * @return
	 */
	public static String requestUnDocList(int PageNum) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", SPManager.findData("userData", USER_NAME));
		// The page number goes as a decimal string; for example 2 becomes "2".
		params.put("pagenum", String.valueOf(PageNum));

		String result = baseHttpPost(params, "DocList");
		return result;
	}

	/**
	 * 获取未支付打印任务 确定支付
	 * 
	 * @return
	 */
	public static String requestUnPayList() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the stored user name is sent; the server picks the unpaid items from it.
		params.put("username", SPManager.findData("userData", USER_NAME));

		String result = baseHttpPost(params, "WaitAlipay");
		return result;
	}

	/**
	 * 充值明细
	 * 
	 * @return
	 */
	public static String requestRechargeDetail(int PageNum) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Logs the stored user name before the request; the same value is read again for the map.
		LogUtil.e("USER_NAME===>", SPManager.findData("userData", USER_NAME));
		params.put("username", SPManager.findData("userData", USER_NAME));
		params.put("pagenum", String.valueOf(PageNum));

		String result = baseHttpPost(params, "RechargeDetail");
		return result;
	}

	public enum SelectType {
		Shop, Print, School
	}

	/**
	 * 请求门店
	 * 
	 * @return
	 */
	public static String requestShopInfo(String schoolNo) {
		// Encrypts only when TextTools.isNull says the value is present. Otherwise the raw value,
		// possibly null, goes into the map.
		if (!TextTools.isNull(schoolNo)) {
			schoolNo = Des.encryption(schoolNo);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("schoolno", schoolNo);

		String result = baseHttpPost(params, "GetShopList");
		return result;
	}

	/**
	 * 请求打印机
	 * 
	 * @param shopNo
	 * @return
	 */
	public static String requestPrinterInfo(String shopNo) {
		// Same conditional encryption as requestShopInfo, applied to the shop number for
		// GetPrintMachine.
		if (!TextTools.isNull(shopNo)) {
			shopNo = Des.encryption(shopNo);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("shopno", shopNo);

		String result = baseHttpPost(params, "GetPrintMachine");
		return result;
	}

	/**
	 * 发送钱包payWallet
	 * 
	 * @param docNos
	 * @param amountSum
	 * @return
	 */

	public static String requestPayWallet(String docNos, String amountSum) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", SPManager.findData("userData", USER_NAME));
		// The document numbers and the amount are both encrypted. The user name from SPManager is
		// sent in plain form.
		String encodeDes = Des.encryption(docNos);
		String amountSumStr = Des.encryption(amountSum);
		params.put("docnos", encodeDes);
		params.put("amountsum", amountSumStr);

		String result = baseHttpPost(params, "WalletAlipay");
		return result;
	}

	/**
	 * 支付完成，发送打印
	 * 
	 * @param schoolno
	 * @param shopno
	 * @param print
	 * @param docnos
	 * @return
	 */

	public static String requestSendPrint(String schoolno, String shopno,
			String print, String docnos) {
		HashMap<String, String> params = new HashMap<String, String>();
		// All fields, including DocNos, are sent unencrypted, unlike requestPayWallet, which
		// encrypts the document numbers.
		params.put("UserAcc", SPManager.findData("userData", USER_NAME));
		params.put("PrintID", print);
		params.put("ShopNo", shopno);
		params.put("SchoolNo", schoolno);
		params.put("DocNos", docnos);

		String result = baseHttpPost(params, "SendPrint");
		return result;

	}

	/**
	 * 修改个人信息
	 * 
	 * @param userName
	 * @param usrName
	 * @param strSchool
	 * @param strSpecialty
	 * @param strPhone
	 * @param strEmail
	 * @param strQq
	 * @param strBirthday
	 * @return
	 */
	public static String requestRevise(String userName, String usrName,
			String strSchool, String strSpecialty, String strPhone,
			String strEmail, String strQq, String strBirthday) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserAcc", usrName);
		params.put("img", strSchool);
		params.put("SchoolNo", strSpecialty);
		params.put("ShopNo", strPhone);
		params.put("PaperSize", strEmail);
		params.put("PrintCount", strQq);
		params.put("PaperDirection", strBirthday);

		String result = baseHttpPost(params, "AppSetInfo");
		return result;
	}

	/**
	 * 微信充值后结果查询
	 * 
	 * @return
	 */
	public static String requestSearchAmount() {

		HashMap<String, String> params = new HashMap<String, String>();
		// Sends only the stored account name; the endpoint name says it checks the balance after a
		// recharge.
		params.put("UserAcc", SPManager.findData("userData", USER_NAME));

		String result = baseHttpPost(params, "SearchAmount");
		return result;
	}

	/**
	 * 获取个人信息
	 * 
	 * @return
	 */
	public static String requestGetUserInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserAcc", SPManager.findData("userData", USER_NAME));

		String result = baseHttpPost(params, "GetUserInfo");
		return result;
	}

	/**
	 * 微信后台支付
	 * 
	 * @param outTradNo
	 * @return
	 */
	public static String requestWXPayRecharge(String outTradNo) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserAcc", SPManager.findData("userData", USER_NAME));
		// The external trade number is encrypted and sent under the BradeVikNo field.
		params.put("BradeVikNo", Des.encryption(outTradNo));

		String result = baseHttpPost(params, "WeChatRecharge");
		return result;
	}

	/**
	 * 获取所在学校
	 * 
	 * @return
	 */
	public static String requestMySchool() {

		HashMap<String, String> params = new HashMap<String, String>();
		// The account comes from the stored user name, so this call assumes a user name was saved
		// before.
		params.put("UserAcc", SPManager.findData("userData", USER_NAME));

		String result = baseHttpPost(params, "GetUserSchoolAllSchool");
		return result;
	}

	/**
	 * 上传文件
	 * 
	 * @return
	 */
	public static String uploadFileDoc(String file, String filename,
			String extension, String color, String duplex, int copies,
			String count) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", SPManager.findData("userData", USER_NAME));
		params.put("file", file);
		params.put("filename", filename);
		params.put("extension", extension);
		params.put("color", color);
		params.put("duplex", duplex);
		// copies is an int and is turned into its decimal string. count is already a string and
		// goes through unchanged.
		params.put("copies", String.valueOf(copies));
		params.put("count", count);

		String result = baseHttpPost(params, "UploadFiles");
		return result;

	}

	/**
	 * 文档提交
	 * 
	 * @param docs
	 * @return
	 */
	public static String submitOrders(String docs) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", SPManager.findData("userData", USER_NAME));
		// Reassigns the parameter to its encrypted form, so only the encrypted docs string is put
		// into the map.
		docs = Des.encryption(docs);
		params.put("docs", docs);

		String result = baseHttpPost(params, "SubFiles");
		return result;
	}

	/**
	 * 订单中心
	 * 
	 * @param pagenum
	 * @param docname
	 * @param orderstatus
	 * @return
	 */
	public static String requestOrderCenter(int pagenum, String docname,
			String orderstatus) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserAcc", SPManager.findData("userData", USER_NAME));
		// Paging and filter fields go in plain form. A null docname or orderstatus still becomes a
		// map entry.
		params.put("PageNum", String.valueOf(pagenum));
		params.put("DocName", docname);
		params.put("OrderStatus", orderstatus);

		String result = baseHttpPost(params, "GetUserOrderInfo");
		return result;
	}

	/**
	 * 取消订单
	 * 
	 * @return
	 */
	public static String requestCancelOrderByOrderNo(String cancleOrder) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserAcc", SPManager.findData("userData", USER_NAME));
		// The order number is sent unencrypted with the stored account name.
		params.put("OrderNo", cancleOrder);

		String result = baseHttpPost(params, "CancelOrderByOrderNo");

		return result;
	}

	/**
	 * 留言广场
	 * 
	 * @param usr
	 * @param pageNum
	 * @return
	 */
	public static String requestMsgSquare(String usr, int pageNum) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Unlike most methods, the account comes from the caller and not from SPManager, so any
		// account name can be passed.
		params.put("UserAcc", usr);
		params.put("PageNum", String.valueOf(pageNum));

		String result = baseHttpPost(params, "GetBackContent");
		return result;
	}

}
