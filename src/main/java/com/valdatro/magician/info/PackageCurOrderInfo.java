/*
 * Describes one item inside a package order with ids, a change flag, a service length, a name and
 * a price, all stored with no checks. servicetime is not a length on its own and must be read with
 * serviceclass. For example, servicetime 2 means two minutes when serviceclass is 0 and two hours
 * when it is 1.
 */
package com.valdatro.magician.info;

public class PackageCurOrderInfo {

    /**
     * Capitalised unlike its neighbours. setPackageinfoid assigns it without this, which works
     * only because the parameter name differs in case.
     */
    private int Packageinfoid;

    private int orderpackageinfoid; //套钟项目id
    private int packageitemid; //套钟服务小项
    private int orderpackageid; //套钟ID
    /**
     * Holds one of the two codes listed beside it; nothing here rejects other values.
     */
    private int changeservice; //0退钟1换钟
    private int servicetime; //套钟服务时长
    private int serviceclass; //套钟时长类型 0 分钟1小时
    private String itemname; 	  //名字
    private float price;    //费用


    public int getChangeservice() {
        return changeservice;
    }

    public String getItemname() {
        return itemname;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getPackageinfoid() {
        return Packageinfoid;
    }

    public int getPackageitemid() {
        return packageitemid;
    }

    public float getPrice() {
        return price;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getServicetime() {
        return servicetime;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        Packageinfoid = packageinfoid;
    }

    public void setPackageitemid(int packageitemid) {
        this.packageitemid = packageitemid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setServicetime(int servicetime) {
        this.servicetime = servicetime;
    }
}
