// Stands in for the location SDK (a device): one reading, taken from Android's LocationManager.
// There is no address lookup, so city, address and city code are null.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public Address getAddress() {
		return new Address();
	}
}
