/*
 * Holds the detail of one order as a tree of plain data holders: the order's totals, identifiers,
 * status code and payment method, a nested Reservation, a nested Tenant, and an OrderItem field
 * kept as a raw Gson JsonArray. The nested OrderItem, Food and CataLogFood classes describe a
 * single line and the food and catalogue behind it, and Food and CataLogFood each carry a Tenant
 * of their own. Every class only stores values through getters and setters. No amount is
 * recomputed and no id is checked against its nested object, and primitive fields read 0 or false
 * when never set.
 */
package com.cynonor.food.bean;

import com.google.gson.JsonArray;

/**
 *  单个订单详情实体类
 */

public class OrderdetailBean {

    /**
     * Binary double, so summing amounts can drift: 0.1 + 0.2 gives 0.30000000000000004. Round
     * before showing or comparing totals.
     */
    private double Amount;
    /**
     * Stored, not derived; nothing here checks it against the number of elements in OrderItem.
     */
    private int Count;
    private String CreateTime;
    private int Id;
    /**
     * Primitive boolean, so a missing value reads as false.
     */
    private boolean IsComment;
    private String MobilePhone;
    private String Name;
    private String NickName;
    /**
     * Text kept separate from the int Id; neither is derived from the other.
     */
    private String No;
    /**
     * Kept as a raw JsonArray rather than a list of the nested OrderItem type, so callers get
     * JsonElement entries and must read or convert each one themselves. The field shares its name
     * with the nested class, which Java allows because types and variables live in separate
     * namespaces.
     */
    private JsonArray OrderItem;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String PaymentMethod;
    /**
     * Null until set. ReservationId below is a String like the nested object's Id, but it is
     * stored apart and nothing keeps the two equal.
     */
    private Reservation Reservation;
    private String ReservationId;
    /**
     * Bare int code with no range check; an unset value reads 0, which cannot be told from an
     * explicit 0.
     */
    private int Status;
    /**
     * Null until set. This Tenant is a separate object from any Tenant inside Food or CataLogFood;
     * nothing here makes them share one instance or agree.
     */
    private Tenant Tenant;
    private int TenantCustomerId;
    /**
     * An int like Tenant's Id, but stored separately, so changing one does not change the other;
     * TenantCustomerId is likewise a bare int.
     */
    private int TenantId;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    /**
     * Uses the get prefix on a boolean, which JavaBeans introspection accepts; the property it
     * exposes is named isComment.
     */
    public boolean getIsComment() {
        return IsComment;
    }

    public void setIsComment(boolean IsComment) {
        this.IsComment = IsComment;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String No) {
        this.No = No;
    }

    /**
     * Returns the stored JsonArray itself, not a copy, so adding or removing elements through the
     * result changes this bean's contents.
     */
    public JsonArray getOrderItem() {
        return OrderItem;
    }

    public void setOrderItem(JsonArray OrderItem) {
        this.OrderItem = OrderItem;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String PaymentMethod) {
        this.PaymentMethod = PaymentMethod;
    }

    public Reservation getReservation() {
        return Reservation;
    }

