/*
 * Reloads the data of the fragment behind the newly selected tab. Position 0 requests from the
 * UnOrdersFragment at mFragments index 0, and any other position requests from the OrdersFragment
 * at index 1. Unselect and reselect do nothing, so tapping the current tab again does not reload.
 */
package com.valdatro.magician.activities;

import android.support.design.widget.TabLayout;

import com.valdatro.magician.fragments.OrdersFragment;
import com.valdatro.magician.fragments.UnOrdersFragment;

class PackageDetailTabListener implements TabLayout.OnTabSelectedListener {
    final PackageDetailActivity activity;

    PackageDetailTabListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            UnOrdersFragment unOrdersFragment = (UnOrdersFragment) activity.mFragments.get(0);
            unOrdersFragment.requestUnOrderData();
        } else {
            OrdersFragment ordersFragment = (OrdersFragment) activity.mFragments.get(1);
            ordersFragment.requestOrderData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
