package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife handler for a third button; repeated quick taps are dropped and the view
 * goes to onViewClicked.
 */
class CleanMemberDataClickListener3 extends DebouncingOnClickListener {
    final CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding;
    final CleanMemberDataActivity activity;

    CleanMemberDataClickListener3(CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding1, CleanMemberDataActivity cleanMemberDataActivity) {
        this.cleanMemberDataActivity_viewBinding = cleanMemberDataActivity_viewBinding1;
        this.activity = cleanMemberDataActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
