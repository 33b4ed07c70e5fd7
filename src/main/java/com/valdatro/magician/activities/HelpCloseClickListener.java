/*
 * Click listener that closes the help screen by finishing its activity, whatever view it is
 * attached to.
 */
package com.valdatro.magician.activities;

import android.view.View;

class HelpCloseClickListener implements View.OnClickListener {
    final HelpActivity activity;
    HelpCloseClickListener(HelpActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.finish(); }
}
