/*
 * Carries the values of one order line as a plain mutable object with one getter and one setter
 * per field. The line's values include commodity name, price and type, several amounts, time and
 * date strings, room and technician codes, and several int flags. Nothing here validates or
 * derives values: subtotal, money, item_fee and service_charge are stored independently, so
 * whoever fills the bean must keep any relation between them. It does not implement Parcelable,
 * unlike UnpaiedOrderBean, so it cannot be put into an Intent or Bundle as it stands.
 */
package com.valdatro.magician.bean;

public class UnpaiedOrderDetailsBean {

	/**
	 * This field, is_handsel, ispackage and isproduct are plain ints rather than booleans; any
	 * value passed in is stored unchanged, and the bean gives no meaning to particular values.
	 */
	private int cancancle;
	private String commodity_name;
	/**
	 * Prices and amounts in this class are float, so a value such as 0.1 is held only
	 * approximately, and summing many of them can drift in the last digits.
	 */
	private float commodity_price;
	private String commodity_type;
	private String consumption_account;
	/**
	 * Times and dates are kept as raw strings in whatever format the supplier used; nothing here
	 * parses, checks or compares them.
	 */
	private String coursetime;
	private String create_by;
	private String create_date;
	private String create_time;
	private String departuretime;
	private String free_single_remark;
	private String grades;
	private String hand_card_no;
	private int is_handsel;
	private int ispackage;
	private int isproduct;
	private float item_fee;
	private float money;
	/**
	 * Like every int field here, it defaults to zero until set, so a count that was never set
	 * looks the same as a real zero.
	 */
	private int number;
	private int ordercardid;
	/**
	 * Both id fields read as 0 when never set, which a caller cannot tell apart from an id of 0.
	 */
	private int orderserviceid;
	private String ordertime;
	private String position;
	private String refcode;
	private String remark;
	private String roomcode;
	private float service_charge;
	private int servicetype;
	/**
	 * Stored as given rather than computed: setting number to 2 and commodity_price to 30 leaves
	 * subtotal at 0 until setSubtotal is called.
	 */
	private float subtotal;
	private String technician_no;
	private String together_no;

	/**
	 * Each getter returns the stored field directly; String getters return null for any field
	 * never set.
	 */
	public int getCancancle() {
		return cancancle;
	}
	
	public String getCommodity_name() {
		return commodity_name;
	}
	
	public float getCommodity_price() {
		return commodity_price;
	}
	
	public String getCommodity_type() {
		return commodity_type;
	}
	
	public String getConsumption_account() {
		return consumption_account;
	}
	
	public String getCoursetime() {
		return coursetime;
	}
	
	public String getCreate_by() {
		return create_by;
	}
	
	public String getCreate_date() {
		return create_date;
	}
	
	public String getCreate_time() {
		return create_time;
	}
	
	public String getDeparturetime() {
		return departuretime;
	}
	
	public String getFree_single_remark() {
		return free_single_remark;
	}
	
	public String getGrades() {
		return grades;
	}
	
	public String getHand_card_no() {
		return hand_card_no;
	}
	
	public int getIs_handsel() {
		return is_handsel;
	}
	
	public int getIspackage() {
		return ispackage;
	}
	
	public int getIsproduct() {
		return isproduct;
	}

	public float getItem_fee() {
		return item_fee;
	}
	
	public float getMoney() {
		return money;
	}
	
	public int getNumber() {
		return number;
	}
	
	public int getOrdercardid() {
		return ordercardid;
	}
	
	public int getOrderserviceid() {
		return orderserviceid;
	}
	
	public String getOrdertime() {
		return ordertime;
	}
	
	public String getPosition() {
		return position;
	}
	
	public String getRefcode() {
		return refcode;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public String getRoomcode() {
		return roomcode;
	}
	
	public float getService_charge() {
		return service_charge;
	}
	
	public int getServicetype() {
		return servicetype;
	}
	
	public float getSubtotal() {
		return subtotal;
	}
	
	public String getTechnician_no() {
		return technician_no;
	}
	
	public String getTogether_no() {
		return together_no;
	}
	
	/**
	 * Each setter overwrites its field with no checks, so negative amounts, null strings or
	 * unexpected flag values are kept exactly as passed.
	 */
	public void setCancancle(int cancancle) {
		this.cancancle = cancancle;
	}
	
	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}
	
	public void setCommodity_price(float commodity_price) {
		this.commodity_price = commodity_price;
	}
	
	public void setCommodity_type(String commodity_type) {
		this.commodity_type = commodity_type;
	}
	
	public void setConsumption_account(String consumption_account) {
		this.consumption_account = consumption_account;
	}
	
	public void setCoursetime(String coursetime) {
		this.coursetime = coursetime;
	}
	
	public void setCreate_by(String create_by) {
		this.create_by = create_by;
	}
	
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	
	public void setDeparturetime(String departuretime) {
		this.departuretime = departuretime;
	}
	
	public void setFree_single_remark(String free_single_remark) {
		this.free_single_remark = free_single_remark;
	}
	
	public void setGrades(String grades) {
		this.grades = grades;
	}
	
	public void setHand_card_no(String hand_card_no) {
		this.hand_card_no = hand_card_no;
	}
	
	public void setIs_handsel(int is_handsel) {
		this.is_handsel = is_handsel;
	}
	
	public void setIspackage(int ispackage) {
		this.ispackage = ispackage;
	}
	
	public void setIsproduct(int isproduct) {
		this.isproduct = isproduct;
	}
	
	public void setItem_fee(float item_fee) {
		this.item_fee = item_fee;
	}
	
	public void setMoney(float money) {
		this.money = money;
	}
	
	public void setNumber(int number) {
		this.number = number;
	}
	
	public void setOrdercardid(int ordercardid) {
		this.ordercardid = ordercardid;
	}
	
	public void setOrderserviceid(int orderserviceid) {
		this.orderserviceid = orderserviceid;
	}
	
	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}
	
	public void setPosition(String position) {
		this.position = position;
	}
	
	public void setRefcode(String refcode) {
		this.refcode = refcode;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public void setRoomcode(String roomcode) {
		this.roomcode = roomcode;
	}
	
	public void setService_charge(float service_charge) {
		this.service_charge = service_charge;
	}
	
	public void setServicetype(int servicetype) {
		this.servicetype = servicetype;
	}
	
	public void setSubtotal(float subtotal) {
		this.subtotal = subtotal;
	}
	
	public void setTechnician_no(String technician_no) {
		this.technician_no = technician_no;
	}
	
	public void setTogether_no(String together_no) {
		this.together_no = together_no;
	}
	
	
	
}
