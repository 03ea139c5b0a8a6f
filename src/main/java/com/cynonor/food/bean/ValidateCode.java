/*
 * Holds a response envelope of error code, message, ticket, timestamp and total around one nested
 * Data record describing a person: id, names, phone, head image, creation time and two flags. The
 * envelope has the same fields as SendCode but is a separate type, so neither can be passed where
 * the other is expected.
 */
package com.cynonor.food.bean;

public class ValidateCode {

	private Data data;
	private String datetime;
	private int errorcode;
	private String errormsg;
	private String ticket;
	private int total;

	public Data getData() {
		return data;
	}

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

	public void setData(Data data) {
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
	 * Data is a non-static inner class, so it is created through an enclosing instance, as in
	 * outer.new Data(). It is distinct from SendCode.Data.
	 */
	public class Data {

		private String CreateTime;
		private String HeadImage;
		/**
		 * Id is an int here and defaults to 0 when it is never set.
		 */
		private int Id;
		/**
		 * IsAuthent and IsEnable default to false, and their getters use the getIsX naming.
		 */
		private boolean IsAuthent;
		private boolean IsEnable;
		private String MobilePhone;
		private String Name;
		private String NickName;

		public String getCreateTime() {
			return CreateTime;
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

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public void setHeadImage(String HeadImage) {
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
	}
}
