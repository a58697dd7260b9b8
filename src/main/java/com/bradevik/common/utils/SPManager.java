/*
 * Wraps SharedPreferences for string storage, keyed by preference file name and using the
 * application context captured when the class loads. Writes go through apply, so they take effect
 * in memory at once and reach disk later; delete is the exception and commits before removing the
 * file. Reads return the empty string for an absent key, and callers such as isLogin test for
 * that. The file-level helpers build the path under /data/data/<package>/shared_prefs by hand.
 */
package com.bradevik.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradevik.ui.base.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SPManager {
    public static final String SCHOOL_AND_SHOP = "SchoolAndShop/";// 学校和商家信息
    public static final String MONEY = "Money/";// 钱
    private static final String LOG_TAG = "SPManager";
    public static final String APP_VERSION = "Other/";// APP版本信息
    public static final String APP_PRINT = "Print/"; // 打印系列值
    public static final String ORDER = "Order/";// 订单信息
    public static final String APP_ACTIVITY = "Activity/";// 活动信息
    public static final String THIRD_LOGIN = "ThirdParty/";// 第三方登陆的类型
    public static final String USER_INFO = "UserInfo/";// 用户信息
    public static final String QUESTION = "Question/";// 问题

    // 用户UserId用于标识存储在SPManager/SP_FILE_NAME.xml下的用户信息文件名
    public static final String USER_ID = "UserId";
    public static final String USER_NAME = "UserName";
    public static final String NICK_NAME = "NickName";// 昵称
    public static final String SCHOOL_NO = "SchoolNo";// 学校id
    /**
     * 存储信息的xml 名称
     **/
    public static final String SP_FILE_NAME = "userData";



    /**
     * Captured once when the class is first used, so SPManager must not be touched before
     * MyApplication can return its context.
     */
    private static Context mContext = MyApplication.getContext();
    private static int SP_MODE = Context.MODE_PRIVATE;

    /**
     * 保存所有的用户相关信息
     *
     * @param sharedPreferenceName
     * @param map
     */
    public static void saveData(String sharedPreferenceName, Map<String, String> map) {
        // All entries go into one editor and one apply, so they are written together as a single
        // change.
        SharedPreferences defaultPreferences = mContext.getSharedPreferences(sharedPreferenceName, SP_MODE);
        SharedPreferences.Editor myEditor = defaultPreferences.edit();

        Set<String> keys = map.keySet();
        for (String key : keys) {
            myEditor.putString(key, map.get(key));
        }
        myEditor.apply();
    }

    /**
     * 保存所有的用户相关信息
     *
     * @param sharedPreferenceName
     *            SharedPreference的名字，用户id
     * @param key
     *            KEY 请在本类中使用常量
     * @param value
     *            值
     */
    public static void saveData(String sharedPreferenceName, String key, String value) {
        SharedPreferences defaultPreferences = mContext.getSharedPreferences(sharedPreferenceName, SP_MODE);
        SharedPreferences.Editor myEditor = defaultPreferences.edit();
        myEditor.putString(key, value);
        myEditor.apply();
    }

    /**
     * 清除此sharedPerference 下的所有数据
     *
     * @param sharedPreferenceName
     */
    public static void clearData(String sharedPreferenceName) {
        SharedPreferences defaultPreferences = mContext.getSharedPreferences(sharedPreferenceName, SP_MODE);
        SharedPreferences.Editor myEditor = defaultPreferences.edit();
        myEditor.clear();
        myEditor.apply();
    }

    /**
     * 删除此文件
     */
    public static void delete(String sharedPreferenceName) {
        // The path is built by hand from the package name and must match where SharedPreferences
        // keeps its file for this mode.
        String path = "/data/data/" + mContext.getPackageName() + "/shared_prefs/" + sharedPreferenceName + ".xml";
        File f = new File(path);
        // Clearing and committing first empties the in-memory copy synchronously, so later reads
        // in this process find no data even though the cached SharedPreferences object outlives
        // the deleted file.
        mContext.getSharedPreferences(sharedPreferenceName, SP_MODE).edit().clear().commit();
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * 查找多个条目
     *
     * @param sharedPreferenceName
     * @param arrayList
     * @return
     */
    public static Map<String, String> findData(String sharedPreferenceName, ArrayList<String> arrayList) {
        SharedPreferences defaultPreferences = mContext.getSharedPreferences(sharedPreferenceName, SP_MODE);
        Map<String, String> map = new HashMap<>();
        for (String key : arrayList) {

            // Absent keys map to the empty string, so the map holds one entry for each distinct
            // requested key, and duplicate keys collapse into one.
            String value = defaultPreferences.getString(key, "");
            map.put(key, value);
        }
        return map;
    }

    /**
     * 查找单个
     *
     * @param sharedPreferenceName
     *            SharedPreference的文件名称（用户的id）
     * @param key
     *            存储的key 最好使用本类中的常量
     * @return
     */
    public static String findData(String sharedPreferenceName, String key) {
        String mString;
        SharedPreferences defaultPreferences = mContext.getSharedPreferences(sharedPreferenceName, SP_MODE);
        // The empty-string default means callers cannot tell a missing key from a stored empty
        // value.
        mString = defaultPreferences.getString(key, "");
        return mString;
    }

    /**
     * 将findData得到的 解密
     *
     * @param sharedPreferenceName
     *            SharedPreference的文件名称（用户的id）
     * @param key
     *            存储的key 最好使用本类中的常量
     * @return
     */
    public static String findDataDes(String sharedPreferenceName, String key) {
        String mString = findData(sharedPreferenceName, key);
        // An absent key passes the empty string on to Des.deciphering.
        return Des.deciphering(mString);
    }

    /**
     * 判断此SharedPreference文件是否存在
     *
     * @param sharedPreferenceName
     * @return
     */
    public static boolean isSharedPreferenceExist(String sharedPreferenceName) {
        // Only the file is checked, and values saved with apply may not be on disk yet, so a file
        // that was just written can still report false.
        String path = "/data/data/" + mContext.getPackageName() + "/shared_prefs/" + sharedPreferenceName + ".xml";
        File f = new File(path);
        return f.exists();
    }

    /**
     * 是否
     * 登陆过
     *
     * @return
     */
    public static boolean isLogin() {
        // Login is judged by a non-blank USER_NAME in userData, not by USER_ID.
        String userid = SPManager.findData(SPManager.SP_FILE_NAME, SPManager.USER_NAME);
        return !TextTools.isNull(userid);
    }

    /**
     * 保存目录
     *
     * @param sharedPreferenceName
     * @param keyName
     * @param fileSaveDir
     */
    public static void saveData(String sharedPreferenceName, String keyName, File fileSaveDir) {
        // Mode 0 is the value of Context.MODE_PRIVATE, the same as SP_MODE; only the directory's
        // absolute path string is stored.
        SharedPreferences defaultPreferences = mContext.getSharedPreferences(sharedPreferenceName, 0);
        SharedPreferences.Editor myEditor = defaultPreferences.edit();
        myEditor.putString(keyName, fileSaveDir.getAbsolutePath());
        myEditor.apply();
    }
}
