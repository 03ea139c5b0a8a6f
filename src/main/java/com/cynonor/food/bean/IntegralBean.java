/*
 * Represents one points-redemption record: the points deducted, the balance after it, the gift
 * redeemed, the customer and delivery details, with the gift and customer held as nested GiftBean
 * and CustomerBean objects. Several fields are typed Object, so whatever JSON value arrives is
 * kept as is. getAddress, getMobilePhone and getName turn null into an empty string; the first two
 * write it back into the field, and getName leaves the field unchanged. CustomerBean's creation
 * time is bound to the key CreateTime through a Gson annotation, while its Java field is
 * CreateTimeX.
 */
package com.cynonor.food.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 积分兑换记录
 */

public class IntegralBean {
    /**
     * ActualPoint : 更新后的积分
     * Address : 地址
     * CreateTime : 创建时间
     * Customer : {"AttachmentKey":"组图ID","City":"城市","Country":"国家","CreateTime":"创建时间","HeadImage":"头部图片","Id":"编号","IsAuthent":"是否认证","IsEnable":"是否启用","MobilePhone":"电话","Name":"顾客姓名","NickName":"昵称","OpenId":"微信OpenId","Province":"省份","Sex":"性别","ShareCode":"分享码","ShareImage":"分享图片地址","SharerId":"推荐人Id"}
     * CustomerId : 顾客ID
     * Gift : {"EndTime":"结束时间","Id":"编号","Images":"图片","Integral":"兑换所需积分","Introduce":"介绍","Name":"名称","Number":"数量","PersonNumber":"参与人数","Price":"参考价格","StartTime":"开始时间"}
     * Id : 编号
     * IsPost : 是否邮寄
     * IsReceive : 是否领取
     * MobilePhone : 手机号码
     * Name : 收货人
     * No : 快递单号
     * Point : 扣除积分
     * PostCode : 邮政编码
     * Source : 来源
     * TenantCustomerId : 商家顾客Id
     */

    private int ActualPoint;
    /**
     * Typed Object, so with Gson a JSON string arrives as a String, a number as a Double and an
     * object as a map; code that casts it to String must be ready for the other types.
     */
    private Object Address;
    private String CreateTime;
    /**
     * Holds the nested CustomerBean, not the Customer class in this package; the two are separate
     * types with different field types, for example City is Object here.
     */
    private CustomerBean Customer;
    /**
     * Kept apart from Customer.getId(); nothing here checks that the two agree.
     */
    private int CustomerId;
    private GiftBean Gift;
    private String Id;
    private boolean IsPost;
    private boolean IsReceive;
    private Object MobilePhone;
    private Object Name;
    /**
     * Object like Address, but getNo has no null default, so it can return null.
     */
    private Object No;
    /**
     * Point and ActualPoint are stored as received, and nothing here derives one from the other.
     * For example, a record with Point 100 and ActualPoint 400 is kept whatever the earlier
     * balance was.
     */
    private int Point;
    /**
     * As an int, it keeps no leading zeros: a code written 010020 is held as 10020, and a missing
     * one reads as 0.
     */
    private int PostCode;
    private String Source;
    private Object TenantCustomerId;

    public int getActualPoint() {
        return ActualPoint;
    }

