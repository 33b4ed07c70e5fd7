/*
 * Closes the adapter's loading view if it is still showing; if it is already hidden, nothing
 * happens.
 */
package com.valdatro.magician.adapter;

class SelfServiceMessageDismissDialogRunnable implements Runnable{
  final NetResponseHandler holder;

  SelfServiceMessageDismissDialogRunnable(NetResponseHandler handler){
    this.holder = handler;
  }

  public void run() {
    if (this.holder.owner.adapter.loadingView.isShowing())
      this.holder.owner.adapter.loadingView.dismiss();
  }
}
