// Stand-in for the Tencent QQ connect SDK (not available here): sign-in stand-in, a session is never valid.
package com.tencent.tauth;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQToken token = new QQToken();

	public boolean isSessionValid() {
		return false;
	}

	public QQToken getQQToken() {
		return token;
	}

	/**
	 * Both arguments are ignored here, and setOpenId below does the same, so getQQToken() never
	 * holds them; the QQ connect SDK stores them on the session's QQToken.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {}

	public void setOpenId(String openId) {}
}
