package com.valdatro.magician.callbacks;

/**
 * An item of a selection list or popup was picked.
 */
public interface ItemSelectListener {
    void onSelectItem(Object item, int position);
}
