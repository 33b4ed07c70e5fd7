/*
 * Integer codes that tell technician appointments (0) apart from room appointments (1), read
 * through getValue.
 */
package com.valdatro.magician.constants;

/**
 * 预约类型枚举
 */
public enum AppointmentType {
    TECH(0),//技师预约
    ROOM(1);//房间预约
    private final int mValue;

    private AppointmentType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
