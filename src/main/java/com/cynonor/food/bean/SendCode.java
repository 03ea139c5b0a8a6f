/*
 * Holds a response envelope of error code, message, ticket, timestamp and total around one nested
 * Data record of code, phone, id and creation time. All accessors read or write the fields
 * directly.
 */
package com.cynonor.food.bean;

public class SendCode {

	private Data data;
	private String datetime;
	/**
	 * errorcode defaults to 0 when it is never set, as does total.
	 */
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
	 * Data is a non-static inner class, so creating one needs an enclosing SendCode, as in
	 * outer.new Data(). It is also a different type from ValidateCode.Data despite the shared
	 * name.
	 */
	public class Data {

		private String Code;
		private String CreateTime;
		private int Id;
		private String MobilePhone;

		public String getCode() {
			return Code;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public int getId() {
			return Id;
		}

		public String getMobilePhone() {
			return MobilePhone;
		}

		public void setCode(String Code) {
			this.Code = Code;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public void setMobilePhone(String MobilePhone) {
			this.MobilePhone = MobilePhone;
		}
	}
}
