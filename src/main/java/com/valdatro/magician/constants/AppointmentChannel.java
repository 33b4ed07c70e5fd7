/*
 * Maps the two appointment channels, online and offline, to the integer codes 0 and 1 returned by
 * getValue.
 */
package com.valdatro.magician.constants;

/**
 * 预约途径
 */
public enum AppointmentChannel {
    APP(0),//在线预约
    OFF_LINE(1);//线下预约
    private final int mValue;

    private AppointmentChannel(int value) {
        mValue = value;
    }
    
    
    public int getValue() {
        return mValue;
    }
}
