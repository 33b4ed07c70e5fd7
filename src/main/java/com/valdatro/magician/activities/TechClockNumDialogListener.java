/*
 * Dialog confirm handler that asks the technician search screen to raise or lower a technician's
 * clock count by one.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.bean.NewTechnicianBean;

class TechClockNumDialogListener implements DialogInterface.OnClickListener {
    final int position;
    final TechnicianSearchActivity activity;
    final NewTechnicianBean technician;

    TechClockNumDialogListener(TechnicianSearchActivity activity, int position, NewTechnicianBean technician) {
        this.activity = activity;
        this.position = position;
        this.technician = technician;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A positive position adds one. Otherwise one is taken off only while operatepass_num is
        // above zero. Example: position 0 with operatepass_num 0 sends no request.
        if (position > 0) {
            activity.changeClockNum(technician.getTechnician_id(), 1);
        } else if (technician.getOperatepass_num() > 0) {
            activity.changeClockNum(technician.getTechnician_id(), -1);
        }
    }
}
