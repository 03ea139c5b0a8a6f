/*
 * Holds one product record as private fields with a getter and setter each. Every setter stores
 * its argument as given, with no checks, so reference fields stay null and numeric fields stay
 * zero until set.
 */
package com.cynonor.food.bean;

public class ProductBean {

	private String EndTime;
	private String Id;
	private String Images;
	private int Integral;
	private String Introduce;
	private String Name;
	private int Number;
	private int PersonNumber;
	private double Price;
	/**
	 * StartTime and EndTime are kept as raw strings that nothing here parses or orders, so a
	 * caller comparing them must parse both first.
	 */
	private String StartTime;
	/**
	 * SystemTime is a long, unlike the two string times above, and defaults to 0 when never set.
	 */
	private long SystemTime;

	public String getEndTime() {
		return EndTime;
	}

	public String getId() {
		return Id;
	}

	public String getImages() {
		return Images;
	}

	public int getIntegral() {
		return Integral;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public String getName() {
		return Name;
	}

	public int getNumber() {
		return Number;
	}

	public int getPersonNumber() {
		return PersonNumber;
	}

	public double getPrice() {
		return Price;
	}

	public String getStartTime() {
		return StartTime;
	}

	public long getSystemTime() {
		return SystemTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public void setImages(String Images) {
		this.Images = Images;
	}

	public void setIntegral(int Integral) {
		this.Integral = Integral;
	}

	public void setIntroduce(String Introduce) {
		this.Introduce = Introduce;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setNumber(int Number) {
		this.Number = Number;
	}

	public void setPersonNumber(int PersonNumber) {
		this.PersonNumber = PersonNumber;
	}

	public void setPrice(double Price) {
		this.Price = Price;
	}

	public void setStartTime(String StartTime) {
		this.StartTime = StartTime;
	}

	public void setSystemTime(long SystemTime) {
		this.SystemTime = SystemTime;
	}
}
