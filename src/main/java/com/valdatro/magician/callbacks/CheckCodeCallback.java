package com.valdatro.magician.callbacks;

/**
 * Buttons of a check-code / password dialog: confirm with the entered codes, cancel, send a code,
 * authorise an operation.
 */
public interface CheckCodeCallback {
    void onPostBtnClick(String[] code);
    void onNegitiveBtnClick();
    void onSendCode(String mobile);
    void onAuthOp(Object op);
}
