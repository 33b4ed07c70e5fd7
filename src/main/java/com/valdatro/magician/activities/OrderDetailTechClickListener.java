/*
 * Opens technician selection for one service row. Before it starts the selection screen with
 * request code 300, it stores this row's input and two text views on the activity, so the activity
 * holds the views of the tapped row when the result comes back.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class OrderDetailTechClickListener implements View.OnClickListener {
    final ClockWayListAdapter outer;
    final EditText input;
    final TextView techInfoView;
    final TextView techMsgView;

    OrderDetailTechClickListener(ClockWayListAdapter adapter, EditText editText, TextView infoView, TextView msgView) {
        this.outer = adapter;
        this.input = editText;
        this.techInfoView = infoView;
        this.techMsgView = msgView;
    }

    @Override
    public void onClick(View v) {
        this.outer.outer.activity.techNoEd = this.input;
        this.outer.outer.activity.techInfoText = this.techInfoView;
        this.outer.outer.activity.techMsgText = this.techMsgView;
        Intent intent = new Intent(this.outer.outer.activity, OrderSelectTechActivity.class);
        // The service's commodity ID and name go to the selection screen as extras.
        intent.putExtra("KEY_SERVICES_ID", this.outer.commodity.getCommodity_id());
        intent.putExtra("KEY_SERVICES_NAME", this.outer.commodity.getServices_name());
        this.outer.outer.activity.startActivityForResult(intent, 300);
    }
}
