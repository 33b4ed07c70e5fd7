/*
 * Maps each TechUpClockWay constant's ordinal to a fixed case number from 1 to 4, so switch code
 * keyed on these numbers does not depend on the enum's order; constants not listed stay at 0.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.constants.TechUpClockWay;

class TechUpClockWaySwitchMap {
    //创建映射表
    final static int[] caseByOrdinal = new int[TechUpClockWay.values().length];

    static {
        // Each constant is looked up in its own try block, so one missing at runtime leaves only
        // its slot at 0 instead of failing class initialization.
        try {
            caseByOrdinal[TechUpClockWay.ROTATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[TechUpClockWay.ASSIGN_CLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[TechUpClockWay.CALL_CLOCK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[TechUpClockWay.ASSIGN_BOARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
