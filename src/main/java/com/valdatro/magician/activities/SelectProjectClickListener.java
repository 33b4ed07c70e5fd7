/*
 * Confirm handler for the appointment project picker that returns the selected commodity bean
 * under chosen_project_bean and closes the picker.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.utils.ToastMessages;

class SelectProjectClickListener implements View.OnClickListener {
    final AppointmentSelectProjectActivity activity;

    SelectProjectClickListener(AppointmentSelectProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A selectedIndex of -1 means nothing is chosen, so the user sees a prompt and the picker
        // stays open.
        if (activity.selectedIndex != -1) {
            CommodityBean bean = activity.commodities.get(activity.selectedIndex);
            int from = activity.fromIntent;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("chosen_project_bean", bean));
            activity.finish();
        } else {
            ToastMessages.showCustomMessage("请选择项目!");
        }
    }
}
