/*
 * Carries one frequently asked question entry as six String fields with getters and setters: its
 * Id, Title, Content, CreateTime, and the catalogue it sits under as both a key and a name.
 * Nothing is parsed or checked, so every field reads null until set.
 */
package com.cynonor.food.bean;

/**
 * 常见问题实体类
 */

public class More_problem_bean {

    /**
     * CataLogKey and CataLogName are stored apart; nothing here ensures they name the same
     * catalogue.
     */
    private String CataLogKey;
    private String CataLogName;
    private String Content;
    private String CreateTime;
    private String Id;
    private String Title;

    public String getCataLogKey() {
        return CataLogKey;
    }

    public void setCataLogKey(String CataLogKey) {
        this.CataLogKey = CataLogKey;
    }

    public String getCataLogName() {
        return CataLogName;
    }

    public void setCataLogName(String CataLogName) {
        this.CataLogName = CataLogName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
