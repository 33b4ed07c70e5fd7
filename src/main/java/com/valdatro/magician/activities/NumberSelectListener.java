/*
 * Receives the party-size choice for a room appointment change, shows it with the 人 suffix and
 * stores the count in the pending change info.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.SubmitCallback;
import com.valdatro.magician.info.feeobj;

class NumberSelectListener implements SubmitCallback {
    final ChangeRoomAppointmentActivity activity;
    NumberSelectListener(ChangeRoomAppointmentActivity activity) { this.activity = activity; }
    @Override
    public void handleSubmit(String manual, Object option) {
        int num;
        // A null option means the count comes from the manual string, parsed as an int, so
        // non-numeric text throws here. Otherwise the selected feeobj supplies the value.
        if (option == null) {
            activity.numTv.setText(manual + "人");
            num = Integer.parseInt(manual);
        } else {
            feeobj item = (feeobj) option;
            num = item.getValue();
            activity.numTv.setText(num + "人");
        }
        activity.preChangeInfo.setPeople_number(num);
    }
    @Override
    public void handleCancel() { }
}
