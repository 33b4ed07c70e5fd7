/*
 * Adapter callback that passes a tapped card-type position to showPopupWindow on the custom type
 * screen.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.DistributeCardTypeAdapter;

class TypeClickListener implements DistributeCardTypeAdapter.OnTypeClickListener {
    final SetCustomTypeActivity activity;
    TypeClickListener(SetCustomTypeActivity activity) { this.activity = activity; }
    @Override
    public void onclick(int position) {
        activity.showPopupWindow(position);
    }
}
