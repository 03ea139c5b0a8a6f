/*
 * Holds a response that lists merchants. The top level carries a status code and message, a count,
 * a datetime string and a ticket, and data holds one Data record per merchant. Data repeats
 * FoodChild.Tenant's fields except DepositMoney, IsDeposit and IsVerify, yet it is a separate
 * class, so moving a merchant between the two means copying field by field. Every accessor reads
 * or writes one field directly; nothing is checked or derived.
 */
package com.cynonor.food.bean;

import java.util.List;

/**
 * 商家列表返回数据
 */

public class GetsTenantBean {
    /**
     * data : [{"Address":"地址","AttachmentKey":"组图Id","City":"城市","Code":"编号","Contacts":"联系人","ContactsEmail":"联系人邮箱","ContactsQQ":"联系人QQ","ContactsTel":"联系人电话","CreateTime":"创建时间","District":"地区","HotlineTel":"热线电话","Id":"编号","Image":"主展图","Introduce":"简介","IsEnable":"是否启用","Latitude":"纬度","Logo":"商家logo","Longitude":"经度","Name":"名称","NamePY":"名称拼音","NameShort":"简称","ProductId":"产品Id","Province":"省份","Region":"区域","ShopEndTime":"营业结束时间","ShopStartTime":"营业开始时间","Status":"营业状态","Zoom":"缩放比例值"}]
     * errorcode : 0
     * errormsg : success
     * total : 1
     */

    private String datetime;
    /**
     * A primitive, so a reply that leaves it out reads as 0, the same value the sample shows for
     * success; errormsg or data must also be read to tell the two apart.
     */
    private int errorcode;
    /**
     * Free text; nothing here compares it with errorcode, so the two are read independently.
     */
    private String errormsg;
    private String ticket;
    /**
     * Kept apart from data: nothing here checks that total equals data.size(), so, for example, a
     * total of 20 with 10 records in data is stored as is.
     */
    private int total;
    /**
     * Null until set, so callers need a null test before iterating.
     */
    private List<Data> data;

    /**
     * Returns the list itself, not a copy, so adding or removing records through it changes this
     * response.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Returned as the raw string; no date parsing happens here.
     */
    public String getDatetime() {
        return datetime;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public String getTicket() {
        return ticket;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static, so a Data record can be created and kept on its own, apart from the response that
     * carried it.
     */
    public static class Data {
        /**
         * Address : 地址
         * AttachmentKey : 组图Id
         * City : 城市
         * Code : 编号
         * Contacts : 联系人
         * ContactsEmail : 联系人邮箱
         * ContactsQQ : 联系人QQ
         * ContactsTel : 联系人电话
         * CreateTime : 创建时间
         * District : 地区
         * HotlineTel : 热线电话
         * Id : 编号
         * Image : 主展图
         * Introduce : 简介
         * IsEnable : 是否启用
         * Latitude : 纬度
         * Logo : 商家logo
         * Longitude : 经度
         * Name : 名称
         * NamePY : 名称拼音
         * NameShort : 简称
         * ProductId : 产品Id
         * Province : 省份
         * Region : 区域
         * ShopEndTime : 营业结束时间
         * ShopStartTime : 营业开始时间
         * Status : 营业状态
         * Zoom : 缩放比例值
         */

        private String Address;
        private String AttachmentKey;
        private String City;
        private String Code;
        private String Contacts;
        private String ContactsEmail;
        private String ContactsQQ;
        private String ContactsTel;
        private String CreateTime;
        private String District;
        private String HotlineTel;
        /**
         * An int, while FoodChild.getId() is a String; merchant ids and food ids are not the same
         * kind of value.
         */
        private int Id;
        private String Image;
        private String Introduce;
        /**
         * Defaults to false, so a record whose flag was never set reads as disabled.
         */
        private boolean IsEnable;
        /**
         * Both coordinates default to 0.0, so an unset position reads as 0, 0.
         */
        private double Latitude;
        private String Logo;
        private double Longitude;
        /**
         * Name, NamePY and NameShort are separate fields; nothing here derives the pinyin or short
         * form from Name.
         */
        private String Name;
        private String NamePY;
        private String NameShort;
        private String ProductId;
        private String Province;
        private String Region;
        /**
         * Times are plain strings, neither parsed nor checked against each other, so an end before
         * the start is kept as given.
         */
        private String ShopEndTime;
        private String ShopStartTime;
        /**
         * Status and Zoom are ints with no named values here; their meaning lies with the data
         * source.
         */
        private int Status;
        private int Zoom;

        /**
         * Returns null when the address was never set, with no empty-string default.
         */
        public String getAddress() {
            return Address;
        }

        public String getAttachmentKey() {
            return AttachmentKey;
        }

        public String getCity() {
            return City;
        }

        public String getCode() {
            return Code;
        }

        public String getContacts() {
            return Contacts;
        }

        public String getContactsEmail() {
            return ContactsEmail;
        }

        public String getContactsQQ() {
            return ContactsQQ;
        }

        public String getContactsTel() {
            return ContactsTel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getDistrict() {
            return District;
        }

        public String getHotlineTel() {
            return HotlineTel;
        }

        public int getId() {
            return Id;
        }

        public String getImage() {
            return Image;
        }

        public String getIntroduce() {
            return Introduce;
        }

        /**
         * Uses the get prefix for a boolean, like every other getter in this class.
         */
        public boolean getIsEnable() {
            return IsEnable;
        }

        public double getLatitude() {
            return Latitude;
        }

        public String getLogo() {
            return Logo;
        }

        public double getLongitude() {
            return Longitude;
        }

        public String getName() {
            return Name;
        }

        public String getNamePY() {
            return NamePY;
        }

        public String getNameShort() {
            return NameShort;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getProvince() {
            return Province;
        }

        public String getRegion() {
            return Region;
        }

        public String getShopEndTime() {
            return ShopEndTime;
        }

        public String getShopStartTime() {
            return ShopStartTime;
        }

        public int getStatus() {
            return Status;
        }

        public int getZoom() {
            return Zoom;
        }

        /**
         * Setters store values unchanged, with no trimming or validation, so empty strings and
         * nulls are kept.
         */
        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setAttachmentKey(String AttachmentKey) {
            this.AttachmentKey = AttachmentKey;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public void setContacts(String Contacts) {
            this.Contacts = Contacts;
        }

        public void setContactsEmail(String ContactsEmail) {
            this.ContactsEmail = ContactsEmail;
        }

        public void setContactsQQ(String ContactsQQ) {
            this.ContactsQQ = ContactsQQ;
        }

        public void setContactsTel(String ContactsTel) {
            this.ContactsTel = ContactsTel;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public void setHotlineTel(String HotlineTel) {
            this.HotlineTel = HotlineTel;
        }

        /**
         * Takes an int, so a string id has to be converted before calling.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setNamePY(String NamePY) {
            this.NamePY = NamePY;
        }

        public void setNameShort(String NameShort) {
            this.NameShort = NameShort;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public void setRegion(String Region) {
            this.Region = Region;
        }

        public void setShopEndTime(String ShopEndTime) {
            this.ShopEndTime = ShopEndTime;
        }

        public void setShopStartTime(String ShopStartTime) {
            this.ShopStartTime = ShopStartTime;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setZoom(int Zoom) {
            this.Zoom = Zoom;
        }
    }
}
