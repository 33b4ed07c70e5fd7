package com.valdatro.magician.callbacks;

/**
 * A click without arguments (dialog button, title bar right text).
 */
public interface ClickCallback {
    void onclick();
}
