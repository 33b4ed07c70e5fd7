package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class OrderDetailTechClickListener implements View.OnClickListener {
    final ClockWayListAdapter outer;
    final EditText input;
    final TextView t1;
    final TextView t2;

    OrderDetailTechClickListener(ClockWayListAdapter adapter, EditText editText, TextView textView, TextView textView2) {
        this.outer = adapter;
        this.input = editText;
        this.t1 = textView;
        this.t2 = textView2;
    }

    @Override
    public void onClick(View v) {
        // The activity keeps a single set of these references, so each click replaces the previous
        // row's views.
        this.outer.outer.activity.techNoEd = this.input;
        this.outer.outer.activity.techInfoText = this.t1;
        this.outer.outer.activity.techMsgText = this.t2;
        // The commodity's ID and name go to the picker, and the result returns to the activity
        // under request code 300.
        Intent intent = new Intent(this.outer.outer.activity, OrderSelectTechActivity.class);
        intent.putExtra("KEY_SERVICES_ID", this.outer.commodity.getCommodity_id());
        intent.putExtra("KEY_SERVICES_NAME", this.outer.commodity.getServices_name());
        this.outer.outer.activity.startActivityForResult(intent, 300);
    }
}
