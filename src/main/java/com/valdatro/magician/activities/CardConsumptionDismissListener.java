/*
 * Dialog button listener that closes the dialog and then reloads the card consumption details by
 * calling firstLoadData.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CardConsumptionDismissListener implements DialogInterface.OnClickListener{
	
final CardConsumptionDetailsActivity owner;
	
	final CardConsumptionDetailsActivity activity;
	
	CardConsumptionDismissListener(CardConsumptionDetailsActivity owner,CardConsumptionDetailsActivity activity){
		this.owner=owner;
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The reload is called through the activity field only; owner is stored but plays no part
		// in the click.
		activity.firstLoadData();
	}
}
