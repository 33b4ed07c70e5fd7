package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ChoseResultCallback;

import java.util.HashMap;

class ConsumptionFilterCallback implements ChoseResultCallback {
    final ConsumptionQuerryActivity activity;

    ConsumptionFilterCallback(ConsumptionQuerryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callbackChoseResult(Object t) {
        HashMap<String, String> filter = (HashMap<String, String>) t;
        // A null or empty filter and a non-empty one swap the two color values between the left
        // and right labels. update() then applies them.
        if (filter == null || filter.size() == 0) {
            activity.popupWindow.setLeftTextviewColor(-13123640);
            activity.popupWindow.setRightTextviewColor(-7829368);
        } else {
            activity.popupWindow.setLeftTextviewColor(-7829368);
            activity.popupWindow.setRightTextviewColor(-13123640);
        }
        activity.popupWindow.update();
    }
}
