/*
 * Runnable that dims the adapter's activity window to half opacity; the change-price popup posts
 * it 300 ms after opening.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.WindowUtils;

class ChangePriceDimWindowRunnable implements Runnable {

	//外部类实例
	final ConsumptionListAdapter owner;
	
	ChangePriceDimWindowRunnable(ConsumptionListAdapter outer) {
        owner = outer;
    }
	
    public void run() {
        WindowUtils.setWindowAlpha(owner.activity, 0.5f);
    }
}
