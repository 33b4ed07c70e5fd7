/*
 * Dialog button listener that closes the dialog and then calls printcancelrecepts on the card
 * consumption details activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CardConsumptionPrintListener implements DialogInterface.OnClickListener{
	
	final CardConsumptionDetailsActivity owner;
	
	final CardConsumptionDetailsActivity activity;
	
	CardConsumptionPrintListener(CardConsumptionDetailsActivity owner,CardConsumptionDetailsActivity activity){
		this.owner=owner;
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the print call, so it does not stay on screen while
		// printing runs.
		dialog.dismiss();
		activity.printcancelrecepts();
	}
}
