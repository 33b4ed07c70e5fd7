/*
 * Click handler for one technician row that asks a TechnicianOrderFragment host to confirm
 * removing one rotation round, passing delta -1.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.fragments.TechnicianOrderFragment;

class RemoveTechnicianClickListener implements View.OnClickListener {
    final NewTechStatusAdapter adapter;
    final int position;

    RemoveTechnicianClickListener(NewTechStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The request is offered only while getOperatepass_num is above zero, so a technician at 0
        // cannot be lowered from this button. Hosts of any other type are also ignored.
        if ((adapter.technicians.get(position)).getOperatepass_num() > 0 &&
                adapter.fragment instanceof TechnicianOrderFragment) {
            ((TechnicianOrderFragment) adapter.fragment).showconfirmDialog(
                    adapter.technicians.get(position),
                    "确定要减少技师【" + (adapter.technicians.get(position)).getTechnician_no() + "】一轮排钟",
                    -1
            );
        }
    }
}
