/*
 * Opens PackageExpenseQueryActivity for a package order row and waits for a result under request
 * code 100. It passes the order's ids, commodity name and card number along with two of the
 * adapter's flags.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.PackageExpenseQueryActivity;
import com.valdatro.magician.bean.UnpaiedOrderDetailsBean;

class PackageExpenseClickListener implements View.OnClickListener {

    final UserConsumptionDetailsAdapter adapter;
    final UnpaiedOrderDetailsBean order;

    PackageExpenseClickListener(UserConsumptionDetailsAdapter adapter, UnpaiedOrderDetailsBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PackageExpenseQueryActivity.class);
        intent.putExtra("ORDERCARDID", order.getOrdercardid());
        intent.putExtra("ORDERSERVICEID", order.getOrderserviceid());
        intent.putExtra("TITLE_NAME", order.getCommodity_name());
        intent.putExtra("HAND_CARD_NO", order.getHand_card_no());
        // The adapter's cancelPending flag decides whether the opened screen shows its
        // cancel-package button. packageAuthority goes under the activity's own extra key.
        intent.putExtra("IS_SHOW_CALCEN_PACKAGE_BTN", adapter.cancelPending);
        intent.putExtra(PackageExpenseQueryActivity.PACKAGE_AUTHORITY_EXTRA, adapter.packageAuthority);
        adapter.activity.startActivityForResult(intent, 100);
    }
}
