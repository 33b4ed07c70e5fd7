/*
 * Click handler for the change-project control in ExpenseQueryAdapter rows. It reads the bean at
 * its stored position and opens PackageSelectProjActivity for a result. The extras carry the order
 * package identifiers, lock board, project name, room code, entry position and referrer.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.PackageSelectProjActivity;

class ChangeProjClickListener implements View.OnClickListener {
    final ExpenseQueryAdapter adapter;
    final int position;

    ChangeProjClickListener(ExpenseQueryAdapter expenseQueryAdapter, int position) {
        this.adapter = expenseQueryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent activityIntent = new Intent(adapter.activity, PackageSelectProjActivity.class);
        activityIntent.putExtra("ORDER_PACKAGE_INFO_ID", adapter.expenseList.get(position).getOrderpackageinfoid());
        activityIntent.putExtra("PACKAGE_INFO_ID", adapter.expenseList.get(position).getPackageinfoid());
        activityIntent.putExtra("ORDER_PACKAGE_ID", adapter.expenseList.get(position).getOrderpackageid());
        activityIntent.putExtra("HAND_CARD_NO", adapter.expenseList.get(position).getLockBoard());
        activityIntent.putExtra("TITLE_NAME", adapter.expenseList.get(position).getPro_name());
        // Entry type, source and technician way are fixed values, the same for every row.
        activityIntent.putExtra("ENTRY_TYPE", 1);
        activityIntent.putExtra("FROM_WHAT", 1);
        activityIntent.putExtra("KEY_ROOM_NO", adapter.expenseList.get(position).getRoomcode());
        // This extra carries the bean's own position field, not the list index held here.
        activityIntent.putExtra("position", adapter.expenseList.get(position).getPosition());
        activityIntent.putExtra("KEY_TECHNICIAN_WAY", 0);
        activityIntent.putExtra("TUI_JIAN_NO", adapter.expenseList.get(position).getReferrer());
        // The room-type extra is added only for service class 2; other classes send no such key.
        if (adapter.expenseList.get(position).getServiceclass() == 2) {
            activityIntent.putExtra("KEY_ROOM_TYPE", 2);
        }
        // The result returns to the adapter's activity under CHANGE_PROJ_REQUEST_CODE.
        adapter.activity.startActivityForResult(activityIntent, ExpenseQueryAdapter.CHANGE_PROJ_REQUEST_CODE);
    }
}
