/*
 * Describes one payment option: its id and title, whether it is checked, an amount, a class and
 * order id, a rate, a code URL, a symbol and a money type. Three fields start with set values, and
 * the rest start with Java defaults.
 */
package com.valdatro.magician.info;

public class NewPayMethodInfo {
    /**
     * Stays false until setIscheck is called.
     */
    private boolean ischeck;
    private String paytypetitle;
    private int paytypeid;
    private double payPrice;
    /**
     * payClass starts at 1 rather than 0, so a fresh instance already reports class 1 before any
     * setter runs.
     */
    private int payClass=1;
    /**
     * orderId and rate are set to 0 explicitly, which matches the default Java would give anyway.
     */
    private int orderId=0;
    private double rate = 0;
    private String code_url;//二维码
    private String symbol;
    private String moneyType;

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getPayClass() {
        return payClass;
    }

    public void setPayClass(int payClass) {
        this.payClass = payClass;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public boolean isIscheck() {

        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(int paytypeid) {
        this.paytypeid = paytypeid;
    }

    public String getPaytypetitle() {
        return paytypetitle;
    }

    public void setPaytypetitle(String paytypetitle) {
        this.paytypetitle = paytypetitle;
    }
}
