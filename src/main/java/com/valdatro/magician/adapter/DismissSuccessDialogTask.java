package com.valdatro.magician.adapter;

import com.valdatro.magician.widget.TipDialog;

/**
 * Runs as the tip dialog's task and closes the dialog that the builder created.
 */
class DismissSuccessDialogTask implements Runnable {
    final TipDialog.Builder dialog;
    final ShowCancelSuccessTask owner;

    DismissSuccessDialogTask(ShowCancelSuccessTask parameter1, TipDialog.Builder builder2) {
      super();
      this.owner = parameter1;
      this.dialog = builder2;
    }

    @Override
    public void run() {
      dialog.getDialog().dismiss();
    }
  }
