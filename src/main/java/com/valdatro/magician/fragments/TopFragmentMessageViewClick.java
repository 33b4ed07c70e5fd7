package com.valdatro.magician.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding that passes the clicked view to onViewClicked, the same handler
 * TopFragmentMoreViewClick uses.
 */
class TopFragmentMessageViewClick extends DebouncingOnClickListener {
    final TopFragment_ViewBinding binding;
    final TopFragment target;

    TopFragmentMessageViewClick(TopFragment_ViewBinding topFragment_ViewBinding, TopFragment topFragment) {
        this.binding = topFragment_ViewBinding;
        this.target = topFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
