/*
 * Holds one evaluation record as plain mutable data: scalar fields for the text, score, status,
 * times and ids, plus three nested static types, Order, Tenant and TenantCustomer, that carry
 * related records as whole objects. A BEvaBean can point to an Order, a Tenant and a
 * TenantCustomer, the Order can point to its own Tenant and TenantCustomer again, and a
 * TenantCustomer to a Tenant; these may be the same instances or different ones, since nothing
 * links them. No method computes anything: each getter returns its field and each setter
 * overwrites it, so there is no required call order. An object built with the implicit no-argument
 * constructor starts with null in every String and object field, 0 in every number and false in
 * every flag until a setter runs.
 */
package com.cynonor.food.bean;

public class BEvaBean
{

	private String Content;
	/**
	 * Kept as a String exactly as supplied; nothing in this class parses it or checks its format,
	 * so ordering two records by time means parsing the value first.
	 */
	private String CreateTime;
	private int FromId;
	private int Id;
	/**
	 * The field and its nested type share the name Order; Java keeps variable and type names
	 * apart, so this compiles, and where a bare Order appears in an expression inside this class
	 * it resolves to this field, not the type.
	 */
	private Order Order;
	/**
	 * No range is enforced, so any int, including negative values, is stored as given.
	 */
	private int Score;
	/**
	 * A plain int; the code here attaches no meaning to any particular value.
	 */
	private int Status;
	private Tenant Tenant;
	private TenantCustomer TenantCustomer;
	/**
	 * Stored apart from the TenantCustomer object above and set by its own setter, so the two can
	 * disagree, e.g. TenantCustomerId 5 while getTenantCustomer().getId() returns 7; the same
	 * holds for TenantId and the Tenant object.
	 */
	private int TenantCustomerId;
	private int TenantId;

	public String getContent()
	{
		return Content;
	}

	public String getCreateTime()
	{
		return CreateTime;
	}

	public int getFromId()
	{
		return FromId;
	}

	public int getId()
	{
		return Id;
	}

	public Order getOrder()
	{
		return Order;
	}

	public int getScore()
	{
		return Score;
	}

	public int getStatus()
	{
		return Status;
	}

	public Tenant getTenant()
	{
		return Tenant;
	}

	public TenantCustomer getTenantCustomer()
	{
		return TenantCustomer;
	}

	public int getTenantCustomerId()
	{
		return TenantCustomerId;
	}

	public int getTenantId()
	{
		return TenantId;
	}

	/**
	 * The parameter has the same name as the field and hides it inside the method, so this. is
	 * what makes the assignment reach the field; a bare Content = Content would assign the
	 * parameter to itself and leave the field unchanged. Every setter in this file, nested types
	 * included, relies on the same pattern.
	 */
	public void setContent(String Content)
	{
		this.Content = Content;
	}

	public void setCreateTime(String CreateTime)
	{
		this.CreateTime = CreateTime;
	}

	public void setFromId(int FromId)
	{
		this.FromId = FromId;
	}

	public void setId(int Id)
	{
		this.Id = Id;
	}

	/**
	 * Stores the reference, not a copy, so later changes made through the caller's Order object
	 * are visible through getOrder() as well.
	 */
	public void setOrder(Order Order)
	{
		this.Order = Order;
	}

	public void setScore(int Score)
	{
		this.Score = Score;
	}

	public void setStatus(int Status)
	{
		this.Status = Status;
	}

	public void setTenant(Tenant Tenant)
	{
		this.Tenant = Tenant;
	}

	public void setTenantCustomer(TenantCustomer TenantCustomer)
	{
		this.TenantCustomer = TenantCustomer;
	}

	public void setTenantCustomerId(int TenantCustomerId)
	{
		this.TenantCustomerId = TenantCustomerId;
	}

	public void setTenantId(int TenantId)
	{
		this.TenantId = TenantId;
	}

	/**
	 * Static nested, so an Order can be created without any BEvaBean instance, e.g. new
	 * BEvaBean.Order(), and it holds no hidden link back to an enclosing evaluation.
	 */
	public static class Order
	{
		private int TenantCustomerId;
		/**
		 * A binary double, so decimal amounts are held approximately: 0.1 + 0.2 evaluates to
		 * 0.30000000000000004, not exactly 0.3, which shows up in sums and equality tests.
		 */
		private double Amount;
		private int Count;
		private String PaymentMethod;
		/**
		 * False until setIsComment(true) is called, including on a freshly built Order.
		 */
		private boolean IsComment;
		private String PrePayInfo;
		private String PayTime;
		private String PrePayId;
		private String Remark;
		private String MobilePhone;
		private String Name;
		private int Status;
		private String NickName;
		/**
		 * This Order keeps its own Tenant and TenantCustomer references, separate from the fields
		 * of the same names on the enclosing evaluation; setting one does not set the other.
		 */
		private Tenant Tenant;
		private TenantCustomer TenantCustomer;
		private int Id;
		private int TenantId;
		/**
		 * Held as a String, so leading zeros or letters in the value survive unchanged, unlike the
		 * int Id beside it.
		 */
		private String No;
		private String ReservationId;
		private String CreateTime;

