/*
 * Holds one record with an amount, a count, contact and naming strings, a comment flag, a status
 * and two tenant ids. Each field sits behind a plain getter and setter that store values without
 * checks.
 */
package com.cynonor.food.bean;

public class Showfoodbean {

	/**
	 * Id is an int while ReservationId is a String, so one cannot be assigned to the other without
	 * conversion.
	 */
	private int Id;
	/**
	 * Amount is a double, so sums built from it can carry binary rounding; for example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double Amount;
	private int Count;
	private String CreateTime;
	private String MobilePhone;
	private String Name;
	private String NickName;
	private String No;
	/**
	 * IsComment defaults to false, and its getter is named getIsComment, not isComment.
	 */
	private boolean IsComment;
	private String ReservationId;
	/**
	 * Status, TenantCustomerId and TenantId default to 0 when they are never set.
	 */
	private int Status;
	private int TenantCustomerId;
	private int TenantId;

	public double getAmount() {
		return Amount;
	}

	public int getCount() {
		return Count;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getId() {
		return Id;
	}

	public boolean getIsComment() {
		return IsComment;
	}

	public String getMobilePhone() {
		return MobilePhone;
	}

	public String getName() {
		return Name;
	}

	public String getNickName() {
		return NickName;
	}

	public String getNo() {
		return No;
	}

	public String getReservationId() {
		return ReservationId;
	}

	public int getStatus() {
		return Status;
	}

	public int getTenantCustomerId() {
		return TenantCustomerId;
	}

	public int getTenantId() {
		return TenantId;
	}

	public void setAmount(double Amount) {
		this.Amount = Amount;
	}

	public void setCount(int Count) {
		this.Count = Count;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setIsComment(boolean IsComment) {
		this.IsComment = IsComment;
	}

	public void setMobilePhone(String MobilePhone) {
		this.MobilePhone = MobilePhone;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setNickName(String NickName) {
		this.NickName = NickName;
	}

	public void setNo(String No) {
		this.No = No;
	}

	public void setReservationId(String ReservationId) {
		this.ReservationId = ReservationId;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public void setTenantCustomerId(int TenantCustomerId) {
		this.TenantCustomerId = TenantCustomerId;
	}

	public void setTenantId(int TenantId) {
		this.TenantId = TenantId;
	}
}
