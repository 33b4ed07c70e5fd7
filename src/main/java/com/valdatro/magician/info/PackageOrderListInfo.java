/*
 * Mutable record for one package order line: admin, sales and tech codes, several time strings,
 * ids, a count, a state, a seat and money values. Every field is only stored and returned. Nothing
 * here derives one field from another or checks ranges, so callers must keep related values
 * consistent themselves.
 */
package com.valdatro.magician.info;

public class PackageOrderListInfo {

    private String addadmincode;
    /**
     * addtime, coursetime and departuretime are kept as raw strings; nothing here parses or
     * compares them as times.
     */
    private String addtime;
    private int changeservice;
    private String coursetime;
    private String departuretime;
    /**
     * fee is a String while price and totaldetail are doubles; no conversion between them is done
     * here.
     */
    private String fee;
    /**
     * This field name starts with a capital letter, unlike the others; getItemname and setItemname
     * are the only accessors.
     */
    private String Itemname;
    private int num;
    private int orderpackageid;
    private int orderpackageinfoid;
    private int packageinfoid;
    private int packageitemid;
    private String presentsadmin;
    private double price;
    private String salescode;
    private String seat;
    private String serviceadmin;
    private int serviceclass;
    /**
     * state and changeservice are plain ints with no range check; they read 0 until set.
     */
    private int state;
    private String tech;
    /**
     * totaldetail is not computed from price and num. With num 2 and price 50.0, totaldetail stays
     * 0.0 unless setTotaldetail is called.
     */
    private double totaldetail;

    public String getAddadmincode() {
        return addadmincode;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getChangeservice() {
        return changeservice;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public String getFee() {
        return fee;
    }

    public String getItemname() {
        return Itemname;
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

    public int getPackageitemid() {
        return packageitemid;
    }

    public String getPresentsadmin() {
        return presentsadmin;
    }

    public double getPrice() {
        return price;
    }

    public String getSalescode() {
        return salescode;
    }

    public String getSeat() {
        return seat;
    }

    public String getServiceadmin() {
        return serviceadmin;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getState() {
        return state;
    }

    public String getTech() {
        return tech;
    }

    public double getTotaldetail() {
        return totaldetail;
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

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    /**
     * The parameter itemname differs from the field Itemname only by case, so this unqualified
     * assignment targets the field. If the names were made identical, the line would need this. or
     * it would assign the parameter to itself.
     */
    public void setItemname(String itemname) {
        Itemname = itemname;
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

    public void setPackageitemid(int packageitemid) {
        this.packageitemid = packageitemid;
    }

    public void setPresentsadmin(String presentsadmin) {
        this.presentsadmin = presentsadmin;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSalescode(String salescode) {
        this.salescode = salescode;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setServiceadmin(String serviceadmin) {
        this.serviceadmin = serviceadmin;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTech(String tech) {
        this.tech = tech;
    }

    public void setTotaldetail(double totaldetail) {
        this.totaldetail = totaldetail;
    }
}
