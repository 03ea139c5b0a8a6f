/*
 * Holds one titled content entry with a catalog key and name, body text, head figure, creation
 * time and id. All of these are strings behind plain getters and setters.
 */
package com.cynonor.food.bean;

public class TitlePicture {

	private String CataLogKey;
	private String CataLogName;
	private String Content;
	private String CreateTime;
	private String HeadFigure;
	/**
	 * Id is a String here, so ids must be compared with equals, not ==. Every field stays null
	 * until its setter runs.
	 */
	private String Id;
	private String Title;

	public String getCataLogKey() {
		return CataLogKey;
	}

	public String getCataLogName() {
		return CataLogName;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getHeadFigure() {
		return HeadFigure;
	}

	public String getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public void setCataLogKey(String CataLogKey) {
		this.CataLogKey = CataLogKey;
	}

	public void setCataLogName(String CataLogName) {
		this.CataLogName = CataLogName;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setHeadFigure(String HeadFigure) {
		this.HeadFigure = HeadFigure;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}
}
