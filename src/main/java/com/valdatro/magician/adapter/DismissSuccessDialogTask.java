/*
 * Runnable that dismisses the dialog built by a TipDialog builder. ShowCancelSuccessTask passes it
 * to the builder via setTask.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.widget.TipDialog;

class DismissSuccessDialogTask implements Runnable {
    final TipDialog.Builder dialog;
    final ShowCancelSuccessTask owner;

    DismissSuccessDialogTask(ShowCancelSuccessTask task, TipDialog.Builder builder) {
      super();
      this.owner = task;
      this.dialog = builder;
    }

    @Override
    public void run() {
      // getDialog is called at run time, so the builder must already have created its dialog by
      // then.
      dialog.getDialog().dismiss();
    }
  }
