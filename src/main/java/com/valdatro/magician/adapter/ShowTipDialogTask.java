/*
 * Runnable that dismisses the activity's custom loading view, then shows a tip dialog built from
 * the given list. It reaches both through the callback's controller and that controller's owner.
 */
package com.valdatro.magician.adapter;

import java.util.ArrayList;

class ShowTipDialogTask implements Runnable {

        final FeeListCallback holder;
        final ArrayList tips;

        ShowTipDialogTask(FeeListCallback feeListCallback, ArrayList arraylist) {
            super();
            holder = feeListCallback;
            tips = arraylist;
        }

        @Override
        public void run() {
            holder.controller.owner.activity.getCustomLoadingView().dismiss();
            holder.controller.owner.showTipDialog(tips);
        }

    }
