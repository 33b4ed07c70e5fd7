/*
 * Holds one selectable item: several integer ids, a name, a float price, an int time and two int
 * flags, isgive and is_need. All values pass through setters and getters unchanged, and the object
 * enforces no relation among the ids.
 */
package com.valdatro.magician.info;

public class SelectProjInfo {
    private int isgive;
    private int orderpackageid;
    private int orderpackageinfoid;
    private int packageinfoid;
    private int serviceclass;
    private int serviceid;
    private String servicename;
    /**
     * A float, so prices with cents are approximations; for example 0.1f is stored as about
     * 0.100000001, and totals summed across many items can drift in the last digits.
     */
    private float serviceprice;
    private int servicetime;
    /**
     * Declared last but read and written like the other fields; an int flag defaulting to 0, with
     * no check on which values are allowed.
     */
    private int is_need;

    public int getIs_need() {
        return is_need;
    }

    public int getIsgive() {
        return isgive;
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

    public int getServiceclass() {
        return serviceclass;
    }

    public int getServiceid() {
        return serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public float getServiceprice() {
        return serviceprice;
    }

    public int getServicetime() {
        return servicetime;
    }

    public void setIs_need(int is_need) {
        this.is_need = is_need;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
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

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public void setServiceprice(float serviceprice) {
        this.serviceprice = serviceprice;
    }

    public void setServicetime(int servicetime) {
        this.servicetime = servicetime;
    }
}
