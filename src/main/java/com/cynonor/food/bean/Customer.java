/*
 * Holds one customer's profile as a plain mutable record. Each private field has a getter and a
 * setter that read or overwrite it directly, with no checks, copying or derived values, so
 * whatever a caller stores, null strings included, comes back unchanged.
 */
package com.cynonor.food.bean;

/**
 * Field names begin with a capital letter, so anything that maps this class by field name expects
 * keys spelled exactly so, for example MobilePhone rather than mobilePhone.
 */
public class Customer {private String AttachmentKey;
    private String City;
    private String Country;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String CreateTime;// 创建时间
    private String HeadImage;
    /**
     * A primitive, so an id that was never set reads as 0 and cannot be told apart from a real id
     * of 0.
     */
    private int Id;
    private int IntegralTotal;// 总积分
    /**
     * Both flags default to false, so a record whose flags were never set reads false for both.
     */
    private boolean IsAuthent;// 是否认证
    private boolean IsEnable;// 是否启用
    /**
     * Level and IntegralTotal are unbounded ints: a negative value is stored just as readily as a
     * positive one.
     */
    private int Level;// 会员等级
    private String MobilePhone;// 电话
    private String Name;// 顾客姓名
    private String		NickName	;// 昵称
    private String OpenId;
    private String Province;
    /**
     * An int with no named values here; its meaning lies with whatever supplies it.
     */
    private int Sex;
    private String ShareCode;
    private String ShareImage;

    public String getAttachmentKey() {
        return AttachmentKey;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public int getId() {
        return Id;
    }

    public int getIntegralTotal() {
        return IntegralTotal;
    }

    public boolean getIsAuthent() {
        return IsAuthent;
    }

    public boolean getIsEnable() {
        return IsEnable;
    }

    public int getLevel() {
        return Level;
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

    public String getOpenId() {
        return OpenId;
    }

    public String getProvince() {
        return Province;
    }

    public int getSex() {
        return Sex;
    }

    public String getShareCode() {
        return ShareCode;
    }

    public String getShareImage() {
        return ShareImage;
    }

    public void setAttachmentKey(String attachmentKey) {
        AttachmentKey = attachmentKey;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIntegralTotal(int integralTotal) {
        IntegralTotal = integralTotal;
    }

    public void setIsAuthent(boolean isAuthent) {
        IsAuthent = isAuthent;
    }

    public void setIsEnable(boolean isEnable) {
        IsEnable = isEnable;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setShareCode(String shareCode) {
        ShareCode = shareCode;
    }

    public void setShareImage(String shareImage) {
        ShareImage = shareImage;
    }
}
