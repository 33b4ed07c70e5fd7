package com.valdatro.magician.callbacks;

/**
 * Choices of an operation / authority dialog.
 */
public interface AuthDialogListener {
    void clickOperation1();
    void clickOperation2();
    void clickItem(int position);
    void clickItem(Object item);
    void clickCancel();
}
