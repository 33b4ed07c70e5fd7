/*
 * Search button handler that stores the entered card number on the activity and requests the order
 * list for it. Empty input still stores an empty string but sends no request.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

class ProjSearchClickListener implements View.OnClickListener {

    final ChangeProjActivity activity;

    ProjSearchClickListener(ChangeProjActivity changeProjActivity) {
        this.activity = changeProjActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cardNo = this.activity.keyEditText.getText().toString();
        if (!TextUtils.isEmpty(this.activity.cardNo)) {
            this.activity.RequsetOrderList(this.activity.keyEditText.getText().toString());
        }
    }

}
