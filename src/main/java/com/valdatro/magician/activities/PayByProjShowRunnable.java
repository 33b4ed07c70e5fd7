/*
 * Runnable that builds a PayOrderSelectView inside pay_by_proj_id using the entry_type extra
 * (default 0). It stores the view as the activity's keyboard and registers it as the callback
 * before showing it.
 */
package com.valdatro.magician.activities;

import android.widget.RelativeLayout;

import com.valdatro.magician.R;

class PayByProjShowRunnable implements Runnable {
    final PayByProjActivity activity;

    PayByProjShowRunnable(PayByProjActivity activity){
        this.activity=activity;
    }
	@Override
	public void run() {
		activity.keyboard = new com.valdatro.magician.widget.PayOrderSelectView(activity, (RelativeLayout) activity.findViewById(R.id.pay_by_proj_id),activity.getIntent().getIntExtra("entry_type", 0));
        activity.RegisterCallback(activity.keyboard);
        activity.keyboard.show();
	}
	
}
