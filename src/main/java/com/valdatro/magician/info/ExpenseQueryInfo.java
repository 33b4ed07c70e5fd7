/*
 * One row of an expense query. It holds the order package and item ids, the item name, the room
 * and seat, the fee, unit price and quantity, the service class, the technician, and a set of
 * times. It also holds a free-item remark, a commodity id, a sex value, a hand card number and the
 * sales and admin codes. Every field is stored exactly as set, and no field is computed from
 * another.
 */
package com.valdatro.magician.info;

public class ExpenseQueryInfo {
    /**
     * The three ids are independent ints; nothing here checks that they refer to the same package.
     */
    private int orderpackageid;
    private int orderpackageinfoid;
    private int packageinfoid;
    private String itemname;
    private String roomcode;
    private String seatcode;
    /**
     * Set directly rather than derived from price and num, so with price 12.5 and num 2 the fee
     * still stays whatever the last setFee call gave, and is 0 before any call.
     */
    private float fee;
    /**
     * Float holds about seven significant digits, so amounts like 0.1 are stored only
     * approximately and totals built from them can drift slightly.
     */
    private float price;
    private int num;
    private int serviceclass;
    private String techcode;
    /**
     * The three time fields are plain strings, and nothing here parses or compares them.
     */
    private String addtime;
    private String coursetime;
    /**
     * An int flag or code whose values this class does not interpret.
     */
    private int changeservice;
    private String free_single_remark;
    private int commodity_id;
    /**
     * An int, as in DistributeCardBeanInfo.
     */
    private int sex;
    /**
     * Stored as text, so leading zeros in a card number are kept.
     */
    private String hand_card_no;
    private String departuretime;
    private String salescode;
    private String addadmincode;

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public String getItemname() {
        return itemname;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public String getSeatcode() {
        return seatcode;
    }

    /**
     * Returns the stored fee as is; it does not multiply price by num.
     */
    public float getFee() {
        return fee;
    }

    public float getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public String getTechcode() {
        return techcode;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public int getChangeservice() {
        return changeservice;
    }

    public String getFree_single_remark() {
        return free_single_remark;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public int getSex() {
        return sex;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public String getSalescode() {
        return salescode;
    }

    public String getAddadmincode() {
        return addadmincode;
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

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public void setSalescode(String salescode) {
        this.salescode = salescode;
    }

    public void setAddadmincode(String addadmincode) {
        this.addadmincode = addadmincode;
    }
}
