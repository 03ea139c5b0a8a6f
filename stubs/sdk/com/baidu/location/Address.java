// Stands in for the location SDK (a device): the address of a reading. No address lookup is had
// here, so the city code is null.
package com.baidu.location;

public class Address {
	public String cityCode;
}
