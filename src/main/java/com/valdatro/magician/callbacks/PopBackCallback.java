package com.valdatro.magician.callbacks;

/**
 * A popup or pop-view asks its owner to go back / close.
 */
public interface PopBackCallback {
    void popbackFunc();
}
