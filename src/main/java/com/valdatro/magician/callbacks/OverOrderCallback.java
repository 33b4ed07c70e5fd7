package com.valdatro.magician.callbacks;

/**
 * Outcome of settling an order (AccountSettler): success, failure, confirm, print.
 */
public interface OverOrderCallback {
    int OverOrderSucess(Object object);
    int OverOrderFail(Object object);
    int OverOrderPosive(Object object);
    int OverOrderPrint(Object object);
}
