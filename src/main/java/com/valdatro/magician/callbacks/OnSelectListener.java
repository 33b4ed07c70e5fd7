package com.valdatro.magician.callbacks;

/**
 * Selected or unselected.
 */
public interface OnSelectListener {
    void onSelect(boolean selected);
}
