/*
 * Has the same fields as CustormDataItemInfo plus the int is_bill_binding_no, each with a plain
 * getter and setter. The two classes share no supertype, so turning one into the other means
 * copying the fields one by one. Strings stay null and ints stay 0 until set.
 */
package com.valdatro.magician.info;

/**
 * 投诉建议查询列表实体类
 */
public class CustormQueryListInfo {
    private int bill_id;
    private String business_date;
    private String content;
    private String hand_card_no;
    private String hand_card_time;
    /**
     * Stored as an int with no check, so any value is accepted; it reads 0 until set, the same as
     * an explicit 0.
     */
    private int is_bill_binding_no;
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

    public int getIs_bill_binding_no() {
        return is_bill_binding_no;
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

    public void setIs_bill_binding_no(int is_bill_binding_no) {
        this.is_bill_binding_no = is_bill_binding_no;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
