/*
 * Click handler on a together-card row's technician field that opens the technician picker. It
 * first stores the row index, the number field and both status views on the activity.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class OrderTechSelectFieldClickListener implements View.OnClickListener {
    final TogetherCardAdapter owner; final int index; final EditText editText; final TextView statusView; final TextView amountView;
    OrderTechSelectFieldClickListener(TogetherCardAdapter owner, int index, EditText editText, TextView statusView, TextView amountView) { this.owner = owner; this.index = index; this.editText = editText; this.statusView = statusView; this.amountView = amountView; }
    /**
     * These activity fields are overwritten on every tap, so only the most recently tapped row is
     * remembered when the picker returns with request code 300.
     */
    @Override public void onClick(View view) { owner.activity.pendingIndex = index; owner.activity.techNoEd = editText; owner.activity.techInfoText = statusView; owner.activity.techMsgText = amountView; Intent intent = new Intent(owner.activity, OrderSelectTechActivity.class); intent.putExtra("KEY_SERVICES_ID", owner.activity.commodityId); owner.activity.startActivityForResult(intent, 300); }
}
