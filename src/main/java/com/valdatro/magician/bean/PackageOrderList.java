/*
 * Holds one row of package order data as a plain mutable bean, with a getter that returns each
 * private field unchanged and a setter that overwrites it. No constructor is declared, so the
 * default one leaves every int, float and double at zero and every String at null until a setter
 * runs. No method reads another field, checks a value or depends on call order, so a reader always
 * sees exactly what the last setter stored.
 */
package com.valdatro.magician.bean;

public class PackageOrderList {
	
	private String tip;
	private String time;
	/**
	 * The int ids (this one, techId, commodity_id, packageinfoid, orderpackageid and room_id) read
	 * as 0 before they are set, exactly as a stored 0 would, so an unset id cannot be told apart
	 * from a zero id.
	 */
	private int orderpackageinfoid;
	private int state;
	private int techId;
	/**
	 * price is a double while addprice is a float; mixing them in arithmetic widens the float, so
	 * an addprice of 0.1f enters a sum as 0.10000000149011612 rather than 0.1.
	 */
	private double price;
	private String jobNumber;
	private String levelTitle;
	private String roomcode;
	private String lockBoard;
	/**
	 * sex and state are plain ints with no range check, so any int value can be stored, including
	 * negatives.
	 */
	private int sex;
	private String position;
	private String pro_name;
	/**
	 * timebegin and timeend are ints, while time, servicetime, coursetime, departuretime and
	 * addtime are Strings; nothing here converts between the two forms or checks that timebegin is
	 * not after timeend.
	 */
	private int timebegin;
	private int timeend;
	private float addprice;
	private int addnum;
	private int commodity_id;
	private int num;
	private int addroomtime;
	private int addtechtime;
	private int serviceclass;
	private String free_single_remark;
	/**
	 * changeservice, updateservice, updatetech and updateroom are ints with no allowed set of
	 * values, so every int the caller passes is kept as is.
	 */
	private int changeservice;
	private String servicetime;
	private int updateservice;
	private String coursetime;
	private String departuretime;
	private int updatetech;
	private int packageinfoid;
	private int updateroom;
	private String addtime;
	private int orderpackageid;
	private String clockType;
	private String serviceadmin;
	/**
	 * Unlike the int ids, bill_item_id is a String, so it can be null or empty and must be
	 * compared with equals rather than ==.
	 */
	private String bill_item_id;
	private String technician;
	private String referrer;
	private int room_id;
	private String presentsadmin;
	private String remark;
	/**
	 * totaldetail is stored as given; it stays unchanged when price, addprice, addnum or num are
	 * set, so callers that want these values to agree must set each one themselves.
	 */
	private double totaldetail;


	/**
	 * Every getter returns the field directly; the String fields are immutable, so a returned
	 * value cannot be used to change the bean.
	 */
	public int getAddnum() {
		return addnum;
	}

	public float getAddprice() {
		return addprice;
	}

	public int getAddroomtime() {
		return addroomtime;
	}

