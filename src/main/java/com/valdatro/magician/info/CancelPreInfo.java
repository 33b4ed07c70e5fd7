/*
 * Stores one cancel state string, which starts non-null and is replaced only by setCancelState.
 */
package com.valdatro.magician.info;

/**
 * 撤销预约时，预约的状态
 */
public class CancelPreInfo {

    private String CancelState = "";

    public String getCancelState() {
        return CancelState;
    }

    public void setCancelState(String CancelState) {
        this.CancelState = CancelState;
    }
}
