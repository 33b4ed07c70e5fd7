/*
 * Dialog button handler that changes a technician's clock count by one. A position above zero adds
 * a clock; otherwise a clock is removed only when getOperatepass_num is above zero. The position
 * comes from the creator, not from the dialog's which argument.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.bean.NewTechnicianBean;

class NewTechnicianClockDialogListener implements DialogInterface.OnClickListener {

    final NewTechnicianSearchActivity activity;
    final int position;
    final NewTechnicianBean bean;

    NewTechnicianClockDialogListener(NewTechnicianSearchActivity activity, int position, NewTechnicianBean bean) {
        this.activity = activity;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes in every case, even when no change is requested.
        dialog.dismiss();
        if (position > 0) {// 加钟
            activity.changeClockNum(bean.getTechnician_id(), 1);
        } else {
            if(bean.getOperatepass_num()>0) {//减钟
                activity.changeClockNum(bean.getTechnician_id(), -1);
            }
        }
    }
}
