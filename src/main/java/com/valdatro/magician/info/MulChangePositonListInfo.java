/*
 * Holds a state, room id, seat id and room state as ints, together with two lists: one of
 * SingleChangePositonInfo entries and one of errorItemInfo entries. All accessors are plain reads
 * and writes, and both lists start null.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class MulChangePositonListInfo {
    /**
     * state and roomstate are separate ints; nothing here ties one to the other.
     */
    private int state;
    private int roomid;
    private int seatid;
    private int roomstate;
    /**
     * Both list fields are declared as ArrayList, so the setters accept only that class, not any
     * List.
     */
    private ArrayList<SingleChangePositonInfo> data_list;
    private ArrayList<errorItemInfo> result_list;

    public ArrayList<SingleChangePositonInfo> getData_list() {
        return data_list;
    }

    public ArrayList<errorItemInfo> getResult_list() {
        return result_list;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getRoomstate() {
        return roomstate;
    }

    public int getSeatid() {
        return seatid;
    }

    public int getState() {
        return state;
    }

    public void setData_list(ArrayList<SingleChangePositonInfo> data_list) {
        this.data_list = data_list;
    }

    public void setResult_list(ArrayList<errorItemInfo> result_list) {
        this.result_list = result_list;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setRoomstate(int roomstate) {
        this.roomstate = roomstate;
    }

    public void setSeatid(int seatid) {
        this.seatid = seatid;
    }

    public void setState(int state) {
        this.state = state;
    }
}
