/*
 * Describes one selectable payment option: labels, a rate, real and free amounts, a pay id, a
 * score, a card number, a password flag and a selection flag, each with a plain getter and setter.
 * cast_money is a String while the other amounts are floats, so any arithmetic on it needs parsing
 * first.
 */
package com.valdatro.magician.bean;

/**
 * 子项
 * 普通支付方式，包含子项目
 */
public class MethodChildBean {
    private String moneytype;
    /**
     * 当前种类剩余的钱的数目，
     * 如果当前的种类是活动卡，则表示当前卡的剩余金额
     * 如果当前的种类是优惠券，则不显示
     */
    private String cast_money;
    private String symbol;
    /**
     * No method in this class uses rate, and real_money and free_money are stored as set rather
     * than derived from it.
     */
    private float rate;
    private float real_money;
    private float free_money;
    private int payId;
    private int score;
    /**
     * Kept as a String, so leading zeros in a card number are preserved.
     */
    private String card_num;
    /**
     * An int flag, and nothing here restricts it to 0 or 1.
     */
    private int isNeedPwd;


    /**
     * 记录是否是选中的
     */
    private boolean isCheck;

    public String getCard_num() {
        return card_num;
    }

    public String getCast_money() {
        return cast_money;
    }

    public float getFree_money() {
        return free_money;
    }

    public int getIsNeedPwd() {
        return isNeedPwd;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public int getPayId() {
        return payId;
    }

    public float getRate() {
        return rate;
    }

    public float getReal_money() {
        return real_money;
    }

    public int getScore() {
        return score;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCast_money(String cast_money) {
        this.cast_money = cast_money;
    }

    /**
     * Defaults to false until this setter is called, and it is read back through isCheck().
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFree_money(float free_money) {
        this.free_money = free_money;
    }

    public void setIsNeedPwd(int isNeedPwd) {
        this.isNeedPwd = isNeedPwd;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setReal_money(float real_money) {
        this.real_money = real_money;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
