/*
 * Click handler that asks the adapter to accept the production order at one list position, looking
 * up the order id only when clicked.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class AcceptOrderClickListener implements View.OnClickListener {

	//外部类实例
	final ProductionOrderAdapter owner;
	final int position;
	
	AcceptOrderClickListener(ProductionOrderAdapter outer, int position) {
        this.owner = outer;
        this.position = position;
    }
	
    public void onClick(View v) {
    	owner.RequestAcceptOrder(owner.productions.get(position).getId());
    }
}
