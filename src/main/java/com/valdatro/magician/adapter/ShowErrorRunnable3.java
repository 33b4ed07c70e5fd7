package com.valdatro.magician.adapter;

/**
 * Shows the host adapter's error view. This touches a view, so it belongs on the UI thread.
 */
class ShowErrorRunnable3 implements Runnable{
    final CardConsumptionAdapter host;

    ShowErrorRunnable3(CardConsumptionAdapter host){
        this.host = host;
    }
    @Override
    public void run() {
        host.loadingView.showError();
    }
}
