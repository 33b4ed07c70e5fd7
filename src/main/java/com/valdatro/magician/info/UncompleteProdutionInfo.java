/*
 * Holds one unfinished production order row as parsed from result_list: ids, state, service title,
 * quantity, remark, two time strings and three code strings. All values are stored as sent, with
 * no checks or conversions.
 */
package com.valdatro.magician.info;

/**
 * Unfinished production order as the server sends it (result_list rows).
 */
public class UncompleteProdutionInfo {

    /**
     * An int, while newid is a String; they are separate fields and neither is derived from the
     * other.
     */
    private int id;
    private String newid;
    /**
     * State code taken as sent; nothing here limits its values.
     */
    private int state;
    private String servicetitle;
    /**
     * Quantity as an int; zero or negative values are not rejected here.
     */
    private int buynum;
    private String remark;
    /**
     * addtime and accepttime stay strings; nothing here parses or compares them as times.
     */
    private String addtime;
    private String accepttime;
    /**
     * lcardcode, roomcode and serviceadmincode are plain strings with no format check.
     */
    private String lcardcode;
    private String roomcode;
    private String serviceadmincode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getServicetitle() {
        return servicetitle;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }

    public int getBuynum() {
        return buynum;
    }

    public void setBuynum(int buynum) {
        this.buynum = buynum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public void setAccepttime(String accepttime) {
        this.accepttime = accepttime;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getServiceadmincode() {
        return serviceadmincode;
    }

    public void setServiceadmincode(String serviceadmincode) {
        this.serviceadmincode = serviceadmincode;
    }
}
