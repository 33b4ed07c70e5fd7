/*
 * Appointment status codes. ALL uses -1 so that it sits outside the 0 to 2 range of the real
 * statuses.
 */
package com.valdatro.magician.constants;

/**
 * 预约状态枚举
 */
public enum AppointmentStatus {
    ALL(-1),//全部
    NOT_ARRANGED(0),//未安排
    ARRANGED(1),//已安排
    EXPIRED(2);//已过期
    private final int mValue;

    private AppointmentStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
    
}
