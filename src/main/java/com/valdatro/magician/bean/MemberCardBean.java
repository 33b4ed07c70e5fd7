/*
 * Groups a card number, a String integral and three float amounts into a plain holder with one
 * getter and setter per field.
 */
package com.valdatro.magician.bean;

public class MemberCardBean {

    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String integral;
    private String member_card_no;
    /**
     * These float fields hold their values only approximately, so exact equality checks on them
     * are unreliable.
     */
    private float member_discount;
    private float menber_price;
    private float pay_money;

    public String getIntegral() {
        return integral;
    }

    public String getMember_card_no() {
        return member_card_no;
    }

    public float getMember_discount() {
        return member_discount;
    }

    public float getMenber_price() {
        return menber_price;
    }

    public float getPay_money() {
        return pay_money;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMember_card_no(String member_card_no) {
        this.member_card_no = member_card_no;
    }

    public void setMember_discount(float member_discount) {
        this.member_discount = member_discount;
    }

    public void setMenber_price(float menber_price) {
        this.menber_price = menber_price;
    }

    public void setPay_money(float pay_money) {
        this.pay_money = pay_money;
    }
}
