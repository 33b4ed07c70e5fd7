/*
 * Opens PackageSelectProjActivity for one unordered package item. It passes the item's order
 * package info, package info and order package ids, its project name and recommender number. It
 * also passes the adapter's label as the hand card number and fixed entry, source and
 * technician-way flags, then waits for a result.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.PackageSelectProjActivity;
import com.valdatro.magician.bean.PackageUnorderList;

class PackageSelectClickListener implements View.OnClickListener {
    final PackageUnorderListAdapter outer;
    final PackageUnorderList item;

    PackageSelectClickListener(PackageUnorderListAdapter packageUnorderListAdapter, PackageUnorderList packageUnorderList) {
        outer = packageUnorderListAdapter;
        item = packageUnorderList;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.activity,
                PackageSelectProjActivity.class);
        intent.putExtra("ORDER_PACKAGE_INFO_ID",
                item.getOrderpackageinfoid());
        intent.putExtra("PACKAGE_INFO_ID",
                item.getPackageinfoid());
        intent.putExtra("ORDER_PACKAGE_ID",
                item.getOrderpackageid());
        intent.putExtra("TITLE_NAME",
                item.getProj_name());

        intent.putExtra("HAND_CARD_NO", outer.label);
        intent.putExtra(
                "ENTRY_TYPE",
                0);

        intent.putExtra(
                "FROM_WHAT",
                1);
        intent.putExtra(
                "TUI_JIAN_NO",
                item.getTuijian_no()); //推荐号
        intent.putExtra("KEY_TECHNICIAN_WAY",
                1);

        // Started for a result with request code 10086, so the adapter's activity must check that
        // code in onActivityResult to get the outcome.
        outer.activity.startActivityForResult(intent,
                10086);
    }
}
