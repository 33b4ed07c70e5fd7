/*
 * Opens AppointmentDetailActivity for a tapped appointment in the room view. It passes entry type
 * 1, the host activity's authority and the tapped detail bean, and waits for a result under
 * request code 100.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.activities.AppointmentDetailActivity;
import com.valdatro.magician.activities.AppointmentManagerActivity;

class AppointmentRoomItemClickListener implements AdapterView.OnItemClickListener {
    final AppointmentRoomFragment owner;

    AppointmentRoomItemClickListener(AppointmentRoomFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.owner.getContext(), AppointmentDetailActivity.class);
        intent.putExtra("entry_type", 1);
        // The host activity must be an AppointmentManagerActivity, otherwise this cast throws.
        intent.putExtra("AuthorityBean", ((AppointmentManagerActivity)this.owner.getActivity()).authority);
        // The adapter position is one ahead of details, so position 1 reads details index 0.
        intent.putExtra("APPOINTMENT_DETAIL_BEAN", this.owner.details.get(position - 1));
        // This is started through the activity, so the result is delivered to the activity's
        // onActivityResult.
        this.owner.getActivity().startActivityForResult(intent, 100);
    }
}
