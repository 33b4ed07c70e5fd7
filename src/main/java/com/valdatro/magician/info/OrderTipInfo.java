/*
 * Holds the reply to an order check: an order-allowed flag, the room's number, state and people
 * counts, and a list of tip items that each carry an error code and message. It has no logic. Each
 * getter returns the stored value, and the list is stored and returned by reference, so changes
 * made through it show in this object.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class OrderTipInfo {
    private int isorder; //可否下单 0可以 1不可以
    /**
     * Null until set; the getter does not create an empty list.
     */
    private ArrayList<OrderTipItem> result_list;
    private int room_contain_people;
    private int room_lavecontain_people;
    private String roomno;
    private int roomstate;

    public int getIsorder() {
        return isorder;
    }

    public ArrayList<OrderTipItem> getResult_list() {
        return result_list;
    }

    public int getRoom_contain_people() {
        return room_contain_people;
    }

    public int getRoom_lavecontain_people() {
        return room_lavecontain_people;
    }

    public String getRoomno() {
        return roomno;
    }

    public int getRoomstate() {
        return roomstate;
    }

    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }

    public void setResult_list(ArrayList<OrderTipItem> result_list) {
        this.result_list = result_list;
    }

    public void setRoom_contain_people(int room_contain_people) {
        this.room_contain_people = room_contain_people;
    }

    public void setRoom_lavecontain_people(int room_lavecontain_people) {
        this.room_lavecontain_people = room_lavecontain_people;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public void setRoomstate(int roomstate) {
        this.roomstate = roomstate;
    }
}
