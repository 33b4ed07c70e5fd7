/*
 * Touch handler that leaves edit mode on the consumption query screen. It closes an open popup,
 * hides the delete bar, turns off delete marks in the adapter and resets the edit button's label.
 */
package com.valdatro.magician.activities;

import android.view.MotionEvent;
import android.view.View;

import com.valdatro.magician.R;

class ConsumptionQuerryTouchListener implements View.OnTouchListener {
    final ConsumptionQuerryActivity outer;

    ConsumptionQuerryTouchListener(ConsumptionQuerryActivity activity) {
        this.outer = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(this.outer.popupWindow == null || !this.outer.popupWindow.isShowing() || this.outer.popupWindow == null)) {
            this.outer.popupWindow.dismiss();
        }
        this.outer.deleteLayout.setVisibility(View.GONE);
        this.outer.consumptionAdapter.setmIsShowDelete(false);
        this.outer.editButton.setText(this.outer.getString(R.string.consumption_querry_edit));
        // Returning false lets the touched view still handle the event.
        return false;
    }
}
