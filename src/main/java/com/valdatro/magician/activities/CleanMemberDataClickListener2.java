package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife handler for another button; repeated quick taps are dropped and the view
 * is handed to onViewClicked.
 */
class CleanMemberDataClickListener2 extends DebouncingOnClickListener {
    final CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding;
    final CleanMemberDataActivity activity;

    CleanMemberDataClickListener2(CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding1, CleanMemberDataActivity cleanMemberDataActivity) {
        this.cleanMemberDataActivity_viewBinding = cleanMemberDataActivity_viewBinding1;
        this.activity = cleanMemberDataActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
