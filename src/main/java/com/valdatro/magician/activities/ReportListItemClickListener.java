/*
 * Opens ReportDetailActivity for the tapped report, passing the activity's noticeUrl and a
 * name/value pair whose name is the fixed string "id" and whose value is the report's id.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ReportListItemClickListener implements AdapterView.OnItemClickListener {
    final ReportListActivity activity;
    ReportListItemClickListener(ReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ReportDetailActivity.class);
        intent.putExtra("url", activity.noticeUrl);
        intent.putExtra("name", "id");
        // reportItems is indexed by the row id cast to int, not by position, so this picks the
        // tapped row only when the adapter's item id equals its index.
        intent.putExtra("value", activity.reportItems.get((int)id).getId());
        activity.startActivity(intent);
    }
}
