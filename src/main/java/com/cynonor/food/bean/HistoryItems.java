/*
 * Holds one history entry, tying a title, type, status and creation time to a merchant by both id
 * and name, with flags for ordering and commenting. Each accessor reads or writes one field
 * directly.
 */
package com.cynonor.food.bean;

public class HistoryItems {

    private String CreateTime;
    private String Id;
    private boolean IsComment;
    private boolean IsOrder;
    /**
     * Status and Type are ints with no named values here; a missing value reads as 0.
     */
    private int Status;
    private int TenantId;
    private String TenantName;
    private String Title;
    private int Type;

    /**
     * The only writer for IsOrder. It lacks the set prefix, so it is called as item.IsOrder(true),
     * and tools that look for setIsOrder will not find it.
     */
    public void IsOrder(boolean IsOrder) {
        this.IsOrder = IsOrder;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getId() {
        return Id;
    }

    public boolean getIsComment() {
        return IsComment;
    }

    public boolean getIsOrder() {
        return IsOrder;
    }

    public int getStatus() {
        return Status;
    }

    public int getTenantId() {
        return TenantId;
    }

    public String getTenantName() {
        return TenantName;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsComment(boolean IsComment) {
        this.IsComment = IsComment;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTenantId(int TenantId) {
        this.TenantId = TenantId;
    }

    public void setTenantName(String TenantName) {
        this.TenantName = TenantName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
