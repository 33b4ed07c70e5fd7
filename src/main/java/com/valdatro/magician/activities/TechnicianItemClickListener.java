/*
 * Opens the clock record screen for the technician tapped in the search results, passing that
 * technician's number as tech_no.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class TechnicianItemClickListener implements AdapterView.OnItemClickListener {
    final NewTechnicianSearchActivity activity;
    TechnicianItemClickListener(NewTechnicianSearchActivity activity) { this.activity = activity; }
    /**
     * The tapped position indexes activity.technicians directly, so that list must match the
     * adapter's order.
     */
    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) { Intent intent = new Intent(activity, ClockRecordActivity.class); intent.putExtra("tech_no", activity.technicians.get(position).getTechnician_no()); activity.startActivity(intent); }
}
