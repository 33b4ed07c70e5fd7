/*
 * Runnable that finishes a successful cancellation. It reloads the activity's fragment data, shows
 * a "撤销成功" tip dialog that closes itself through DismissSuccessDialogTask and cannot be dismissed
 * by an outside touch, and then refreshes the adapter.
 */
package com.valdatro.magician.adapter;

import android.app.Dialog;

import com.valdatro.magician.widget.TipDialog;

class ShowCancelSuccessTask implements Runnable {
    final UserConsumptionNetResultCallback holder;

    ShowCancelSuccessTask(UserConsumptionNetResultCallback callback) {
      super();
      this.holder = callback;
    }

    @Override
    public void run() {
      holder.owner.owner.activity.reloadFragmentData();

      final TipDialog.Builder dialog = new TipDialog.Builder(holder.owner.owner.activity);
      dialog.setTitle("撤销成功");
      dialog.setTask(new DismissSuccessDialogTask(this, dialog));
      final Dialog taskDialog = dialog.create();
      taskDialog.setCanceledOnTouchOutside(false);//不能取消弹窗
      // The dialog is freshly created, so this check passes and the dialog is shown.
      if (!taskDialog.isShowing()) {
        taskDialog.show();
      }

      holder.owner.owner.notifyDataSetChanged();
    }
  }
