package com.valdatro.magician.callbacks;

/**
 * Hands back what was chosen.
 */
public interface ChoseResultCallback {
    void callbackChoseResult(Object obj);
}
