// Stands in for the location SDK (a device): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
	String coorType;
	boolean isNeedAddress;
	boolean openGps;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}
}
