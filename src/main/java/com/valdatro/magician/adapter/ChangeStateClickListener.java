/*
 * Reacts to a tap on a position's change-state label by building a one-element selection from that
 * position and passing it to ChangePositionStateActivity's selection dialog.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.activities.ChangePositionStateActivity;
import com.valdatro.magician.bean.PositionStateBean;

import java.util.ArrayList;

class ChangeStateClickListener implements View.OnClickListener {

    final PositionStateAdapter adapter;
    final int position;

    ChangeStateClickListener(PositionStateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In any other context nothing happens, since ShowSelectDialog is only reachable on
        // ChangePositionStateActivity.
        if(this.adapter.context instanceof ChangePositionStateActivity) {
            ArrayList<PositionStateBean> items = new ArrayList<>();
            // A fresh bean copies the bed number, seat id and state and is marked selected, so the
            // adapter's own item stays unchanged.
            PositionStateBean itemState = new PositionStateBean();

            itemState.setSelect(true);
            itemState.setBed_no(this.adapter.positions.get(position).getBed_no());
            itemState.setSeat_id(this.adapter.positions.get(position).getSeat_id());
            itemState.setState(this.adapter.positions.get(position).getState());
            items.add(itemState);

            ((ChangePositionStateActivity) this.adapter.context).ShowSelectDialog(items,2);
        }
    }
}
