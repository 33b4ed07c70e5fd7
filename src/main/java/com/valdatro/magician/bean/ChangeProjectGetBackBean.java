/*
 * Holds the service details for one item of a package order: order id, item id, service id, name,
 * price and time. It can be built in one call with the six-argument constructor, or built empty
 * and filled through the setters. It is Serializable, so it can be passed through Java
 * serialization.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

public class ChangeProjectGetBackBean implements Serializable {

    private int packageorderid;
    private int packageitemid;
    private int serviceid;
    private String servicename;
    private float serviceprice;
    private int servicetime;

    /**
     * Copies each argument into its field unchanged with no checks, so a null servicename or a
     * negative price or time is stored as given.
     */
    public ChangeProjectGetBackBean(int packageorderid, int packageitemid, int serviceid,
                                    String servicename, float serviceprice, int servicetime) {
        this.packageorderid = packageorderid;
        this.packageitemid = packageitemid;
        this.serviceid = serviceid;
        this.servicename = servicename;
        this.serviceprice = serviceprice;
        this.servicetime = servicetime;
    }

    public int getPackageitemid() {
        return packageitemid;
    }

    public int getPackageorderid() {
        return packageorderid;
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

    public void setPackageitemid(int packageitemid) {
        this.packageitemid = packageitemid;
    }

    public void setPackageorderid(int packageorderid) {
        this.packageorderid = packageorderid;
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

    @Override
    public String toString() {
        // Wraps servicename in single quotes to mark where it starts and ends; a null name prints
        // as 'null'.
        return "ChangeProjectGetBackBean{" +
                "packageorderid=" + packageorderid +
                ", packageitemid=" + packageitemid +
                ", serviceid=" + serviceid +
                ", servicename='" + servicename + '\'' +
                ", serviceprice=" + serviceprice +
                ", servicetime=" + servicetime +
                '}';
    }

    /**
     * Leaves every int at 0, serviceprice at 0.0f and servicename null until the setters are
     * called.
     */
    public ChangeProjectGetBackBean() {
    }
}
