// Stand-in for the Baidu location SDK's options (not available here): accepted; the stand-in always gives one bd09ll fix.
package com.baidu.location;

public class LocationClientOption {
	public void setCoorType(String coorType) {}

	public void setIsNeedAddress(boolean isNeedAddress) {}

	public void setOpenGps(boolean openGps) {}

	public void setScanSpan(int scanSpan) {}
}
