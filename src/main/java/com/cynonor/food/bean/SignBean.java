/*
 * Holds a creation time as an unparsed string and a customer id as an int, each with a plain
 * getter and setter.
 */
package com.cynonor.food.bean;

public class SignBean {

	private String CreateTime;
	private int CustomerId;

	public String getCreateTime() {
		return CreateTime;
	}

	public int getCustomerId() {
		return CustomerId;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setCustomerId(int CustomerId) {
		this.CustomerId = CustomerId;
	}
}
