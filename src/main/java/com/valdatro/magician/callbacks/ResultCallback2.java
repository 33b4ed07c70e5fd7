package com.valdatro.magician.callbacks;

/**
 * Hands a result (or null) back to the owner.
 */
public interface ResultCallback2 {
    void callBack(Object obj);
}
