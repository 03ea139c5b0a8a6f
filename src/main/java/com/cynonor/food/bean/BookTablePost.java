/*
 * Carries the values of one table booking request; its only constructor takes all eleven values in
 * field order and copies each into its field, and the setters can overwrite them afterwards.
 */
package com.cynonor.food.bean;

public class BookTablePost
{
	private int TenantId;// Y integer 商家Id
	private String StoreTime;// Y string 消费时间
	private String Name;// Y string 消费人姓名
	private int Number;// Y int 消费人数
	private String Sex;// Y string 性别
	private String MobliePhone;// Y string 手机号码
	private String Remark;// 备注
	private boolean IsBook;// Y bool 是否代订
	private String BookName;// 预定人姓名
	private String BookSex;// 预定人性别
	private String BookMobliePhone;// 预定人手机号码

	/**
	 * Declaring this constructor means Java adds no no-argument one, so every instance must be
	 * built with all eleven arguments; none is checked, so nulls and any int pass straight into
	 * the fields.
	 */
	public BookTablePost(int tenantId, String storeTime, String name, int number, String sex, String mobliePhone,
			String remark, boolean isBook, String bookName, String bookSex, String bookMobliePhone)
	{
		// Plain assignment works here because the lowercase parameter names differ from the
		// capitalized fields; the setters below reuse the field names as parameter names and
		// therefore need this.
		TenantId = tenantId;
		StoreTime = storeTime;
		Name = name;
		Number = number;
		Sex = sex;
		MobliePhone = mobliePhone;
		Remark = remark;
		// Only records the flag; the constructor stores BookName, BookSex and BookMobliePhone
		// whether isBook is true or false.
		IsBook = isBook;
		BookName = bookName;
		BookSex = bookSex;
		BookMobliePhone = bookMobliePhone;
	}

	public String getBookMobliePhone()
	{
		return BookMobliePhone;
	}

	public String getBookName()
	{
		return BookName;
	}

	public String getBookSex()
	{
		return BookSex;
	}

	public boolean getIsBook()
	{
		return IsBook;
	}

	public String getMobliePhone()
	{
		return MobliePhone;
	}

	public String getName()
	{
		return Name;
	}

	public int getNumber()
	{
		return Number;
	}

	public String getRemark()
	{
		return Remark;
	}

	public String getSex()
	{
		return Sex;
	}

	public String getStoreTime()
	{
		return StoreTime;
	}

	public int getTenantId()
	{
		return TenantId;
	}

	public void setBookMobliePhone(String BookMobliePhone)
	{
		this.BookMobliePhone = BookMobliePhone;
	}

	public void setBookName(String BookName)
	{
		this.BookName = BookName;
	}

	public void setBookSex(String BookSex)
	{
		this.BookSex = BookSex;
	}

	public void setIsBook(boolean IsBook)
	{
		this.IsBook = IsBook;
	}

	public void setMobliePhone(String MobliePhone)
	{
		this.MobliePhone = MobliePhone;
	}

	public void setName(String Name)
	{
		this.Name = Name;
	}

	public void setNumber(int Number)
	{
		this.Number = Number;
	}

	public void setRemark(String Remark)
	{
		this.Remark = Remark;
	}

	public void setSex(String Sex)
	{
		this.Sex = Sex;
	}

	public void setStoreTime(String StoreTime)
	{
		this.StoreTime = StoreTime;
	}

	public void setTenantId(int TenantId)
	{
		this.TenantId = TenantId;
	}
}
