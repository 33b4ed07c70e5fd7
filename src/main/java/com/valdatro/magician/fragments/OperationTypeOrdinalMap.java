/*
 * Lookup table from an OperationType ordinal to a fixed case number from 1 to 10 (CHECK_DETAUL is
 * 1, BEGIN_TIME is 10), so a switch can branch on caseByOrdinal[type.ordinal()] with stable int
 * labels.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.constants.OperationType;

// Maps OperationType constants to the case numbers used in switch statements
class OperationTypeOrdinalMap {
    /**
     * Sized to the enum's value count. Slots not filled below stay 0, which matches no case.
     */
    static final int[] caseByOrdinal = new int[OperationType.values().length];

    static {
        try {
            // Each assignment sits in its own try block. A constant missing from OperationType at
            // run time then leaves only its slot at 0, without failing class initialisation or
            // skipping the later entries.
            caseByOrdinal[OperationType.CHECK_DETAUL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.PRESENT_PROJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.CANCEL_PACKAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.CHANGE_PROJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.CHANGE_ROOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.CANCEL_ORDER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.ADD_CLOCK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.CHANGE_TECH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.EXCHANGE_TECH.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByOrdinal[OperationType.BEGIN_TIME.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }

}
