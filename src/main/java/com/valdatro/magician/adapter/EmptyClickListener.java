/*
 * Click listener whose onClick does nothing; setting it on a view makes the view take clicks
 * without any effect.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final RefundPayWayAdapter owner;
    EmptyClickListener(RefundPayWayAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
