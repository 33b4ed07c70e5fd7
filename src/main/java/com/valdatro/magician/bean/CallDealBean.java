/*
 * Mutable holder for one call record: time, room, content, a handled flag, handler details and an
 * id. It has no logic beyond its getters and setters.
 */
package com.valdatro.magician.bean;

public class CallDealBean {
    private String timeStr;
    private String roomStr;
    private String contentStr;
    /**
     * An int rather than a boolean, and any value is accepted, so callers decide what each value
     * means.
     */
    private int isDealed;
    /**
     * The two handler strings start empty rather than null, so they can be read before they are
     * set without a null check; timeStr, roomStr and contentStr get no such default.
     */
    private String dealTimeStr = "";
    private String dealPersonStr = "";
    /**
     * Capitalised name kept as declared; setId assigns it without this because the parameter
     * differs only in case.
     */
    private int Id = 0;

    public String getContentStr() {
        return contentStr;
    }

    public String getDealPersonStr() {
        return dealPersonStr;
    }

    public String getDealTimeStr() {
        return dealTimeStr;
    }

    public int getId() {
        return Id;
    }

    public int getIsDealed() {
        return isDealed;
    }

    public String getRoomStr() {
        return roomStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setDealPersonStr(String dealPersonStr) {
        this.dealPersonStr = dealPersonStr;
    }

    public void setDealTimeStr(String dealTimeStr) {
        this.dealTimeStr = dealTimeStr;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsDealed(int isDealed) {
        this.isDealed = isDealed;
    }

    public void setRoomStr(String roomStr) {
        this.roomStr = roomStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
