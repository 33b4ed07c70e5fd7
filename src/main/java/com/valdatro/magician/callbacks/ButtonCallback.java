package com.valdatro.magician.callbacks;

/**
 * The left, right and custom buttons of a popup (e.g. ChargeSuccessPopup).
 */
public interface ButtonCallback {
    void handleLeftButtonClick(Object obj);
    void handleRightButtonClick(Object obj);
    void handleCustormButtonClick(Object obj);
}
