/*
 * Click handler for one row of a zone filter list. It flips that item's checked flag, rebuilds the
 * owner's selectedItems from every checked item in adapter order, and then asks the adapter to
 * redraw.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.bean.ZoneFilterBean;

class ZoneFilterClickListener implements View.OnClickListener{
    final int position;
    final SettleAccountPopup.ZoneFilterAdapter adapter;
    ZoneFilterClickListener(SettleAccountPopup.ZoneFilterAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        this.adapter.items.get(position).setChecked(!this.adapter.items.get(position).isChecked());
        // Clearing first keeps selectedItems free of duplicates and of items just unchecked.
        this.adapter.owner.selectedItems.clear();
        for(int i = 0; i < this.adapter.items.size(); i++){
            if(this.adapter.items.get(i).isChecked()){
                this.adapter.owner.selectedItems.add(this.adapter.items.get(i));
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
