/*
 * Describes one seat as the server lists it: its numeric id, its seat number as text, a state code
 * and iscanchange. All four are stored as sent, without checks.
 */
package com.valdatro.magician.info;

/**
 * A seat and its state as the server lists it.
 */
public class PositionStateInfo {

    private int seat_id;
    /**
     * Text, while seat_id is an int; the two are distinct values and neither is derived from the
     * other.
     */
    private String seat_no;
    private int state;
    private int iscanchange;

    public int getSeat_id() {
        return seat_id;
    }

    public void setSeat_id(int seat_id) {
        this.seat_id = seat_id;
    }

    public String getSeat_no() {
        return seat_no;
    }

    public void setSeat_no(String seat_no) {
        this.seat_no = seat_no;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIscanchange() {
        return iscanchange;
    }

    public void setIscanchange(int iscanchange) {
        this.iscanchange = iscanchange;
    }
}
