/*
 * Handles the reduce tap on a technician row. When that technician's operatepass_num count is
 * above zero and the adapter's context is a NewTechnicianSearchActivity, it asks that activity for
 * a confirm dialog. The dialog gets the technician, a message naming the technician number, and
 * -1; otherwise the tap does nothing.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.activities.NewTechnicianSearchActivity;
import com.valdatro.magician.bean.NewTechnicianBean;

class NewTechnicianReduceClickListener implements View.OnClickListener {
    final TechnicianStatusAdapter outer;
    final int position;

    NewTechnicianReduceClickListener(TechnicianStatusAdapter technicianStatusAdapter, int position) {
        outer = technicianStatusAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (outer.technicians.get(position).getOperatepass_num() > 0) {
            if (outer.context instanceof NewTechnicianSearchActivity){
                ((NewTechnicianSearchActivity)outer.context)
                        .showconfirmDialog(outer.technicians.get(position),"确定要减少技师【" + outer.technicians.get(position).getTechnician_no() +"】一轮排钟",-1);
            }
        }
    }
}
