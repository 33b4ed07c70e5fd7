/*
 * Summary of one member, used as the element type of MemberInfoList's result list. It holds an id,
 * a card number, a balance, a card type and a phone number.
 */
package com.valdatro.magician.info;

public class MemberInfoItem {
    private int member_id;   //会员id
    private int card_no;//会员卡号
    /**
     * Balance is an int here, so any fraction of a unit cannot be held.
     */
    private int balance;//会员余额
    private String card_type;//会员等级
    /**
     * The phone number is a free string with no format check.
     */
    private String telephon;//电话号码

    public int getBalance() {
        return balance;
    }

    public int getCard_no() {
        return card_no;
    }

    public String getCard_type() {
        return card_type;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getTelephon() {
        return telephon;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCard_no(int card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setTelephon(String telephon) {
        this.telephon = telephon;
    }
}
