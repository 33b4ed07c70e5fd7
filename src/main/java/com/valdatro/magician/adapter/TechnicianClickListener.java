/*
 * Click handler for one technician row. When the adapter's context is a
 * NewTechnicianSearchActivity, it asks that activity to show a confirmation dialog. The dialog
 * gets the technician at this position, a prompt naming the technician number, and the value 1.
 * Any other context ignores the click.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.activities.NewTechnicianSearchActivity;

class TechnicianClickListener implements View.OnClickListener {
    final int position;
    final TechnicianStatusAdapter host;

    TechnicianClickListener(TechnicianStatusAdapter technicianStatusAdapter, int position) {
        this.host = technicianStatusAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built, but the list is read at click time, so
        // the index points into whatever list the adapter holds then.
        if (host.context instanceof NewTechnicianSearchActivity) {
            ((NewTechnicianSearchActivity) host.context).showconfirmDialog(host.technicians.get(position),
                    "确定要增加技师【" + (host.technicians.get(position)).getTechnician_no() + "】一轮排钟", 1);
        }
    }
}