    /**
     * Swaps a null Address for "" in the field itself. After the first call the bean holds "", and
     * Gson, which omits null fields by default, then writes Address as an empty string.
     */
    public Object getAddress() {
        if (Address == null) {
            Address = "";
        }
        return Address;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public CustomerBean getCustomer() {
        return Customer;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public GiftBean getGift() {
        return Gift;
    }

    public String getId() {
        return Id;
    }

    /**
     * Same lazy default as getAddress: the first call replaces a null MobilePhone with "" in the
     * field.
     */
    public Object getMobilePhone() {
        if (MobilePhone == null) {
            MobilePhone = "";
        }
        return MobilePhone;
    }

    /**
     * Returns "" for a null Name without storing it, so the field stays null and serializes as
     * absent.
     */
    public Object getName() {
        return Name == null ? "" : Name;
    }

    /**
     * No null default here, unlike getName just above.
     */
    public Object getNo() {
        return No;
    }

    public int getPoint() {
        return Point;
    }

    public int getPostCode() {
        return PostCode;
    }

    public String getSource() {
        return Source;
    }

    public Object getTenantCustomerId() {
        return TenantCustomerId;
    }

    /**
     * Boolean getters here use the is prefix, so IsPost is read through isIsPost.
     */
    public boolean isIsPost() {
        return IsPost;
    }

    public boolean isIsReceive() {
        return IsReceive;
    }

    public void setActualPoint(int ActualPoint) {
        this.ActualPoint = ActualPoint;
    }

    public void setAddress(Object Address) {
        this.Address = Address;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCustomer(CustomerBean Customer) {
        this.Customer = Customer;
    }

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public void setGift(GiftBean Gift) {
        this.Gift = Gift;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsPost(boolean IsPost) {
        this.IsPost = IsPost;
    }

    public void setIsReceive(boolean IsReceive) {
        this.IsReceive = IsReceive;
    }

    public void setMobilePhone(Object MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public void setName(Object Name) {
        this.Name = Name;
    }

    public void setNo(Object No) {
        this.No = No;
    }

    public void setPoint(int Point) {
        this.Point = Point;
    }

    public void setPostCode(int PostCode) {
        this.PostCode = PostCode;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public void setTenantCustomerId(Object TenantCustomerId) {
        this.TenantCustomerId = TenantCustomerId;
    }

    /**
     * Static nested type holding the customer as it appears inside a redemption record; several
     * fields that are String in the top-level Customer class are Object here.
     */
    public static class CustomerBean {
        /**
         * AttachmentKey : 组图ID
         * City : 城市
         * Country : 国家
         * CreateTime : 创建时间
         * HeadImage : 头部图片
         * Id : 编号
         * IsAuthent : 是否认证
         * IsEnable : 是否启用
         * MobilePhone : 电话
         * Name : 顾客姓名
         * NickName : 昵称
         * OpenId : 微信OpenId
         * Province : 省份
         * Sex : 性别
         * ShareCode : 分享码
         * ShareImage : 分享图片地址
         * SharerId : 推荐人Id
         */

        private String AttachmentKey;
        private Object City;
        private Object Country;
        /**
         * Gson reads and writes this field under the JSON key CreateTime; without the annotation
         * it would look for CreateTimeX and leave the field null.
         */
        @SerializedName("CreateTime")
        private String CreateTimeX;
        private Object HeadImage;
        private int Id;
        private boolean IsAuthent;
        private boolean IsEnable;
        private String MobilePhone;
        private String Name;
        private String NickName;
        private Object OpenId;
        private Object Province;
        private int Sex;
        private String ShareCode;
        private String ShareImage;
        /**
         * Object, so with Gson a numeric id arrives as a Double, for example 15 becomes 15.0, and
         * needs converting before it is compared with an int Id.
         */
        private Object SharerId;

        public String getAttachmentKey() {
            return AttachmentKey;
        }

        public Object getCity() {
            return City;
        }

        public Object getCountry() {
            return Country;
        }

        /**
         * Accessors keep the Java field name, so callers use getCreateTimeX even though the JSON
         * key is CreateTime.
         */
        public String getCreateTimeX() {
            return CreateTimeX;
        }

        public Object getHeadImage() {
            return HeadImage;
        }

        public int getId() {
            return Id;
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

        public Object getOpenId() {
            return OpenId;
        }

        public Object getProvince() {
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

        public Object getSharerId() {
            return SharerId;
        }

        public boolean isIsAuthent() {
            return IsAuthent;
        }

        public boolean isIsEnable() {
            return IsEnable;
        }

        public void setAttachmentKey(String AttachmentKey) {
            this.AttachmentKey = AttachmentKey;
        }

        public void setCity(Object City) {
            this.City = City;
        }

        public void setCountry(Object Country) {
            this.Country = Country;
        }

        public void setCreateTimeX(String CreateTimeX) {
            this.CreateTimeX = CreateTimeX;
        }

        public void setHeadImage(Object HeadImage) {
            this.HeadImage = HeadImage;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setIsAuthent(boolean IsAuthent) {
            this.IsAuthent = IsAuthent;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setOpenId(Object OpenId) {
            this.OpenId = OpenId;
        }

        public void setProvince(Object Province) {
            this.Province = Province;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public void setShareCode(String ShareCode) {
            this.ShareCode = ShareCode;
        }

        public void setShareImage(String ShareImage) {
            this.ShareImage = ShareImage;
        }

        public void setSharerId(Object SharerId) {
            this.SharerId = SharerId;
        }
    }

    /**
     * Static nested type for the redeemed gift; its Integral is set independently of the record's
     * Point.
     */
    public static class GiftBean {
        /**
         * EndTime : 结束时间
         * Id : 编号
         * Images : 图片
         * Integral : 兑换所需积分
         * Introduce : 介绍
         * Name : 名称
         * Number : 数量
         * PersonNumber : 参与人数
         * Price : 参考价格
         * StartTime : 开始时间
         */

        private String EndTime;
        private String Id;
        private String Images;
        private int Integral;
        private String Introduce;
        private String Name;
        /**
         * Integral, Number and PersonNumber are unbounded ints; nothing here compares PersonNumber
         * with Number.
         */
        private int Number;
        private int PersonNumber;
        /**
         * An int, so it holds whole values only; Gson rejects a fractional JSON value such as 9.9
         * for this field instead of rounding it.
         */
        private int Price;
        /**
         * Start and end times are plain strings; nothing here parses them or checks their order.
         */
        private String StartTime;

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

        public int getPrice() {
            return Price;
        }

        public String getStartTime() {
            return StartTime;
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

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }
    }
}
