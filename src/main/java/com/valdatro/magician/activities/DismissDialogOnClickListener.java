/*
 * Click handler that closes the CustomPopupWindow passed in at construction through dissmiss; the
 * host reference it keeps is not read on click.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomPopupWindow;

class DismissDialogOnClickListener implements View.OnClickListener {

    final QrCodePayClickListener host;

    final CustomPopupWindow dialog;

    DismissDialogOnClickListener(QrCodePayClickListener codePayClick, CustomPopupWindow customWindow) {
        this.host = codePayClick;
        this.dialog = customWindow;
    }

    @Override
    public void onClick(View v) {
        dialog.dissmiss();

    }

}
