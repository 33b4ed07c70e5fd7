package com.valdatro.magician.callbacks;

/**
 * The page holding this fragment was selected.
 */
public interface PageSelectable {
    void OnPageSeleted();
}
