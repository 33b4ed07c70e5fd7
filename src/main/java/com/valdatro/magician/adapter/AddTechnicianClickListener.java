/*
 * Click handler for one technician row. It acts only when the adapter's fragment is a
 * TechnicianOrderFragment, and then opens that fragment's confirm dialog to add one rotation round
 * for the technician at the stored position, passing delta 1.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.fragments.TechnicianOrderFragment;

class AddTechnicianClickListener implements View.OnClickListener {
    final NewTechStatusAdapter adapter;
    final int position;

    AddTechnicianClickListener(NewTechStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicks in a host fragment of any other type do nothing.
        if (adapter.fragment instanceof TechnicianOrderFragment) {
            ((TechnicianOrderFragment) adapter.fragment).showconfirmDialog(
                    adapter.technicians.get(position),
                    "确定要增加技师【" + (adapter.technicians.get(position)).getTechnician_no() + "】一轮排钟",
                    1
            );
        }
    }
}
