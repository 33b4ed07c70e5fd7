/*
 * Describes one selectable payment type: title, selection state, id, rate, currency symbol,
 * currency type and code link, each with plain accessors. It is Serializable, and its toString
 * prints all seven fields, which also appear inside PayCommitBean's toString through the
 * payTypeList map.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

public class PayTypeBean implements Serializable {
    private static final long serialVersionUID = 19840902L;

    private String title;// 标题

    /**
     * isCheck is read with isCheck() and written with setCheck(boolean); it starts false on a new
     * instance.
     */
    private boolean isCheck;// 是否为选中状态

    private String id;

    private float rate;// 汇率

    private String symbol;// 货币符号

    private String moneyType;// 货币类型

    private String code_url;// 交易二维码链接

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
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

    /**
     * Only title is wrapped in quotes; the other fields print bare, and a null field prints as
     * null.
     */
    @Override
    public String toString() {
        return "PayTypeBean{" +
                "title='" + title + '\'' +
                ", isCheck=" + isCheck +
                ", id=" + id +
                ", rate=" + rate +
                ", symbol=" + symbol +
                ", moneyType=" + moneyType +
                ", code_url=" + code_url +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
