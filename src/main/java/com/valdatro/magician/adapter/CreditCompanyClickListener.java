/*
 * Reports a click on a credit company row to the adapter's listener as that company's indexOf
 * position in the adapter data. Duplicates map to the first equal entry and a missing entry to -1;
 * nothing happens without a listener.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.info.CreditCompanyInfo;

 class CreditCompanyClickListener implements View.OnClickListener {
        final  CreditCompanyAdapter outer;
        final  CreditCompanyInfo info;
        CreditCompanyClickListener(CreditCompanyAdapter outer, CreditCompanyInfo info){
            this.outer=outer;
            this.info=info;
        }
    @Override
    public void onClick(View v) {
       
            if (outer.listener != null) {
                outer.listener.itemClick(outer.getDatas().indexOf(info));
            }
    }
}
