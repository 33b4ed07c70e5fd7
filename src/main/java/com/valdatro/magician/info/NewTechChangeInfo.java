/*
 * Holds one technician-change record as seven plain values, with a getter and setter for each and
 * no checks, so any field never set stays null, or 0 for orderserviceid. Nothing here links the
 * old and new service ids or checks their format.
 */
package com.valdatro.magician.info;

public class NewTechChangeInfo {
    private String neworderserviceid;
    /**
     * Stored as an int, while neworderserviceid is a String. Comparing the two needs a conversion.
     * An unset value reads back as 0, not null, so 0 cannot be told apart from "not provided".
     */
    private int orderserviceid;
    private String ordertime;
    private String roomcode;
    private String selecttype;
    private String servicetypetitle;
    private String techcode;

    public String getNeworderserviceid() {
        return neworderserviceid;
    }

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public String getSelecttype() {
        return selecttype;
    }

    public String getServicetypetitle() {
        return servicetypetitle;
    }

    public String getTechcode() {
        return techcode;
    }

    public void setNeworderserviceid(String neworderserviceid) {
        this.neworderserviceid = neworderserviceid;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public void setSelecttype(String selecttype) {
        this.selecttype = selecttype;
    }

    public void setServicetypetitle(String servicetypetitle) {
        this.servicetypetitle = servicetypetitle;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }
}
