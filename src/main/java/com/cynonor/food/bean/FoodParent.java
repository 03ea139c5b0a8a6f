package com.cynonor.food.bean;

/**
 * A shop's dish category, as the category list sends it.
 */
public class FoodParent {
	private String Id;
	private String Text;

	public String getId() {
		return Id;
	}

	public String getText() {
		return Text;
	}
}
