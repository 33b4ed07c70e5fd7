/*
 * Plain holder of a count, a room id and name, a time string and a tip string, with one getter and
 * setter per field.
 */
package com.valdatro.magician.bean;

public class CallMessageBean {
    /**
     * Starts at 0 and changes only through setCount; nothing here increments it or ties it to the
     * other fields.
     */
    private int count;
    private int roomId;
    private String roomName;
    private String timeStr;
    private String tipStr;

    public int getCount() {
        return count;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTipStr() {
        return tipStr;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }
}
