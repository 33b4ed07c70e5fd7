/*
 * Click handler in the pay method list that asks the pay screen to load the credit companies
 * again.
 */
package com.valdatro.magician.activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PayMethodAdapter owner;

    ReloadClickListener(PayMethodAdapter payMethodAdapter) {
        owner = payMethodAdapter;
    }
    @Override
    public void onClick(View view){
        owner.activity.loadCreditCompanies();

    }
}
