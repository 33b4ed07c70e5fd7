/*
 * Holds one entry as an int bill_id and five strings, each with a plain getter and setter. Dates
 * and times are kept as raw strings, so no format is checked or parsed here.
 */
package com.valdatro.magician.info;

/**
 * 投诉建议详情实体类
 */
public class CustormDataItemInfo {

    /**
     * bill_id reads 0 until set, which cannot be told apart from a real id of 0.
     */
    private int bill_id;
    /**
     * business_date and hand_card_time are Strings, so sorting them compares text rather than
     * time; "9" sorts after "10" unless both are zero-padded to the same width.
     */
    private String business_date;
    private String content;
    private String hand_card_no;
    private String hand_card_time;
    private String position;

    public int getBill_id() {
        return bill_id;
    }

    public String getBusiness_date() {
        return business_date;
    }

    public String getContent() {
        return content;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getHand_card_time() {
        return hand_card_time;
    }

    public String getPosition() {
        return position;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }

    public void setBusiness_date(String business_date) {
        this.business_date = business_date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setHand_card_time(String hand_card_time) {
        this.hand_card_time = hand_card_time;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
