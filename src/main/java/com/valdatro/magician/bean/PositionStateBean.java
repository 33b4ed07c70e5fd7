/*
 * Holds one seat's id, bed number, state, change flag and selection mark through plain accessors
 * that store values unchecked.
 */
package com.valdatro.magician.bean;

/**
 * A seat whose state can be changed: id, bed number, room state, whether it may change, selected.
 */
public class PositionStateBean {

    private int seat_id;
    private String bed_no;
    private int state;
    /**
     * The change permission is a raw int rather than a boolean; its values are not interpreted
     * here.
     */
    private int iscanchange;
    /**
     * Selection starts false and is changed only through setSelect, so a freshly built seat is
     * unselected.
     */
    private boolean select;

    public int getSeat_id() {
        return seat_id;
    }

    public void setSeat_id(int seat_id) {
        this.seat_id = seat_id;
    }

    public String getBed_no() {
        return bed_no;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
