/*
 * Carries one payable card's data through plain accessors with no checks, so an unset bean reads
 * as a null card number and zero elsewhere.
 */
package com.valdatro.magician.bean;

/**
 * A member card that can pay: number, card price, balance, whether a password is needed, score.
 */
public class MemberListBean {

    private String card_no;
    private float card_price;
    private float balance;
    /**
     * The password flag is kept as a raw int, not a boolean; this class gives no meaning to any of
     * its values.
     */
    private int is_pwd;
    private int score;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public float getCard_price() {
        return card_price;
    }

    public void setCard_price(float card_price) {
        this.card_price = card_price;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getIs_pwd() {
        return is_pwd;
    }

    public void setIs_pwd(int is_pwd) {
        this.is_pwd = is_pwd;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
