/*
 * Back button handler that finishes the technician query screen and returns to the previous
 * screen.
 */
package com.valdatro.magician.activities;

import android.view.View;

class ChangeTechQueryBackClickListener implements View.OnClickListener {
    final ChangeTechQueryActivity outer;

    ChangeTechQueryBackClickListener(ChangeTechQueryActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View v) {
        this.outer.finish();
    }
}
