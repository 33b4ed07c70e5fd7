package com.valdatro.magician.thirdpart.ptr.wheel.adapter;

/**
 * Items of a WheelView.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /** Text shown for the item at index (0 .. getItemsCount() - 1). */
    CharSequence getItemText(int index);
}
