/*
 * Runnable that switches the OrderMessageAdapter's loading view to transparent mode 2 and then
 * shows it loading.
 */
package com.valdatro.magician.adapter;

class ShowLoadingTask implements Runnable {
        final OrderMessageAdapter host;

        ShowLoadingTask(OrderMessageAdapter owner) {
            super();
            this.host = owner;
        }

        @Override
        public void run() {
            host.loadingView.setTransparentMode(2);
            host.loadingView.showLoading();
        }
    }
