/*
 * Click handler for the edit button on the appointment detail screen: with edit permission it
 * opens ChangeTechAppointmentActivity with the current appointment, otherwise it shows a
 * no-permission toast.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

class EditAppointmentClickListener implements View.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    EditAppointmentClickListener(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canModify) {
            Intent startActivity = new Intent(activity, ChangeTechAppointmentActivity.class);
            startActivity.putExtra(activity.appointInfoExtraKey, activity.appointInfo);
            // Request code 100 is what the detail screen's onActivityResult checks to reload the
            // appointment after editing.
            activity.startActivityForResult(startActivity, 100);
        } else {
            ToastMessages.showCustomMessage("当前登录账号没有开通修改预约的权限!");
        }
    }
}
