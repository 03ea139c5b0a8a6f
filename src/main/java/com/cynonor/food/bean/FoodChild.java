/*
 * Models one food item together with the catalog entry it belongs to and the merchant that sells
 * it, as plain records nested in one file. FoodChild holds a CataLogFood and a Tenant, and
 * CataLogFood can hold a Tenant of its own. Every accessor reads or writes one field directly,
 * with no checks. Besides the item data, the object carries a cart count, kept through getCount
 * and setCount, that no other field depends on.
 */
package com.cynonor.food.bean;

/**
 * Plain mutable holder; its id fields (Id, CataLogFoodId, TenantId) are stored apart from the
 * nested objects and are never compared with them here.
 */
public class FoodChild {

    /**
     * AttachmentKey : 组图ID
     * CataLogFood : {"EditTime":"修改时间","Id":"编号","Letter":"别名","Name":"名称","NamePY":"名称拼音","ParentId":"父级ID","Path":"相对路径","Tenant":null,"TenantId":"商家Id"}
     * CataLogFoodId : 栏目ID
     * CreateTime : 创建时间
     * Id : 编号
     * Image : 主展图
     * Introduction : 简介
     * IsEnable : 是否启用
     * Name : 名称
     * Price : 价格
     * Tenant : 商家
     * TenantId : 商家Id
     */

    private String AttachmentKey;
    /**
     * The field and its type share the name CataLogFood. Java resolves each by context, but inside
     * this class a bare CataLogFood in an expression means the field, not the nested class.
     */
    private CataLogFood CataLogFood;
    /**
     * Kept separately from CataLogFood.getId(); setting one never updates the other, so the two
     * can differ unless both are set.
     */
    private String CataLogFoodId;
    private String CreateTime;
    /**
     * A String here, while Tenant.Id and TenantId are ints, so ids of the two kinds cannot be
     * compared directly.
     */
    private String Id;
    private String Image;
    private String Introduction;
    private boolean IsEnable;
    private String Name;
    /**
     * Held as a double. Two items at 12.5 give exactly 25.0, but decimal fractions such as 0.1
     * have no exact binary form, so sums of prices can carry tiny errors.
     */
    private double Price;
    /**
     * Typed as the nested FoodChild.Tenant, not GetsTenantBean.Data, even though both describe a
     * merchant; the two classes are not interchangeable.
     */
    private Tenant Tenant;
    /**
     * A primitive, so a missing merchant id reads as 0; it is not checked against Tenant.getId().
     */
    private int TenantId;

    /**
     * 购物车内商品数量
     */
    private int carcount;

    public String getAttachmentKey() {
        return AttachmentKey;
    }

    /**
     * Returns the stored object itself, so changes made through it change this item's catalog
     * entry.
     */
    public CataLogFood getCataLogFood() {
        return CataLogFood;
    }

    public String getCataLogFoodId() {
        return CataLogFoodId;
    }

