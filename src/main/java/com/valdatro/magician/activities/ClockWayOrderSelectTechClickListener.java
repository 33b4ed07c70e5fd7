/*
 * On click, stores this row's input field, label, service text view and the bean's id on the
 * owning activity, then opens OrderSelectTechActivity for a result with request code 100.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ClockWayOrderSelectTechClickListener implements View.OnClickListener {

    final ClockWayAdapter holder;
    final EditText editText;
    final TextView labelView;
    final TextView servicesView;

    ClockWayOrderSelectTechClickListener(ClockWayAdapter holder,
                                  EditText editText, TextView labelView, TextView servicesView) {
        this.holder = holder;
        this.editText = editText;
        this.labelView = labelView;
        this.servicesView = servicesView;
    }

    @Override
    public void onClick(View v) {
        // These fields must be set before the launch so the activity's result handling can find
        // which row's views to fill; a click on another row overwrites them.
        holder.outerAdapter.owner.activity.techNoEdit = editText;
        holder.outerAdapter.owner.activity.techInfoText = labelView;
        holder.outerAdapter.owner.activity.itemId = holder.bean.getId();
        holder.outerAdapter.owner.activity.messageText = servicesView;
        Intent intent = new Intent(holder.outerAdapter.owner.activity, OrderSelectTechActivity.class);
        intent.putExtra("KEY_SERVICES_ID", holder.bean.getId());
        holder.outerAdapter.owner.activity.startActivityForResult(intent, 100);
    }
}
