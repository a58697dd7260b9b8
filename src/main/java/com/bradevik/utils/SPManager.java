/*
 * Stores and reads string values in private SharedPreferences files named by the caller. The
 * context used for every call is captured once, when the class is initialised, so
 * MyApplication.getContext() must already return a usable context by then. Writes go through an
 * editor and apply(), so the in-memory values change at once while the disk write happens later.
 * Login state is derived from whether a user name is stored in the userData file.
 */
package com.bradevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradevik.base.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SPManager {

    public static final String NICK_NAME = "NickName";
    public static final String SCHOOL_NO = "SchoolNo";
    public static final String SP_FILE_NAME = "userData";
    public static final String USER_NAME = "UserName";

    private static final String LOG_TAG = SPManager.class.getSimpleName();
    private static Context mContext = MyApplication.getContext();

    /**
     * All entries go into one editor and are committed together by a single apply(). A null value
     * removes that key instead of storing it.
     */
    public static void saveData(String sharedPreferenceName, Map<String, String> map){
        SharedPreferences pref = mContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Set<String> keys = map.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            editor.putString(key, map.get(key));
        }
        editor.apply();
    }
    
    public static void saveData(String sharedPreferenceName, String key, String value){
        SharedPreferences pref = mContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Empties the preference file but leaves it in place, unlike delete, which removes the XML
     * file itself.
     */
    public static void clearData(String sharedPreferenceName){
        SharedPreferences pref = mContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }
    
    public static void delete(String sharedPreferenceName){
        // Builds the file location by hand from the package name, for example
        // "/data/data/<package>/shared_prefs/userData.xml" for SP_FILE_NAME.
        String path = "/data/data/" + mContext.getPackageName() + "/shared_prefs/" + sharedPreferenceName + ".xml";
        File file = new File(path);
        if(file.exists())
        {
            file.delete();
        }
    }

    /**
     * Keys that are absent map to "", so the result has one entry per distinct key, and duplicate
     * keys in the list collapse into one entry.
     */
    public static Map<String, String> findData(String sharedPreferenceName, ArrayList<String> keys) {
        SharedPreferences pref = mContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<String, String>();
        for (String key : keys) {
            map.put(key, pref.getString(key, ""));
        }

        return map;
    }
    
    public static String findData(String sharedPreferenceName, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        // Returns "" rather than null when the key was never saved.
        String value = pref.getString(key, "");

        return value;
    }
    
    public static String findDataDes(String sharedPreferenceName, String key) {
        // When the key is absent, Des.deciphering receives "", and whatever it returns is passed
        // straight back.
        String value = findData(sharedPreferenceName, key);        
        return Des.deciphering(value);
    }

    public static boolean isSharedPreferenceExist(String sharedPreferenceName) {
        // Checks the same hand-built path that delete removes.
        String path = "/data/data/" + mContext.getPackageName() + "/shared_prefs/" + sharedPreferenceName + ".xml";
        File file = new File(path);
        return file.exists();
    }

    public static boolean isLogin() {
        String GotUserName = SPManager.findData(SPManager.SP_FILE_NAME, SPManager.USER_NAME);
        // With nothing saved, findData yields "", and the result is the negation of
        // TextTools.isNull on that value.
        return !TextTools.isNull(GotUserName);
    }

    public static void saveData(String SharedPreferenceName,String key, File fileSaveDir) {
        SharedPreferences pref = mContext.getSharedPreferences(SharedPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Only the absolute path string is stored, so reading it back with findData gives a path,
        // not a File.
        editor.putString(key, fileSaveDir.getAbsolutePath());
        editor.apply();
    }
}
