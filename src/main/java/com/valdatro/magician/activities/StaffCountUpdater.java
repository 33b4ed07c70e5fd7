/*
 * Runnable that writes the given technician count into the staff query screen's count view through
 * a formatted string resource.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.R;

class StaffCountUpdater implements Runnable {
    final int count;
    final QueryStaffActivity activity;

    StaffCountUpdater(QueryStaffActivity activity, int count) {
        this.activity = activity;
        // The count is fixed at construction, so the view shows the value captured when the task
        // was built.
        this.count = count;
    }

    @Override
    public void run() {
        activity.techCountView.setText(activity.getString(R.string.clock_room_start_work_tech_count, count));
    }
}
