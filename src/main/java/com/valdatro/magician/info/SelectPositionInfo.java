/*
 * Stores three strings, lcardcode, seatcode and surplustime, each read and written through plain
 * accessors with no checks.
 */
package com.valdatro.magician.info;

public class SelectPositionInfo {
    private String lcardcode;
    private String seatcode;
    /**
     * Kept as a string while SearchRoomInfo.DataBean keeps surplustime as an int, so moving a
     * value between them needs a parse.
     */
    private String surplustime;

    public String getLcardcode() {
        return lcardcode;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public String getSurplustime() {
        return surplustime;
    }


    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public void setSurplustime(String surplustime) {
        this.surplustime = surplustime;
    }
}
