/*
 * Holds four ints, roomids, roomstates, seatids and seatstates, each a single value despite the
 * plural names, set and read through plain accessors. All default to 0, so an unset id cannot be
 * told apart from an id set to 0.
 */
package com.valdatro.magician.info;

public class SingleChangePositonInfo {
    private int roomids;
    private int roomstates;
    private int seatids;
    private int seatstates;


    public int getRoomids() {
        return roomids;
    }

    public int getRoomstates() {
        return roomstates;
    }

    public int getSeatids() {
        return seatids;
    }

    public int getSeatstates() {
        return seatstates;
    }

    public void setRoomids(int roomids) {
        this.roomids = roomids;
    }

    public void setRoomstates(int roomstates) {
        this.roomstates = roomstates;
    }

    public void setSeatids(int seatids) {
        this.seatids = seatids;
    }

    public void setSeatstates(int seatstates) {
        this.seatstates = seatstates;
    }
}
