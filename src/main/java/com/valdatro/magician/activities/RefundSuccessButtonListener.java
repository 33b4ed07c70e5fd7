/*
 * Button handler on the refund success screen. When the continue-refund button is hidden, it
 * returns to the collect-money detail screen, reusing it through CLEAR_TOP and SINGLE_TOP.
 * Otherwise it simply closes this screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class RefundSuccessButtonListener implements View.OnClickListener {
    final RefundSuccessActivity activity;
    RefundSuccessButtonListener(RefundSuccessActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { if(activity.mContinueRefundBtn.getVisibility() == View.GONE){ Intent intent = new Intent(activity, com.valdatro.magician.activities.CollectMoneyConsumptionDetailActivity.class); intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP); activity.startActivity(intent); }else{ activity.finish(); } }
}
