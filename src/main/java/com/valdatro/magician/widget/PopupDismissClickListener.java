/*
 * Click listener that dismisses the MessageDialog it was built with. The Builder reference is
 * stored but onClick does not use it.
 */
package com.valdatro.magician.widget;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener
{
    PopupDismissClickListener(MessageDialog.Builder callback, MessageDialog popupWindow) {
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}


    
    final MessageDialog popupWindow;
    final MessageDialog.Builder callback;
}
