/*
 * Debounced click handler that passes the clicked View on to BindCardActivity.onViewClicked, which
 * can tell views apart by that argument. ButterKnife's DebouncingOnClickListener decides when
 * doClick runs.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindCardViewBindingClickAction extends DebouncingOnClickListener {
    private final BindCardActivity_ViewBinding binding;
    private final BindCardActivity activity;

    BindCardViewBindingClickAction(BindCardActivity_ViewBinding binding,
                                   BindCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
