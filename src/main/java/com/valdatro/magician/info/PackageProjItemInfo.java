/*
 * Mutable record for one package project item: admin, sales and tech codes, time strings, a hand
 * card number, ids, a count, float money values, room and seat codes, a service class and a sex
 * value. Fields are only stored and returned. No method computes, validates or links them, so ints
 * read 0 and strings null until set, and related values such as num, price and fee are not kept in
 * step.
 */
package com.valdatro.magician.info;

public class PackageProjItemInfo {

    private String addadmincode;
    /**
     * addtime, coursetime and departuretime are raw strings; nothing here parses or orders them as
     * times.
     */
    private String addtime;
    private int changeservice;
    private int commodity_id;
    private String coursetime;
    private String departuretime;
    /**
     * fee is a float here, while PackageOrderListInfo stores fee as a String; code moving values
     * between the two must convert them.
     */
    private float fee;
    /**
     * free_single_remark is an optional free-text note; it stays null if never set.
     */
    private String free_single_remark;
    /**
     * hand_card_no is a String, so leading zeros or non-digit characters are kept as given.
     */
    private String hand_card_no;
    private String itemname;
    /**
     * num is not multiplied into price or fee. With num 3 and price 20.0f, fee stays 0.0f unless
     * setFee is called.
     */
    private int num;
    private int orderpackageid;
    private int orderpackageinfoid;
    private int packageinfoid;
    /**
     * price is a float, so values such as 0.1 are held only approximately, and sums of many prices
     * can drift.
     */
    private float price;
    /**
     * roomcode and seatcode are strings stored as given, with no format check.
     */
    private String roomcode;
    private String salescode;
    private String seatcode;
    private int serviceclass;
    /**
     * sex is a plain int with no range check; it reads 0 until set.
     */
    private int sex;
    /**
     * techcode is independent of salescode and addadmincode; none of the code fields is checked
     * against another.
     */
    private String techcode;

    public String getAddadmincode() {
        return addadmincode;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getChangeservice() {
        return changeservice;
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

    public float getFee() {
        return fee;
    }

    public String getFree_single_remark() {
        return free_single_remark;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getItemname() {
        return itemname;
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

    public float getPrice() {
        return price;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public String getSalescode() {
        return salescode;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getSex() {
        return sex;
    }

    public String getTechcode() {
        return techcode;
    }

    public void setAddadmincode(String addadmincode) {
        this.addadmincode = addadmincode;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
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

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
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

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public void setSalescode(String salescode) {
        this.salescode = salescode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }
}