		public double getAmount()
		{
			return Amount;
		}

		public int getCount()
		{
			return Count;
		}

		public String getCreateTime()
		{
			return CreateTime;
		}

		public int getId()
		{
			return Id;
		}

		public boolean getIsComment()
		{
			return IsComment;
		}

		public String getMobilePhone()
		{
			return MobilePhone;
		}

		public String getName()
		{
			return Name;
		}

		public String getNickName()
		{
			return NickName;
		}

		public String getNo()
		{
			return No;
		}

		public String getPayTime()
		{
			return PayTime;
		}

		public String getPaymentMethod()
		{
			return PaymentMethod;
		}

		public String getPrePayId()
		{
			return PrePayId;
		}

		public String getPrePayInfo()
		{
			return PrePayInfo;
		}

		public String getRemark()
		{
			return Remark;
		}

		public String getReservationId()
		{
			return ReservationId;
		}

		public int getStatus()
		{
			return Status;
		}

		public Tenant getTenant()
		{
			return Tenant;
		}

		public TenantCustomer getTenantCustomer()
		{
			return TenantCustomer;
		}

		public int getTenantCustomerId()
		{
			return TenantCustomerId;
		}

		public int getTenantId()
		{
			return TenantId;
		}

		/**
		 * Takes any double without a check, so negative values, NaN and infinities are stored as
		 * passed.
		 */
		public void setAmount(double Amount)
		{
			this.Amount = Amount;
		}

		public void setCount(int Count)
		{
			this.Count = Count;
		}

		public void setCreateTime(String CreateTime)
		{
			this.CreateTime = CreateTime;
		}

		public void setId(int Id)
		{
			this.Id = Id;
		}

		public void setIsComment(boolean IsComment)
		{
			this.IsComment = IsComment;
		}

		public void setMobilePhone(String MobilePhone)
		{
			this.MobilePhone = MobilePhone;
		}

		public void setName(String Name)
		{
			this.Name = Name;
		}

		public void setNickName(String NickName)
		{
			this.NickName = NickName;
		}

		public void setNo(String No)
		{
			this.No = No;
		}

		public void setPayTime(String PayTime)
		{
			this.PayTime = PayTime;
		}

		public void setPaymentMethod(String PaymentMethod)
		{
			this.PaymentMethod = PaymentMethod;
		}

		public void setPrePayId(String PrePayId)
		{
			this.PrePayId = PrePayId;
		}

		public void setPrePayInfo(String PrePayInfo)
		{
			this.PrePayInfo = PrePayInfo;
		}

		public void setRemark(String Remark)
		{
			this.Remark = Remark;
		}

		public void setReservationId(String ReservationId)
		{
			this.ReservationId = ReservationId;
		}

		public void setStatus(int Status)
		{
			this.Status = Status;
		}

		public void setTenant(Tenant Tenant)
		{
			this.Tenant = Tenant;
		}

		public void setTenantCustomer(TenantCustomer TenantCustomer)
		{
			this.TenantCustomer = TenantCustomer;
		}

		public void setTenantCustomerId(int TenantCustomerId)
		{
			this.TenantCustomerId = TenantCustomerId;
		}

		public void setTenantId(int TenantId)
		{
			this.TenantId = TenantId;
		}
	}

	/**
	 * Its fields are the same as those of Businessbean, but two types differ: Amount is int here
	 * and double there, and Average is double here and float there, so copying values between the
	 * two types needs a cast or widening for those fields.
	 */
	public static class Tenant
	{
		private String Address;
		/**
		 * An int, so a decimal value such as 12.9 can only be placed here through a cast, which
		 * truncates it to 12.
		 */
		private int Amount;
		private String AttachmentKey;
		/**
		 * A double, so it keeps more precision than the float Average in Businessbean; a float
		 * 4.7f widened into this field reads back as 4.699999809265137.
		 */
		private double Average;
		private String City;
		private String Code;
		private String Contacts;
		private String ContactsEmail;
		private String ContactsQQ;
		private String ContactsTel;
		private String CreateTime;
		private int DepositMoney;
		private String District;
		private String HotlineTel;
		private int Id;
		private String Image;
		private String Introduce;
		private boolean IsDeposit;
		private boolean IsEnable;
		private boolean IsPayAfterPrint;
		private boolean IsVerify;
		/**
		 * Neither coordinate is range checked, so values outside -90..90 for latitude or -180..180
		 * for longitude are stored as given.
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
		private int SalesVolume;
		/**
		 * Opening and closing times are unparsed Strings; nothing here compares them or relates
		 * one to the other.
		 */
		private String ShopEndTime;
		private String ShopStartTime;
		private int Status;
		private int Zoom;

