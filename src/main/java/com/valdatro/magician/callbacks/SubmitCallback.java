package com.valdatro.magician.callbacks;

/**
 * Submit or cancel of an input dialog: the entered text and the selected item.
 */
public interface SubmitCallback {
    void handleSubmit(String text, Object obj);
    void handleCancel();
}