    public void setReservation(Reservation Reservation) {
        this.Reservation = Reservation;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String ReservationId) {
        this.ReservationId = ReservationId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Tenant getTenant() {
        return Tenant;
    }

    public void setTenant(Tenant Tenant) {
        this.Tenant = Tenant;
    }

    public int getTenantCustomerId() {
        return TenantCustomerId;
    }

    public void setTenantCustomerId(int TenantCustomerId) {
        this.TenantCustomerId = TenantCustomerId;
    }

    public int getTenantId() {
        return TenantId;
    }

    public void setTenantId(int TenantId) {
        this.TenantId = TenantId;
    }

    /**
     * Booking attached to an order; it keeps its own Id, CreateTime and Status, independent of the
     * order's fields with the same names.
     */
    public static class Reservation {

        /**
         * BookSex and Sex are two separate int codes; neither is derived from the other, and both
         * read 0 when unset.
         */
        private int BookSex;
        private String CreateTime;
        private String Id;
        private boolean IsBook;
        /**
         * Spelled MobliePhone, unlike MobilePhone on the order, so a field-name mapper binds it
         * only to a key of exactly this spelling.
         */
        private String MobliePhone;
        private String Name;
        /**
         * Plain int with no bound checked; an unset value reads 0.
         */
        private int Number;
        private int Sex;
        private int Status;
        /**
         * Raw text; no parsing or comparison with CreateTime happens here.
         */
        private String StoreTime;

        public int getBookSex() {
            return BookSex;
        }

        public void setBookSex(int BookSex) {
            this.BookSex = BookSex;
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

        /**
         * Boolean getter with the get prefix, so the exposed property is isBook; an unset value
         * reads false.
         */
        public boolean getIsBook() {
            return IsBook;
        }

        public void setIsBook(boolean IsBook) {
            this.IsBook = IsBook;
        }

        public String getMobliePhone() {
            return MobliePhone;
        }

        public void setMobliePhone(String MobliePhone) {
            this.MobliePhone = MobliePhone;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStoreTime() {
            return StoreTime;
        }

        public void setStoreTime(String StoreTime) {
            this.StoreTime = StoreTime;
        }
    }

    /**
     * Shop record with contact details, location, opening hours and flags. The order, Food and
     * CataLogFood all reuse this class, so a change to its fields affects all three.
     */
    public static class Tenant {

        private String Address;
        private String AttachmentKey;
        /**
         * Average is a binary double and SalesVolume an int; neither is recomputed here from any
         * orders.
         */
        private double Average;
        private String City;
        private String Code;
        private String Contacts;
        private String ContactsEmail;
        private String ContactsQQ;
        private String ContactsTel;
        private String CreateTime;
        /**
         * An int stored apart from the IsDeposit boolean; nothing ties a nonzero DepositMoney to
         * IsDeposit being true, so read both.
         */
        private int DepositMoney;
        private String District;
        private String HotlineTel;
        private int Id;
        private String Image;
        private String Introduce;
        private boolean IsDeposit;
        private boolean IsEnable;
        /**
         * IsDeposit, IsEnable, IsPayAfterPrint and IsVerify are primitive booleans that read false
         * when missing, and their getters use the get prefix.
         */
        private boolean IsPayAfterPrint;
        private boolean IsVerify;
        /**
         * Latitude and Longitude are doubles that read 0.0 when unset. That is a real point on the
         * map, so an unset location cannot be detected from these fields alone.
         */
        private double Latitude;
        private String Logo;
        private double Longitude;
        private String Name;
        private String NamePY;
        private String NameShort;
        private String ProductId;
        private String Province;
        private int SalesVolume;
        /**
         * Opening times are raw strings; no format is checked and no order between ShopStartTime
         * and ShopEndTime is enforced.
         */
        private String ShopEndTime;
        private String ShopStartTime;
        private int Status;
        /**
         * Plain int with no range check; 0 when unset.
         */
        private int Zoom;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAttachmentKey() {
            return AttachmentKey;
        }

        public void setAttachmentKey(String AttachmentKey) {
            this.AttachmentKey = AttachmentKey;
        }

        public double getAverage() {
            return Average;
        }

        public void setAverage(double Average) {
            this.Average = Average;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getContacts() {
            return Contacts;
        }

        public void setContacts(String Contacts) {
            this.Contacts = Contacts;
        }

        public String getContactsEmail() {
            return ContactsEmail;
        }

        public void setContactsEmail(String ContactsEmail) {
            this.ContactsEmail = ContactsEmail;
        }

        public String getContactsQQ() {
            return ContactsQQ;
        }

        public void setContactsQQ(String ContactsQQ) {
            this.ContactsQQ = ContactsQQ;
        }

        public String getContactsTel() {
            return ContactsTel;
        }

        public void setContactsTel(String ContactsTel) {
            this.ContactsTel = ContactsTel;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getDepositMoney() {
            return DepositMoney;
        }

        public void setDepositMoney(int DepositMoney) {
            this.DepositMoney = DepositMoney;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public String getHotlineTel() {
            return HotlineTel;
        }

        public void setHotlineTel(String HotlineTel) {
            this.HotlineTel = HotlineTel;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public boolean getIsDeposit() {
            return IsDeposit;
        }

        public void setIsDeposit(boolean IsDeposit) {
            this.IsDeposit = IsDeposit;
        }

        public boolean getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public boolean getIsPayAfterPrint() {
            return IsPayAfterPrint;
        }

        public void setIsPayAfterPrint(boolean IsPayAfterPrint) {
            this.IsPayAfterPrint = IsPayAfterPrint;
        }

        public boolean getIsVerify() {
            return IsVerify;
        }

        public void setIsVerify(boolean IsVerify) {
            this.IsVerify = IsVerify;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNamePY() {
            return NamePY;
        }

        public void setNamePY(String NamePY) {
            this.NamePY = NamePY;
        }

        public String getNameShort() {
            return NameShort;
        }

        public void setNameShort(String NameShort) {
            this.NameShort = NameShort;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String ProductId) {
            this.ProductId = ProductId;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public int getSalesVolume() {
            return SalesVolume;
        }

        public void setSalesVolume(int SalesVolume) {
            this.SalesVolume = SalesVolume;
        }

        public String getShopEndTime() {
            return ShopEndTime;
        }

        public void setShopEndTime(String ShopEndTime) {
            this.ShopEndTime = ShopEndTime;
        }

        public String getShopStartTime() {
            return ShopStartTime;
        }

        public void setShopStartTime(String ShopStartTime) {
            this.ShopStartTime = ShopStartTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getZoom() {
            return Zoom;
        }

        public void setZoom(int Zoom) {
            this.Zoom = Zoom;
        }
    }

    /**
     * One order line. Amount, Count and Price are stored independently, so nothing checks that
     * Amount equals Price times Count: Price 12.5 and Count 2 may sit beside any Amount, not only
     * 25.0.
     */
    public static class OrderItem {

        private double Amount;
        private int Count;
        private String CreateTime;
        /**
         * Null until set. FoodId and FoodName below mirror Food's Id and Name, but each is a
         * separate copy that nothing keeps in step.
         */
        private Food Food;
        private String FoodId;
        private String FoodName;
        private int Id;
        private String No;
        /**
         * An int like the order's Id, but a separate value; the line holds no reference back to
         * the enclosing order object.
         */
        private int OrderId;
        private double Price;

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Food getFood() {
            return Food;
        }

        public void setFood(Food Food) {
            this.Food = Food;
        }

        public String getFoodId() {
            return FoodId;
        }

        public void setFoodId(String FoodId) {
            this.FoodId = FoodId;
        }

        public String getFoodName() {
            return FoodName;
        }

        public void setFoodName(String FoodName) {
            this.FoodName = FoodName;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getNo() {
            return No;
        }

        public void setNo(String No) {
            this.No = No;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }


    }

    /**
     * Catalogue entry a Food belongs to; it carries its own Tenant object and TenantId, stored
     * independently of each other.
     */
    public static class CataLogFood {

        private String EditTime;
        private String Id;
        /**
         * Letter, NamePY and Path are plain Strings; none is derived here from Name.
         */
        private String Letter;
        private String Name;
        private String NamePY;
        private String Path;
        private Tenant Tenant;
        private int TenantId;

        public String getEditTime() {
            return EditTime;
        }

        public void setEditTime(String EditTime) {
            this.EditTime = EditTime;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getLetter() {
            return Letter;
        }

        public void setLetter(String Letter) {
            this.Letter = Letter;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNamePY() {
            return NamePY;
        }

        public void setNamePY(String NamePY) {
            this.NamePY = NamePY;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public Tenant getTenant() {
            return Tenant;
        }

        public void setTenant(Tenant Tenant) {
            this.Tenant = Tenant;
        }

        public int getTenantId() {
            return TenantId;
        }

        public void setTenantId(int TenantId) {
            this.TenantId = TenantId;
        }

    }

    /**
     * Food record nested in an order line; it points to its CataLogFood and Tenant and also keeps
     * their ids as separate fields.
     */
    public static class Food {

        private String AttachmentKey;
        /**
         * Through this link, Food to CataLogFood to Tenant, one order detail can hold a third
         * Tenant object besides the order's own and this Food's.
         */
        private CataLogFood CataLogFood;
        private String CataLogFoodId;
        private String CreateTime;
        private String Id;
        private String Image;
        /**
         * Primitive boolean; unset reads false, and its getter uses the get prefix.
         */
        private boolean IsEnable;
        private String Name;
        /**
         * Kept apart from the line's own Price, so the two may differ; nothing here picks one over
         * the other.
         */
        private double Price;
        private Tenant Tenant;
        private int TenantId;

        public String getAttachmentKey() {
            return AttachmentKey;
        }

        public void setAttachmentKey(String AttachmentKey) {
            this.AttachmentKey = AttachmentKey;
        }

        public CataLogFood getCataLogFood() {
            return CataLogFood;
        }

        public void setCataLogFood(CataLogFood CataLogFood) {
            this.CataLogFood = CataLogFood;
        }

        public String getCataLogFoodId() {
            return CataLogFoodId;
        }

        public void setCataLogFoodId(String CataLogFoodId) {
            this.CataLogFoodId = CataLogFoodId;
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

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public boolean getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(boolean IsEnable) {
            this.IsEnable = IsEnable;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public Tenant getTenant() {
            return Tenant;
        }

        public void setTenant(Tenant Tenant) {
            this.Tenant = Tenant;
        }

        public int getTenantId() {
            return TenantId;
        }

        public void setTenantId(int TenantId) {
            this.TenantId = TenantId;
        }

    }
}
