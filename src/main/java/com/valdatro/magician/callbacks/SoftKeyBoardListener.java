package com.valdatro.magician.callbacks;

/**
 * The soft keyboard was shown or hidden.
 */
public interface SoftKeyBoardListener {
    void onSoftKeyBoardVisible(boolean visible);
}
