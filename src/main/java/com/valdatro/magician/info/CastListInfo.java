/*
 * Holds one payment-type entry: an id and title as Strings, a float price and rate, and a symbol,
 * each with a plain getter and setter. No method combines price and rate, so any calculation that
 * uses rate is done by the caller.
 */
package com.valdatro.magician.info;

public class CastListInfo {
    private String paytypeid;
    private String paytypetitle;
    private float price;
    private float rate;
    private String symbol;

    public String getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(String paytypeid) {
        this.paytypeid = paytypeid;
    }

    public String getPaytypetitle() {
        return paytypetitle;
    }

    public void setPaytypetitle(String paytypetitle) {
        this.paytypetitle = paytypetitle;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
