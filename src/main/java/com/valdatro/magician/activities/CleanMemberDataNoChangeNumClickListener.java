/*
 * Debounced Butter Knife click binding for CleanMemberDataActivity. doClick sends the clicked view
 * to the shared onViewClicked handler, which picks its action from the view it receives rather
 * than from this listener.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanMemberDataNoChangeNumClickListener extends DebouncingOnClickListener {
    final CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding;
    final CleanMemberDataActivity activity;

    CleanMemberDataNoChangeNumClickListener(CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding, CleanMemberDataActivity cleanMemberDataActivity) {
        this.cleanMemberDataActivity_viewBinding = cleanMemberDataActivity_viewBinding;
        this.activity = cleanMemberDataActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
