package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * The order and the customer mobile of a reserved / occupied room; passed on in an Intent.
 */
public class CustomerTelBean implements Serializable {

    private static final long serialVersionUID = 19840902L;
    private int orderid;
    private String mobile;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
