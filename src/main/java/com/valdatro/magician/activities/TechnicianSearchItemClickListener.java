/*
 * List item click that opens ClockRecordActivity with the clicked technician's number in the extra
 * "tech_no". The position is used directly as an index into techList, so the list must show
 * techList in the same order.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.NewTechnicianBean;

class TechnicianSearchItemClickListener implements AdapterView.OnItemClickListener {
    final TechnicianSearchActivity activity;

    TechnicianSearchItemClickListener(final TechnicianSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id) {
        Intent intent = new Intent(activity, ClockRecordActivity.class);
        intent.putExtra("tech_no", activity.techList.get(position).getTechnician_no());
        activity.startActivity(intent);
    }
}
