/*
 * View click handler that hands the activity's current projChange, as filled in by the project
 * item click handler, to entrySelectProj.
 */
package com.valdatro.magician.activities;

import android.view.View;

class ProjEntryClickListener implements View.OnClickListener {

    final ChangeProjActivity activity;

    ProjEntryClickListener(ChangeProjActivity changeProjActivity) {
        this.activity = changeProjActivity;
    }

    @Override
    public void onClick(View v) {

        this.activity.entrySelectProj(this.activity.projChange);
    }

}
