/*
 * Holds a room number, a time and a position, all as strings; there is no constructor with
 * arguments, so each stays null until its setter runs.
 */
package com.valdatro.magician.bean;

public class SelectPositionBean {

    private String room_num;
    private String room_time;
    private String room_position;

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getRoom_time() {
        return room_time;
    }

    public void setRoom_time(String room_time) {
        this.room_time = room_time;
    }

    public String getRoom_position() {
        return room_position;
    }

    public void setRoom_position(String room_position) {
        this.room_position = room_position;
    }
}
