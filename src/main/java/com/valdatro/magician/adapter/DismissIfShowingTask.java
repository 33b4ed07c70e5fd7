/*
 * Runnable that closes a callback owner's loading view, but only when it is on screen.
 */
package com.valdatro.magician.adapter;

class DismissIfShowingTask implements Runnable {
    final UserConsumptionNetResultCallback holder;

    DismissIfShowingTask(UserConsumptionNetResultCallback callback) {
      super();
      this.holder = callback;
    }

    @Override
    public void run() {
      // The isShowing check means a view that is already closed is left alone.
      if (holder.owner.owner.loadingView.isShowing()) {
        holder.owner.owner.loadingView.dismiss();
      }
    }
  }
