/*
 * Click handler for one row of the clock way list that opens the tech picker for that row's
 * commodity. Before launching, it points the activity's techNoEd, techInfoText and techMsgText
 * fields at this row's views. This way, later code that reads those fields works on the row that
 * was tapped.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class OrderTechSelectClickListener implements View.OnClickListener {

    final ClockWayListAdapter owner;
    final TextView firstView;
    final TextView secondView;
    final EditText input;

    OrderTechSelectClickListener(ClockWayListAdapter clockWayListAdapter, EditText editText, TextView infoView, TextView msgView) {
        this.owner = clockWayListAdapter;
        this.input = editText;
        this.firstView = infoView;
        this.secondView = msgView;
    }

    @Override
    public void onClick(View v) {
        this.owner.outer.activity.techNoEd = this.input;
        this.owner.outer.activity.techInfoText = this.firstView;
        this.owner.outer.activity.techMsgText = this.secondView;

        Intent intent = new Intent(this.owner.outer.activity, OrderSelectTechActivity.class);
        intent.putExtra("KEY_SERVICES_ID", this.owner.commodity.getCommodity_id());
        intent.putExtra("KEY_SERVICES_NAME", this.owner.commodity.getServices_name());
        // The picker is started for a result, so the activity's result handling must match request
        // code 300.
        this.owner.outer.activity.startActivityForResult(intent, 300);
    }

}
