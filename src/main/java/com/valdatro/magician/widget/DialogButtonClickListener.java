/*
 * Click listener that forwards any view click to the builder's positiveButtonListener, passing the
 * dialog and the fixed value -1.
 */
package com.valdatro.magician.widget;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final MessageDialog.Builder params;
    final MessageDialog dialog;

    DialogButtonClickListener(MessageDialog.Builder params, MessageDialog dialog){
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // positiveButtonListener is read at click time and must be non-null by then.
        params.positiveButtonListener.onClick(dialog, -1);
    }
}
