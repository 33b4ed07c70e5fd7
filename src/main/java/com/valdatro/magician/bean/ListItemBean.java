/*
 * Pairs an id string and an orderserviceid string with an int ordertype, each stored and returned
 * unchanged by plain accessors.
 */
package com.valdatro.magician.bean;

public class ListItemBean {
    private  String id;
    private  String orderserviceid;
    /**
     * Defaults to 0 until setOrdertype is called.
     */
    private  int ordertype;

    public String getId() {
        return id;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }
}
