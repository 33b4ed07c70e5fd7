package com.valdatro.magician.callbacks;

/**
 * An item at a position was clicked.
 */
public interface ItemClickCallback {
    void onclick(int position);
}
