/*
 * Mutable holder for an id list string and an int flag; they stay at Java defaults, null and 0,
 * until their setters run.
 */
package com.valdatro.magician.info;

public class PackageInCardInfo {

    private String idlist;
    private int orderispackage;

    public String getIdlist() {
        return idlist;
    }

    public int getOrderispackage() {
        return orderispackage;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    public void setOrderispackage(int orderispackage) {
        this.orderispackage = orderispackage;
    }
}
