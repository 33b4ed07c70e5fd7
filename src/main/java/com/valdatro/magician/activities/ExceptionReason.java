package com.valdatro.magician.activities;

/**
 * Why a request of PayBillActivity did not deliver a result; JsonCallback.onError gets it.
 */
public class ExceptionReason {
    private final String message;

    public ExceptionReason(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
