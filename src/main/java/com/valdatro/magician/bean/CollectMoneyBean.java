/*
 * Holds one payment option: its type code, method name, currency symbol and two amounts, RMBPrice
 * and realPrice. It does not convert between the two amounts or check them against each other;
 * each one stores whatever its setter received.
 */
package com.valdatro.magician.bean;

public class CollectMoneyBean {

    private int PayType;
    /**
     * Both amounts are double, not the float used in the other beans, and both default to 0.0.
     */
    private double RMBPrice;
    private double realPrice;
    private String PayMethodName;
    private String symbol;

    public String getPayMethodName() {
        return PayMethodName;
    }

    public int getPayType() {
        return PayType;
    }

    public double getRMBPrice() {
        return RMBPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setPayMethodName(String payMethodName) {
        PayMethodName = payMethodName;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public void setRMBPrice(double RMBPrice) {
        this.RMBPrice = RMBPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
