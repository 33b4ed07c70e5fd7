/*
 * Holds a bill id, an int background color and several text fields (card time, card number,
 * content, date time, position), with plain getters and setters and no checks.
 */
package com.valdatro.magician.bean;

public class CustomDataBean {
     private int bill_id;

     /**
      * Stored as an int; the class does not interpret it.
      */
     private int bgcolor;

    private String card_time;

    private String card_num;

    private String content;

    private String date_time;

    public int getBgcolor() {
        return this.bgcolor;
    }

    public void setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
    }

    /**
     * Declared below the methods, but Java field order does not matter, so it behaves like the
     * other fields and starts as null.
     */
    private String position;


    public int getBill_id() {
        return this.bill_id;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }

    public String getCard_time() {
        return this.card_time;
    }

    public void setCard_time(String card_time) {
        this.card_time = card_time;
    }

    public String getCard_num() {
        return this.card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate_time() {
        return this.date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
