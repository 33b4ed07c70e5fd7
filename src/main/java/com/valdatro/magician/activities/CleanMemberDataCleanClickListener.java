/*
 * Butter Knife click binding for CleanMemberDataActivity. DebouncingOnClickListener drops clicks
 * that follow too closely, and doClick passes the tapped view to onViewClicked. Since several
 * bindings share that method, it has to tell them apart by the view.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanMemberDataCleanClickListener extends DebouncingOnClickListener {
    final CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding;
    final CleanMemberDataActivity activity;

    CleanMemberDataCleanClickListener(CleanMemberDataActivity_ViewBinding cleanMemberDataActivity_viewBinding, CleanMemberDataActivity cleanMemberDataActivity) {
        this.cleanMemberDataActivity_viewBinding = cleanMemberDataActivity_viewBinding;
        this.activity = cleanMemberDataActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
