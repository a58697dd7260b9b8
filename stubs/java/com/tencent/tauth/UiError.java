// Stand-in for the Tencent QQ connect SDK's error value (not available here).
package com.tencent.tauth;

public class UiError {
	public String errorDetail;
}
