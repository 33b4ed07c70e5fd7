/*
 * Opens AppointmentDetailActivity for a tapped appointment in the technician view. It passes entry
 * type 0, the host activity's authority and the tapped bean from appointmentList, and waits for a
 * result under request code 100.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.activities.AppointmentDetailActivity;
import com.valdatro.magician.activities.AppointmentManagerActivity;

class AppointmentTechItemClickListener implements AdapterView.OnItemClickListener {
    final AppointmentTechFragment owner;

    AppointmentTechItemClickListener(AppointmentTechFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.owner.getContext(), AppointmentDetailActivity.class);
        intent.putExtra("entry_type", 0);
        intent.putExtra("AuthorityBean", ((AppointmentManagerActivity)this.owner.getActivity()).authority);
        // The adapter position is one ahead of appointmentList, so position 1 reads index 0.
        intent.putExtra("APPOINTMENT_DETAIL_BEAN", this.owner.appointmentList.get(position - 1));
        // This is started through the fragment, so the result for code 100 comes back to the
        // fragment's onActivityResult.
        this.owner.startActivityForResult(intent, 100);
    }
}
