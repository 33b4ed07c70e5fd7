package com.valdatro.magician.callbacks;

/**
 * Switches the indicator light of a screen.
 */
public interface LightCallback {
    void callbackLight(int flag);
}
