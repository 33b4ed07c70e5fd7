/*
 * View click handler that closes the given CustomPopupWindow through its dissmiss method; the
 * QrCodePayClickListener host is only stored.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomPopupWindow;

class DismissDialogClickListener implements View.OnClickListener {

    final QrCodePayClickListener host;

    final CustomPopupWindow dialog;

    DismissDialogClickListener(QrCodePayClickListener clickl, CustomPopupWindow popupW) {
        host = clickl;
        dialog = popupW;

    }

    @Override
    public void onClick(View v) {
        dialog.dissmiss();

    }

}
