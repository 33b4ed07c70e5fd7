/*
 * Item-click listener tied to a DiscountPopup; its onItemClick is empty, so clicks on list items
 * have no effect.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final DiscountPopup owner;

    EmptyItemClickListener(DiscountPopup owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
