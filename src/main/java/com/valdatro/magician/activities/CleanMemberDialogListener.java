/*
 * Confirmation handler for clearing member data. The positive button calls deleteData on the
 * activity, and the negative button does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.DialogButtonListener;

class CleanMemberDialogListener implements DialogButtonListener {
    final CleanMemberDataActivity cleanMemberDataActivity;

    CleanMemberDialogListener(CleanMemberDataActivity cleanMemberDataActivity) {
        this.cleanMemberDataActivity = cleanMemberDataActivity;
    }

    @Override
    public void onPostBtnClick() {
        cleanMemberDataActivity.deleteData();
    }

    @Override
    public void onNegitiveBtnClick() {
    }
}
