package com.valdatro.magician.bean;

/**
 * A seat (position) of a room and its state; select marks the chosen one.
 */
public class PositionBean {

    private String seat_no;
    private int state;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
