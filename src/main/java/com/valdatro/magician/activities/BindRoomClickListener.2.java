package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindRoomClickListener extends DebouncingOnClickListener {
    final BindRoomActivity_ViewBinding binding;
    final BindRoomActivity target;

    BindRoomClickListener(BindRoomActivity_ViewBinding binding, BindRoomActivity bindRoomActivity) {
        this.binding = binding;
        this.target = bindRoomActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
