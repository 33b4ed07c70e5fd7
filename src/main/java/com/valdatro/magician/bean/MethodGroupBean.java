/*
 * Holds one pay method's type, names, symbol, rate and pay url plus a check flag, all through
 * plain accessors with no validation.
 */
package com.valdatro.magician.bean;

/**
 * A pay method group of the pay method list; check marks the chosen one.
 */
public class MethodGroupBean {

    /**
     * Type is a raw int that sits beside the separate typeName string; nothing here keeps the two
     * in agreement.
     */
    private int type;
    private String name;
    private String typeName;
    private String symbol;
    private float rate;
    private String pay_url;
    /**
     * Check starts false, so a new group is unchecked until setCheck(true); this bean does not
     * unset other groups when one is checked.
     */
    private boolean check;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
