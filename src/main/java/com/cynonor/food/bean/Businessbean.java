/*
 * Holds one merchant record as plain mutable data, with one getter and one setter per field and no
 * logic between them. Its fields are the same as those of BEvaBean.Tenant apart from the types of
 * Amount and Average, so copying between the two types is field by field with a conversion for
 * those two.
 */
package com.cynonor.food.bean;

public class Businessbean {
	private String Address; // 商家详细地址
	/**
	 * A double here but an int in BEvaBean.Tenant; moving a value such as 12.5 into that int field
	 * needs a cast, which yields 12.
	 */
	private double Amount; // 渠道提供可用点
	private String AttachmentKey;
	/**
	 * A float keeps about seven significant digits: 4.7f is stored as 4.69999980926513671875 and
	 * reads as 4.699999809265137 when widened to the double Average of BEvaBean.Tenant.
	 */
	private float Average; // 平均评价
	private String City; // 市
	private String Code; // 编号
	private String Contacts; // 联系人
	private String ContactsEmail; // 联系人邮箱
	private String ContactsQQ; // 联系人QQ
	private String ContactsTel; // 联系人电话
	private String CreateTime; // 创建时间
	/**
	 * Whole units only, since an int cannot hold a fractional amount.
	 */
	private int DepositMoney; // 定金金额
	private String District; // 区
	private String HotlineTel; // 热线电话
	private int Id; // 商家ID
	private String Image; // 营业执照图片
	private String Introduce; // 商家介绍
	private boolean IsDeposit; // 是否支付定金
	private boolean IsEnable; // 是否启用
	private boolean IsPayAfterPrint; // 是否点餐后支付
	private boolean IsVerify; // 是否已认证
	/**
	 * No range check on either coordinate; NaN or out-of-range values are stored as passed.
	 */
	private double Latitude; // 纬度
	private String Logo; // logo
	private double Longitude; // 经度
	private String Name; // 商家名称
	private String NamePY; // 商家名称拼音简写
	private String NameShort; // 商家名称简称
	private String ProductId; // 商品Id
	private String Province; // 省
	private String Region; // 区域
	private int SalesVolume; // 商家销量
	private String ShopEndTime; // 商铺营业结束时间
	private String ShopStartTime; // 商铺营业开始时间
	private int Status; // 商家状态
	/**
	 * A plain int with no bound; only its getter and setter touch it.
	 */
	private int Zoom;
	public String getAddress() {
		return Address;
	}
	public double getAmount() {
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
	 * The parameters here are lowercase, unlike the fields, so a bare assignment reaches the field
	 * without this.; giving a parameter its field's exact name would turn the line into a
	 * self-assignment that leaves the field unchanged.
	 */
	public void setAddress(String address) {
		Address = address;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	public void setAttachmentKey(String attachmentKey) {
		AttachmentKey = attachmentKey;
	}
	/**
	 * Takes a float, so a double argument such as 4.75 must be cast at the call site, and decimals
	 * beyond float precision are rounded on the way in.
	 */
	public void setAverage(float average) {
		Average = average;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setCode(String code) {
		Code = code;
	}
	public void setContacts(String contacts) {
		Contacts = contacts;
	}
	public void setContactsEmail(String contactsEmail) {
		ContactsEmail = contactsEmail;
	}
	public void setContactsQQ(String contactsQQ) {
		ContactsQQ = contactsQQ;
	}
	public void setContactsTel(String contactsTel) {
		ContactsTel = contactsTel;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setDepositMoney(int depositMoney) {
		DepositMoney = depositMoney;
	}
	public void setDistrict(String district) {
		District = district;
	}
	public void setHotlineTel(String hotlineTel) {
		HotlineTel = hotlineTel;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setImage(String image) {
		Image = image;
	}
	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}
	/**
	 * The flag is false on a new instance until this setter is called with true.
	 */
	public void setIsDeposit(boolean isDeposit) {
		IsDeposit = isDeposit;
	}
	public void setIsEnable(boolean isEnable) {
		IsEnable = isEnable;
	}
	public void setIsPayAfterPrint(boolean isPayAfterPrint) {
		IsPayAfterPrint = isPayAfterPrint;
	}
	public void setIsVerify(boolean isVerify) {
		IsVerify = isVerify;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setNamePY(String namePY) {
		NamePY = namePY;
	}
	public void setNameShort(String nameShort) {
		NameShort = nameShort;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setRegion(String region) {
		Region = region;
	}
	/**
	 * An int holds at most 2147483647; no bound or sign is checked before storing.
	 */
	public void setSalesVolume(int salesVolume) {
		SalesVolume = salesVolume;
	}
	public void setShopEndTime(String shopEndTime) {
		ShopEndTime = shopEndTime;
	}
	public void setShopStartTime(String shopStartTime) {
		ShopStartTime = shopStartTime;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setZoom(int zoom) {
		Zoom = zoom;
	}
	

}
