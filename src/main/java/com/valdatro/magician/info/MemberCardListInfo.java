/*
 * Describes one member card: the member and shop ids, card model and type, card number, balance,
 * score, remaining times and a password flag held as an int. Each accessor reads or writes one
 * field with no checks.
 */
package com.valdatro.magician.info;

public class MemberCardListInfo {
    private int member_id;
    private int realshopid;
    private int card_model;
    private String card_no;
    private String card_type;
    /**
     * Balance is a float, giving about seven significant digits, so large or fine-grained amounts
     * may be rounded when stored.
     */
    private float balance;
    private int score;
    private int remaintimes;
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to particular values.
     */
    private int is_pwd;

    public float getBalance() {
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

    public int getIs_pwd() {
        return is_pwd;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getRealshopid() {
        return realshopid;
    }

    public int getRemaintimes() {
        return remaintimes;
    }

    public int getScore() {
        return score;
    }

    public void setBalance(float balance) {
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

    public void setIs_pwd(int is_pwd) {
        this.is_pwd = is_pwd;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setRealshopid(int realshopid) {
        this.realshopid = realshopid;
    }

    public void setRemaintimes(int remaintimes) {
        this.remaintimes = remaintimes;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
