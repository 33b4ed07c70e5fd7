/*
 * Opens technician selection for one service row. It first stores the row's tech-number field, its
 * name and price views, and the service id on the activity. It then starts OrderSelectTechActivity
 * for a result.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class SelectTechClickListener implements View.OnClickListener {
    final ClockWayAdapter owner;
    final EditText editText;
    final TextView nameView;
    final TextView priceView;

    SelectTechClickListener(ClockWayAdapter adapter, EditText editText, TextView nameView, TextView priceView) {
        owner = adapter;
        this.editText = editText;
        this.nameView = nameView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        // These views go into shared activity fields, so they always point at the row tapped last;
        // tapping another row overwrites them.
        owner.outerAdapter.owner.activity.techNoEdit = editText;
        owner.outerAdapter.owner.activity.techInfoText = nameView;
        owner.outerAdapter.owner.activity.itemId = owner.bean.getId();
        owner.outerAdapter.owner.activity.messageText = priceView;

        Intent intent = new Intent(owner.outerAdapter.owner.activity, OrderSelectTechActivity.class);
        intent.putExtra("KEY_SERVICES_ID", owner.bean.getId());
        // The activity receives the chosen technician under request code 100.
        owner.outerAdapter.owner.activity.startActivityForResult(intent, 100);
    }
}
