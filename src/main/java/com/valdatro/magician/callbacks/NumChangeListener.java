package com.valdatro.magician.callbacks;

/**
 * A number (count) was changed.
 */
public interface NumChangeListener {
    void onNumChange(int num);
}
