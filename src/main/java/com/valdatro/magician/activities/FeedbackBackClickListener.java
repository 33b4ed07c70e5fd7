/*
 * Back handler for FeedbackActivity: if feedback text has been typed it asks for confirmation
 * through the exit dialog, and if the field is empty it finishes at once.
 */
package com.valdatro.magician.activities;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener{

	final FeedbackActivity activity;
	
	FeedbackBackClickListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.feedbackEdit.getText().toString().length()>0){
			activity.showExitDialog();
		}
		else{
			activity.finish();
		}
	}

}
