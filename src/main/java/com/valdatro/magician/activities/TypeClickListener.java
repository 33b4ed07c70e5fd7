package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.DistributeCardAdapter2;

/**
 * Forwards a type tap to the activity's popup for that position.
 */
class TypeClickListener implements DistributeCardAdapter2.OnTypeClickListener {
    final SetCustomTypeActivity activity;
    TypeClickListener(SetCustomTypeActivity activity) { this.activity = activity; }
    @Override
    public void onclick(int position) {
        activity.showPopupWindow(position);
    }
}
