/*
 * Holds one entry made of three strings and two floats, price and rate, with plain getters and
 * setters. No method here combines price with rate, so any calculation using both is left to the
 * caller.
 */
package com.valdatro.magician.info;

public class DepositListInfo {

    private String paytypeid;
    private String paytypetitle;
    /**
     * A float keeps only about 7 significant digits, so an amount of 123456.78 is stored as
     * 123456.78125, and larger amounts lose more.
     */
    private float price;
    private float rate;
    private String symbol;

    public String getPaytypeid() {
        return paytypeid;
    }

    public String getPaytypetitle() {
        return paytypetitle;
    }

    public float getPrice() {
        return price;
    }

    public float getRate() {
        return rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setPaytypeid(String paytypeid) {
        this.paytypeid = paytypeid;
    }

    public void setPaytypetitle(String paytypetitle) {
        this.paytypetitle = paytypetitle;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
