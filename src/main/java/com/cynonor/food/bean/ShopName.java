/*
 * Holds one shop's profile: naming, location, contact details, timing, status and some sales and
 * deposit figures. It can be filled through the no-argument constructor and setters, or through
 * one long constructor. Neither path checks any value. The long constructor covers only part of
 * the fields, so the rest need setters afterwards.
 */
package com.cynonor.food.bean;

public class ShopName {

	/**
	 * The long constructor never assigns Amount through SalesVolume, so after it they hold 0, 0.0f
	 * or false until their setters run; for example, getAmount() on an object built that way
	 * returns 0.
	 */
	private int Amount;
	/**
	 * Average is the only float field, while the other decimals, Longitude and Latitude, are
	 * double.
	 */
	private float Average;

	private int DepositMoney;

	private boolean IsDeposit;

	private boolean IsPayAfterPrint;
	private boolean IsVerify;
	private int SalesVolume;
	private int Id;
	private String Name;
	private String NamePY;
	private String NameShort;
	private String Code;
	private String Logo;
	private String Image;
	private String Province;
	private String City;

	private String District;
	private String HotlineTel;
	private String Address;
	/**
	 * Longitude and Latitude are stored as double with no range check.
	 */
	private double Longitude;
	private double Latitude;
	private int Zoom;
	private String Region;
	private String Contacts;
	private String ContactsTel;
	private String ContactsEmail;
	private String ContactsQQ;
	private String Introduce;
	/**
	 * ProductId is a String, unlike the int Id.
	 */
	private String ProductId;
	private String AttachmentKey;
	/**
	 * CreateTime, ShopStartTime and ShopEndTime are plain strings, and nothing parses them or
	 * checks that the start comes before the end.
	 */
	private String CreateTime;
	private String ShopStartTime;
	private String ShopEndTime;
	private boolean IsEnable;
	/**
	 * Status is an int, and no set of allowed values is checked here.
	 */
	private int Status;

	/**
	 * Leaves every reference field null and every numeric or boolean field at zero or false, for
	 * callers that fill the object through setters.
	 */
	public ShopName() {
	}

	/**
	 * Copies its twenty-eight arguments by position into the matching fields from Id through
	 * Status. Many neighbouring parameters are Strings, so swapping two of them, such as city and
	 * district, still compiles and stores each value in the other's field. Keep call sites in the
	 * exact order shown.
	 */
	public ShopName(int id, String name, String namePY, String nameShort, String code, String logo, String image, String province, String city, String district, String hotlineTel
			, String address, double longitude, double latitude, int zoom
			, String region, String contacts, String contactsTel, String contactsEmail, String contactsQQ, String introduce, String productId, String attachmentKey, String createTime, String shopStartTime, String shopEndTime, boolean isEnable, int status) {
		Id = id;
		Name = name;
		NamePY = namePY;
		NameShort = nameShort;
		Code = code;
		Logo = logo;
		Image = image;
		Province = province;
		City = city;
		District = district;
		HotlineTel = hotlineTel;
		Address = address;
		// Longitude comes before Latitude in the argument list, and both are double, so a swapped
		// pair at a call site is not caught by the compiler.
		Longitude = longitude;
		Latitude = latitude;
		Zoom = zoom;
		Region = region;
		Contacts = contacts;
		ContactsTel = contactsTel;
		ContactsEmail = contactsEmail;
		ContactsQQ = contactsQQ;
		Introduce = introduce;
		ProductId = productId;
		AttachmentKey = attachmentKey;
		CreateTime = createTime;
		ShopStartTime = shopStartTime;
		ShopEndTime = shopEndTime;
		IsEnable = isEnable;
		Status = status;
	}

	public String getAddress() {
		return Address;
	}

	public int getAmount() {
		return Amount;
	}

	public String getAttachmentKey() {
		return AttachmentKey;
	}

	public float getAverage() {
		return Average;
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

	public int getDepositMoney() {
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
	 * The boolean getters are named getIsX rather than isX, so JavaBeans introspection sees
	 * properties such as isDeposit, not deposit.
	 */
	public boolean getIsDeposit() {
		return IsDeposit;
	}

	public boolean getIsEnable() {
		return IsEnable;
	}

	public boolean getIsPayAfterPrint() {
		return IsPayAfterPrint;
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

	public int getSalesVolume() {
		return SalesVolume;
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
	 * Setters store their argument directly, so passing null to a String setter clears that field.
	 */
	public void setAddress(String Address) {
		this.Address = Address;
	}

	public void setAmount(int Amount) {
		this.Amount = Amount;
	}

	public void setAttachmentKey(String AttachmentKey) {
		this.AttachmentKey = AttachmentKey;
	}

	public void setAverage(float Average) {
		this.Average = Average;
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

	public void setDepositMoney(int DepositMoney) {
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

	public void setIsPayAfterPrint(boolean IsPayAfterPrint) {
		this.IsPayAfterPrint = IsPayAfterPrint;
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

	public void setSalesVolume(int SalesVolume) {
		this.SalesVolume = SalesVolume;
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
