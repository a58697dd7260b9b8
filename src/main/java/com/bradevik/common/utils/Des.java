/*
 * Both methods build a fresh Cipher per call, so no cipher state is shared between threads;
 * NO_WRAP keeps the Base64 text on one line.
 */
package com.bradevik.common.utils;

import android.util.Base64;

import com.bradevik.common.AppConfig;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加解密（CBC/PKCS5，key与iv取 AppConfig.key，Base64文本）。
 * AppConfig.key 只由 InitKeysData 设置；未设置（空）时原样返回。
 * 无法处理的输入（如 null 或非密文）也原样返回。
 */
public class Des {

	public static String encryption(String str) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return str;
		}
	}

	public static String deciphering(String str) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(str, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			return str;
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		// The same key bytes serve as DES key and IV; DESKeySpec and the 8-byte IV both need at
		// least 8 bytes, so any shorter key throws and the input comes back unchanged.
		byte[] key = AppConfig.key.getBytes("UTF-8");
		// 空key时 DESKeySpec 抛出异常，即原样返回
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
				new IvParameterSpec(key, 0, 8));
		return cipher;
	}
}
