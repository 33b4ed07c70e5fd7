/*
 * Recolors the two popupWindow labels from the filter map the chooser returns, then calls update
 * so the popup shows the change.
 */
package com.valdatro.magician.activities;

import android.graphics.Color;

import com.valdatro.magician.callbacks.ChoseResultCallback;

import java.util.HashMap;

class ConsumptionFilterCallback implements ChoseResultCallback {
    final ConsumptionQuerryActivity activity;

    ConsumptionFilterCallback(ConsumptionQuerryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callbackChoseResult(Object obj) {
        HashMap<String, String> filter = (HashMap<String, String>) obj;
        // A null or empty map marks the left label with -13123640 and grays the right one; any
        // entry swaps the two.
        if (filter == null || filter.size() == 0) {
            activity.popupWindow.setLeftTextviewColor(-13123640);
            activity.popupWindow.setRightTextviewColor(Color.GRAY);
        } else {
            activity.popupWindow.setLeftTextviewColor(Color.GRAY);
            activity.popupWindow.setRightTextviewColor(-13123640);
        }
        activity.popupWindow.update();
    }
}
