package com.valdatro.magician.callbacks;

/**
 * The checked item of a check box group changed.
 */
public interface CheckBoxListener {
    void onCheckChanged(Object obj);
}
