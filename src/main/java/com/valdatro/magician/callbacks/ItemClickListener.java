package com.valdatro.magician.callbacks;

/**
 * The item at a position was clicked.
 */
public interface ItemClickListener {
    void itemClick(int position);
}
