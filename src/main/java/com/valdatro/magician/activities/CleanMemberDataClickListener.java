/*
 * Butter Knife click binding for one CleanMemberDataActivity view. Rapid repeat taps are
 * debounced, and each accepted tap forwards the view to onViewClicked, which is shared with the
 * activity's other bindings.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanMemberDataClickListener extends DebouncingOnClickListener {
    final CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding;
    final CleanMemberDataActivity activity;

    CleanMemberDataClickListener(CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding, CleanMemberDataActivity cleanMemberDataActivity) {
        this.cleanMemberDataActivity_viewBinding = cleanMemberDataActivity_viewBinding;
        this.activity = cleanMemberDataActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
