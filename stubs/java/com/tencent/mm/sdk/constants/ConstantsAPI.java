// Stand-in for the WeChat SDK's constants (not available here): only the pay command type.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_PAY_BY_WX = 5;
}
