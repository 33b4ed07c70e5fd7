/*
 * Pairs an error code with its message, both as strings; each getter and setter only stores or
 * returns the value, with no check.
 */
package com.valdatro.magician.info;

public class OrderTipItem {
    private String errorcode;//错误码
    private String errormesage;//错误内容
    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormesage() {
        return errormesage;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrormesage(String errormesage) {
        this.errormesage = errormesage;
    }
}
