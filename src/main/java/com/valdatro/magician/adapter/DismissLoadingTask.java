package com.valdatro.magician.adapter;

/**
 * Closes the host's loading view on behalf of a DataResultCallback.
 */
class DismissLoadingTask implements Runnable {
    final DataResultCallback holder;

    DismissLoadingTask(DataResultCallback parameter) {
      super();
      this.holder = parameter;
    }

    @Override
    public void run() {
      holder.outer.owner.activity.getCustomLoadingView().dismiss();
    }
  }
