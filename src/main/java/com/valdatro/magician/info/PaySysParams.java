/*
 * Wraps one system parameter value that arrives as a string, so a value like the sample 0.5 must
 * be parsed by the caller before it is used as a number.
 */
package com.valdatro.magician.info;

/**
 * 系统参数
 */
public class PaySysParams {


    /**
     * ParasValue : 0.5
     */

    private String ParasValue;

    public String getParasValue() {
        return ParasValue;
    }

    public void setParasValue(String ParasValue) {
        this.ParasValue = ParasValue;
    }
}
