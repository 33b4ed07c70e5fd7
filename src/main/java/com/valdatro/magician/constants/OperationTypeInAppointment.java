/*
 * Two appointment permission codes, one for modifying and one for cancelling, with a lookup from
 * the raw integer.
 */
package com.valdatro.magician.constants;

public enum OperationTypeInAppointment {

    AUTHORITY_MOFIFY_APPOINTMNET(50000106),
    AUTHORITY_CANCEL_APPOINTMNET(50000107);


    private final int mValue;

    private OperationTypeInAppointment(int value) {
        mValue = value;
    }


    public int getValue() {
        return mValue;
    }

    /**
     * Any code other than the two listed returns the modify permission rather than null.
     */
    public static OperationTypeInAppointment getOperationType(int mType)
    {
        switch (mType) {

            case 50000106:
                return AUTHORITY_MOFIFY_APPOINTMNET;
            case 50000107:
                return AUTHORITY_CANCEL_APPOINTMNET;
            default:
                return AUTHORITY_MOFIFY_APPOINTMNET;
        }
    }

}
