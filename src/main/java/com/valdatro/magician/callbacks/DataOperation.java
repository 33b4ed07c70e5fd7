package com.valdatro.magician.callbacks;

/**
 * A data operation run by a screen: put, get (with or without a second value) and deal with a
 * result.
 */
public interface DataOperation {
    int OperationPut(Object object);
    Object OperationGet(Object object);
    void OperationGet(Object object0, Object object1);
    Object ToDealWith(Object object);
}
