/*
 * Dialog button listener whose click only dismisses the dialog; the activity passed in is stored
 * but onClick never reads it.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

    class MainDismissListener implements DialogInterface.OnClickListener {
        final MainActivity activity;

        MainDismissListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