	public int getAddtechtime() {
		return addtechtime;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getBill_item_id() {
		return bill_item_id;
	}

	public int getChangeservice() {
		return changeservice;
	}

	public String getClockType() {
		return clockType;
	}

	public int getCommodity_id() {
		return commodity_id;
	}

	public String getCoursetime() {
		return coursetime;
	}

	public String getDeparturetime() {
		return departuretime;
	}

	public String getFree_single_remark() {
		return free_single_remark;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public String getLevelTitle() {
		return levelTitle;
	}

	public String getLockBoard() {
		return lockBoard;
	}

	public int getNum() {
		return num;
	}

	public int getOrderpackageid() {
		return orderpackageid;
	}

	public int getOrderpackageinfoid() {
		return orderpackageinfoid;
	}

	public int getPackageinfoid() {
		return packageinfoid;
	}

	public String getPosition() {
		return position;
	}

	public String getPresentsadmin() {
		return presentsadmin;
	}

	public double getPrice() {
		return price;
	}

	public String getPro_name() {
		return pro_name;
	}

	public String getReferrer() {
		return referrer;
	}

	public String getRemark() {
		return remark;
	}

	public int getRoom_id() {
		return room_id;
	}

	public String getRoomcode() {
		return roomcode;
	}

	public String getServiceadmin() {
		return serviceadmin;
	}

	public int getServiceclass() {
		return serviceclass;
	}

	public String getServicetime() {
		return servicetime;
	}

	public int getSex() {
		return sex;
	}

	public int getState() {
		return state;
	}

	public int getTechId() {
		return techId;
	}

	public String getTechnician() {
		return technician;
	}

	public String getTime() {
		return time;
	}

	public int getTimebegin() {
		return timebegin;
	}

	public int getTimeend() {
		return timeend;
	}

	public String getTip() {
		return tip;
	}

	public double getTotaldetail() {
		return totaldetail;
	}

	public int getUpdateroom() {
		return updateroom;
	}

	public int getUpdateservice() {
		return updateservice;
	}

	public int getUpdatetech() {
		return updatetech;
	}

	/**
	 * Every setter assigns without validation, so negative counts, NaN or infinite prices and null
	 * strings are all stored as passed.
	 */
	public void setAddnum(int addnum) {
		this.addnum = addnum;
	}

	/**
	 * setAddprice takes a float, so a caller holding a double price must cast it, which drops
	 * precision beyond about seven significant digits.
	 */
	public void setAddprice(float addprice) {
		this.addprice = addprice;
	}

	public void setAddroomtime(int addroomtime) {
		this.addroomtime = addroomtime;
	}

	public void setAddtechtime(int addtechtime) {
		this.addtechtime = addtechtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setBill_item_id(String bill_item_id) {
		this.bill_item_id = bill_item_id;
	}

	public void setChangeservice(int changeservice) {
		this.changeservice = changeservice;
	}

	public void setClockType(String clockType) {
		this.clockType = clockType;
	}

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	public void setCoursetime(String coursetime) {
		this.coursetime = coursetime;
	}

	public void setDeparturetime(String departuretime) {
		this.departuretime = departuretime;
	}

	public void setFree_single_remark(String free_single_remark) {
		this.free_single_remark = free_single_remark;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	public void setLevelTitle(String levelTitle) {
		this.levelTitle = levelTitle;
	}

	public void setLockBoard(String lockBoard) {
		this.lockBoard = lockBoard;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOrderpackageid(int orderpackageid) {
		this.orderpackageid = orderpackageid;
	}

	public void setOrderpackageinfoid(int orderpackageinfoid) {
		this.orderpackageinfoid = orderpackageinfoid;
	}

	public void setPackageinfoid(int packageinfoid) {
		this.packageinfoid = packageinfoid;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPresentsadmin(String presentsadmin) {
		this.presentsadmin = presentsadmin;
	}

	/**
	 * setPrice and setTotaldetail take doubles, while setAddprice takes a float, so the same
	 * amount can be held at two different precisions in one bean.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRoom_id(int room_id) {
		this.room_id = room_id;
	}

	public void setRoomcode(String roomcode) {
		this.roomcode = roomcode;
	}

	public void setServiceadmin(String serviceadmin) {
		this.serviceadmin = serviceadmin;
	}

	public void setServiceclass(int serviceclass) {
		this.serviceclass = serviceclass;
	}

	public void setServicetime(String servicetime) {
		this.servicetime = servicetime;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTechId(int techId) {
		this.techId = techId;
	}

	public void setTechnician(String technician) {
		this.technician = technician;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimebegin(int timebegin) {
		this.timebegin = timebegin;
	}

	public void setTimeend(int timeend) {
		this.timeend = timeend;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setTotaldetail(double totaldetail) {
		this.totaldetail = totaldetail;
	}

	public void setUpdateroom(int updateroom) {
		this.updateroom = updateroom;
	}

	public void setUpdateservice(int updateservice) {
		this.updateservice = updateservice;
	}

	public void setUpdatetech(int updatetech) {
		this.updatetech = updatetech;
	}
}
