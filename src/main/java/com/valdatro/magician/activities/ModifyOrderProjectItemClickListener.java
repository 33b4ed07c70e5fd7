/*
 * Tab click handler for project selection. It moves the pager to the clicked tab's position and
 * marks that tab as checked in ProjTypeAdapter, then redraws the tab list.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.adapter.ProjTypeAdapter;

class ModifyOrderProjectItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyOrderSelectProjectActivity modifyOrderSelectProjectActivity;

    ModifyOrderProjectItemClickListener(ModifyOrderSelectProjectActivity modifyOrderSelectProjectActivity) {
        this.modifyOrderSelectProjectActivity = modifyOrderSelectProjectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Until the pager exists the click is ignored, so neither the page nor the tab highlight
        // changes; this keeps them in step.
        if (modifyOrderSelectProjectActivity.viewPager != null) {
            modifyOrderSelectProjectActivity.viewPager.setCurrentItem(position);
            ((ProjTypeAdapter) modifyOrderSelectProjectActivity.tabList.getAdapter()).setCheck(position, true);
            ((ProjTypeAdapter) modifyOrderSelectProjectActivity.tabList.getAdapter()).notifyDataSetChanged();
        }
    }
}
