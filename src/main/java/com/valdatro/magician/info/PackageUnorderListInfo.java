/*
 * Plain data holder for one unordered item of a package, made of several integer ids, a display
 * name, a sequence number and a count. It has no logic: each getter returns what its setter last
 * stored, unset ints read as 0 and infoname reads as null.
 */
package com.valdatro.magician.info;

/**
 *<br/>未点项目列表
 * packageinfoid 套餐明细id   未点项目
 * serviceclass 小类
 * serviceid 小类
 * infoname  明细名称
 * order 明细编号
 * count 出现过的次数
 *
 */

public class PackageUnorderListInfo {
    private int packageinfoid;
    private int serviceclass; //小类
    private String infoname;  //明细名称
    private int order; //明细编号
    /**
     * Only stored here. Nothing in this class increments it, so the code that builds the list must
     * set it.
     */
    private int count;
    private int serviceid;
    private int orderpackageid;

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    /**
     * Declared after its accessors, which Java allows; field order has no effect in this plain
     * class.
     */
    private int orderpackageinfoid;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public String getInfoname() {
        return infoname;
    }

    public void setInfoname(String infoname) {
        this.infoname = infoname;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
