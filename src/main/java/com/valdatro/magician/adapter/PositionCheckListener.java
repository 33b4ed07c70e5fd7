/*
 * Copies a checkbox's checked state into the position it stands for. The index comes from the
 * checkbox's tag, which PositionStateAdapter resets on every bind.
 */
package com.valdatro.magician.adapter;

import android.widget.CompoundButton;

import com.valdatro.magician.bean.PositionStateBean;

class PositionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PositionStateAdapter adapter;

    PositionCheckListener(PositionStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.adapter.positions.get((Integer) buttonView.getTag()).setSelect(isChecked);
    }
}
