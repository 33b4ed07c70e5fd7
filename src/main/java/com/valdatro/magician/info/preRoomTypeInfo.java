/*
 * Holds preNum, preTime, roomNo and a roomType map, built with the empty constructor and filled
 * and read only through the setters and getters, which check no values.
 */
package com.valdatro.magician.info;

import java.util.HashMap;

public class preRoomTypeInfo {
    private int preNum;
    private int preTime;
    private String roomNo;
    /**
     * The map is stored and returned by reference with no copy, so edits made through a caller's
     * map show here; null until setRoomType is called.
     */
    private HashMap<Integer, String> roomType;

    public preRoomTypeInfo(){

    }

    public int getPreNum() {
        return preNum;
    }

    public int getPreTime() {
        return preTime;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public HashMap<Integer, String> getRoomType() {
        return roomType;
    }

    public void setPreNum(int preNum) {
        this.preNum = preNum;
    }

    public void setPreTime(int preTime) {
        this.preTime = preTime;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomType(HashMap<Integer, String> roomType) {
        this.roomType = roomType;
    }
}
