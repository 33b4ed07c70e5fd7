/*
 * Holds one record as fifteen plain mutable fields, each with a getter that returns it and a
 * setter that overwrites it. There is no validation, conversion or link between fields, no shared
 * state, and no call order to follow. String fields start as null and int fields as 0 until set,
 * so a caller cannot tell an unset int from a real 0.
 */
package com.valdatro.magician.info;

/**
 * 钟数查询实体类
 */
public class ClockRecordItemInfo {

    private String arrange;
    private String cardcode;
    /**
     * clockNum, isshowminute, minute and state are ints with no range check, so negative or very
     * large values are stored as given.
     */
    private int clockNum;
    /**
     * The accessors keep the underscore exactly (getDate_close, setDate_close), so they match the
     * field name character for character.
     */
    private String date_close;
    private String down;
    /**
     * isadd is a String rather than a boolean or int, so any text is stored as is and nothing here
     * interprets it.
     */
    private String isadd;
    private int isshowminute;
    private int minute;
    private String open;
    private String over;
    private String seatcode;
    private String servicename;
    private int state;
    private String techselect;
    private String up;

    public String getArrange() {
        return arrange;
    }

    public String getCardcode() {
        return cardcode;
    }

    public int getClockNum() {
        return clockNum;
    }

    public String getDate_close() {
        return date_close;
    }

    public String getDown() {
        return down;
    }

    public String getIsadd() {
        return isadd;
    }

    public int getIsshowminute() {
        return isshowminute;
    }

    public int getMinute() {
        return minute;
    }

    public String getOpen() {
        return open;
    }

    public String getOver() {
        return over;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public String getServicename() {
        return servicename;
    }

    public int getState() {
        return state;
    }

    public String getTechselect() {
        return techselect;
    }

    public String getUp() {
        return up;
    }

    public void setArrange(String arrange) {
        this.arrange = arrange;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setDate_close(String date_close) {
        this.date_close = date_close;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public void setIsadd(String isadd) {
        this.isadd = isadd;
    }

    public void setIsshowminute(int isshowminute) {
        this.isshowminute = isshowminute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTechselect(String techselect) {
        this.techselect = techselect;
    }

    public void setUp(String up) {
        this.up = up;
    }
}
