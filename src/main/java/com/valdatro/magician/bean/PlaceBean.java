package com.valdatro.magician.bean;

/**
 * Room and seat a hand card is placed in.
 */
public class PlaceBean {

    private String roomcode;
    private String seatcode;

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }
}
