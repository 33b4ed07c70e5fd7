/*
 * Holds one int handover id, 0 until set, with a plain getter and setter.
 */
package com.valdatro.magician.info;

public class HandOverSucessInfo {

    private int HandOverID;

    public int getHandOverID() {
        return HandOverID;
    }

    public void setHandOverID(int HandOverID) {
        this.HandOverID = HandOverID;
    }
}
