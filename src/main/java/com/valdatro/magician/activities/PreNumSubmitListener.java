package com.valdatro.magician.activities;

import android.graphics.Color;

import com.valdatro.magician.callbacks.SubmitCallback;
import com.valdatro.magician.info.feeobj;

/**
 * Submit listener for preOrder.getPreroomInfo().setPreNum(value);
 */
class PreNumSubmitListener implements SubmitCallback {
    /**
     * Writes the guest count chosen in the picker into preOrder.getPreroomInfo().setPreNum and
     * echoes it on the item's label.
     */
    final AddAppointmentNewActivity activity;

    PreNumSubmitListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleSubmit(String text, Object data) {
        int value;
        // A null data means free text, so text must hold a whole number or parseInt throws after
        // the label has already changed.
        if (data == null) {
            activity.views.roomViews.preCounterText.setText(text + "人");
            value = Integer.parseInt(text);
        } else {
            feeobj fee = (feeobj) data;
            value = fee.getValue();
            activity.views.roomViews.preCounterText.setText(value + "人");
            // Only a picked entry switches the label to the dark text colour.
            activity.views.roomViews.preCounterText.setTextColor(Color.parseColor("#262626"));
        }
        activity.preOrder.getPreroomInfo().setPreNum(value);
    }

    @Override
    public void handleCancel() {
    }
}