		public String getAddress()
		{
			return Address;
		}

		public int getAmount()
		{
			return Amount;
		}

		public String getAttachmentKey()
		{
			return AttachmentKey;
		}

		public double getAverage()
		{
			return Average;
		}

		public String getCity()
		{
			return City;
		}

		public String getCode()
		{
			return Code;
		}

		public String getContacts()
		{
			return Contacts;
		}

		public String getContactsEmail()
		{
			return ContactsEmail;
		}

		public String getContactsQQ()
		{
			return ContactsQQ;
		}

		public String getContactsTel()
		{
			return ContactsTel;
		}

		public String getCreateTime()
		{
			return CreateTime;
		}

		public int getDepositMoney()
		{
			return DepositMoney;
		}

		public String getDistrict()
		{
			return District;
		}

		public String getHotlineTel()
		{
			return HotlineTel;
		}

		public int getId()
		{
			return Id;
		}

		public String getImage()
		{
			return Image;
		}

		public String getIntroduce()
		{
			return Introduce;
		}

		public boolean getIsDeposit()
		{
			return IsDeposit;
		}

		public boolean getIsEnable()
		{
			return IsEnable;
		}

		public boolean getIsPayAfterPrint()
		{
			return IsPayAfterPrint;
		}

		public boolean getIsVerify()
		{
			return IsVerify;
		}

		public double getLatitude()
		{
			return Latitude;
		}

		public String getLogo()
		{
			return Logo;
		}

		public double getLongitude()
		{
			return Longitude;
		}

		public String getName()
		{
			return Name;
		}

		public String getNamePY()
		{
			return NamePY;
		}

		public String getNameShort()
		{
			return NameShort;
		}

		public String getProductId()
		{
			return ProductId;
		}

		public String getProvince()
		{
			return Province;
		}

		public String getRegion()
		{
			return Region;
		}

		public int getSalesVolume()
		{
			return SalesVolume;
		}

		public String getShopEndTime()
		{
			return ShopEndTime;
		}

		public String getShopStartTime()
		{
			return ShopStartTime;
		}

		public int getStatus()
		{
			return Status;
		}

		public int getZoom()
		{
			return Zoom;
		}

		public void setAddress(String Address)
		{
			this.Address = Address;
		}

		public void setAmount(int Amount)
		{
			this.Amount = Amount;
		}

		public void setAttachmentKey(String AttachmentKey)
		{
			this.AttachmentKey = AttachmentKey;
		}

		public void setAverage(double Average)
		{
			this.Average = Average;
		}

		public void setCity(String City)
		{
			this.City = City;
		}

		public void setCode(String Code)
		{
			this.Code = Code;
		}

		public void setContacts(String Contacts)
		{
			this.Contacts = Contacts;
		}

		public void setContactsEmail(String ContactsEmail)
		{
			this.ContactsEmail = ContactsEmail;
		}

		public void setContactsQQ(String ContactsQQ)
		{
			this.ContactsQQ = ContactsQQ;
		}

		public void setContactsTel(String ContactsTel)
		{
			this.ContactsTel = ContactsTel;
		}

		public void setCreateTime(String CreateTime)
		{
			this.CreateTime = CreateTime;
		}

		public void setDepositMoney(int DepositMoney)
		{
			this.DepositMoney = DepositMoney;
		}

		public void setDistrict(String District)
		{
			this.District = District;
		}

		public void setHotlineTel(String HotlineTel)
		{
			this.HotlineTel = HotlineTel;
		}

		public void setId(int Id)
		{
			this.Id = Id;
		}

		public void setImage(String Image)
		{
			this.Image = Image;
		}

		public void setIntroduce(String Introduce)
		{
			this.Introduce = Introduce;
		}

		public void setIsDeposit(boolean IsDeposit)
		{
			this.IsDeposit = IsDeposit;
		}

		public void setIsEnable(boolean IsEnable)
		{
			this.IsEnable = IsEnable;
		}

		public void setIsPayAfterPrint(boolean IsPayAfterPrint)
		{
			this.IsPayAfterPrint = IsPayAfterPrint;
		}

		public void setIsVerify(boolean IsVerify)
		{
			this.IsVerify = IsVerify;
		}

		public void setLatitude(double Latitude)
		{
			this.Latitude = Latitude;
		}

		public void setLogo(String Logo)
		{
			this.Logo = Logo;
		}

		public void setLongitude(double Longitude)
		{
			this.Longitude = Longitude;
		}

		public void setName(String Name)
		{
			this.Name = Name;
		}

