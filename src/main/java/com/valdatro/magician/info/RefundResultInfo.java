/*
 * Holds one pay number as a String, null until setPayNumber is called.
 */
package com.valdatro.magician.info;

public class RefundResultInfo {

    private String PayNumber;

    public String getPayNumber() {
        return PayNumber;
    }

    public void setPayNumber(String PayNumber) {
        this.PayNumber = PayNumber;
    }
}
