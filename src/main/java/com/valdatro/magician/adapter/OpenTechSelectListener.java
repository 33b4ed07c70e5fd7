/*
 * Opens CamapanTechSelectActivity for one row of a CampanaManagerAdapter, passing the row's bill
 * item id, services kind and an entry type of 1. The activity is started for a result with request
 * code 0, so the result goes back to the hosting CampanaManagerActivity; under any other host the
 * tap does nothing.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valdatro.magician.activities.CamapanTechSelectActivity;
import com.valdatro.magician.activities.CampanaManagerActivity;

class OpenTechSelectListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    FragmentActivity act = adapter.activity;

    if (act instanceof CampanaManagerActivity) {
      Intent intent = new Intent(act, CamapanTechSelectActivity.class);
      // The row is looked up in campanaList at click time using the position captured at bind.
      intent.putExtra("bill_item_id", adapter.campanaList.get(position).getNew_bill_item_id());
      intent.putExtra("services_kind", adapter.campanaList.get(position).getServices_kind());
      intent.putExtra("entry_type", 1);
      act.startActivityForResult(intent, 0);
    }
  }

  OpenTechSelectListener(CampanaManagerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  final int position;
  final CampanaManagerAdapter adapter;
}
