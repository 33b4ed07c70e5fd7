/*
 * Opens ClockRecordActivity for the tapped technician and passes that technician's number as the
 * tech_no extra. The click position indexes the fragment's technicians list directly, so list rows
 * and entries must line up one to one.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.activities.ClockRecordActivity;

class OldTechnicianItemClickListener implements AdapterView.OnItemClickListener {
   final  OldTechnicianOrderFragment fragment;

    OldTechnicianItemClickListener(OldTechnicianOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getContext(), ClockRecordActivity.class);
        intent.putExtra("tech_no", this.fragment.technicians.get(position).getTechnician_no());
        this.fragment.getActivity().startActivity(intent);
    }
}
