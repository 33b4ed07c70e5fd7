/*
 * Forwards a debounced click on a bound view to the activity's onViewClicked handler, so rapid
 * repeated taps are filtered before doClick runs.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindRoomClickListener2 extends DebouncingOnClickListener {
    final BindRoomActivity_ViewBinding binding;
    final BindRoomActivity activity;

    BindRoomClickListener2(BindRoomActivity_ViewBinding binding, BindRoomActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
