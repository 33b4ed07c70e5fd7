/*
 * Receives the result of a submit prompt and writes it into the activity's appointment number
 * field. A non-null object wins over the plain text. Cancelling leaves the field unchanged.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.SubmitCallback;

class ChangeAppointmentSubmitListener implements SubmitCallback {

    private final ChangeAppointmentActivity activity;

    ChangeAppointmentSubmitListener(ChangeAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleSubmit(String text, Object obj) {
        if (obj != null) {
            // If obj is non-null, its toString() is shown and text is ignored; for example, an
            // Integer 12 is displayed as "12".
            activity.appointNumText.setText(obj.toString());
        } else {
            activity.appointNumText.setText(text);
        }
    }

    @Override
    public void handleCancel() {

    }
}
