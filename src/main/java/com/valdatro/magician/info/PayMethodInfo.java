/*
 * Describes one payment method by id, title, exchange rate, currency name, currency symbol and a
 * QR code URL. The values are only stored and returned, and the class does no conversion with
 * rate.
 */
package com.valdatro.magician.info;

/**
 *<br/>支付方式
 *
 */

public class PayMethodInfo {
    private int payid; //支付方式
    private String paytitle;//支付名称
    /**
     * Held as a float, so a rate such as 6.3028 is kept to only about seven significant digits.
     */
    private float rate; //汇率
    private String moneytype;//币种
    private String code_url; //支付二维码URL

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    private String symbol;//币种符号

    public int getPayid() {
        return payid;
    }

    public void setPayid(int payid) {
        this.payid = payid;
    }

    public String getPaytitle() {
        return paytitle;
    }

    public void setPaytitle(String paytitle) {
        this.paytitle = paytitle;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }
}
