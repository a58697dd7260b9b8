/*
 * Sends form-encoded HTTP POST requests to the server at AppConfig.getURL() and turns JSON replies
 * into ResultInfo callbacks. Each requestXxx wrapper builds a fresh HashMap of form fields,
 * filling user fields from the "userData" store through SPManager at call time, and hands it to
 * baseHttpPost with an endpoint path and sometimes its own read timeout. baseHttpPost returns the
 * raw body or null, and that string is then meant for parseRequest, which reports success or
 * failure through an IInform<ResultInfo> callback. The only shared mutable state here is the
 * static HTTP_TIME_OUT, which every call uses as its connect timeout and most use as their read
 * timeout. The request runs synchronously on the calling thread, so each wrapper blocks until the
 * server replies or a timeout fires.
 */
package com.bradevik.common.net;

import android.content.pm.PackageManager;
import android.util.Log;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;

import com.bradevik.R;
import com.bradevik.common.AppConfig;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.utils.Des;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.NetworkManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.ui.base.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HttpManager
 *
 * 封装http协议访问的基本方法。
 *
 */
public abstract class HttpManager {

    //日志tag
    private static final String LOG_TAG = "HttpManager";

    //用户ID的存储键
    private static final String USER_ID = "UserId";

    //设置链接超时参数
    public static int HTTP_TIME_OUT = 10000;

