/*
 * Holds one record made of text content, a creation time, a score, a status and several ids, plus
 * references to an Order, a Tenant and a TenantCustomer. Order and TenantCustomer each point to a
 * Tenant in turn, and Order also points to a TenantCustomer, so one record forms a small tree of
 * these objects. Every field is private and has a getter and setter that store and return the
 * value as is, with no checks, parsing or copying. Object fields start as null, and numeric and
 * boolean fields start at zero or false until a setter runs.
 */
package com.cynonor.food.bean;

public class AllEvaluateBean {
	/**
	 * Content and CreateTime are kept as raw strings; CreateTime is never parsed here, so its
	 * format is whatever the caller sets.
	 */
	private String Content;
	private String CreateTime;
	private int FromId;
	private int Id;
	/**
	 * The field has the same name as its type. Java keeps type and variable names apart, so Order
	 * means the nested class in declarations and this field inside method bodies, which is why the
	 * setter's Order = order assigns the field.
	 */
	private Order Order;
	private String PrePayInfo;
	/**
	 * Score is a float, unlike the int ids here and the double Amount in Order, and nothing limits
	 * its range.
	 */
	private float Score;
	/**
	 * Status is a bare int with no named values in this class, so its codes mean only what the
	 * code that sets it intends.
	 */
	private int Status;
	/**
	 * The Tenant and TenantCustomer references sit beside TenantId and TenantCustomerId. Their
	 * setters run independently, so nothing keeps an id equal to the id inside the referenced
	 * object.
	 */
	private Tenant Tenant;
	private TenantCustomer TenantCustomer;
	private int TenantCustomerId;
	private int TenantId;
	public String getContent() {
		return Content;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public int getFromId() {
		return FromId;
	}
	public int getId() {
		return Id;
	}
	public Order getOrder() {
		return Order;
	}
	public String getPrePayInfo() {
		return PrePayInfo;
	}
	public float getScore() {
		return Score;
	}
	public int getStatus() {
		return Status;
	}
	public Tenant getTenant() {
		return Tenant;
	}
	public TenantCustomer getTenantCustomer() {
		return TenantCustomer;
	}
	public int getTenantCustomerId() {
		return TenantCustomerId;
	}
	public int getTenantId() {
		return TenantId;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setFromId(int fromId) {
		FromId = fromId;
	}
	public void setId(int id) {
		Id = id;
	}
	/**
	 * Stores the caller's Order reference itself, so later changes to that object show through
	 * this record.
	 */
	public void setOrder(Order order) {
		Order = order;
	}
	public void setPrePayInfo(String prePayInfo) {
		PrePayInfo = prePayInfo;
	}
	public void setScore(float score) {
		Score = score;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setTenant(Tenant tenant) {
		Tenant = tenant;
	}
	public void setTenantCustomer(TenantCustomer tenantCustomer) {
		TenantCustomer = tenantCustomer;
	}
	public void setTenantCustomerId(int tenantCustomerId) {
		TenantCustomerId = tenantCustomerId;
	}
	public void setTenantId(int tenantId) {
		TenantId = tenantId;
	}
	
	/**
	 * Static, so it can be created without an enclosing AllEvaluateBean; this same class is used
	 * both here and inside Order.
	 */
	public static class TenantCustomer {
	    private String CreateTime;
	    private int CustomerId;
	    private String HeadImage;
	    private int Id;
	    /**
	     * IsAuthent and IsEnable default to false, so an unset flag reads the same as an explicit
	     * false.
	     */
	    private boolean IsAuthent;
	    private boolean IsEnable;
	    /**
	     * Kept as a String, so leading zeros or a plus sign survive, which an integer type would
	     * drop.
	     */
	    private String MobilePhone;
	    private String Name;
	    private String NickName;
	    /**
	     * The Tenant reference and TenantId are set separately, and neither setter updates the
	     * other.
	     */
	    private Tenant Tenant;
	    private int TenantId;
		public String getCreateTime() {
			return CreateTime;
		}
		public int getCustomerId() {
			return CustomerId;
		}
		public String getHeadImage() {
			return HeadImage;
		}
		public int getId() {
			return Id;
		}
		public boolean getIsAuthent() {
			return IsAuthent;
		}
		public boolean getIsEnable() {
			return IsEnable;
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
		public Tenant getTenant() {
			return Tenant;
		}
		public int getTenantId() {
			return TenantId;
		}
		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}
		public void setCustomerId(int customerId) {
			CustomerId = customerId;
		}
		public void setHeadImage(String headImage) {
			HeadImage = headImage;
		}
		public void setId(int id) {
			Id = id;
		}
		public void setIsAuthent(boolean isAuthent) {
			IsAuthent = isAuthent;
		}
		public void setIsEnable(boolean isEnable) {
			IsEnable = isEnable;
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
		/**
		 * Shares the given Tenant object rather than copying it, so one Tenant may be seen from
		 * several records at once.
		 */
		public void setTenant(Tenant tenant) {
			Tenant = tenant;
		}
		public void setTenantId(int tenantId) {
			TenantId = tenantId;
		}
	   
	}
	/**
	 * Nested type referenced from three places: AllEvaluateBean, TenantCustomer and Order each
	 * hold one. A single Tenant object can be set into all three, because the setters share
	 * references.
	 */
	public static class Tenant {
		    private String Address;
		    private String AttachmentKey;
		    private String City;
		    private String Code;
		    private String Contacts;
		    private String ContactsEmail;
		    private String ContactsQQ;
		    private String ContactsTel;
		    private String CreateTime;
		    private int DepositMoney;
		    private String HotlineTel;
		    private int Id;
		    private String Image;
		    private String Introduce;
		    /**
		     * IsDeposit, IsEnable and IsVerify default to false, so an unset flag cannot be told
		     * apart from a false one.
		     */
		    private boolean IsDeposit;
		    private boolean IsEnable;
		    private boolean IsVerify;
		    /**
		     * Latitude and Longitude default to 0.0, so a Tenant whose coordinates were never set
		     * looks the same as one at 0,0.
		     */
		    private double Latitude;
		    private String Logo;
		    private double Longitude;
		    private String Name;
		    private String NamePY;
		    private String NameShort;
		    /**
		     * ProductId is a String, unlike the int ids elsewhere in this file, so comparing it
		     * with an int id needs a conversion.
		     */
		    private String ProductId;
		    private String Province;
		    /**
		     * ShopEndTime and ShopStartTime are unparsed strings, and nothing here checks that the
		     * start comes before the end.
		     */
		    private String ShopEndTime;
		    private String ShopStartTime;
		    private int Status;
		    /**
		     * Zoom is a plain int, stored without any range check.
		     */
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
			public int getDepositMoney() {
				return DepositMoney;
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
			public void setAddress(String address) {
				Address = address;
			}
			public void setAttachmentKey(String attachmentKey) {
				AttachmentKey = attachmentKey;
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
			public void setIsDeposit(boolean isDeposit) {
				IsDeposit = isDeposit;
			}
			public void setIsEnable(boolean isEnable) {
				IsEnable = isEnable;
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
	/**
	 * Static and self-contained. It refers to both a Tenant and a TenantCustomer, each with its
	 * own id field beside it, which is set separately.
	 */
	public static class Order {
		    /**
		     * Amount is a double and Count an int; neither is checked, so zero or negative values
		     * are stored as given.
		     */
		    private double Amount;
		    private int Count;
		    private String CreateTime;
		    private int Id;
		    /**
		     * IsComment defaults to false until setIsComment runs.
		     */
		    private boolean IsComment;
		    private String MobilePhone;
		    private String Name;
		    private String NickName;
		    /**
		     * No is a string kept apart from the int Id; neither is derived from the other here.
		     */
		    private String No;
		    private String ReservationId;
		    private int Status;
		    private Tenant Tenant;
		    /**
		     * The TenantCustomer reference and TenantCustomerId are independent, just as Tenant
		     * and TenantId are.
		     */
		    private TenantCustomer TenantCustomer;
		    private int TenantCustomerId;
		    private int TenantId;
			public double getAmount() {
				return Amount;
			}
			public int getCount() {
				return Count;
			}
			public String getCreateTime() {
				return CreateTime;
			}
			public int getId() {
				return Id;
			}
			public boolean getIsComment() {
				return IsComment;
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
			public String getNo() {
				return No;
			}
			public String getReservationId() {
				return ReservationId;
			}
			public int getStatus() {
				return Status;
			}
			public Tenant getTenant() {
				return Tenant;
			}
			public TenantCustomer getTenantCustomer() {
				return TenantCustomer;
			}
			public int getTenantCustomerId() {
				return TenantCustomerId;
			}
			public int getTenantId() {
				return TenantId;
			}
			public void setAmount(double amount) {
				Amount = amount;
			}
			public void setCount(int count) {
				Count = count;
			}
			public void setCreateTime(String createTime) {
				CreateTime = createTime;
			}
			public void setId(int id) {
				Id = id;
			}
			public void setIsComment(boolean isComment) {
				IsComment = isComment;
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
			public void setNo(String no) {
				No = no;
			}
			public void setReservationId(String reservationId) {
				ReservationId = reservationId;
			}
			public void setStatus(int status) {
				Status = status;
			}
			/**
			 * Keeps the same Tenant object the caller passed, so edits made through either holder
			 * are visible to both.
			 */
			public void setTenant(Tenant tenant) {
				Tenant = tenant;
			}
			public void setTenantCustomer(TenantCustomer tenantCustomer) {
				TenantCustomer = tenantCustomer;
			}
			public void setTenantCustomerId(int tenantCustomerId) {
				TenantCustomerId = tenantCustomerId;
			}
			public void setTenantId(int tenantId) {
				TenantId = tenantId;
			}
		    
		}
}
