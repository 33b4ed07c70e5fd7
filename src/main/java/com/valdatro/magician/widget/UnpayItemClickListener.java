/*
 * Single-choice click handler for UnpayDialog's list: a click toggles the tapped item, clears
 * every other item, records the checked item in the dialog's selectedItem and refreshes the
 * adapter.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.UnpayItemBean;

import java.util.Iterator;

class UnpayItemClickListener implements AdapterView.OnItemClickListener {
    final UnpayDialog owner;

    UnpayItemClickListener(UnpayDialog owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read before the loop clears every flag, so tapping the already checked item leaves none
        // checked and sets selectedItem to null.
        boolean isCheck = this.owner.items.get(position).getIsCheck();
        Iterator iterator = this.owner.items.iterator();

        UnpayItemBean bean;
        while(iterator.hasNext()) {
            bean = (UnpayItemBean)iterator.next();
            bean.setIsCheck(false);
        }

        this.owner.items.get(position).setIsCheck(!isCheck);
        if(this.owner.items.get(position).getIsCheck()) {
            this.owner.selectedItem = this.owner.items.get(position);
        } else {
            this.owner.selectedItem = null;
        }

        this.owner.adapter.notifyDataSetChanged();
    }
}