    /**
     * 使用本方法充当Post基层的方法
     *
     * @param attributePost 注入的参数
     * @param method_name   注入的方法名称
     * @param time_out      读取超时时间
     */
    public static String baseHttpPost(HashMap<String, String> attributePost, String method_name, int time_out) {
        // responseText stays null unless a 200 response body is read, so every path that does not
        // succeed ends in a null return.
        String responseText = null;
        // Connectivity is checked before any request is built. When offline the method returns
        // null at once with no network I/O, and it posts a Runnable to MyApplication.mHandler so
        // the R.string.noNetwork work runs on that handler's thread rather than the caller's.
        if (!NetworkManager.isConnnected()) {
            MyApplication.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    T.Toast(R.string.noNetwork, true);
                }
            });
            // A caller cannot tell this offline null from a timeout or a non-200 reply;
            // parseRequest turns all of them into the same code 100 result.
            return null;
        }


        //Post访问
        HttpPost httpRequest = new HttpPost(AppConfig.getURL() + method_name);

        //设置连接参数
        httpRequest.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HTTP_TIME_OUT);
        // Two separate limits apply. CONNECTION_TIMEOUT always takes the shared HTTP_TIME_OUT
        // (10000 ms unless reassigned), while SO_TIMEOUT, the longest wait for data on an open
        // socket, takes the per-call time_out. For example, uploadFile passes 20000, so connecting
        // may take up to 10 s and each read may then wait up to 20 s.
        httpRequest.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, time_out);

        //在Post的Body内插入访问的参数。
        try {
            // The list stays empty when attributePost is null or empty, and the POST is still sent
            // with an empty form body; requestGetSchoolShop relies on this by passing null.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            //封装在entry类中以后，在拉入到list内部方便注入到entity。
            if (attributePost != null && attributePost.size() != 0) {
                // Fields enter the body in the map's iteration order, which HashMap leaves
                // unspecified, so two calls with the same map contents may send fields in
                // different orders.
                Set<String> keys = attributePost.keySet();
                for (String key : keys) {
                    params.add(new BasicNameValuePair(key, attributePost.get(key)));
                }
            }

            //设置请求参数
            httpRequest.setEntity(new UrlEncodedFormEntity(params,
                    HTTP.UTF_8));

            //获取请求数据
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
            // This log line runs for every reply that arrives, whatever its status, before the
            // status is checked.
            LogUtil.E("URL:" + AppConfig.getURL() + method_name + "\nhttpResponse:" + httpResponse.getStatusLine().getStatusCode());
            // Only status 200 counts as success. Any other code, such as 404 or 500, skips reading
            // the body and reaches the final return with null. A 200 body is read by
            // EntityUtils.toString, which uses the entity's declared charset and falls back to
            // ISO-8859-1 when the server declares none.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) //请求成功
            {

                //读取返回数据
                responseText = EntityUtils.toString(httpResponse.getEntity());
                // The full reply is logged under LOG_TAG next to the endpoint name before it is
                // returned.
                Log.e(LOG_TAG, method_name + "\n" + responseText);
                return responseText;
            }

        } catch (Exception e) {
            // Any exception ends up here and becomes a null return with nothing logged. This
            // covers an encoding failure while building the entity, an IOException or timeout from
            // execute, and a runtime error.
            return null;
        }

        // Control reaches this line only for a non-200 status, and responseText is still null at
        // that point.
        return responseText;
    }

    /**
     * HTTP Post 参数传送，10秒访问延迟
     * 如果访问需要传递参数，则使用HashMap
     *
     * @param attributePost 需要传递的参数
     * @param method_name   http的方法名称
     * @return 服务器返回数据，失败返回null
     */
    public static String baseHttpPost(HashMap<String, String> attributePost,
                                      String method_name) {
        // Passing HTTP_TIME_OUT here means that reassigning the static field changes the read
        // timeout of every wrapper that does not pass its own value.
        return baseHttpPost(attributePost, method_name, HTTP_TIME_OUT);
    }

    /**
     * 用于对服务器返回数据进行解析。
     *
     * @param responseText http的返回数据
     * @param rInfo        http返回数据，回调接口的封装
     */
    public static void parseRequest(final String responseText, IInform<ResultInfo> rInfo) {
        // A null body and an empty body are treated the same way; both go to the else branch and
        // produce code 100. Every path calls rInfo.OnInform, so rInfo must not be null.
        if (responseText != null && !"".equals(responseText)) {
            try {
                JSONObject jsonObject = null;
                String status;
                String msg;
                String data = null;

                // A body that isn't a JSON object, or has no "status" or "data", throws
                // JSONException and goes to the catch below. There the stack trace is printed and
                // rInfo gets the same code 100 result as a failed request. Only a missing "msg" is
                // tolerated, and it becomes "".
                jsonObject = new JSONObject(responseText);
                // JSONObject.getString converts a non-string value to text, so a numeric "status":
                // 200 is read as "200" just like the string "200".
                status = jsonObject.getString("status");
                try {
                    msg = jsonObject.getString("msg");
                } catch (Exception e) {
                    msg = "";
                }
                // data also goes through getString, so a nested object or array arrives in
                // ResultInfo as its JSON text, and the caller has to parse it again.
                data = jsonObject.getString("data");
                ResultInfo info = new ResultInfo(status, msg, data);
                try {
                    // The status string is also parsed into the int code passed to the callback;
                    // for example "200" gives code 200. A non-numeric status such as "ok" makes
                    // parseInt throw, and the catch reports code 8001 with the same info. If
                    // OnInform itself throws, the catch calls it a second time with 8001.
                    rInfo.OnInform(info, Integer.parseInt(status));
                } catch (Exception e) {
                    rInfo.OnInform(info, 8001);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The result's status "100" matches the code 100 passed alongside it, so a caller
                // sees the same failure whether it checks info or the code.
                rInfo.OnInform(new ResultInfo("100", "网络请求出现了一些问题", ""), 100);
            }
        } else {
            rInfo.OnInform(new ResultInfo("100", "网络请求出现了一些问题", ""), 100);
        }
    }


    /**
     * 用户反馈意见
     *
     * @param pid
     * @param msg 反馈信息
     * @return
     */
    public static String requestFeedBackWebService(String pid, String msg) {

        // The user id is read from the "userData" store under USER_ID each time the method is
        // called, so it reflects whatever was saved most recently. Only userid and content are put
        // in the body.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("content", msg);

        return baseHttpPost(attribute, "Question/CreateBackInfo");
    }

    /**
     * 获取版本更新
     *
     * @return
     */
    public static String requestUpdateVersion() {
        // attribute starts as null, so if the package lookup throws, baseHttpPost receives null
        // and sends an empty form body rather than a partial one.
        HashMap<String, String> attribute = null;
        try {
            // The versionName of the installed package named in the literal is sent as versionNo.
            // versionType is a fixed "1".
            String versionName = MyApplication.getContext().getPackageManager().getPackageInfo("com.bradevik", 0).versionName;
            attribute = new HashMap<String, String>();
            attribute.put("versionNo", versionName);
            attribute.put("versionType", "1");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return baseHttpPost(attribute, "Other/GetVersion");
    }

    /**
     * 注册
     *
     * @param userName 手机号
     * @param userPwd  密码
     * @param strOVC   验证码
     * @return
     */
    public static String requestRegist(String userName, String userPwd, String strOVC) {
        // The three arguments go into the body unchanged alongside a fixed fromto of "1"; nothing
        // here checks that they are non-empty.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", userName);
        attribute.put("vailcode", strOVC);
        attribute.put("userpwd", userPwd);
        attribute.put("fromto", "1");

        return baseHttpPost(attribute, "UserInfo/Register");
    }

    /**
     * 获取验证码
     *
     * @param userPhone 手机号
     * @param strType   验证码类型
     * @return
     */
    public static String requestObatinVC(String userPhone, String strType) {
        // Both arguments are sent as is under the keys PhoneNo and codetype.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("PhoneNo", userPhone);
        attribute.put("codetype", strType);

        return baseHttpPost(attribute, "UserInfo/GetVailCode");
    }

    /**
     * 登录
     *
     * @param userNmae 手机号
     * @param pwd      密码
     * @return
     */
    public static String requestLogin(String userNmae, String pwd) {
        // The name and password are posted exactly as received. Unlike requestShopInfo or
        // submitOrders, this method does not pass them through Des.encryption.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", userNmae);
        attribute.put("userpwd", pwd);

        return baseHttpPost(attribute, "UserInfo/Login");
    }

    /**
     * 扫码登录
     *
     * @param data 二维码解析后的随机数
     * @return
     */
    public static String requestScanCodeLogin(String data) {
        // This method and requestAuthorizationLogin both send the same terminalid, to
        // MsCodeLoginWrite and MsCodeLoginCommit respectively. Neither checks whether the other
        // has already been called.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("terminalid", data);
        attribute.put("fromto", "1");

        // The store is read a second time just for this log line, separately from the value put in
        // the map.
        LogUtil.E("userid=========>" + SPManager.findData("userData", USER_ID));

        return baseHttpPost(attribute, "UserInfo/MsCodeLoginWrite");
    }

    /**
     * 授权登录
     *
     * @param data 二维码解析的参数
     * @return
     */
    public static String requestAuthorizationLogin(String data) {
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("terminalid", data);

        return baseHttpPost(attribute, "UserInfo/MsCodeLoginCommit");
    }

    /**
     * 完善用户信息
     *
     * @param strNickName 昵称
     * @param strJobId    学号
     * @param strSpecialty    专业
     * @param strClass    班级
     * @param strPhone    手机号
     * @param strEmail    邮箱
     * @param strQq       QQ号
     * @param strBirthday 生日
     * @return
     */
    public static String requestSelUsrData(String strNickName, String strJobId, String strSpecialty, String strClass, String strPhone, String strEmail, String strQq, String strBirthday) {
        // userid and username come from the store, under USER_ID and "UserName" respectively;
        // every other field comes from the arguments. The Java parameter names differ from the
        // wire keys, for example strJobId is sent as schoolno and strSpecialty as majob.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("username", SPManager.findData("userData", "UserName"));
        attribute.put("nikename", strNickName);
        attribute.put("schoolno", strJobId);
        attribute.put("majob", strSpecialty);
        attribute.put("userclass", strClass);
        attribute.put("userphone", strPhone);
        attribute.put("useremail", strEmail);
        attribute.put("userqq", strQq);
        attribute.put("birthday", strBirthday);
        L.e("requestSelUsrData  "+attribute.toString());
        return baseHttpPost(attribute, "UserInfo/UpdateUserInfo");
    }

    /**
     * 上传头像
     *
     * @param imageBuffer
     * @return
     */
    public static String requestUploadingImage(String imageBuffer, String str_userName) {
        // The endpoint path here has no slash, so it is appended directly after
        // AppConfig.getURL(), the same way the Folder/Action paths are.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("buffer", imageBuffer);
        attribute.put("userAcc", str_userName);

        return baseHttpPost(attribute, "AppSetPic");
    }

    /**
     * 打印图片
     *
     * @param usrName         用户名
     * @param uploadBuffer    Base64编码图片
     * @param usrSchoolNo     学校编号
     * @param usrShopNo       文印店编号
     * @param usrSize         页面大小
     * @param usrCount        打印张数
     * @param usrDirection    页面方向
     * @return
     */
    public static String requestPrintPng(String usrName, String uploadBuffer, String usrSchoolNo, String usrShopNo, String usrSize, String usrCount, String usrDirection) {
        // Each of the seven arguments maps to exactly one form field, and none of them is encoded
        // here; uploadBuffer is put into img as given.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("UserAcc", usrName);
        attribute.put("img", uploadBuffer);
        attribute.put("SchoolNo", usrSchoolNo);
        attribute.put("ShopNo", usrShopNo);
        attribute.put("PaperSize", usrSize);
        attribute.put("PrintCount", usrCount);
        attribute.put("PaperDirection", usrDirection);

        return baseHttpPost(attribute, "AppPrintPng");
    }

    /**
     * 修改密码
     *
     * @param usrName   用户名
     * @param usrPasOld 密码
     * @param usrPasNew 密码
     * @return
     */
    public static String requestSelUsrPas(String usrName, String usrPasOld, String usrPasNew) {
        // The old and new passwords are sent side by side under olduserpwd and newuserpwd, with no
        // check that they differ.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", usrName);
        attribute.put("olduserpwd", usrPasOld);
        attribute.put("newuserpwd", usrPasNew);

        return baseHttpPost(attribute, "UserInfo/UpdatePassWord");
    }

    /**
     * 忘记密码
     *
     * @param usrName 手机
     * @param vailcode 验证码
     * @param usrPas 密码
     * @return
     * */
    public static String requestLoginForgetPas(String usrName, String vailcode, String usrPas) {
        // vailcode takes the code obtained through requestObatinVC, and the caller passes it along
        // here; this method does not link the two calls.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", usrName);
        attribute.put("vailcode", vailcode);
        attribute.put("newuserpwd", usrPas);

        return baseHttpPost(attribute, "UserInfo/FindPassWord");
    }

    /**
     * 获取学校和文印店
     *
     * @param schoolShopNo
     * @return
     */
    public static String requestSchoolShopNo(String schoolShopNo) {
        // This method sends schoolShopNo unchanged to GetShopList, while requestShopInfo posts to
        // the same endpoint after applying Des.encryption.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("schoolno", schoolShopNo);

        return baseHttpPost(attribute, "GetShopList");
    }

    /**
     * 获取学校和文印店
     *
     * @return
     */
    public static String requestGetSchoolShop() {
        // Passing null gives an empty form body, because baseHttpPost skips building fields when
        // the map is null.
        return baseHttpPost(null, "AppGetSchoolShop");
    }

    /**
     * 充值明细
     *
     * @param PageNum 页码
     * @return
     */
    public static String requestRechargeDetail(int PageNum) {
        // Page size is fixed at 15, and the page number is sent as its decimal text; for example
        // PageNum 2 becomes "2".
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("pagenum", String.valueOf(PageNum));
        attribute.put("pagesize", "15");

        return baseHttpPost(attribute, "Money/RechargeDetail");
    }

    /**
     * 得到文印店
     *
     * @param schoolId 学校编号
     * @return
     */
    public static String requestShopInfo(String schoolId) {
        // shopInfo starts as the raw argument, so when TextTools.isNull(schoolId) is true that
        // value is sent unchanged and Des.encryption is never called with it.
        String shopInfo = schoolId;
        if (!TextTools.isNull(schoolId)) {
            shopInfo = Des.encryption(schoolId);
        }
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("schoolno", shopInfo);

        return baseHttpPost(attribute, "GetShopList");
    }

    /**
     * 得到打印机
     *
     * @param shopno 当前文印店编号
     * @return
     */
    public static String requestGetPrintMachine(String shopno) {
        // shopno is sent unchanged, and the default timeouts apply.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("shopno", shopno);

        return baseHttpPost(attribute, "Print/GetPrintMachine");
    }

    /**
     * 提交打印订单
     *
     * @param printId 打印机编号
     * @param docNos  文件编号
     * @return
     */
    public static String requestSubmitPrint(String printId, String docNos) {
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("printid", printId);
        attribute.put("docnos", docNos);

        // The read timeout here is 12000 ms, while the connect timeout is still HTTP_TIME_OUT.
        return baseHttpPost(attribute, "Print/SubmitPrintApply", 12000);
    }

    /**
     * 修改预设信息
     *
     * @param findData     未使用
     * @param usrName      用户名
     * @param strSchool    作为img传送
     * @param strSpecialty 作为SchoolNo传送
     * @param strPhone     作为ShopNo传送
     * @param strEmail     作为PaperSize传送
     * @param strQq        作为PrintCount传送
     * @param strBirthday  作为PaperDirection传送
     * @return
     */
    public static String requestRevise(String findData, String usrName, String strSchool, String strSpecialty, String strPhone, String strEmail, String strQq, String strBirthday) {
        // The form keys match requestPrintPng, but the values come from differently named
        // parameters (as the Javadoc lists) and go to AppSetInfo.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("UserAcc", usrName);
        attribute.put("img", strSchool);
        attribute.put("SchoolNo", strSpecialty);
        attribute.put("ShopNo", strPhone);
        attribute.put("PaperSize", strEmail);
        attribute.put("PrintCount", strQq);
        attribute.put("PaperDirection", strBirthday);

        return baseHttpPost(attribute, "AppSetInfo");
    }

    /**
     * 查询余额
     *
     * @return
     */
    public static String requestSearchAmount() {
        // The only field is the stored user id, so the reply depends entirely on what SPManager
        // holds at call time.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));

        return baseHttpPost(attribute, "Money/SearchAmount");
    }

    /**
     * 点击更多获取基本信息
     *
     * @return
     */
    public static String requestGetUserInfo() {
        HashMap<String, String> attribute = new HashMap<String, String>();
        // This method and requestMySchool identify the user by the stored "UserName", not by
        // USER_ID, and the key casing differs between them (username versus UserName).
        attribute.put("username", SPManager.findData("userData", "UserName"));

        return baseHttpPost(attribute, "UserInfo/GetUserInfo");
    }

    /**
     * 我的学校
     *
     * @return
     */
    public static String requestMySchool() {
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("UserName", SPManager.findData("userData", "UserName"));

        return baseHttpPost(attribute, "SchoolAndShop/GetSchoolList");
    }

    /**
     * 文件上传
     *
     * @param fileBase64 文件转码后的Base64
     * @param fileName   文件名称
     * @param extension  文件后缀名(不带.)
     * @param pkstr      唯一标示符
     * @return
     */
    public static String uploadFile(String fileBase64, String fileName, String extension, String pkstr) {
        // The Base64 text and file details are sent as plain form fields, with a 20000 ms read
        // timeout for the longer upload.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", SPManager.findData("userData", "UserName"));
        attribute.put("file", fileBase64);
        attribute.put("filename", fileName);
        attribute.put("extension", extension);
        attribute.put("Pkstr", pkstr);

        return baseHttpPost(attribute, "NewUploadFiles", 20000);
    }

    /**
     * 生成订单
     *
     * @param docNum 选择上传的文件
     * @return
     */
    public static String submitOrders(String docNum) {
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", SPManager.findData("userData", "UserName"));
        // Only docs passes through Des.encryption; username is sent as stored.
        attribute.put("docs", Des.encryption(docNum));

        return baseHttpPost(attribute, "SubFiles");
    }

    /**
     * 根据订单号取消订单
     *
     * @param cancleOrder 订单号
     * @return
     */
    public static String requestCancelOrderByOrderNo(String cancleOrder) {
        HashMap<String, String> attribute = new HashMap<String, String>();
        // The order number is sent unchanged next to the stored user id.
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("orderno", cancleOrder);

        return baseHttpPost(attribute, "Order/CancelOrderByOrderNo");
    }

    /**
     * 返回消息
     *
     * @param usr      用户编号
     * @param pageNum  请求页数
     * @param pageSize 请求数量
     * @return
     */
    public static String requestMsgSquare(String usr, int pageNum, String pageSize) {
        HashMap<String, String> attribute = new HashMap<String, String>();
        // Unlike most wrappers, the user id comes from the argument and not from the store.
        // pageSize is passed as a string, and pageNum is converted from int.
        attribute.put("userid", usr);
        attribute.put("pagenum", String.valueOf(pageNum));
        attribute.put("pagesize", pageSize);

        return baseHttpPost(attribute, "Question/GetBackInfo");
    }

    /**
     * 第三方登录时判断用户OpenID
     *
     * @param intType 登录类型
     * @return
     */
    public static String requestUserInfoByOpenID(String data, int intType) {

        // Both inputs are logged before the request is built.
        LogUtil.E("openId========>" + data);
        LogUtil.E("intType========>" + intType);

        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("Unionid", data);
        attribute.put("LoginType", String.valueOf(intType));

        return baseHttpPost(attribute, "ThirdParty/AppSelectUserInfoByOpenId");
    }

    /**
     * 第三方登录时判断用户是否存在
     *
     * @return
     */
    public static String requestValidUserName() {

        HashMap<String, String> attribute = new HashMap<String, String>();
        // UserName is a fixed literal passed through Des.encryption, and only LoginType is read
        // from the store, under "thirdType".
        attribute.put("UserName", Des.encryption("13800000000"));
        attribute.put("LoginType", SPManager.findData("userData", "thirdType"));

        System.out.println("UserName====>" + Des.encryption("13800000000"));
        System.out.println("LoginType====>" + SPManager.findData("userData", "thirdType"));

        return baseHttpPost(attribute, "AppValidUserName");
    }

    /**
     * 第三方登录绑定手机号
     *
     * @param strCodeV 验证吗
     * @return
     */
    public static String requestBindUserInfo(String strCodeV) {
        // Everything except the verification code comes from the store: "UserName", "uid" and
        // "thirdType".
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("UserName", SPManager.findData("userData", "UserName"));
        attribute.put("vailcode", strCodeV);
        attribute.put("UnionId", SPManager.findData("userData", "uid"));
        attribute.put("LoginType", SPManager.findData("userData", "thirdType"));

        return baseHttpPost(attribute, "AppBindUserInfo");
    }


    /**
     * 我的文档
     * */
    public static String requestMySubDocList() {
        // Only the stored user id is sent, and the endpoint is the document list one.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        return baseHttpPost(attribute, "Print/MySubDocList");
    }
    /**
     * 我的图片
     * */
    public static String requestMySubPicList() {
        // printtype "3" is the same fixed value that GetPicNoPayOrderCount sends.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("printtype", "3");
        return baseHttpPost(attribute, "Print/MySubDocOrImageList");
    }

    /**
     * 图片文件上传
     *
     * @param fileBase64 文件转码后的Base64
     * @param fileName   文件名称
     * @param extension  文件后缀名(不带.)
     * @param pkstr      唯一标示符
     * @return
     */
    public static String uploadPicFile(String fileBase64, String fileName, String extension, String pkstr,String imgsize) {
        // This works like uploadFile with an added imgsize field, posting to Print/UploadFilePhoto
        // with the same 20000 ms read timeout.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", SPManager.findData("userData", "UserName"));
        attribute.put("file", fileBase64);
        attribute.put("filename", fileName);
        attribute.put("extension", extension);
        attribute.put("Pkstr", pkstr);
        attribute.put("imgsize", imgsize);

        return baseHttpPost(attribute, "Print/UploadFilePhoto", 20000);
    }

    /**
     * 移除文件
     * @param docNum
     * @return
     */
    public static String requestDelMySubDoc(String docNum) {
        // The argument is sent under the generic key id.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("id", docNum);
        return baseHttpPost(attribute, "Print/DelMySubDoc");
    }

    /**
     * 提交文档订单
     * @param data
     * @return
     */
    public static String requestSubmitFilesIntoOrder(String data) {
        // data is sent as given, with a 15000 ms read timeout; requestSubmitPicFilesIntoOrder
        // sends the same fields with 20000 ms.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("data", data);
        return baseHttpPost(attribute, "Print/SubmitFilesIntoOrder",15000);
    }

    /**
     * 提交图片订单
     * @param data
     * @return
     */
    public static String requestSubmitPicFilesIntoOrder(String data) {
        // This differs from requestSubmitFilesIntoOrder only in the endpoint and the longer 20000
        // ms read timeout.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("data", data);
        return baseHttpPost(attribute, "Print/SubmitImagesIntoOrder",20000);
    }

    /**
     * 获取我的所有订单 带分页
     * @param pagenum
     * @param docname
     * @param pagesize
     * @param status
     * @return
     */
    public static String requestUsrAllOrder(int pagenum, String docname, String pagesize, String status) {
        // pagenum is converted from int, while pagesize and status are passed through as strings,
        // and the read timeout is 20000 ms.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("docname", docname);
        attribute.put("pagenum", String.valueOf(pagenum));
        attribute.put("pagesize", pagesize);
        attribute.put("status", status);
        return baseHttpPost(attribute, "Order/GetUserOrderInfoDocAndImg",20000);
    }

    /**
     * 打印状态查询
     *
     * @param docnos 文档编号
     * @return
     */
    public static String selectPrintState(String docnos) {
        // When TextTools.isNull(docnos) is true, null is returned without any request being made,
        // which a caller cannot tell apart from a network failure. Otherwise the short 3000 ms
        // read timeout applies.
        String responseText = null;
        if (TextTools.isNull(docnos)) {
            L.e("docnos参数为空");
            return responseText;
        } else {
            HashMap<String, String> attribute = new HashMap<String, String>();
            attribute.put("docnos", docnos);

            responseText = baseHttpPost(attribute, "Print/SelectMyPrintApplyStatus", 3000);
        }
        return responseText;
    }

    /**
     * 取消打印申请
     *
     * @param docnos 文档编号
     * @return
     */
    public static String cancelPrintSubmit(String docnos) {
        // This has the same empty-argument guard as selectPrintState, but the cancel request uses
        // the default timeout.
        String responseText = null;
        if (TextTools.isNull(docnos)) {
            L.e("docnos参数为空");
            return responseText;
        } else {
            HashMap<String, String> attribute = new HashMap<String, String>();
            attribute.put("docnos", docnos);

            responseText = baseHttpPost(attribute, "Print/CancelMyPrintApplyStatus");
        }
        return responseText;
    }

    /**
     * 根据订单状态获取订单信息
     *
     * @param pagenum  页数
     * @param pagesize 多少条
     * @param status   状态
     * @return
     */
    public static String GetUserOrderInfo(int pagenum, int pagesize, int status) {
        // All three int arguments are sent as decimal text; for example status 0 becomes "0".
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("pagenum", String.valueOf(pagenum));
        attribute.put("pagesize", String.valueOf(pagesize));
        attribute.put("status", String.valueOf(status));

        return baseHttpPost(attribute, "Order/GetUserOrderInfo");
    }

    /**
     * 获取费率
     * */
    public static String GetRateBySchoolNo() {
        // Both overloads read the school number from the store under "SchoolNo". This one sends no
        // ratetype and posts to GetRateBySchoolNo.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("schoolno", SPManager.findData("userData", "SchoolNo"));

        return baseHttpPost(attribute, "Order/GetRateBySchoolNo");
    }

    /**
     * 按费率类型获取费率
     * */
    public static String GetRateBySchoolNo(String strType) {
        // Adding ratetype also changes the endpoint, to GetRateBySchoolNoAndRateType.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("schoolno", SPManager.findData("userData", "SchoolNo"));
        attribute.put("ratetype", strType);

        return baseHttpPost(attribute, "Order/GetRateBySchoolNoAndRateType");
    }


    /**
     * 记录App支付操作
     * */
    public static String TestOrderInfo(String strUsrId, String strDocNo, String strMchId, String strPayForm, String strPayType, String strTradeType, String strMoney,String strKey,String strValue) {
        // Account comes from the store under USER_ID. The other eight fields are copied from the
        // arguments under the keys shown.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("Account", SPManager.findData("userData", USER_ID));
        attribute.put("DocNo", strDocNo);
        attribute.put("PayNo", strMchId);
        attribute.put("PayFrom", strPayForm);
        attribute.put("PayType", strPayType);
        attribute.put("TradeType", strTradeType);
        attribute.put("Money", strMoney);
        attribute.put("UserKey", strKey);
        attribute.put("UserValue", strValue);

        // Seven of the nine values are logged; UserKey and UserValue are not.
        LogUtil.E("Account---->"+SPManager.findData("userData", USER_ID));
        LogUtil.E("DocNo---->"+strDocNo);
        LogUtil.E("PayNo---->"+strMchId);
        LogUtil.E("PayFrom---->"+strPayForm);
        LogUtil.E("PayType---->"+strPayType);
        LogUtil.E("TradeType---->"+strTradeType);
        LogUtil.E("strMoney---->"+strMoney);

        return baseHttpPost(attribute, "direct/RecordAppOperation");
    }


    /**
     * 获取未支付订单数
     * */
    public static String GetNoPayOrderCount() {
        // Only the stored user id is sent, with no print-type filter, unlike
        // GetPicNoPayOrderCount.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));

        return baseHttpPost(attribute, "Order/GetNoPayOrderCount");
    }

    /**
     * 获取图片未支付订单数
     * */
    public static String GetPicNoPayOrderCount() {
        // This is the same request plus printtype "3", and it goes to the by-print-type endpoint.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("printtype", "3");
        return baseHttpPost(attribute, "Order/GetNoPayOrderCountByPrintType");
    }

    /**
     * 钱包支付
     * @param docNos
     * @return
     */
    public static String requestPayWallet(String docNos) {
        // The docNos argument is sent under ordernos, together with a fixed fromto of "1".
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("ordernos", docNos);
        attribute.put("fromto", "1");
        return baseHttpPost(attribute, "Order/WalletAlipay");
    }
    /**
     * 生成支付记录
     * @param ordernos    订单号
     * @return
     */
    public static String createPayHis(String ordernos,int paytype,int plattype) {
        // terminaltype is fixed at "1", and paytype and plattype are sent as decimal text.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("ordernos", ordernos);
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("terminaltype", "1");
        attribute.put("paytype", String.valueOf(paytype));
        attribute.put("plattype", String.valueOf(plattype));
        return baseHttpPost(attribute, "Order/CreatePayHis");
    }

    /**
     * The guard returns null only when TextTools.isNull(yddNo) is true and docnos is non-null. For
     * example, an empty yddNo with a null docnos skips the guard and goes on to Des.encryption
     * with both values.
     */
    @Deprecated
    public static String requestAlipayInfo(String yddNo, String docnos) {
        String responseText = null;
        if (TextTools.isNull(yddNo) && docnos != null) {
            return responseText;
        }
        String yddNos = Des.encryption(yddNo);
        String docnoS = Des.encryption(docnos);

        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", SPManager.findData("userData", "UserName"));
        attribute.put("yddno", yddNos);
        attribute.put("docnos", docnoS);

        return baseHttpPost(attribute, "AlibabaOnlineAlipay");
    }

    /**
     * Marked deprecated. The username key is filled from the store under USER_ID.
     */
    @Deprecated
    public static String requestAlipayToWallet() {
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("username", SPManager.findData("userData", USER_ID));
        attribute.put("yddno", Des.encryption(""));

        return baseHttpPost(attribute, "AlibabaAlipay");
    }

    /**
     * Marked deprecated. Unlike the other deprecated payment wrappers, yddNo and docnos are sent
     * without Des.encryption.
     */
    @Deprecated
    public static String requestWeChatOnlinePay(String yddNo, String docnos) {
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("ordernos", docnos);
        attribute.put("yddno", yddNo);
        attribute.put("fromto", "1");
        return baseHttpPost(attribute, "Order/WeChatOnlinePay");
    }

    /**
     * Marked deprecated. The trade number passes through Des.encryption, and QueryFrom is a fixed
     * "1".
     */
    @Deprecated
    public static String requestWeChatRecharge(String strTradeNo) {
        String yddNos = Des.encryption(strTradeNo);
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("yddno", yddNos);
        attribute.put("QueryFrom", "1");

        return baseHttpPost(attribute, "WeChatRecharge");
    }


    /**
     * Marked deprecated. It returns null without a request when TextTools.isNull(docs) is true,
     * and otherwise sends the value after Des.encryption.
     */
    @Deprecated
    public static String requestQueryDocState(String docs) {
        String responseText = null;
        if (TextTools.isNull(docs)) {
            return responseText;
        }
        String docS = Des.encryption(docs);

        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("docs", docS);

        return baseHttpPost(attribute, "QueryDocState");
    }

    /**
     * 获取 省 市
     */
    public static String getProAndCityInfoByPid(String id, int type) {
        // type is sent as decimal text next to the pid string.
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("pid", id);
        attribute.put("type", String.valueOf(type));

        return baseHttpPost(attribute, "SchoolAndShop/GetProAndCityInfoByPid");
    }

    /**
     * 分享接口实现
     */
    public static String RecordSharingNum() {
        HashMap<String, String> attribute = new HashMap<String, String>();

        // Apart from the stored user id, both fields are fixed at "1".
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("shareurltype", "1");
        attribute.put("fromto", "1");

        return baseHttpPost(attribute, "Other/InsertShareNum");
    }

    /**
     * 确认首次支付订单
     * */
    public static String getQueryPaymentSuccess(String strOrderNo) {
        HashMap<String, String> attribute = new HashMap<String, String>();
        // The order number is sent unchanged next to the stored user id.
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("ordernos", strOrderNo);

        return baseHttpPost(attribute, "Activity/IsFirstPayOrder");
    }

    /**
     * 获取抽奖
     * @param intType 分享类型
     */
    public static String getLuckyDraw(int intType) {
        // intType becomes sharetype as decimal text, and fromto is a fixed "1".
        HashMap<String, String> attribute = new HashMap<String, String>();
        attribute.put("userid", SPManager.findData("userData", USER_ID));
        attribute.put("sharetype",String.valueOf(intType));
        attribute.put("fromto","1");

        return baseHttpPost(attribute, "Activity/GoodLucky");
    }  

    /**
     * Three constants nested in HttpManager, so outside code refers to them as
     * HttpManager.SelectType.
     */
    public enum SelectType {
        Shop,
        Print,
        School
    }

}
