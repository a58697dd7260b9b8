/*
 * Loads the native getData library when the class is first used, then copies the values its native
 * methods return into AppConfig: the DES key and the web service user name and password.
 */
package com.bradevik.common.utils;

import com.bradevik.common.AppConfig;

public class InitKeysData {

	//初始化重要的数据
	static {
		// Runs once at class initialisation; if the library cannot be loaded, the first use of the
		// class fails with UnsatisfiedLinkError.
		System.loadLibrary("getData");
	}
	public static native String getStringRSA_PUBLIC();
	public static native String getStringRSA_PRIVATE();
	public static native String getStringPARTNER();
	public static native String getStringSELLER();
	public static native String getStringDesKey();
	public static native String getStringWsName();
	public static native String getStringWsPass();
	/**
	 * Initialize important data 初始化重要数据
	 */
	public static void initSignificantData() {
		String stringDesKey=getStringDesKey();
		String stringWsName = getStringWsName();
		String stringWsPass = getStringWsPass();
		getStringPARTNER();
		getStringSELLER();
		getStringRSA_PRIVATE();
		getStringRSA_PUBLIC();

		AppConfig.key=stringDesKey;
		AppConfig.WEBSERVICE_USERNAME =stringWsName;
		AppConfig.WEBSERVICE_PASSWORD =stringWsPass;

	}
}
