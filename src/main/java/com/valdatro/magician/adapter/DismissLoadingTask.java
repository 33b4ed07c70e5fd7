/*
 * Runnable that dismisses the activity's custom loading view, reached through the callback's outer
 * adapter, without first checking whether it is showing.
 */
package com.valdatro.magician.adapter;

class DismissLoadingTask implements Runnable {
    final DataResultCallback holder;

    DismissLoadingTask(DataResultCallback callback) {
      super();
      this.holder = callback;
    }

    @Override
    public void run() {
      holder.outer.owner.activity.getCustomLoadingView().dismiss();
    }
  }
