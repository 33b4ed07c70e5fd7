/*
 * Holds a response: an error flag, code and message, paging counters, and a nested bean with
 * request parameters. It is filled and read only through its getters and setters, which store and
 * return values with no checks or conversion.
 */
package com.valdatro.magician.info;

public class AddAppointmentInfo {

	/**
	 * Null until setAPIParaments is called; callers must check it before reading nested fields.
	 */
	private APIParamentsBean APIParaments;
	private String ErrCode;
	private String ErrMsg;
	/**
	 * Defaults to false, so an object whose fields were never set reads as no error, with ErrCode
	 * and ErrMsg still null.
	 */
	private boolean IsError;
	/**
	 * No relation among the four paging fields is enforced. For example, Totals 45 with PageSize
	 * 20 is not turned into PageCount 3 here.
	 */
	private int PageCount;
	private int PageIndex;
	private int PageSize;
	private int Totals;

	public APIParamentsBean getAPIParaments() {
		return APIParaments;
	}

	public String getErrCode() {
		return ErrCode;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public int getPageCount() {
		return PageCount;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public int getTotals() {
		return Totals;
	}

	/**
	 * The getter is named isIsError because the boolean field is itself called IsError.
	 */
	public boolean isIsError() {
		return IsError;
	}

	public void setAPIParaments(APIParamentsBean APIParaments) {
		this.APIParaments = APIParaments;
	}

	public void setErrCode(String ErrCode) {
		this.ErrCode = ErrCode;
	}

	public void setErrMsg(String ErrMsg) {
		this.ErrMsg = ErrMsg;
	}

	public void setIsError(boolean IsError) {
		this.IsError = IsError;
	}

	public void setPageCount(int PageCount) {
		this.PageCount = PageCount;
	}

	public void setPageIndex(int PageIndex) {
		this.PageIndex = PageIndex;
	}

	public void setPageSize(int PageSize) {
		this.PageSize = PageSize;
	}

	public void setTotals(int Totals) {
		this.Totals = Totals;
	}

	/**
	 * A static nested class, so it can be created and filled without an AddAppointmentInfo
	 * instance. Like the outer class, it only stores values.
	 */
	public static class APIParamentsBean {

		private String ClientIPAddress;
		/**
		 * UserID, ShopID, InterfaceID, AppID, ServiceNo and AppPlatform are ints that default to 0
		 * when never set.
		 */
		private int UserID;
		private String SessionKey;
		private int ShopID;
		private int InterfaceID;
		/**
		 * Sign and SessionKey are held as plain strings; nothing here computes or checks them.
		 */
		private String Sign;
		private String Appkey;
		private String Format;
		private String RequestID;
		private String Method;
		private String Push_Token;
		private int AppID;
		/**
		 * V and AppVer are doubles, so a version written 1.10 is stored as 1.1. Compare them
		 * numerically, not as text.
		 */
		private double V;
		private int ServiceNo;
		private int AppPlatform;
		private double AppVer;

		public String getClientIPAddress() {
			return ClientIPAddress;
		}

		public int getUserID() {
			return UserID;
		}

		public String getSessionKey() {
			return SessionKey;
		}

		public int getShopID() {
			return ShopID;
		}

		public int getInterfaceID() {
			return InterfaceID;
		}

		public String getSign() {
			return Sign;
		}

		public String getAppkey() {
			return Appkey;
		}

		public String getFormat() {
			return Format;
		}

		public String getRequestID() {
			return RequestID;
		}

		public String getMethod() {
			return Method;
		}

		public String getPush_Token() {
			return Push_Token;
		}

		public int getAppID() {
			return AppID;
		}

		public double getV() {
			return V;
		}

		public int getServiceNo() {
			return ServiceNo;
		}

		public int getAppPlatform() {
			return AppPlatform;
		}

		public double getAppVer() {
			return AppVer;
		}

		public void setClientIPAddress(String ClientIPAddress) {
			this.ClientIPAddress = ClientIPAddress;
		}

		public void setUserID(int UserID) {
			this.UserID = UserID;
		}

		public void setSessionKey(String SessionKey) {
			this.SessionKey = SessionKey;
		}

		public void setShopID(int ShopID) {
			this.ShopID = ShopID;
		}

		public void setInterfaceID(int InterfaceID) {
			this.InterfaceID = InterfaceID;
		}

		public void setSign(String Sign) {
			this.Sign = Sign;
		}

		public void setAppkey(String Appkey) {
			this.Appkey = Appkey;
		}

		public void setFormat(String Format) {
			this.Format = Format;
		}

		public void setRequestID(String RequestID) {
			this.RequestID = RequestID;
		}

		public void setMethod(String Method) {
			this.Method = Method;
		}

		public void setPush_Token(String Push_Token) {
			this.Push_Token = Push_Token;
		}

		public void setAppID(int AppID) {
			this.AppID = AppID;
		}

		public void setV(double V) {
			this.V = V;
		}

		public void setServiceNo(int ServiceNo) {
			this.ServiceNo = ServiceNo;
		}

		public void setAppPlatform(int AppPlatform) {
			this.AppPlatform = AppPlatform;
		}

		public void setAppVer(double AppVer) {
			this.AppVer = AppVer;
		}
	}
}
