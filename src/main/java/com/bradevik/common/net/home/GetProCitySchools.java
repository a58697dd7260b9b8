/*
 * Requests the child entries for an id and type, builds a SchoolInfo from each JSON element's "Id"
 * and "Name" fields, and reports them to the Handler as message 1. On status 8000 the obj is the
 * parsed list. On 8001 or a JSON error the obj is null, and any other status sends nothing.
 */
package com.bradevik.common.net.home;

import android.os.Handler;
import android.os.Message;

import cn.norrodex.tools.IInform;

import com.bradevik.common.bean.ResultInfo;
import com.bradevik.common.bean.SchoolInfo;
import com.bradevik.common.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProCitySchools implements Runnable {
    private Handler mHandler;
    private String no;
    private int type;
    /**
     * Created once in the constructor and never cleared, so a second run of the same instance
     * appends to the entries from the first.
     */
    private List<SchoolInfo> mDatas;

    public GetProCitySchools(Handler mHandler, String no, int type) {
        this.mHandler = mHandler;
        this.no = no;
        this.type = type;
        mDatas = new ArrayList<SchoolInfo>();
    }

    @Override
    public void run() {
        String result = HttpManager.getProAndCityInfoByPid(no, type);
        HttpManager.parseRequest(result, new IInform<ResultInfo>() {
            @Override
            public void OnInform(ResultInfo info, int code) {
                JSONArray ja;
                Message msg = Message.obtain();
                msg.what = 1;
                switch (code) {
                    case 8000:
                        try {
                            JSONObject jb;
                            ja = new JSONArray(info.data);
                            int length = ja.length();
                            for (int i = 0; i < length; i++) {
                                // Each element is read as an object with string fields "Id" and
                                // "Name"; for [{"Id":"12","Name":"X"}] one SchoolInfo("X","12") is
                                // added, name first.
                                jb = (JSONObject) ja.get(i);
                                String no = jb.getString("Id");
                                String name = jb.getString("Name");
                                SchoolInfo schoolInfo = new SchoolInfo(name,
                                        no);
                                mDatas.add(schoolInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendMessage(msg);
                            // the message is already queued; it must not be sent twice
                            return;
                        }
                        msg.obj = mDatas;
                        mHandler.sendMessage(msg);
                        break;
                    case 8001:
                        mHandler.sendMessage(msg);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
