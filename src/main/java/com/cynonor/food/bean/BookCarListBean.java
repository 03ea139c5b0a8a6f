/*
 * Holds one record of ride details, driver details, times and ids as plain mutable data, with one
 * getter and one setter per field and no logic. Its fields and types match CallReturn one for one,
 * yet the two are unrelated types, so turning one into the other means copying each value across.
 */
package com.cynonor.food.bean;

public class BookCarListBean
{

	private String Address;
	/**
	 * ArrivalTime, CreateTime and RideTime are all Strings stored as supplied; no parsing or
	 * format check happens here.
	 */
	private String ArrivalTime;
	private int CarNumber;
	private String CreateTime;
	private String Destination;
	private String DriverLicense;
	private String DriverMobilePhone;
	private String DriverName;
	/**
	 * Id is a String while OrderId is an int, so text ids keep any letters or leading zeros, and
	 * comparing Id with an int needs a conversion, e.g. "12" against 12.
	 */
	private String Id;
	private String MobilePhone;
	private String Name;
	private int Number;
	private int OrderId;
	private String Remark;
	private String RideTime;
	private int Status;

	public String getAddress()
	{
		return Address;
	}

	public String getArrivalTime()
	{
		return ArrivalTime;
	}

	public int getCarNumber()
	{
		return CarNumber;
	}

	public String getCreateTime()
	{
		return CreateTime;
	}

	public String getDestination()
	{
		return Destination;
	}

	public String getDriverLicense()
	{
		return DriverLicense;
	}

	public String getDriverMobilePhone()
	{
		return DriverMobilePhone;
	}

	public String getDriverName()
	{
		return DriverName;
	}

	public String getId()
	{
		return Id;
	}

	public String getMobilePhone()
	{
		return MobilePhone;
	}

	public String getName()
	{
		return Name;
	}

	public int getNumber()
	{
		return Number;
	}

	public int getOrderId()
	{
		return OrderId;
	}

	public String getRemark()
	{
		return Remark;
	}

	public String getRideTime()
	{
		return RideTime;
	}

	public int getStatus()
	{
		return Status;
	}

	public void setAddress(String Address)
	{
		this.Address = Address;
	}

	public void setArrivalTime(String ArrivalTime)
	{
		this.ArrivalTime = ArrivalTime;
	}

	public void setCarNumber(int CarNumber)
	{
		this.CarNumber = CarNumber;
	}

	public void setCreateTime(String CreateTime)
	{
		this.CreateTime = CreateTime;
	}

	public void setDestination(String Destination)
	{
		this.Destination = Destination;
	}

	public void setDriverLicense(String DriverLicense)
	{
		this.DriverLicense = DriverLicense;
	}

	public void setDriverMobilePhone(String DriverMobilePhone)
	{
		this.DriverMobilePhone = DriverMobilePhone;
	}

	public void setDriverName(String DriverName)
	{
		this.DriverName = DriverName;
	}

	/**
	 * this. is needed because the parameter hides the field of the same name; without it the field
	 * would stay unchanged. Every setter in this class follows that pattern.
	 */
	public void setId(String Id)
	{
		this.Id = Id;
	}

	public void setMobilePhone(String MobilePhone)
	{
		this.MobilePhone = MobilePhone;
	}

	public void setName(String Name)
	{
		this.Name = Name;
	}

	public void setNumber(int Number)
	{
		this.Number = Number;
	}

	public void setOrderId(int OrderId)
	{
		this.OrderId = OrderId;
	}

	public void setRemark(String Remark)
	{
		this.Remark = Remark;
	}

	public void setRideTime(String RideTime)
	{
		this.RideTime = RideTime;
	}

	public void setStatus(int Status)
	{
		this.Status = Status;
	}
}
