/*
 * Runnable that, when run, calls showError on the loading view held by the given
 * CardConsumptionAdapter.
 */
package com.valdatro.magician.adapter;

class ErrorDisplayTask implements Runnable {
        final CardConsumptionAdapter host;

        ErrorDisplayTask(CardConsumptionAdapter owner) {
            super();
            this.host = owner;
        }

        @Override
        public void run() {
            host.loadingView.showError();
        }

    }
