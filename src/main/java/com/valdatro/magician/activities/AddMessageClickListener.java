/*
 * On click, finishes AddMessageActivity at once when the input field is empty, and shows its exit
 * dialog instead when any text has been typed.
 */
package com.valdatro.magician.activities;

import android.view.View;

class AddMessageClickListener implements View.OnClickListener {
    final AddMessageActivity activity;

    AddMessageClickListener(AddMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.inputEditText.getText().toString().length() > 0) {
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }
}
