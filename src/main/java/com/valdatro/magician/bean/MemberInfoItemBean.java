/*
 * Holds a short member entry: card number and type, member id, telephone, remaintimes, score and a
 * double balance, each behind a plain getter and setter.
 */
package com.valdatro.magician.bean;

/**
 * desc : 会员
 */
public class MemberInfoItemBean {

    /**
     * A double here, matching MemberDetailBean.balance, so copying between the two keeps full
     * precision.
     */
    private double balance;
    /**
     * An int code, and no check in this class limits its range.
     */
    private int card_model;
    private String card_no;
    private String card_type;
    private int member_id;
    private int remaintimes;
    private int score;
    /**
     * A String, so its formatting is kept exactly as set.
     */
    private String telephone;

    public double getBalance() {
        return balance;
    }

    public int getCard_model() {
        return card_model;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_type() {
        return card_type;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getRemaintimes() {
        return remaintimes;
    }

    public int getScore() {
        return score;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCard_model(int card_model) {
        this.card_model = card_model;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setRemaintimes(int remaintimes) {
        this.remaintimes = remaintimes;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
