/*
 * Holds one detail record as a mutable bean: each field has a plain getter and setter that read or
 * write it directly, with no validation, conversion or derived values. Int fields start at 0 and
 * boolean fields at false, while every String field stays null until set. Lists of these records
 * are carried in the Pre_Tech field of PreDetailParenInfo.
 */
package com.valdatro.magician.info;

public class PreDetailInfo {

	/**
	 * Time values such as AddTime, ArriveTime and BeginTime are raw Strings; this class never
	 * parses or formats them, so format rules belong to whoever fills or reads them.
	 */
	private String AddTime;
	private String AdminCode;
	/**
	 * Id fields default to 0, so a record that was never filled reports 0 and a reader cannot tell
	 * an unset id from a real 0.
	 */
	private int AdminID=0;
	private String AdminName;
	private String ArriveTime;
	private String BeginTime;
	/**
	 * CancelState and the cancel admin code, name and time are set one by one; nothing here keeps
	 * them consistent, so a nonzero CancelState can coexist with a null CancleTime.
	 */
	private int CancelState=0;
	private String CancleAdminCode;
	private String CancleName;
	private String CancleTime;
	private String CustomMobile;
	private String CustomName;
	private int ID=0;
	/**
	 * Both flags start false and are returned unchanged by getIsLock and getIsTime, which use the
	 * get prefix rather than is.
	 */
	private boolean IsLock=false;
	private boolean IsTime=false;
	/**
	 * KeepMinute is stored as given with no range check, so 0 or a negative count passes through
	 * unchanged.
	 */
	private int KeepMinute=0;
	private String LeaveEndTime;
	private int PreID=0;
	private String Remark;
	private int ServiceItem=0;
	private int Sex=0;
	private int ShopID=0;
	/**
	 * State and TechState are separate int codes with no mapping here; 0 is also what an unset
	 * record reports.
	 */
	private int State=0;
	private String TechCardNo;
	private String TechCode;
	private int TechID=0;
	private int TechState=0;
	private int Updatelogo=0;
	
	/**
	 * Each str-prefixed field sits beside a same-named time field but is stored on its own;
	 * setting BeginTime never updates strBeginTime or the reverse, so both must be set if readers
	 * use both.
	 */
	private String strBeginTime;
	private String strAddTime;
	private String strLeaveEndTime;
	private String strCancleTime;
	
	
	
	
	
	
	public String getAddTime() {
		return AddTime;
	}
	public String getAdminCode() {
		return AdminCode;
	}
	public int getAdminID() {
		return AdminID;
	}
	public String getAdminName() {
		return AdminName;
	}
	public String getArriveTime() {
		return ArriveTime;
	}
	public String getBeginTime() {
		return BeginTime;
	}
	public int getCancelState() {
		return CancelState;
	}
	public String getCancleAdminCode() {
		return CancleAdminCode;
	}
	public String getCancleName() {
		return CancleName;
	}
	public String getCancleTime() {
		return CancleTime;
	}
	public String getCustomMobile() {
		return CustomMobile;
	}
	public String getCustomName() {
		return CustomName;
	}
	public int getID() {
		return ID;
	}
	public boolean getIsLock() {
		return IsLock;
	}
	public boolean getIsTime() {
		return IsTime;
	}
	public int getKeepMinute() {
		return KeepMinute;
	}
	public String getLeaveEndTime() {
		return LeaveEndTime;
	}
	public int getPreID() {
		return PreID;
	}
	public String getRemark() {
		return Remark;
	}
	public int getServiceItem() {
		return ServiceItem;
	}
	public int getSex() {
		return Sex;
	}
	public int getShopID() {
		return ShopID;
	}
	public int getState() {
		return State;
	}
	public String getStrAddTime() {
		return strAddTime;
	}
	public String getStrBeginTime() {
		return strBeginTime;
	}
	public String getStrCancleTime() {
		return strCancleTime;
	}
	public String getStrLeaveEndTime() {
		return strLeaveEndTime;
	}
	public String getTechCardNo() {
		return TechCardNo;
	}
	public String getTechCode() {
		return TechCode;
	}
	public int getTechID() {
		return TechID;
	}
	public int getTechState() {
		return TechState;
	}
	public int getUpdatelogo() {
		return Updatelogo;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public void setAdminCode(String adminCode) {
		AdminCode = adminCode;
	}
	public void setAdminID(int adminID) {
		AdminID = adminID;
	}
	public void setAdminName(String adminName) {
		AdminName = adminName;
	}
	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public void setCancelState(int cancelState) {
		CancelState = cancelState;
	}
	public void setCancleAdminCode(String cancleAdminCode) {
		CancleAdminCode = cancleAdminCode;
	}
	public void setCancleName(String cancleName) {
		CancleName = cancleName;
	}
	public void setCancleTime(String cancleTime) {
		CancleTime = cancleTime;
	}
	public void setCustomMobile(String customMobile) {
		CustomMobile = customMobile;
	}
	public void setCustomName(String customName) {
		CustomName = customName;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setIsLock(boolean isLock) {
		IsLock = isLock;
	}
	public void setIsTime(boolean isTime) {
		IsTime = isTime;
	}
	public void setKeepMinute(int keepMinute) {
		KeepMinute = keepMinute;
	}
	public void setLeaveEndTime(String leaveEndTime) {
		LeaveEndTime = leaveEndTime;
	}
	public void setPreID(int preID) {
		PreID = preID;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setServiceItem(int serviceItem) {
		ServiceItem = serviceItem;
	}
	public void setSex(int sex) {
		Sex = sex;
	}
	public void setShopID(int shopID) {
		ShopID = shopID;
	}
	public void setState(int state) {
		State = state;
	}
	public void setStrAddTime(String strAddTime) {
		this.strAddTime = strAddTime;
	}
	public void setStrBeginTime(String strBeginTime) {
		this.strBeginTime = strBeginTime;
	}
	public void setStrCancleTime(String strCancleTime) {
		this.strCancleTime = strCancleTime;
	}
	public void setStrLeaveEndTime(String strLeaveEndTime) {
		this.strLeaveEndTime = strLeaveEndTime;
	}
	public void setTechCardNo(String techCardNo) {
		TechCardNo = techCardNo;
	}
	public void setTechCode(String techCode) {
		TechCode = techCode;
	}
	public void setTechID(int techID) {
		TechID = techID;
	}
	public void setTechState(int techState) {
		TechState = techState;
	}
	public void setUpdatelogo(int updatelogo) {
		Updatelogo = updatelogo;
	}


	
	
	
	
}
