/*
 * Handles a tap on a row's disagree button by asking the user, in a MessageDialog, to confirm
 * rejecting the technician's early clock-off. The initializer, list and position are kept so that
 * the confirm listener can find the request and reach the fragment's handler.
 */
package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.widget.MessageDialog;

import java.util.ArrayList;

class DisagreeClickListener implements View.OnClickListener {
    final int position;
    final DownCheckItemViewInitializer initializer;
    final ArrayList list;

    DisagreeClickListener(DownCheckItemViewInitializer initializer, ArrayList list, int position) {
        this.initializer = initializer;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this.initializer.owner.getContext());
        // Cancel only closes the dialog, while confirm posts the rejection with status 0.
        builder.setTitle("温馨提示").setMessage("确定不同意技师提前下钟吗？").setNegativeButton("取消", new DisagreeCancelClickListener(this)).setPositiveButton("确定", new DisagreeConfirmClickListener(this)).create().show();
    }
}
