/*
 * Holds six strings: id, title, small title, font colour, link URL and head figure. They are
 * filled either through setters or through one constructor.
 */
package com.cynonor.food.bean;

public class Viewbean {
	private String Id;
	private String Title;
	private String SmallTitle;
	private String FontColor;
	private String LinkUrl;
	private String HeadFigure;

	public Viewbean() {
	}

	/**
	 * Assigns its six String arguments by position, so swapping two of them, such as title and
	 * smallTitle, still compiles and stores each value in the other's field. The no-argument
	 * constructor leaves all six null.
	 */
	public Viewbean(String id, String title, String smallTitle, String fontColor, String linkUrl, String headFigure) {
		Id = id;
		Title = title;
		SmallTitle = smallTitle;
		FontColor = fontColor;
		LinkUrl = linkUrl;
		HeadFigure = headFigure;
	}

	public String getFontColor() {
		return FontColor;
	}

	public String getHeadFigure() {
		return HeadFigure;
	}

	public String getId() {
		return Id;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public String getSmallTitle() {
		return SmallTitle;
	}

	public String getTitle() {
		return Title;
	}

	public void setFontColor(String FontColor) {
		this.FontColor = FontColor;
	}

	public void setHeadFigure(String HeadFigure) {
		this.HeadFigure = HeadFigure;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public void setLinkUrl(String LinkUrl) {
		this.LinkUrl = LinkUrl;
	}

	public void setSmallTitle(String SmallTitle) {
		this.SmallTitle = SmallTitle;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}
}
