package com.valdatro.magician.callbacks;

/**
 * Buttons of an interaction dialog (BaseActivity/BaseFragmentActivity.showInteractionDialog).
 */
public interface DialogButtonListener {
    void onPostBtnClick();
    void onNegitiveBtnClick();
}
