/*
 * Handles taps in the room consumption module list: the tapped module's id picks a screen to open,
 * which receives the room number shown on the activity. After any tap, including an id with no
 * case, the activity's popup window is closed if one exists.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class RoomConsumptionModuleItemClickListener implements AdapterView.OnItemClickListener {


    final RoomConsumptionDetailsActivity activity;

    RoomConsumptionModuleItemClickListener(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes visibleModules, so that list must match the adapter's rows. The
        // module id picks the screen to open.
        switch (activity.visibleModules.get(position).getModule_id()) {
            // Card binding also takes the room id, so roomBean must be set when this module is
            // listed.
            case 50000118:
                Intent bindIntent = new Intent(activity, BindCardActivity.class);
                bindIntent.putExtra("RoomCode", activity.roomNoText.getText().toString());
                bindIntent.putExtra("RoomId", activity.roomBean.getRoom_id());
                activity.startActivity(bindIntent);
                break;

            // The evaluation scan opens with the room number and entry type 1.
            case 50000104:
                Intent scanIntent = new Intent(activity, ScanToEvaluateActivity.class);
                scanIntent.putExtra("INTENT_KEY_ROOM_NO", activity.roomNoText.getText().toString());
                scanIntent.putExtra("INTENT_KEY_ENTRY_TYPE", 1);
                activity.startActivity(scanIntent);
                break;
            // These three ids all open OrderSelectCardActivity and differ only in ENTRY_TYPE:
            // 50000101 gives 1, 50000102 gives 2, 50000103 gives 0.
            case 50000101:
                Intent orderCard = new Intent(activity, OrderSelectCardActivity.class);
                orderCard.putExtra("ENTRY_TYPE", 1);
                orderCard.putExtra("INTENT_KEY_ROOM_NO", activity.roomNoText.getText().toString());
                activity.startActivity(orderCard);
                break;
            case 50000102:
                Intent otherCard = new Intent(activity, OrderSelectCardActivity.class);
                otherCard.putExtra("INTENT_KEY_ROOM_NO", activity.roomNoText.getText().toString());
                otherCard.putExtra("ENTRY_TYPE", 2);
                activity.startActivity(otherCard);
                break;
            case 50000103:
                Intent checkIntent = new Intent(activity, OrderSelectCardActivity.class);
                checkIntent.putExtra("INTENT_KEY_ROOM_NO", activity.roomNoText.getText().toString());
                checkIntent.putExtra("ENTRY_TYPE", 0);
                activity.startActivity(checkIntent);
                break;
            default:
                break;
        }
        // The null check allows taps when no popup was created.
        if (activity.popupWindow != null) {
            activity.popupWindow.dissmiss();
        }
    }
}