    /**
     * Returns carcount, not a field named Count; the result is 0 until setCount is called.
     */
    public int getCount() {
        return carcount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public boolean getIsEnable() {
        return IsEnable;
    }

    public String getName() {
        return Name;
    }

    public double getPrice() {
        return Price;
    }

    /**
     * Returns the same Tenant object held here, so two FoodChild items given one Tenant share
     * every change made to it.
     */
    public Tenant getTenant() {
        return Tenant;
    }

    public int getTenantId() {
        return TenantId;
    }

    public void setAttachmentKey(String AttachmentKey) {
        this.AttachmentKey = AttachmentKey;
    }

    public void setCataLogFood(CataLogFood CataLogFood) {
        this.CataLogFood = CataLogFood;
    }

    public void setCataLogFoodId(String CataLogFoodId) {
        this.CataLogFoodId = CataLogFoodId;
    }

    /**
     * Stores the value as given: 0 or a negative number is accepted, and nothing here removes the
     * item or clamps the count.
     */
    public void setCount(int carnum) {
        this.carcount = carnum;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public void setIsEnable(boolean IsEnable) {
        this.IsEnable = IsEnable;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    /**
     * Stores the reference without copying, so later edits to the passed Tenant show through this
     * item.
     */
    public void setTenant(Tenant Tenant) {
        this.Tenant = Tenant;
    }

    public void setTenantId(int TenantId) {
        this.TenantId = TenantId;
    }

    /**
     * Static, so a catalog entry can exist without any FoodChild.
     */
    public static class CataLogFood {
        /**
         * EditTime : 修改时间
         * Id : 编号
         * Letter : 别名
         * Name : 名称
         * NamePY : 名称拼音
         * ParentId : 父级ID
         * Path : 相对路径
         * Tenant : null
         * TenantId : 商家Id
         */

        private String EditTime;
        private String Id;
        private String Letter;
        private String Name;
        private String NamePY;
        /**
         * ParentId and Path are plain strings; nothing here walks or checks the hierarchy they
         * describe.
         */
        private String ParentId;
        private String Path;
        /**
         * Null unless set, so code calling getTenant().getName() on a catalog entry needs a null
         * check first.
         */
        private Tenant Tenant;
        /**
         * Read independently of Tenant: it still returns a value, 0 if unset, when Tenant is null.
         */
        private int TenantId;

        public String getEditTime() {
            return EditTime;
        }

        public String getId() {
            return Id;
        }

        public String getLetter() {
            return Letter;
        }

        public String getName() {
            return Name;
        }

        public String getNamePY() {
            return NamePY;
        }

        public String getParentId() {
            return ParentId;
        }

        public String getPath() {
            return Path;
        }

        public Tenant getTenant() {
            return Tenant;
        }

        public int getTenantId() {
            return TenantId;
        }

        public void setEditTime(String EditTime) {
            this.EditTime = EditTime;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setLetter(String Letter) {
            this.Letter = Letter;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setNamePY(String NamePY) {
            this.NamePY = NamePY;
        }

        public void setParentId(String ParentId) {
            this.ParentId = ParentId;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public void setTenant(Tenant Tenant) {
            this.Tenant = Tenant;
        }

        public void setTenantId(int TenantId) {
            this.TenantId = TenantId;
        }
    }

    /**
     * Static and used by both FoodChild and CataLogFood, so one merchant type serves both levels.
     * It carries deposit and verification fields that GetsTenantBean.Data lacks.
     */
    public static class Tenant {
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
         * DepositMoney : 保证金
         * District : 地区
         * HotlineTel : 热线电话
         * Id : 编号
         * Image : 主展图
         * Introduce : 简介
         * IsDeposit : 是否缴纳保证金
         * IsEnable : 是否启用
         * IsVerify : 是否已认证
         * Latitude : 纬度
         * Logo : 商家logo
         * Longitude : 经度
         * Name : 名称
         * NamePY : 名称拼音
         * NameShort : 简称
         * ProductId : 产品Id
         * Province : 省份
         * Region : 行政区划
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
        /**
         * Held as a double, so the same binary-fraction caveat as Price applies to sums.
         */
        private double DepositMoney;
        private String District;
        private String HotlineTel;
        private int Id;
        private String Image;
        private String Introduce;
        /**
         * The three flags default to false, so a merchant whose flags were never set reads as no
         * deposit, not enabled and not verified.
         */
        private boolean IsDeposit;
        private boolean IsEnable;
        private boolean IsVerify;
        /**
         * Latitude and Longitude default to 0.0, so an unset position reads as the point 0, 0 and
         * cannot be told from a real one there.
         */
        private double Latitude;
        private String Logo;
        private double Longitude;
        private String Name;
        private String NamePY;
        private String NameShort;
        private String ProductId;
        private String Province;
        private String Region;
        /**
         * Opening and closing times are plain strings; nothing here parses them or compares them
         * with the clock.
         */
        private String ShopEndTime;
        private String ShopStartTime;
        /**
         * Status and Zoom are ints with no named values here; they mean only what the data source
         * gives them.
         */
        private int Status;
        private int Zoom;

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

        public double getDepositMoney() {
            return DepositMoney;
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
         * Boolean getters use the get prefix rather than is, matching the other accessors in this
         * file.
         */
        public boolean getIsDeposit() {
            return IsDeposit;
        }

        public boolean getIsEnable() {
            return IsEnable;
        }

        public boolean getIsVerify() {
            return IsVerify;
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

        public void setDepositMoney(double DepositMoney) {
            this.DepositMoney = DepositMoney;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public void setHotlineTel(String HotlineTel) {
            this.HotlineTel = HotlineTel;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public void setIsDeposit(boolean IsDeposit) {
            this.IsDeposit = IsDeposit;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setIsVerify(boolean IsVerify) {
            this.IsVerify = IsVerify;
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
