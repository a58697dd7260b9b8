/*
 * Tests HttpManager's requests against the stub server, and parseRequest's turning of reply JSON
 * into an IInform callback. Replies carry status 8000 for success and 8001 for a refusal together
 * with a msg. parseRequest passes the status as an int code, or 100 when the reply is null or has
 * no data.
 */
package com.bradevik.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.norrodex.tools.IInform;

import com.bradevik.Harness;
import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own client against the replacement API, and its answer parser. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    @Test
    public void registerLoginAndUserInfo() throws Exception {
        Harness.server();
        String phone = "13900000201";
        assertEquals("8000", JSONHelper.parseJsonString(HttpManager.requestObatinVC(phone, "1"), "status"));
        // Sends a code sure to differ from the one issued: 111111 if the issued code is 000000,
        // otherwise 000000.
        String wrong = HttpManager.requestRegist(phone, "secret1", "000000".equals(Harness.server().lastCode(phone)) ? "111111" : "000000");
        assertEquals("8001", JSONHelper.parseJsonString(wrong, "status"));
        assertFalse(JSONHelper.parseJsonString(wrong, "msg").isEmpty());
        assertEquals("8000", JSONHelper.parseJsonString(HttpManager.requestRegist(phone, "secret1", Harness.server().lastCode(phone)), "status"));

        String badLogin = HttpManager.requestLogin(phone, "secret2");
        assertEquals("8001", JSONHelper.parseJsonString(badLogin, "status"));
        assertEquals("用户名或密码错误", JSONHelper.parseJsonString(badLogin, "msg"));
        String login = HttpManager.requestLogin(phone, "secret1");
        // data is itself a JSON string, parsed a second time for UserName.
        assertEquals(phone, JSONHelper.parseJsonString(JSONHelper.parseJsonString(login, "data"), "UserName"));

        // requestGetUserInfo takes no user argument, so the login name is put in the userData
        // preferences before the call.
        SPManager.saveData("userData", "UserName", phone);
        String info = JSONHelper.parseJsonString(HttpManager.requestGetUserInfo(), "data");
        assertEquals(Harness.server().userId(phone), JSONHelper.saveJsonStringToMap(info).get("UserId"));
    }

    @Test
    public void parseRequestReportsStatusMsgAndData() {
        // Each callback appends code, msg and data, three entries per call; four calls give 12,
        // and entry 3k is call k's code, counting from 0.
        final List<Object> got = new ArrayList<Object>();
        IInform<ResultInfo> inform = new IInform<ResultInfo>() {
            public void OnInform(ResultInfo info, int code) {
                got.add(code);
                got.add(info.msg);
                got.add(info.data);
            }
        };
        HttpManager.parseRequest("{\"status\":\"8000\",\"msg\":\"成功\",\"data\":[{\"Id\":\"1\"}]}", inform);
        HttpManager.parseRequest("{\"status\":\"8001\",\"msg\":\"余额不足\",\"data\":\"\"}", inform);
        // A null reply still calls back, with code 100 and a non-empty message.
        HttpManager.parseRequest(null, inform);
        HttpManager.parseRequest("{\"status\":\"8000\",\"msg\":\"no data\"}", inform);
        assertEquals(12, got.size());
        assertEquals(8000, got.get(0));
        assertEquals("[{\"Id\":\"1\"}]", got.get(2));
        assertEquals(8001, got.get(3));
        assertEquals("余额不足", got.get(4));
        assertEquals(100, got.get(6));
        assertTrue(got.get(7).toString().length() > 0);
        assertEquals(100, got.get(9)); // no "data": reported as a failed request
    }
}
