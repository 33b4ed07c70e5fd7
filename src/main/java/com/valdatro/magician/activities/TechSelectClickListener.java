/*
 * Confirms the technician choice. With a position selected, it returns that technician's id and
 * number to the caller as RESULT_OK and finishes; with none selected, it hands off to the
 * activity's backdealwith.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdatro.magician.bean.TechnicianBean;

/**
 * 选择技师的Click Listener
 */
class TechSelectClickListener implements View.OnClickListener{

    final OrderSelectTechActivity activity;

    TechSelectClickListener(OrderSelectTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // -1 means nothing is selected; any other value is used as an index into techList.
        if (activity.selectedPosition != -1) {
            TechnicianBean bean = activity.techList.get(activity.selectedPosition);
            Intent intent = new Intent();
            // The caller reads these two extras from the result intent.
            intent.putExtra("KEY_SELECTED_TECH_ID", bean.getTechnician_id());
            intent.putExtra("KEY_SELECTED_TECH_NO", bean.getTechnician_no());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.backdealwith();
        }
    }
}
