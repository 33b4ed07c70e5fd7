/*
 * Checkbox click handler for one row of SettleAccountPopup's list. It flips that bean's checked
 * flag, rebuilds the popup's selectedItems from scratch in list order, and redraws the rows.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ZoneCheckClickListener implements View.OnClickListener {
    final SettleAccountPopup.ZoneFilterAdapter adapter;
    final int position;

    ZoneCheckClickListener(SettleAccountPopup.ZoneFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.adapter.items.get(this.position).setChecked(!this.adapter.items.get(this.position).isChecked());
        this.adapter.owner.selectedItems.clear();

        // For example, with A checked and C clicked, selectedItems becomes [A, C].
        for(int i = 0; i < this.adapter.items.size(); ++i) {
            if(this.adapter.items.get(i).isChecked()) {
                this.adapter.owner.selectedItems.add(this.adapter.items.get(i));
            }
        }

        this.adapter.notifyDataSetChanged();
    }
}
