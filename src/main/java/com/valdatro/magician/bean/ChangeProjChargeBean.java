/*
 * Holds a hand card number, old and new price, old and new project names, and a reason for a
 * change. It only stores values and computes nothing, not even the price difference.
 */
package com.valdatro.magician.bean;

public class ChangeProjChargeBean {

    private String hand_card_no;
    /**
     * old_price and new_price are independent; no check ties one to the other, so equal, lower or
     * zero values are kept as given.
     */
    private float old_price;
    private float new_price;
    private String reason;
    private String old_proj_name;
    private String new_proj_name;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public float getOld_price() {
        return old_price;
    }

    public void setOld_price(float old_price) {
        this.old_price = old_price;
    }

    public float getNew_price() {
        return new_price;
    }

    public void setNew_price(float new_price) {
        this.new_price = new_price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOld_proj_name() {
        return old_proj_name;
    }

    public void setOld_proj_name(String old_proj_name) {
        this.old_proj_name = old_proj_name;
    }

    public String getNew_proj_name() {
        return new_proj_name;
    }

    public void setNew_proj_name(String new_proj_name) {
        this.new_proj_name = new_proj_name;
    }
}
