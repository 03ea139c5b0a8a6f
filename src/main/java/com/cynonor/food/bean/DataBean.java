package com.cynonor.food.bean;

/**
 * Accessor names don't match the fields: CarNum reads and writes Count, and Id reads and writes
 * FoodId. The constructor takes the id first, then the count.
 */
public class DataBean {
	
	int Count;
	String FoodId;
	
	public DataBean() {
		super();
	}

	public DataBean(String id,int num) {
		super();
		this.FoodId = id;
		this.Count = num;
	}
	
	/**
	 * @return the carnum
	 */
	public int getCarNum() {
		return Count;
	}
	/**
	 * @param carnum the carnum to set
	 */
	public void setCarNum(int carnum) {
		this.Count = carnum;
	}
	/**
	 * @return the food id
	 */
	public String getId() {
		return FoodId;
	}
	/**
	 * @param foodId the food id to set
	 */
	public void setId(String foodId) {
		this.FoodId = foodId;
	}

}
