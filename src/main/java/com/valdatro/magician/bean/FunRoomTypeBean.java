/*
 * Holds a room type as an int id and a name string, with getters and setters only; by default the
 * id is 0 and the name is null.
 */
package com.valdatro.magician.bean;

/**
 * A function room type.
 */
public class FunRoomTypeBean {

    private int room_type_id;
    private String room_type_name;

    public int getRoom_type_id() {
        return room_type_id;
    }

    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }
}