		public void setNamePY(String NamePY)
		{
			this.NamePY = NamePY;
		}

		public void setNameShort(String NameShort)
		{
			this.NameShort = NameShort;
		}

		public void setProductId(String ProductId)
		{
			this.ProductId = ProductId;
		}

		public void setProvince(String Province)
		{
			this.Province = Province;
		}

		public void setRegion(String Region)
		{
			this.Region = Region;
		}

		public void setSalesVolume(int SalesVolume)
		{
			this.SalesVolume = SalesVolume;
		}

		public void setShopEndTime(String ShopEndTime)
		{
			this.ShopEndTime = ShopEndTime;
		}

		public void setShopStartTime(String ShopStartTime)
		{
			this.ShopStartTime = ShopStartTime;
		}

		public void setStatus(int Status)
		{
			this.Status = Status;
		}

		public void setZoom(int Zoom)
		{
			this.Zoom = Zoom;
		}
	}

	/**
	 * Carries its own Tenant reference and TenantId, each set independently like the pairs on the
	 * outer class.
	 */
	public static class TenantCustomer
	{
		private String AttachmentKey;
		private String City;
		private String Country;
		private String CreateTime;
		/**
		 * CustomerId and Id are two separate int fields with separate setters; neither is derived
		 * from the other.
		 */
		private int CustomerId;
		private String HeadImage;
		private int Id;
		private boolean IsAuthent;
		private boolean IsEnable;
		private String MobilePhone;
		private String Name;
		private String NickName;
		private String OpenId;
		private String Province;
		/**
		 * An int here, while BookTablePost holds Sex as a String, so moving the value between the
		 * two needs an explicit conversion.
		 */
		private int Sex;
		private String ShareCode;
		private String ShareImage;
		private Tenant Tenant;
		private int TenantId;

		public String getAttachmentKey()
		{
			return AttachmentKey;
		}

		public String getCity()
		{
			return City;
		}

		public String getCountry()
		{
			return Country;
		}

		public String getCreateTime()
		{
			return CreateTime;
		}

		public int getCustomerId()
		{
			return CustomerId;
		}

		public String getHeadImage()
		{
			return HeadImage;
		}

		public int getId()
		{
			return Id;
		}

		public boolean getIsAuthent()
		{
			return IsAuthent;
		}

		public boolean getIsEnable()
		{
			return IsEnable;
		}

		public String getMobilePhone()
		{
			return MobilePhone;
		}

		public String getName()
		{
			return Name;
		}

		public String getNickName()
		{
			return NickName;
		}

		public String getOpenId()
		{
			return OpenId;
		}

		public String getProvince()
		{
			return Province;
		}

		public int getSex()
		{
			return Sex;
		}

		public String getShareCode()
		{
			return ShareCode;
		}

		public String getShareImage()
		{
			return ShareImage;
		}

		public Tenant getTenant()
		{
			return Tenant;
		}

		public int getTenantId()
		{
			return TenantId;
		}

		public void setAttachmentKey(String AttachmentKey)
		{
			this.AttachmentKey = AttachmentKey;
		}

		public void setCity(String City)
		{
			this.City = City;
		}

		public void setCountry(String Country)
		{
			this.Country = Country;
		}

		public void setCreateTime(String CreateTime)
		{
			this.CreateTime = CreateTime;
		}

		public void setCustomerId(int CustomerId)
		{
			this.CustomerId = CustomerId;
		}

		public void setHeadImage(String HeadImage)
		{
			this.HeadImage = HeadImage;
		}

		public void setId(int Id)
		{
			this.Id = Id;
		}

		public void setIsAuthent(boolean IsAuthent)
		{
			this.IsAuthent = IsAuthent;
		}

		public void setIsEnable(boolean IsEnable)
		{
			this.IsEnable = IsEnable;
		}

		public void setMobilePhone(String MobilePhone)
		{
			this.MobilePhone = MobilePhone;
		}

		public void setName(String Name)
		{
			this.Name = Name;
		}

		public void setNickName(String NickName)
		{
			this.NickName = NickName;
		}

		public void setOpenId(String OpenId)
		{
			this.OpenId = OpenId;
		}

		public void setProvince(String Province)
		{
			this.Province = Province;
		}

		public void setSex(int Sex)
		{
			this.Sex = Sex;
		}

		public void setShareCode(String ShareCode)
		{
			this.ShareCode = ShareCode;
		}

		public void setShareImage(String ShareImage)
		{
			this.ShareImage = ShareImage;
		}

		/**
		 * Stores the given reference; passing the same Tenant object used elsewhere makes later
		 * changes to it visible through every holder.
		 */
		public void setTenant(Tenant Tenant)
		{
			this.Tenant = Tenant;
		}

		public void setTenantId(int TenantId)
		{
			this.TenantId = TenantId;
		}
	}
}
