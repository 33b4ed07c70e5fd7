/*
 * Click listener that forwards any tap on its view to submitGive on the give-project activity.
 */
package com.valdatro.magician.activities;

import android.view.View;

class GiveProjectClickListener implements View.OnClickListener {
    final GiveProjectActivity activity;
    GiveProjectClickListener(GiveProjectActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.submitGive();
    }
}
