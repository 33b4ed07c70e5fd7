/*
 * Keeps the project type tabs and the view pager in step when a tab is tapped.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.adapter.ProjTypeAdapter;

class ModifyOrderTabItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyOrderSelectProjectActivity activity;

    ModifyOrderTabItemClickListener(ModifyOrderSelectProjectActivity modifyOrderSelectProjectActivity) {
        activity = modifyOrderSelectProjectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Nothing happens until the pager exists. After that the page is switched and the tapped
        // tab is marked checked in the adapter, which is then redrawn.
        if (this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(position);
            ((ProjTypeAdapter) this.activity.tabList.getAdapter())
                    .setCheck(position, true);

            ((ProjTypeAdapter) this.activity.tabList.getAdapter())
                    .notifyDataSetChanged();
        }
    }
}
